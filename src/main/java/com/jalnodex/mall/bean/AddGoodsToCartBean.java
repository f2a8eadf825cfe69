/*
 * Holds the reply to adding goods to a cart. ResultData keeps a numeric status, and getMsg turns
 * that status into a display message through a shared static table.
 */
package com.jalnodex.mall.bean;

import java.util.HashMap;
import java.util.Map;

public class AddGoodsToCartBean extends Basebean {
    
    /**
     * Every instance shares this table, and it is filled once when the class loads. Its keys run
     * from 1 to 10, and keys 8 and 9 map to the same text.
     */
    public static final Map<Integer, String> sResultStatus = new HashMap<Integer, String>();
    static {
        sResultStatus.put(1, "该商品已添加到购物车");
        sResultStatus.put(2, "该商品已下架");
        sResultStatus.put(3, "处方药不能购买");
        sResultStatus.put(4, "该商品已售完");
        sResultStatus.put(5, "无货号");
        sResultStatus.put(6, "已删除");
        sResultStatus.put(7, "删除不存在");
        sResultStatus.put(8, "该商品购物车数量已达限购数量");
        sResultStatus.put(9, "该商品购物车数量已达限购数量");
        sResultStatus.put(10, "网页支付失败");
    }
    
    private ResultData result;

    public ResultData getData() {
        return result;
    }
    
    public void setData(ResultData result){
        this.result = result;
    }
    
    public class ResultData {
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
        
        /**
         * Looks the status up in sResultStatus. A status outside 1 to 10, such as the default 0,
         * yields null.
         */
        public String getMsg() {
            return sResultStatus.get(status);
        }
    }
}
