/*
 * Turns authentication errors raised while serving a web request into a Result body plus an HTTP
 * status, with one method per exception type. Each handler logs the exception's toString at error
 * level, then builds the reply through Result.fail from a status code and the exception message.
 * When a thrown exception matches several handlers, Spring calls the one whose declared type is
 * nearest.
 */
package com.quanodor.core.auth.handler;

import cn.dev33.satoken.exception.DisableLoginException;
import cn.dev33.satoken.exception.NotLoginException;
import cn.dev33.satoken.exception.NotPermissionException;
import cn.dev33.satoken.exception.NotRoleException;
import cn.dev33.satoken.exception.SaTokenException;
import cn.dev33.satoken.exception.StopMatchException;

import com.quanodor.core.auth.exception.AuthBaseException;
import com.quanodor.core.common.api.Result;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 框架异常处理类
 */
@ResponseBody
@RestControllerAdvice
public class AuthBaseExceptionHandler {

    private static final Logger log= LoggerFactory.getLogger(AuthBaseExceptionHandler.class);

    @ExceptionHandler
    public Result<?> handleException(AuthBaseException e, HttpServletResponse response) {
        log.error("程序异常："+e.toString());
        // Setting the servlet response status to the same value passed to Result.fail keeps the
        // two aligned. For example, an exception whose getStatus returns 403 yields a 403 reply
        // with 403 passed as the Result code.
        response.setStatus(e.getStatus());
        return Result.fail(e.getStatus(), e.getMessage());
    }

    /**
     * A NotLoginException gets 401 in both the status line and the Result code.
     */
    @ExceptionHandler
    @ResponseStatus(HttpStatus.UNAUTHORIZED)
    public Result<?> handleException(NotLoginException e) {
        log.error("程序异常："+e.toString());
        return Result.fail(HttpStatus.UNAUTHORIZED.value(), e.getMessage());
    }

    @ExceptionHandler
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public Result<?> handleException(DisableLoginException e) {
        log.error("程序异常："+e.toString());
        return Result.fail(HttpStatus.INTERNAL_SERVER_ERROR.value(), e.getMessage());
    }

    /**
     * Permission denials here and role denials in the next handler both reply with 402.
     */
    @ExceptionHandler
    @ResponseStatus(HttpStatus.PAYMENT_REQUIRED)
    public Result<?> handleException(NotPermissionException e) {
        log.error("程序异常："+e.toString());
        return Result.fail(HttpStatus.PAYMENT_REQUIRED.value(), e.getMessage());
    }

    @ExceptionHandler
    @ResponseStatus(HttpStatus.PAYMENT_REQUIRED)
    public Result<?> handleException(NotRoleException e) {
        log.error("程序异常："+e.toString());
        return Result.fail(HttpStatus.PAYMENT_REQUIRED.value(), e.getMessage());
    }

    /**
     * Takes any SaTokenException that no handler with a nearer type claims, answering 500.
     */
    @ExceptionHandler
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public Result<?> handleException(SaTokenException e) {
        log.error("程序异常："+e.toString());
        return Result.fail(HttpStatus.INTERNAL_SERVER_ERROR.value(), e.getMessage());
    }

    @ExceptionHandler
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public Result<?> handleException(StopMatchException e) {
        log.error("程序异常："+e.toString());
        return Result.fail(HttpStatus.INTERNAL_SERVER_ERROR.value(), e.getMessage());
    }
}
