/*
 * Holds a parsed category response: getData leads to ResultData, whose two lists give the primary
 * categories and the hot words. Each PrimaryCate carries a header picture with its own target and
 * a list of SecondCate entries, each with its own target. No field has an initializer or a setter,
 * so anything the response leaves out stays null and callers must check each level.
 */
package com.jalnodex.mall.bean;

import java.util.List;

/**
 * Category tree: primary categories, each with its second categories, plus the hot search words.
 */
public class ProductCategoryBean extends Basebean {

    /**
     * Stays null when the response has no result, and getData then returns null.
     */
    private ResultData result;

    public ResultData getData() {
        return result;
    }

    public static class ResultData {
        private List<PrimaryCate> primary_cate;
        private List<KeyWord> hot_word;

        public List<PrimaryCate> getPrimaryCate() {
            return primary_cate;
        }

        public List<KeyWord> getHotWord() {
            return hot_word;
        }
    }

    public static class PrimaryCate {
        private String title;
        /**
         * Header picture shown above the second categories.
         */
        private String icon;
        /**
         * Uri that a tap on the header picture opens.
         */
        private String target_url;
        /**
         * Null or empty when a primary category has no second categories; getSecondCate returns
         * this list itself, not a copy.
         */
        private List<SecondCate> second_cate;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getTargetUrl() {
            return target_url;
        }

        public List<SecondCate> getSecondCate() {
            return second_cate;
        }
    }

    public static class SecondCate {
        private String title;
        private String icon;
        /**
         * Uri that a tap on the category opens.
         */
        private String target_url;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getTargetUrl() {
            return target_url;
        }
    }

    public static class KeyWord {
        private String key_word;

        public String getKeyWord() {
            return key_word;
        }
    }
}
