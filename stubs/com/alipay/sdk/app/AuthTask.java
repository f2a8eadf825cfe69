/*
 * Stand-in for Alipay's AuthTask. Here only its class object is used: the pay entry
 * (com.alipay.sdk.j.PayEntry) waits on it until H5AuthActivity finishes.
 */
package com.alipay.sdk.app;

public class AuthTask {
}
