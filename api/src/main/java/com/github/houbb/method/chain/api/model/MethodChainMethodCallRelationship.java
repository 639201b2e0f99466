/*
 * Records one directed call edge from a start method description to an end method description.
 * IMethodChainMethodCalled returns lists of these. Each end is set on its own and either may be
 * null.
 */
package com.github.houbb.method.chain.api.model;

/**
 * 方法链的方法调用关系
 *
 */
public class MethodChainMethodCallRelationship extends MethodChainBaseInfo {

    /**
     * 开始信息
     */
    private MethodChainMethodInfo startMethod;

    /**
     * 结束的信息
     */
    private MethodChainMethodInfo endMethod;

    public MethodChainMethodInfo getStartMethod() {
        return startMethod;
    }

    public void setStartMethod(MethodChainMethodInfo startMethod) {
        this.startMethod = startMethod;
    }

    public MethodChainMethodInfo getEndMethod() {
        return endMethod;
    }

    public void setEndMethod(MethodChainMethodInfo endMethod) {
        this.endMethod = endMethod;
    }

    @Override
    public String toString() {
        // Each end prints its method name, class and jar, so one edge's text repeats the full
        // chain twice.
        return "MethodChainMethodCallRelationship{" +
                "startMethod=" + startMethod +
                ", endMethod=" + endMethod +
                "} " + super.toString();
    }

}
