/*
 * Entry point that chains four swappable stages to turn jars into method call relationships. A
 * directory yields jar infos, each jar yields class infos, each class yields method infos, and
 * each method yields caller-to-callee relationships. Each public getter wraps its input in the
 * matching context object and hands it to the stage held in a field. The private batch helpers
 * loop over one stage's output and feed each item to the next stage, concatenating results in
 * input order. Stages start as the Base implementations and can be replaced through the fluent
 * setters before a query runs.
 */
package com.github.houbb.method.chain.core.bs;

import com.github.houbb.heaven.util.common.ArgUtil;
import com.github.houbb.method.chain.api.context.MethodChainClassContext;
import com.github.houbb.method.chain.api.context.MethodChainJarContext;
import com.github.houbb.method.chain.api.context.MethodChainMethodCalledContext;
import com.github.houbb.method.chain.api.context.MethodChainMethodContext;
import com.github.houbb.method.chain.api.core.IMethodChainClass;
import com.github.houbb.method.chain.api.core.IMethodChainJar;
import com.github.houbb.method.chain.api.core.IMethodChainMethod;
import com.github.houbb.method.chain.api.core.IMethodChainMethodCalled;
import com.github.houbb.method.chain.api.model.MethodChainClassInfo;
import com.github.houbb.method.chain.api.model.MethodChainJarInfo;
import com.github.houbb.method.chain.api.model.MethodChainMethodCallRelationship;
import com.github.houbb.method.chain.api.model.MethodChainMethodInfo;
import com.github.houbb.method.chain.core.support.calls.BaseMethodChainMethodCalled;
import com.github.houbb.method.chain.core.support.classes.BaseMethodChainClass;
import com.github.houbb.method.chain.core.support.jars.BaseMethodChainJar;
import com.github.houbb.method.chain.core.support.methods.BaseMethodChainMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 方法链引导类
 */
public final class MethodChainBs {

    /**
     * Returns a fresh instance with the default stages; instances keep no query results, so each
     * query reruns its whole pipeline.
     */
    public static MethodChainBs newInstance() {
        return new MethodChainBs();
    }
    /**
     * 各环节的实现
     */
    private IMethodChainJar chainJar = new BaseMethodChainJar();
    /**
     * Used by getClassList for each jar, whether the jar came from a path string or from the
     * directory listing.
     */
    private IMethodChainClass chainClass = new BaseMethodChainClass();
    /**
     * Used by both getMethodList overloads and, through buildAllMethodInfoList, by the jar-wide
     * and directory-wide queries.
     */
    private IMethodChainMethod chainMethod = new BaseMethodChainMethod();
    /**
     * Reached only through the private getCalledMethodList, once per method info, so the number of
     * calls grows with the number of methods found.
     */
    private IMethodChainMethodCalled chainMethodCalled = new BaseMethodChainMethodCalled();

    /**
     * 设置 chain jar
     * @param chainJar chain jar
     * @return this
     */
    public MethodChainBs setChainJar(IMethodChainJar chainJar) {
        // Null is rejected by every setter, so the stage fields never hold null once the instance
        // is built.
        ArgUtil.notNull(chainJar, "chainJar");

        this.chainJar = chainJar;
        return this;
    }

    /**
     * 设置 chain class
     * @param chainClass chain class
     * @return this
     */
    public MethodChainBs setChainClass(IMethodChainClass chainClass) {
        ArgUtil.notNull(chainClass, "chainClass");

        this.chainClass = chainClass;
        return this;
    }

    /**
     * 设置 chain method
     * @param chainMethod chain method
     * @return this
     */
    public MethodChainBs setChainMethod(IMethodChainMethod chainMethod) {
        ArgUtil.notNull(chainMethod, "chainMethod");

        this.chainMethod = chainMethod;
        return this;
    }

