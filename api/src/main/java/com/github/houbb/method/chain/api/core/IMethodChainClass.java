package com.github.houbb.method.chain.api.core;

import com.github.houbb.method.chain.api.context.MethodChainClassContext;
import com.github.houbb.method.chain.api.model.MethodChainClassInfo;

import java.util.List;

/**
 * 类链接口
 *
 */
public interface IMethodChainClass {

    /**
     * 获取类信息列表
     * @param context 上下文
     * @return 返回
     */
    List<MethodChainClassInfo> getClassList(MethodChainClassContext context);

}
