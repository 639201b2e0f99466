/*
 * Reads a class from its jar with Javassist and returns one method info for each method the class
 * itself declares, each linked back to the given class info. A new class pool is built on every
 * call, so nothing is cached between calls and each call reopens the jar.
 */
package com.github.houbb.method.chain.core.support.methods;

import com.github.houbb.method.chain.api.context.MethodChainMethodContext;
import com.github.houbb.method.chain.api.core.IMethodChainMethod;
import com.github.houbb.method.chain.api.exception.MethodChainException;
import com.github.houbb.method.chain.api.model.MethodChainClassInfo;
import com.github.houbb.method.chain.api.model.MethodChainMethodInfo;

import java.util.ArrayList;
import java.util.List;

import javassist.ClassPool;
import javassist.CtMethod;
import javassist.NotFoundException;

/**
 * 默认的方法列表获取实现：类中声明的方法
 */
public class BaseMethodChainMethod implements IMethodChainMethod {

    @Override
    public List<MethodChainMethodInfo> getMethodList(MethodChainMethodContext context) {
        final MethodChainClassInfo classInfo = context.getMethodChainClassInfo();
        try {
            // The class's own jar is searched first, then the system class path.
            ClassPool classPool = new ClassPool(true);
            classPool.insertClassPath(classInfo.getMethodChainJarInfo().getJarPath());

            List<MethodChainMethodInfo> list = new ArrayList<>();
            // Declared methods leave out constructors and inherited ones, so the test's Greeter
            // yields only greet and task.
            for (CtMethod method : classPool.get(classInfo.getClassName()).getDeclaredMethods()) {
                MethodChainMethodInfo methodInfo = new MethodChainMethodInfo();
                methodInfo.setMethodName(method.getName());
                methodInfo.setMethodChainClassInfo(classInfo);
                list.add(methodInfo);
            }
            return list;
        } catch (NotFoundException e) {
            // A class the pool cannot find, such as the test's demo.classes.Missing, ends here as
            // the unchecked MethodChainException.
            throw new MethodChainException(e);
        }
    }

}
