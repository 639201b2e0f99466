package com.github.houbb.method.chain.api.context;

import java.io.Serializable;

/**
 * 方法链操作上下文基类
 *
 */
public class MethodChainBaseContext implements Serializable {
}
