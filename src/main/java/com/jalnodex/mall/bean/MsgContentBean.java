/*
 * One element of a chat list, not a full reply, so it has no code or msg.
 */
package com.jalnodex.mall.bean;

/**
 * One private message. status true marks a message from the other side, false one of our own.
 */
public class MsgContentBean {

    private String message;
    /**
     * Gson reads a missing status as false, which marks the message as one's own.
     */
    private boolean status;
    /**
     * Time kept as the string sent; nothing here parses it.
     */
    private String dateline;
    private Photo photo;

    public String getMessage() {
        return message;
    }

    /**
     * message and status have setters, so a message can also be built in code, not only parsed.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getDateline() {
        return dateline;
    }

    public Photo getPhoto() {
        return photo;
    }

    /**
     * The sender's avatar.
     */
    public static class Photo {
        private String middle;

        public String getMiddle() {
            return middle;
        }
    }
}
