/*
 * Reply to an avatar upload, read by Gson under result.
 */
package com.jalnodex.mall.bean;

public class AvatarInfoBean extends Basebean {

    private ResultData result;

    public ResultData getData() {
        return result;
    }

    public static class ResultData {
        /**
         * 1 means the image was accepted; avatar_url is then its address.
         */
        private int status;
        /**
         * Only meaningful when status is 1; otherwise it may be absent and null.
         */
        private String avatar_url;

        public int getStatus() {
            return status;
        }

        public String getAvatarUrl() {
            return avatar_url;
        }
    }
}
