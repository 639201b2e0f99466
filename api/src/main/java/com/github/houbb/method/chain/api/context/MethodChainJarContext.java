/*
 * Carries the directory path passed to IMethodChainJar.getJarList. The path is stored as given,
 * with no checks, and may be null.
 */
package com.github.houbb.method.chain.api.context;

/**
 * jar 上下文初始化
 *
 */
public class MethodChainJarContext extends MethodChainBaseContext {

    /**
     * 待扫描的 jar 路径
     */
    private String jarDirPath;

    public String getJarDirPath() {
        return jarDirPath;
    }

    public void setJarDirPath(String jarDirPath) {
        this.jarDirPath = jarDirPath;
    }

    @Override
    public String toString() {
        // A null path prints as the text null inside the quotes.
        return "MethodChainJarContext{" +
                "jarDirPath='" + jarDirPath + '\'' +
                "} " + super.toString();
    }
}
