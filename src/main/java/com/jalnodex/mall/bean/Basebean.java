/*
 * Shared top level that Gson fills for every answer type; subclasses add only their result
 * payload.
 */
package com.jalnodex.mall.bean;

/**
 * Top level of every server answer: {"code":"200","msg":"...","result":{...}}. Each subclass keeps
 * its payload in its own field named result.
 */
public class Basebean {

    /**
     * Sent as a string ("200"); Gson reads it as a number.
     */
    private int code;

    /**
     * The top-level message, separate from any msg inside result.
     */
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
