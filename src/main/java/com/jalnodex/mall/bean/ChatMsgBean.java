/*
 * Holds a reply whose ResultData carries a list of MsgContentBean items, read and written through
 * getMessageList and setMessageList rather than under the field name uid_message.
 */
package com.jalnodex.mall.bean;

import java.util.List;

public class ChatMsgBean extends Basebean {
    
    private ResultData result;

    public ResultData getData() {
        return result;
    }
    
    public void setData(ResultData result){
        this.result = result;
    }
    
    public class ResultData {
        
        private List<MsgContentBean> uid_message;

        public List<MsgContentBean> getMessageList() {
            return uid_message;
        }

        public void setMessageList(List<MsgContentBean> uid_message) {
            this.uid_message = uid_message;
        }
    }
}
