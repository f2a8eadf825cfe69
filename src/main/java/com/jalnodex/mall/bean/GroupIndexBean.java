/*
 * Community home reply; Gson fills ResultData from result.
 */
package com.jalnodex.mall.bean;

import java.util.ArrayList;

/**
 * Community home: the user's groups, the recommended groups, the carousel and the address of the
 * community page.
 */
public class GroupIndexBean extends Basebean {

    private ResultData result;

    public ResultData getData() {
        return result;
    }

    public static class ResultData {
        /**
         * Declared as ArrayList, which is Serializable, so the lists can go straight into intent
         * extras alongside GroupBean.
         */
        private ArrayList<GroupBean> my_groups;
        private ArrayList<GroupBean> recommend_groups;
        /**
         * Any list whose key is missing stays null rather than empty, so callers must check.
         */
        private ArrayList<GroupFlash> group_flash;
        /**
         * Address of the community page, passed on as sent.
         */
        private String url;

        public ArrayList<GroupBean> getMyGroups() {
            return my_groups;
        }

        public ArrayList<GroupBean> getRecommendGroups() {
            return recommend_groups;
        }

        public ArrayList<GroupFlash> getGroupFlash() {
            return group_flash;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * One carousel entry: picture, caption and the uri that a tap opens.
     */
    public static class GroupFlash {
        private String path;
        private String title;
        private String uri;

        public String getPath() {
            return path;
        }

        public String getTitle() {
            return title;
        }

        public String getUri() {
            return uri;
        }
    }
}
