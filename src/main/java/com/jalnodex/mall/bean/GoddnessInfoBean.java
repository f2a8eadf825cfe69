/*
 * Gson fills ResultData straight from result. Every field is a String, including number-like ones
 * such as height, weight, age and count, so callers parse or format them themselves.
 */
package com.jalnodex.mall.bean;

/**
 * A member's public profile: avatar, nickname, membership, figures, personal details and the
 * addresses of her shop and forum pages.
 */
public class GoddnessInfoBean extends Basebean {

    private ResultData result;

    public ResultData getData() {
        return result;
    }

    /**
     * Field names are the JSON keys, so they must not be renamed even where the getters differ.
     */
    public static class ResultData {
        /**
         * Page addresses are passed on as sent, with no checking here.
         */
        private String shopping_url;
        private String forum_url;
        private String photomiddle;
        private String nickname;
        private String member_ship;
        private String height;
        /**
         * Kept as sent; this class does not read or split it.
         */
        private String bwh;
        private String weight;
        /**
         * Number of posts.
         */
        private String count;
        /**
         * "0", "1" or "2".
         */
        private String gender;
        private String age;
        private String constellation;
        /**
         * Holds its key as text; nothing here gives it meaning.
         */
        private String select;
        /**
         * Any field the reply leaves out stays null, so display code must cope with null.
         */
        private String affectivestatus;
        private String address;

        public String getShopping_url() {
            return shopping_url;
        }

        public String getForum_url() {
            return forum_url;
        }

        public String getPhotomiddle() {
            return photomiddle;
        }

        public String getNickname() {
            return nickname;
        }

        public String getMember_ship() {
            return member_ship;
        }

        public String getHeight() {
            return height;
        }

        public String getBwh() {
            return bwh;
        }

        public String getWeight() {
            return weight;
        }

        public String getCount() {
            return count;
        }

        public String getGender() {
            return gender;
        }

        public String getAge() {
            return age;
        }

        public String getConstellation() {
            return constellation;
        }

        public String getSelect() {
            return select;
        }

        public String getAffectivestatus() {
            return affectivestatus;
        }

        public String getAddress() {
            return address;
        }
    }
}
