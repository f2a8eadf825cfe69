/*
 * Holds a reply made of an int status, which is 0 until set, and an order number string exposed as
 * getOrderSN and setOrderSN, both nested in ResultData.
 */
package com.jalnodex.mall.bean;

public class DeliveryComfirmBean extends Basebean {
    
    private ResultData result;

    public ResultData getData() {
        return result;
    }
    
    public void setData(ResultData result){
        this.result = result;
    }
    
    public class ResultData {
        private int status;
        private String order_sn;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getOrderSN() {
            return order_sn;
        }

        public void setOrderSN(String order_sn) {
            this.order_sn = order_sn;
        }
    }
}
