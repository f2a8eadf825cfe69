/*
 * Stand-in for xUtils' HttpException: why an HTTP request failed (an I/O error, or an answer whose
 * status was not a success).
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	public HttpException(Throwable cause) {
		super(cause);
	}

	public HttpException(String detailMessage) {
		super(detailMessage);
	}
}
