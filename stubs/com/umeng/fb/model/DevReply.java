/*
 * Stand-in for the Umeng feedback reply written by the developer. There is no feedback service
 * here, so none ever arrives.
 */
package com.umeng.fb.model;

public class DevReply extends Reply {

	public DevReply(String content) {
		super(content);
	}
}