    /**
     * 设置 chain methodCalled
     * @param chainMethodCalled chainMethodCalled
     * @return this
     */
    public MethodChainBs setChainMethodCalled(IMethodChainMethodCalled chainMethodCalled) {
        ArgUtil.notNull(chainMethodCalled, "chainMethodCalled");

        this.chainMethodCalled = chainMethodCalled;
        return this;
    }

    /**
     * 获取指定 jar 路径下的信息
     *
     * @param jarDirPath jar 对应的目录
     * @return 结果列表
     */
    public List<MethodChainJarInfo> getJarList(final String jarDirPath) {
        // An empty directory path is rejected before the jar stage runs; the context carries only
        // this path.
        ArgUtil.notEmpty(jarDirPath, "jarDirPath");

        // 直接构建上下文
        MethodChainJarContext context = new MethodChainJarContext();
        context.setJarDirPath(jarDirPath);

        return this.chainJar.getJarList(context);
    }

    /**
     * 获取 class 列表信息
     *
     * @param jarPath 文件路径
     * @return 结果
     */
    public List<MethodChainClassInfo> getClassList(final String jarPath) {
        ArgUtil.notEmpty(jarPath, "jarPath");

        // The jar info built here carries just the path, so string callers go through the same
        // object-based overload below.
        MethodChainJarInfo methodChainJarInfo = new MethodChainJarInfo();
        methodChainJarInfo.setJarPath(jarPath);

        return getClassList(methodChainJarInfo);
    }

    /**
     * 获取 class 列表信息
     *
     * @param methodChainJarInfo jar 信息
     * @return 结果
     */
    public List<MethodChainClassInfo> getClassList(final MethodChainJarInfo methodChainJarInfo) {
        // This overload does no check itself; a null jar info goes into the context and is
        // rejected by AbstractMethodChainClass when a stage derived from it is in use.
        MethodChainClassContext context = new MethodChainClassContext();
        context.setMethodChainJarInfo(methodChainJarInfo);

        return this.chainClass.getClassList(context);
    }


    /**
     * 获取方法列表信息
     *
     * @param classInfo 类信息
     * @return 结果
     */
    public List<MethodChainMethodInfo> getMethodList(final MethodChainClassInfo classInfo) {
        // A null class info stops here, before any context is built or the method stage is called.
        ArgUtil.notNull(classInfo, "classInfo");

        MethodChainMethodContext context = new MethodChainMethodContext();
        context.setMethodChainClassInfo(classInfo);
        return this.chainMethod.getMethodList(context);
    }

    /**
     * 获取方法列表信息
     *
     * @param jarPath   文件路径
     * @param className 名称
     * @return 结果
     */
    public List<MethodChainMethodInfo> getMethodList(final String jarPath,
                                                     final String className) {
        // Neither string is checked here, and the class info built below is never null, so the
        // check in the overload above always passes for this path.
        MethodChainJarInfo methodChainJarInfo = new MethodChainJarInfo();
        methodChainJarInfo.setJarPath(jarPath);

        MethodChainClassInfo classInfo = new MethodChainClassInfo();
        classInfo.setClassName(className);
        classInfo.setMethodChainJarInfo(methodChainJarInfo);

        return getMethodList(classInfo);
    }


    /**
     * 获取方法被调用信息
     * （1）此时的上下文，start 代表发起，而 end 代表被调用
     * （2）每一个方法都有被调用列表，可以形成循环。
     *
     * @param startMethod 开始方法
     * @return 列表
     */
    private List<MethodChainMethodCallRelationship> getCalledMethodList(final MethodChainMethodInfo startMethod) {
        // The context carries only the start method; the called stage finds the jar and the class
        // through the start method's class info.
        MethodChainMethodCalledContext context = new MethodChainMethodCalledContext();
        context.setStartMethod(startMethod);

        return this.chainMethodCalled.getCalledMethodList(context);
    }

