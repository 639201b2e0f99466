/*
 * Lists the jar files that sit directly in a folder and wraps each path in a jar info object.
 * Subfolders are not searched, and a folder that cannot be listed fails with MethodChainException.
 */
package com.github.houbb.method.chain.core.support.jars;

import com.github.houbb.method.chain.api.context.MethodChainJarContext;
import com.github.houbb.method.chain.api.core.IMethodChainJar;
import com.github.houbb.method.chain.api.exception.MethodChainException;
import com.github.houbb.method.chain.api.model.MethodChainJarInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 默认的 jar 列表获取实现：目录下直接存放的 .jar 文件
 */
public class BaseMethodChainJar implements IMethodChainJar {

    @Override
    public List<MethodChainJarInfo> getJarList(MethodChainJarContext context) {
        File[] files = new File(context.getJarDirPath()).listFiles();
        // listFiles() gives null when the path is not a readable folder.
        if (files == null) {
            throw new MethodChainException("Not a readable folder: " + context.getJarDirPath());
        }

        List<MethodChainJarInfo> list = new ArrayList<>();
        for (File file : files) {
            // Both checks are needed: a folder named sub.jar passes the name test but fails
            // isFile, and notes.txt is a file without the suffix.
            if (file.isFile() && file.getName().endsWith(".jar")) {
                MethodChainJarInfo jarInfo = new MethodChainJarInfo();
                jarInfo.setJarPath(file.getPath());
                list.add(jarInfo);
            }
        }
        return list;
    }

}
