package com.github.houbb.method.chain.api.core;

import com.github.houbb.method.chain.api.context.MethodChainJarContext;
import com.github.houbb.method.chain.api.model.MethodChainJarInfo;

import java.util.List;

/**
 * jar 处理接口
 *
 */
public interface IMethodChainJar {

    /**
     * 获取 jar 包信息
     * @param context 上下文
     * @return 返回
     */
    List<MethodChainJarInfo> getJarList(MethodChainJarContext context);

}
