/*
 * Holds a parsed week-goods page, reached as getData, then getTypeInfo, then getGoodsList.
 */
package com.jalnodex.mall.bean;

import java.util.List;

/**
 * One page of the week's goods, under type_info.
 */
public class WeekGoodsBean extends Basebean {

    /**
     * None of result, type_info or goods_list has an initializer, so each may be null and callers
     * need a check at every step of the chain.
     */
    private ResultData result;

    public ResultData getData() {
        return result;
    }

    public static class ResultData {
        private TypeInfo type_info;

        public TypeInfo getTypeInfo() {
            return type_info;
        }
    }

    public static class TypeInfo {
        private List<Goods> goods_list;

        public List<Goods> getGoodsList() {
            return goods_list;
        }
    }

    public static class Goods {
        private String litpic;
        private String title;
        private String description;

        /**
         * Picture of the goods.
         */
        public String getLitpic() {
            return litpic;
        }

        public String getTitile() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}
