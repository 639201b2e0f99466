/*
 * Carries the starting method passed to IMethodChainMethodCalled.getCalledMethodList. That method
 * value links on to its class and jar descriptions.
 */
package com.github.houbb.method.chain.api.context;

import com.github.houbb.method.chain.api.model.MethodChainMethodInfo;

/**
 * 方法链上下文方法
 *
 */
public class MethodChainMethodCalledContext extends MethodChainBaseContext {

    /**
     * 开始的方法引导类
     */
    private MethodChainMethodInfo startMethod;

    public MethodChainMethodInfo getStartMethod() {
        return startMethod;
    }

    public void setStartMethod(MethodChainMethodInfo startMethod) {
        this.startMethod = startMethod;
    }

    @Override
    public String toString() {
        // Prints the start method's own toString, which in turn prints its class and jar, so the
        // text can grow long.
        return "MethodChainMethodCalledContext{" +
                "startMethod=" + startMethod +
                "} " + super.toString();
    }

}
