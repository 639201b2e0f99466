/*
 * Checks the inputs of the class-listing stage. getClassList rejects a null context or a context
 * without jar info and then delegates to doGetClassList, which can read the jar info without its
 * own null check.
 */
package com.github.houbb.method.chain.core.support.classes;

import com.github.houbb.heaven.util.common.ArgUtil;
import com.github.houbb.method.chain.api.context.MethodChainClassContext;
import com.github.houbb.method.chain.api.core.IMethodChainClass;
import com.github.houbb.method.chain.api.model.MethodChainClassInfo;

import java.util.List;

/**
 * class 列表获取抽象类
 */
public abstract class AbstractMethodChainClass implements IMethodChainClass {

    /**
     * 获取 class 列表信息
     *
     * @param context 核心上下文
     * @return 结果列表
     */
    protected abstract List<MethodChainClassInfo> doGetClassList(final MethodChainClassContext context);

    @Override
    public List<MethodChainClassInfo> getClassList(MethodChainClassContext context) {
        ArgUtil.notNull(context, "context");
        // The jar path inside the jar info is not checked here.
        ArgUtil.notNull(context.getMethodChainJarInfo(), "methodChainJarInfo");

        return doGetClassList(context);
    }

}
