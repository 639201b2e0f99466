/*
 * Finds the methods invoked by a start method by reading its bytecode with Javassist.
 * doGetCalledMethodList loads the start method's class from a new ClassPool that includes the jar
 * path and takes the first declared method whose name matches. It then has buildCalledMethodList
 * walk that method's instructions. Each invokevirtual, invokestatic or invokeinterface instruction
 * yields one callee info holding the called name, and each callee is paired with the start method
 * as one relationship.
 */
package com.github.houbb.method.chain.core.support.calls;

import com.github.houbb.method.chain.api.context.MethodChainMethodCalledContext;
import com.github.houbb.method.chain.api.exception.MethodChainException;
import com.github.houbb.method.chain.api.model.MethodChainClassInfo;
import com.github.houbb.method.chain.api.model.MethodChainMethodCallRelationship;
import com.github.houbb.method.chain.api.model.MethodChainMethodInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import javassist.ClassPool;
import javassist.CtClass;
import javassist.CtMethod;
import javassist.NotFoundException;
import javassist.bytecode.BadBytecode;
import javassist.bytecode.CodeAttribute;
import javassist.bytecode.CodeIterator;
import javassist.bytecode.ConstPool;
import javassist.bytecode.Opcode;

public class BaseMethodChainMethodCalled extends AbstractMethodChainMethodCalled {

    @Override
    protected List<MethodChainMethodCallRelationship> doGetCalledMethodList(MethodChainMethodCalledContext context) {
        // The pool searches the jar path in classInfo first, then the system class path.
        final ClassPool classPool = new ClassPool(true);

        try {
            // 返回的结果
            List<MethodChainMethodCallRelationship> resultList = new ArrayList<>();

            // The parent has already checked that the start method, its class info and the class
            // name are present.
            MethodChainMethodInfo startMethod = context.getStartMethod();
            MethodChainClassInfo classInfo = startMethod.getMethodChainClassInfo();
            // A new pool gets the jar path on every call, so classes loaded for one start method
            // are not reused for the next.
            classPool.insertClassPath(classInfo.getMethodChainJarInfo().getJarPath());
            // 获取类
            CtClass ctClass = classPool.get(classInfo.getClassName());
            // 遍历方法
            CtMethod[] methods = ctClass.getDeclaredMethods();
            // The loop returns inside the first name match, so only one declared method is
            // scanned; overloads are matched by name alone, and inherited methods are not among
            // the declared ones.
            for (CtMethod method:methods) {
                String methodName = method.getName();

                // 发现对应的方法
                if(startMethod.getMethodName().equals(methodName)) {
                    // 获取 called list
                    List<MethodChainMethodInfo> list = buildCalledMethodList(method, classInfo);
                    // 转化为调用关系信息
                    return list.stream().map(new Function<MethodChainMethodInfo, MethodChainMethodCallRelationship>() {
                        @Override
                        public MethodChainMethodCallRelationship apply(MethodChainMethodInfo methodChainMethodInfo) {
                            // Every relationship shares the same start method object as its caller
                            // side.
                            MethodChainMethodCallRelationship relationship = new MethodChainMethodCallRelationship();
                            relationship.setStartMethod(startMethod);
                            relationship.setEndMethod(methodChainMethodInfo);
                            return relationship;
                        }
                    }).collect(Collectors.toList());
                }
            }
            // Reached only when no declared method has the start method's name, giving an empty
            // list instead of an error.
            return resultList;
        } catch (NotFoundException e) {
            // Raised when the class cannot be found on the pool's class path.
            throw new MethodChainException(e);
        }
    }

    /**
     * 构建被调用方法列表
     *
     * @param method 方法
     * @param classInfo 类信息
     * @return 结果
     */
    private List<MethodChainMethodInfo> buildCalledMethodList(CtMethod method,
                                                              MethodChainClassInfo classInfo) {
        try {
            List<MethodChainMethodInfo> list = new ArrayList<>();
            // Both the code attribute and the constant pool come from the same method info, so the
            // indexes read below resolve against the right pool.
            CodeAttribute codeAttribute = method.getMethodInfo().getCodeAttribute();
            // 抽象方法、native 方法没有字节码
            if (codeAttribute == null) {
                return list;
            }
            CodeIterator codeIterator = codeAttribute.iterator();
            ConstPool constPool = method.getMethodInfo().getConstPool();
            while (codeIterator.hasNext()) {
                // next() returns the offset of the next instruction and moves past its operands,
                // so index always points at an opcode byte and never at an operand.
                int index = codeIterator.next();
                int opCode = codeIterator.byteAt(index);
                // Other opcodes add nothing, so calls compiled to invokespecial, such as
                // constructor and super calls, and invokedynamic sites are not recorded.
                if (opCode == Opcode.INVOKEVIRTUAL || opCode == Opcode.INVOKESTATIC || opCode == Opcode.INVOKEINTERFACE) {
                    // The two bytes after the opcode form an unsigned constant-pool index; for
                    // example, bytes 0x00 0x05 give index 5, the entry that names the called
                    // method.
                    int methodIndex = codeIterator.u16bitAt(index + 1);
                    String methodNameCalled = constPool.getMethodrefName(methodIndex);

                    // 构建信息
                    MethodChainMethodInfo endMethodInfo = new MethodChainMethodInfo();
                    endMethodInfo.setMethodName(methodNameCalled);
                    // 类信息沿用发起调用的类
                    endMethodInfo.setMethodChainClassInfo(classInfo);
                    // Repeated calls to the same name give repeated entries, one per call site, in
                    // bytecode order.
                    list.add(endMethodInfo);
                }
            }
            return list;
        } catch (BadBytecode e) {
            // Unreadable bytecode comes out as an unchecked RuntimeException rather than as
            // MethodChainException.
            throw new RuntimeException(e);
        }
    }


}
