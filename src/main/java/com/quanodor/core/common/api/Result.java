/*
 * Uniform JSON reply with code, message and data; fail fills the code and message and leaves data
 * null.
 */
package com.quanodor.core.common.api;

import lombok.Data;

/**
 * 统一返回的JSON
 */
@Data
public class Result<T> {

    private int code;

    private String msg;

    private T data;

    public static <T> Result<T> fail(int code, String msg) {
        Result<T> result = new Result<>();
        result.setCode(code);
        result.setMsg(msg);
        return result;
    }
}
