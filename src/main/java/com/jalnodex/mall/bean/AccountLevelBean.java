/*
 * Gson maps result to ResultData, whose fields carry the JSON key names (member_info, group_info,
 * next_group_info). Renaming a field breaks the mapping, even though the getters use camel-case
 * names.
 */
package com.jalnodex.mall.bean;

/**
 * The member's level: who they are, the group (level) they are in and the next one.
 */
public class AccountLevelBean extends Basebean {

    /**
     * Null when the reply has no result key.
     */
    private ResultData result;

    public ResultData getData() {
        return result;
    }

    public static class ResultData {
        private MemberInfo member_info;
        private GroupInfo group_info;
        /**
         * Same shape as group_info, so the current and next levels can be shown with one piece of
         * code.
         */
        private GroupInfo next_group_info;

        public MemberInfo getMemberInfo() {
            return member_info;
        }

        public GroupInfo getGroupInfo() {
            return group_info;
        }

        public GroupInfo getNextGroupInfo() {
            return next_group_info;
        }
    }

    public static class MemberInfo {
        private String avatar;
        private String nickname;
        /**
         * Progress towards the next level, 0 to 100.
         */
        private int upgradeprogress;
        /**
         * Kept as text, unlike upgradeprogress, which Gson reads as an int. For example, 40 would
         * mean 40 out of 100.
         */
        private String upgradecredit;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public int getUpgradeprogress() {
            return upgradeprogress;
        }

        public String getUpgradecredit() {
            return upgradecredit;
        }
    }

    public static class GroupInfo {
        private String icon;
        /**
         * Held as a string as sent; callers must convert it if they need a number.
         */
        private String stars;
        private String grouptitle;

        public String getIcon() {
            return icon;
        }

        public String getStars() {
            return stars;
        }

        public String getGrouptitle() {
            return grouptitle;
        }
    }
}
