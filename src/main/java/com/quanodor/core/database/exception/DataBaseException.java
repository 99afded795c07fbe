package com.quanodor.core.database.exception;

import com.quanodor.core.common.exception.BaseException;

/**
 * @Description: 数据库异常
 **/
public class DataBaseException extends BaseException {
	/**
	 * 服务状态
	 */
	private int status = 500;

	/**
	 * 主要接受业务异常的异常信息，然后设置状态码为500
	 * @param message - String
	 */
	public DataBaseException(String message) {
		// The status is left to BaseException's one-argument constructor.
		super(message);
	}

	/**
	 * 主要接受指定的错误代码码
	 * @param status - int
	 * @param message - String
	 */
	public DataBaseException(int status, String message) {
		// Passes the given status code to BaseException instead of the default one.
		super(status,message);
	}
}
