/*
 * Checks the inputs of the call-scanning stage before the subclass runs. getCalledMethodList
 * requires the context, its start method, a non-empty method name, the start method's class info
 * and a non-empty class name, and only then delegates to doGetCalledMethodList. Subclasses can
 * therefore read these values without their own checks.
 */
package com.github.houbb.method.chain.core.support.calls;

import com.github.houbb.heaven.util.common.ArgUtil;
import com.github.houbb.method.chain.api.context.MethodChainMethodCalledContext;
import com.github.houbb.method.chain.api.core.IMethodChainMethodCalled;
import com.github.houbb.method.chain.api.model.MethodChainClassInfo;
import com.github.houbb.method.chain.api.model.MethodChainMethodCallRelationship;
import com.github.houbb.method.chain.api.model.MethodChainMethodInfo;

import java.util.List;

/**
 * 方法被调用信息抽象类
 */
public abstract class AbstractMethodChainMethodCalled implements IMethodChainMethodCalled {

    /**
     * 执行获取被调用信息
     *
     * @param context 上下文
     * @return 结果列表
     */
    protected abstract List<MethodChainMethodCallRelationship> doGetCalledMethodList(final MethodChainMethodCalledContext context);

    @Override
    public List<MethodChainMethodCallRelationship> getCalledMethodList(MethodChainMethodCalledContext context) {
        ArgUtil.notNull(context, "context");

        MethodChainMethodInfo startMethod = context.getStartMethod();
        ArgUtil.notNull(startMethod, "startMethod");

        String methodName = startMethod.getMethodName();
        ArgUtil.notEmpty(methodName, "methodName");

        MethodChainClassInfo methodChainClassInfo = startMethod.getMethodChainClassInfo();
        ArgUtil.notNull(methodChainClassInfo, "methodChainClassInfo");
        // Checks end at the class name; the class info's jar info is not examined at this layer.
        String className = methodChainClassInfo.getClassName();


        ArgUtil.notEmpty(className, "className");

        // Reached only after every check above has passed, so a failed check means the subclass is
        // never called.
        return doGetCalledMethodList(context);
    }

}
