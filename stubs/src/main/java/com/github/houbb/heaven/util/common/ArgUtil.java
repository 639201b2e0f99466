/*
 * Stand-in for the maker's utility class of the same name, whose library is not fetched here.
 * It holds only the two members that core calls.
 */
package com.github.houbb.heaven.util.common;

/**
 * 参数校验工具类（替身）
 */
public final class ArgUtil {

    private ArgUtil() {
    }

    /**
     * 断言不为 null
     * @param object 值
     * @param name 参数名称
     */
    public static void notNull(Object object, String name) {
        if (object == null) {
            throw new IllegalArgumentException(name + " can not be null!");
        }
    }

    /**
     * 断言不为空
     * @param string 值
     * @param name 参数名称
     */
    public static void notEmpty(String string, String name) {
        if (string == null || string.isEmpty()) {
            throw new IllegalArgumentException(name + " can not be empty!");
        }
    }

}
