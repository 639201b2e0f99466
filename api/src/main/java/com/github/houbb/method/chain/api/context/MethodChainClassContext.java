/*
 * Holds the jar description passed to IMethodChainClass.getClassList as its only input. The field
 * is a plain property and stays null until a caller sets it.
 */
package com.github.houbb.method.chain.api.context;

import com.github.houbb.method.chain.api.model.MethodChainJarInfo;

/**
 * 类链上下文引导类
 *
 */
public class MethodChainClassContext extends MethodChainBaseContext {

    /**
     * 待扫描的 jar 包信息
     */
    private MethodChainJarInfo methodChainJarInfo;

    public MethodChainJarInfo getMethodChainJarInfo() {
        return methodChainJarInfo;
    }

    public void setMethodChainJarInfo(MethodChainJarInfo methodChainJarInfo) {
        this.methodChainJarInfo = methodChainJarInfo;
    }

    @Override
    public String toString() {
        // The base context has no toString of its own, so the suffix is Object's
        // class-name-and-hash text.
        return "MethodChainClassContext{" +
                "methodChainJarInfo=" + methodChainJarInfo +
                "} " + super.toString();
    }

}
