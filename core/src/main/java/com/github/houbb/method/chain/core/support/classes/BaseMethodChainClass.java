/*
 * Lists each .class entry of one jar as a class info, in the order the jar's entries are
 * enumerated. Each class info holds the binary class name and the context's jar info. Entries
 * without that suffix, such as resources and directory entries, are skipped. A failure while
 * opening or reading the jar ends as MethodChainException.
 */
package com.github.houbb.method.chain.core.support.classes;

import com.github.houbb.method.chain.api.context.MethodChainClassContext;
import com.github.houbb.method.chain.api.exception.MethodChainException;
import com.github.houbb.method.chain.api.model.MethodChainClassInfo;
import com.github.houbb.method.chain.api.model.MethodChainJarInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class BaseMethodChainClass extends AbstractMethodChainClass {

    @Override
    protected List<MethodChainClassInfo> doGetClassList(MethodChainClassContext context) {
        final MethodChainJarInfo jarInfo = context.getMethodChainJarInfo();
        List<MethodChainClassInfo> list = new ArrayList<>();
        String jarFilePath = jarInfo.getJarPath();
        // try-with-resources closes the jar file both on return and when an exception leaves the
        // block.
        try (JarFile jarFile = new JarFile(new File(jarFilePath))) {
            Enumeration<JarEntry> jarEntryEnumeration = jarFile.entries();
            while (jarEntryEnumeration.hasMoreElements()) {
                 /*
                        name 结果类似：
                    * com/xyz/ABC.class
                    * com/xyz/ABC$1.class
                    * com/xyz/ABC$LocalEventHandler.class
                    * com/xyz/ABC$Canerw.class
                 */
                // Class.forName() 时需要替换成如下结果
                /*
                    * com.xyz.ABC
                    * com.xyz.ABC$1
                    * com.xyz.ABC$LocalEventHandler
                    * com.xyz.ABC$Canerw
                 */
                JarEntry jarEntry = jarEntryEnumeration.nextElement();
                // The suffix test is case-sensitive, and inner classes such as ABC$1.class pass it
                // as separate entries.
                if (!jarEntry.getName().endsWith(".class")) {
                    continue;
                }

                //Replace "/" by "." to make fully qualified name/binary name of class.
                //Remove ".class" to drop the file suffix.
                try {
                    // 构建类信息
                    String className = jarEntry.getName().replace("/", ".").substring(0, jarEntry.getName().length() - ".class".length());
                    // Replacing slashes keeps the length unchanged, so cutting six characters off
                    // the entry name's length still removes the suffix: com/xyz/ABC.class has 17
                    // characters and becomes com.xyz.ABC.
                    MethodChainClassInfo methodChainClassInfo = new MethodChainClassInfo();
                    methodChainClassInfo.setClassName(className);
                    // Every class info from this jar shares the single jar info object taken from
                    // the context.
                    methodChainClassInfo.setMethodChainJarInfo(jarInfo);

                    list.add(methodChainClassInfo);
                } catch (Exception e) {
                    throw new MethodChainException();
                }
            }

            return list;
        } catch (Exception e) {
            // The MethodChainException thrown inside the loop is also caught here, so every
            // failure leaves the method through this line.
            throw new MethodChainException();
        }
    }

}