    /**
     * 获取方法被调用信息
     * （1）此时的上下文，start 代表发起，而 end 代表被调用
     * （2）每一个方法都有被调用列表，可以形成循环。
     *
     * @param jarPath 可执行 jar 地址
     * @param className 类名称
     * @return 结果列表
     */
    public List<MethodChainMethodCallRelationship> getCalledMethodList(final String jarPath,
                                                                       final String className) {
        // 获取所有方法列表
        List<MethodChainMethodInfo> methodInfoList = getMethodList(jarPath, className);
        // Only methods of the named class are scanned, unlike the jar-wide overload below, which
        // covers every class in the jar.
        return buildAllCalledMethodList(methodInfoList);
    }


    /**
     * 获取方法被调用信息
     * （1）此时的上下文，start 代表发起，而 end 代表被调用
     * （2）每一个方法都有被调用列表，可以形成循环。
     *
     * @param jarPath 可执行 jar 地址
     * @return 结果列表
     */
    public List<MethodChainMethodCallRelationship> getCalledMethodList(final String jarPath) {
        // 获取所有 class 列表
        List<MethodChainClassInfo> chainClassInfoList = getClassList(jarPath);

        // 遍历所有方法信息
        List<MethodChainMethodInfo> methodInfoList = buildAllMethodInfoList(chainClassInfoList);

        // Covers every class in one jar: for example, a jar of 2 classes with 3 methods each leads
        // to 6 calls to the called stage, whose lists are joined in that order.
        return buildAllCalledMethodList(methodInfoList);
    }

    /**
     * 获取指定路径下所有 jar 的方法调用详情信息
     * @param jarDirPath jar 对应的目录
     * @return 结果列表
     */
    public List<MethodChainMethodCallRelationship> getCalledMethodListByDir(final String jarDirPath) {
        // Same pipeline as the single-jar query but started from a directory, so results from all
        // jars are joined in the order the jar stage lists them.
        List<MethodChainJarInfo> chainJarInfoList = getJarList(jarDirPath);
        List<MethodChainClassInfo> chainClassInfoList = buildAllChainClassInfoList(chainJarInfoList);
        List<MethodChainMethodInfo> methodInfoList = buildAllMethodInfoList(chainClassInfoList);

        return buildAllCalledMethodList(methodInfoList);
    }

    /**
     * 批量转化为 class 信息
     * @param chainJarInfoList 信息列表
     * @return 结果列表
     */
    private List<MethodChainClassInfo> buildAllChainClassInfoList(final List<MethodChainJarInfo> chainJarInfoList) {
        List<MethodChainClassInfo> resultList = new ArrayList<>();
        // Results are appended jar by jar, keeping each jar's class order; equal class names found
        // in different jars stay as separate entries.
        for(MethodChainJarInfo jarInfo : chainJarInfoList) {
            resultList.addAll(getClassList(jarInfo));
        }
        return resultList;
    }


    /**
     * 构建所有方法调用信息
     *
     * @param methodInfoList 方法列表
     * @return 结果
     */
    private List<MethodChainMethodCallRelationship> buildAllCalledMethodList(final List<MethodChainMethodInfo> methodInfoList) {
        List<MethodChainMethodCallRelationship> resultList = new ArrayList<>();
        // Each method's relationships are appended as one block, so the result is grouped by
        // caller in method-list order.
        for (MethodChainMethodInfo methodInfo : methodInfoList) {
            List<MethodChainMethodCallRelationship> detailList = getCalledMethodList(methodInfo);
            resultList.addAll(detailList);
        }
        return resultList;
    }

    /**
     * 批量构建方法列表
     *
     * @param chainClassInfoList 类列表
     * @return 结果列表
     */
    private List<MethodChainMethodInfo> buildAllMethodInfoList(final List<MethodChainClassInfo> chainClassInfoList) {
        List<MethodChainMethodInfo> resultList = new ArrayList<>();
        // Each class's methods are appended as one block, following the order of the class list.
        for (MethodChainClassInfo classInfo : chainClassInfoList) {
            List<MethodChainMethodInfo> detailList = getMethodList(classInfo);
            resultList.addAll(detailList);
        }
        return resultList;
    }

}
