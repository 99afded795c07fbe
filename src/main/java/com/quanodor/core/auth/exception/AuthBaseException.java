/*
 * Carries an authentication error message with an HTTP status code; the status defaults to 401
 * Unauthorized unless the two-argument constructor supplies another.
 */
package com.quanodor.core.auth.exception;

import com.quanodor.core.common.exception.BaseException;

import org.springframework.http.HttpStatus;

/**
 * 鉴权相关异常
 *
 */
public class AuthBaseException extends BaseException {

    private static final long serialVersionUID = 5782968730281544562L;
    /**
     * 状态码
     */
    private int status = HttpStatus.UNAUTHORIZED.value();

    /**
     * Leaves status at the 401 default.
     */
    public AuthBaseException(String message) {
        super(message);
    }

    public AuthBaseException(int status, String message) {
        super(message);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

}
