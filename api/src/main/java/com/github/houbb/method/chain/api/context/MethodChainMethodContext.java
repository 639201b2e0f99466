/*
 * Wraps the class description that IMethodChainMethod.getMethodList receives. The context types
 * line up as jar, class, method, then call lookup. Each step takes a value of the type the step
 * before it returns in a list.
 */
package com.github.houbb.method.chain.api.context;

import com.github.houbb.method.chain.api.model.MethodChainClassInfo;

/**
 * 方法链上下文方法
 *
 */
public class MethodChainMethodContext extends MethodChainBaseContext {

    /**
     * 类链信息
     */
    private MethodChainClassInfo methodChainClassInfo;

    public MethodChainClassInfo getMethodChainClassInfo() {
        return methodChainClassInfo;
    }

    public void setMethodChainClassInfo(MethodChainClassInfo methodChainClassInfo) {
        this.methodChainClassInfo = methodChainClassInfo;
    }

    @Override
    public String toString() {
        // The inherited suffix is Object's class-name-and-hash text, since the base context does
        // not override toString.
        return "MethodChainMethodContext{" +
                "methodChainClassInfo=" + methodChainClassInfo +
                "} " + super.toString();
    }

}
