/*
 * Holds a single int status inside ResultData. The status field is package-private, so code in
 * this package can also set it directly without the accessors.
 */
package com.jalnodex.mall.bean;

public class DeleteCartBean extends Basebean {
    
    private ResultData result;

    public ResultData getData() {
        return result;
    }
    
    public void setData(ResultData result){
        this.result = result;
    }
    
    public class ResultData {
        int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
