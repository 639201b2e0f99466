package com.github.houbb.method.chain.api.core;

import com.github.houbb.method.chain.api.context.MethodChainMethodCalledContext;
import com.github.houbb.method.chain.api.model.MethodChainMethodCallRelationship;

import java.util.List;

/**
 * 方法调用关系接口
 *
 */
public interface IMethodChainMethodCalled {

    /**
     * 获取方法的调用关系列表
     * @param context 上下文
     * @return 信息
     */
    List<MethodChainMethodCallRelationship> getCalledMethodList(MethodChainMethodCalledContext context);

}
