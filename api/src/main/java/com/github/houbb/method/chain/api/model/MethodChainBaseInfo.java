/*
 * Serializable parent of the model types, which supplies their shared toString suffix.
 */
package com.github.houbb.method.chain.api.model;

import java.io.Serializable;

/**
 * 方法链基础信息
 */
public class MethodChainBaseInfo implements Serializable {

    @Override
    public String toString() {
        return "MethodChainBaseInfo{}";
    }

}
