/*
 * Product details reply; pictures are reached through result.product_details.img_lists.
 */
package com.jalnodex.mall.bean;

import java.util.List;

public class DrugDetailsBean extends Basebean {

    private ResultData result;

    public ResultData getData() {
        return result;
    }

    public static class ResultData {
        private ProductDetails product_details;

        public ProductDetails getProductDetails() {
            return product_details;
        }
    }

    public static class ProductDetails {
        /**
         * Addresses of the product's pictures, in display order.
         */
        private List<String> img_lists;

        public List<String> getImg_lists() {
            return img_lists;
        }
    }
}
