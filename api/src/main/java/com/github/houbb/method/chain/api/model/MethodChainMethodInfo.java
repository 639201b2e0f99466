/*
 * Names a method and links to the class description that declares it, which in turn links to its
 * jar. One value therefore reaches the whole jar-to-class-to-method path. Instances fill both ends
 * of call relationships.
 */
package com.github.houbb.method.chain.api.model;

/**
 * 方法链方法信息
 *
 */
public class MethodChainMethodInfo extends MethodChainBaseInfo {

    /**
     * 方法名称
     */
    private String methodName;

    /**
     * 类信息
     */
    private MethodChainClassInfo methodChainClassInfo;

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public MethodChainClassInfo getMethodChainClassInfo() {
        return methodChainClassInfo;
    }

    public void setMethodChainClassInfo(MethodChainClassInfo methodChainClassInfo) {
        this.methodChainClassInfo = methodChainClassInfo;
    }

    @Override
    public String toString() {
        // The nested class text is printed in full, including its own MethodChainBaseInfo{}
        // suffix, before this object's suffix is added.
        return "MethodChainMethodInfo{" +
                "methodName='" + methodName + '\'' +
                ", methodChainClassInfo=" + methodChainClassInfo +
                "} " + super.toString();
    }

}
