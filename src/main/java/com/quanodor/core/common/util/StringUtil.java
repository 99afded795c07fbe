/*
 * Wraps Hutool's check: false for null, empty or whitespace-only text.
 */
package com.quanodor.core.common.util;

import cn.hutool.core.util.StrUtil;

/**
 * 字符串工具类
 */
public class StringUtil {

    public static boolean isNotBlank(String str) {
        return StrUtil.isNotBlank(str);
    }
}
