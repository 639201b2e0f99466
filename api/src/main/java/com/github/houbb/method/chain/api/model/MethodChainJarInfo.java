/*
 * Model for one jar found by the jar stage: it adds the jar's file path to the shared base info,
 * and toString appends the base's own text after it.
 */
package com.github.houbb.method.chain.api.model;

/**
 * 方法链的 jar 信息
 *
 */
public class MethodChainJarInfo extends MethodChainBaseInfo {

    /**
     * jar 的路径
     */
    private String jarPath;

    public String getJarPath() {
        return jarPath;
    }

    public void setJarPath(String jarPath) {
        this.jarPath = jarPath;
    }

    @Override
    public String toString() {
        return "MethodChainJarInfo{" +
                "jarPath='" + jarPath + '\'' +
                "} " + super.toString();
    }

}
