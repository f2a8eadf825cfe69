/*
 * Gson builds instances from group lists, and the same objects travel between screens by Java
 * serialization.
 */
package com.jalnodex.mall.bean;

import java.io.Serializable;

/**
 * One community group. Serializable, as screens hand groups and group lists to each other in
 * intent extras.
 */
public class GroupBean implements Serializable {

    /**
     * Fixed so a group serialized into an extra reads back as the same class version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Kept as sent and never converted to a number here.
     */
    private String fid;
    private String name;
    private String icon;
    private String description;
    /**
     * Number of posts, shown as the group's heat.
     */
    private String posts;
    /**
     * 1 when the current user is a member of the group, else 0.
     */
    private int is_groupuser;

    public String getFid() {
        return fid;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    public String getPosts() {
        return posts;
    }

    public int getIsGroupuser() {
        return is_groupuser;
    }

    /**
     * The only setter, letting a screen change the membership flag on the object it holds.
     */
    public void setIsGroupuser(int is_groupuser) {
        this.is_groupuser = is_groupuser;
    }
}
