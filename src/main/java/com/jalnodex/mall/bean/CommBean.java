/*
 * Status answer used by the update and submit replies.
 */
package com.jalnodex.mall.bean;

/**
 * Common answer of the update and submit services: status 1 means done, msg tells why not.
 */
public class CommBean extends Basebean {

    private ResultData result;

    public ResultData getData() {
        return result;
    }

    public static class ResultData {
        private int status;
        /**
         * Inner message. The listeners show this one when code is 200 but status is not 1, and the
         * top-level msg when code is not 200.
         */
        private String msg;
        /**
         * icon and avatar are filled only by replies that send them; others leave them null.
         */
        private String icon;
        private String avatar;

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public String getIcon() {
            return icon;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
