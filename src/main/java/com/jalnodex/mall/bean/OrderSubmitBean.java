/*
 * Order submit reply read by Gson from result. The outer code is checked through Basebean; inside,
 * status tells whether the order was made.
 */
package com.jalnodex.mall.bean;

/**
 * Answer of an order submit: status 1 means the order was made. member_info, when present, is the
 * member's account as the server now holds it.
 */
public class OrderSubmitBean extends Basebean {

    private ResultData result;

    public ResultData getData() {
        return result;
    }

    /**
     * Fields carry the JSON key names; the getters use camel case (getOrderId, getOrderSN), so a
     * rename on either side must keep the key spelling on the field.
     */
    public static class ResultData {
        private int status;
        /**
         * order_id and order_sn are separate keys, both kept as strings.
         */
        private String order_id;
        private String order_sn;
        /**
         * Null when the reply leaves member_info out, so callers must check before use.
         */
        private MemberInfo member_info;

        public int getStatus() {
            return status;
        }

        public String getOrderId() {
            return order_id;
        }

        public String getOrderSN() {
            return order_sn;
        }

        public MemberInfo getMemberInfo() {
            return member_info;
        }
    }

    /**
     * The member's account as the server sends it. Most values are plain strings, while profile
     * values that can be hidden come wrapped with their own secret flag.
     */
    public static class MemberInfo {
        private String uid;
        /**
         * The key is username; the getter is named getUserName.
         */
        private String username;
        private String email;
        private String mobile;
        /**
         * A string here, unlike ResultData.status, which Gson reads as an int.
         */
        private String status;
        private String nickname;
        private String avatar;
        private String stars;
        private String icon;
        private String password;
        /**
         * sex_orientation, affectivestatus and gender share SecretField, so each can be shown or
         * hidden on its own flag.
         */
        private SecretField sex_orientation;
        /**
         * The birthday has its own type, with separate year, month and day and one flag for the
         * whole date.
         */
        private Birthday birthday;
        /**
         * The address likewise has its own type: province and city, with one flag.
         */
        private Addr addr;
        private SecretField affectivestatus;
        private SecretField gender;

        public String getUid() {
            return uid;
        }

        public String getUserName() {
            return username;
        }

        public String getEmail() {
            return email;
        }

        public String getMobile() {
            return mobile;
        }

        public String getStatus() {
            return status;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getStars() {
            return stars;
        }

        public String getIcon() {
            return icon;
        }

        public String getPassword() {
            return password;
        }

        public SecretField getSexOrientation() {
            return sex_orientation;
        }

        public Birthday getBirthday() {
            return birthday;
        }

        public Addr getAddr() {
            return addr;
        }

        public SecretField getAffectivestatus() {
            return affectivestatus;
        }

        public SecretField getGender() {
            return gender;
        }
    }

    /**
     * A profile value and whether the member keeps it secret.
     */
    public static class SecretField {
        /**
         * The value and its flag are both strings, so callers compare the flag as text.
         */
        private String content;
        private String is_secret;

        public String getContent() {
            return content;
        }

        public String getIsSecret() {
            return is_secret;
        }
    }

    public static class Birthday {
        /**
         * Derived values such as constellation and age come with the date; nothing here computes
         * them.
         */
        private String constellation;
        private String age;
        private String year;
        private String month;
        private String day;
        /**
         * One flag covers every part of the birthday.
         */
        private String is_secret;

        public String getConstellation() {
            return constellation;
        }

        public String getAge() {
            return age;
        }

        public String getYear() {
            return year;
        }

        public String getMonth() {
            return month;
        }

        public String getDay() {
            return day;
        }

        public String getIsSecret() {
            return is_secret;
        }
    }

    public static class Addr {
        private String province;
        private String city;
        /**
         * One flag covers both province and city.
         */
        private String is_secret;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getIsSecret() {
            return is_secret;
        }
    }
}
