/*
 * Stand-in for the Umeng update check's answer. The check here never finds a newer version, so the
 * answer it gives holds no version.
 */
package com.umeng.update;

public class UpdateResponse {

	/** Name of the newer version, when there is one. */
	public String version;
}
