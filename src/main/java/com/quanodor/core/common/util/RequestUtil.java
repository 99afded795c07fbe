/*
 * Returns the servlet request bound to the current thread; outside a request,
 * currentRequestAttributes throws IllegalStateException.
 */
package com.quanodor.core.common.util;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 请求工具类
 */
public class RequestUtil {

    /**
     * 当前线程的请求
     */
    public static HttpServletRequest getHttpServletRequest() {
        return ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
    }
}
