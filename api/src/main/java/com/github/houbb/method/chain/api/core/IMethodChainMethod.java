package com.github.houbb.method.chain.api.core;

import com.github.houbb.method.chain.api.context.MethodChainMethodContext;
import com.github.houbb.method.chain.api.model.MethodChainMethodInfo;

import java.util.List;

/**
 * 方法链处理
 *
 */
public interface IMethodChainMethod {

    /**
     * 获取方法信息列表
     * @param context 上下文
     * @return 返回
     */
    List<MethodChainMethodInfo> getMethodList(MethodChainMethodContext context);

}
