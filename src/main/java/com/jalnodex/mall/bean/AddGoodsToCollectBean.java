package com.jalnodex.mall.bean;

public class AddGoodsToCollectBean extends Basebean {

    private ResultData result;

    public ResultData getData() {
        return result;
    }

    public static class ResultData {
        /**
         * 1 means done.
         */
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
