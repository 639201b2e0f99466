/*
 * Names one class and points to the jar description it came from. IMethodChainClass returns lists
 * of these, and the same type is the input of MethodChainMethodContext.
 */
package com.github.houbb.method.chain.api.model;

/**
 * 方法链的类信息
 *
 */
public class MethodChainClassInfo extends MethodChainBaseInfo {

    /**
     * 类的名称
     */
    private String className;

    /**
     * jar 信息
     */
    private MethodChainJarInfo methodChainJarInfo;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public MethodChainJarInfo getMethodChainJarInfo() {
        return methodChainJarInfo;
    }

    public void setMethodChainJarInfo(MethodChainJarInfo methodChainJarInfo) {
        this.methodChainJarInfo = methodChainJarInfo;
    }

    @Override
    public String toString() {
        // Appends the base text after the fields. For className Foo and a null jar it prints
        // MethodChainClassInfo{className='Foo', methodChainJarInfo=null} MethodChainBaseInfo{}.
        return "MethodChainClassInfo{" +
                "className='" + className + '\'' +
                ", methodChainJarInfo=" + methodChainJarInfo +
                "} " + super.toString();
    }

}
