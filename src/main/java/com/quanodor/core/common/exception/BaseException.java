/*
 * Unchecked base exception that carries a status code, which is 500 unless the two-argument
 * constructor sets another.
 */
package com.quanodor.core.common.exception;

/**
 * 框架异常基类
 */
public class BaseException extends RuntimeException {

    private static final long serialVersionUID = 1L;
    /**
     * 状态码
     */
    private int status = 500;

    public BaseException(String message) {
        super(message);
    }

    public BaseException(int status, String message) {
        super(message);
        this.status = status;
    }
}
