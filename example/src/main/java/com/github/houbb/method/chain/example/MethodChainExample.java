/*
 * Prints one line for each method call found in every jar directly inside the folder given as the
 * first argument: caller class, caller method, an arrow, then the called method.
 */
package com.github.houbb.method.chain.example;

import com.github.houbb.method.chain.api.model.MethodChainMethodCallRelationship;
import com.github.houbb.method.chain.core.bs.MethodChainBs;

/**
 * 示例：打印目录下所有 jar 的方法调用关系
 */
public class MethodChainExample {

    public static void main(String[] args) {
        for (MethodChainMethodCallRelationship relationship : MethodChainBs.newInstance().getCalledMethodListByDir(args[0])) {
            System.out.println(relationship.getStartMethod().getMethodChainClassInfo().getClassName()
                    + " " + relationship.getStartMethod().getMethodName()
                    + " -> " + relationship.getEndMethod().getMethodName());
        }
    }

}
