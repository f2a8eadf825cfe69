/*
 * Models a list of chat entries. ResultData carries a count, a status string, a message string and
 * a list of ChatMsg entries, and each ChatMsg nests a UserName holder and a LastMessage summary.
 * The holders only store and return values, and nothing checks that count matches the size of the
 * list. Every nested type is an inner class and needs an enclosing LetterBean instance.
 */
package com.jalnodex.mall.bean;

import java.util.List;

public class LetterBean extends Basebean {

    private ResultData result;

    public ResultData getData() {
        return result;
    }

    public void setData(ResultData result) {
        this.result = result;
    }

    public class ResultData {

        /**
         * An int that is 0 until set and independent of the chat list's size.
         */
        private int count;

        /**
         * Unlike the int status in the sibling beans, this status is a string, and msg is a stored
         * string rather than a table lookup.
         */
        private String status;

        private String msg;

        /**
         * Null until set. getChat returns the same reference that setChat stored.
         */
        private List<ChatMsg> chat;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public List<ChatMsg> getChat() {
            return chat;
        }

        public void setChat(List<ChatMsg> chat) {
            this.chat = chat;
        }
    }

    public class ChatMsg {

        private String uid;

        private String grouptitle;

        /**
         * Three photo sizes are held as separate strings with their own accessors, and none is
         * derived from another.
         */
        private String photosmall;

        private String photomiddle;

        private String photobig;

        private String stars;

        private String plid;

        /**
         * The only int field in ChatMsg, 0 until set. The other fields are strings or nested
         * holders.
         */
        private int lastnums;

        /**
         * A holder object rather than a string, so the name is reached as
         * getUsername().getUsername().
         */
        private UserName username;

        /**
         * Null until set, so callers must check for null before reading lastsummary or lasttime
         * through it.
         */
        private LastMessage lastmessage;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getGrouptitle() {
            return grouptitle;
        }

        public void setGrouptitle(String grouptitle) {
            this.grouptitle = grouptitle;
        }

        public String getPhotosmall() {
            return photosmall;
        }

        public void setPhotosmall(String photosmall) {
            this.photosmall = photosmall;
        }

        public String getPhotomiddle() {
            return photomiddle;
        }

        public void setPhotomiddle(String photomiddle) {
            this.photomiddle = photomiddle;
        }

        public String getPhotobig() {
            return photobig;
        }

        public void setPhotobig(String photobig) {
            this.photobig = photobig;
        }

        public String getStars() {
            return stars;
        }

        public void setStars(String stars) {
            this.stars = stars;
        }

        public String getPlid() {
            return plid;
        }

        public void setPlid(String plid) {
            this.plid = plid;
        }

        public int getLastnums() {
            return lastnums;
        }

        public void setLastnums(int lastnums) {
            this.lastnums = lastnums;
        }

        public UserName getUsername() {
            return username;
        }

        public void setUsername(UserName username) {
            this.username = username;
        }

        public LastMessage getLastmessage() {
            return lastmessage;
        }

        public void setLastmessage(LastMessage lastmessage) {
            this.lastmessage = lastmessage;
        }
    }

    /**
     * Wraps a single username string, matching the nested shape of the username field in ChatMsg.
     */
    public class UserName {

        private String username;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    /**
     * Four strings about the newest message. The time is also kept as a string, so no date parsing
     * happens here.
     */
    public class LastMessage {

        private String lastauthor;

        private String lastauthorid;

        private String lastsummary;

        private String lasttime;

        public String getLastsummary() {
            return lastsummary;
        }

        public void setLastsummary(String lastsummary) {
            this.lastsummary = lastsummary;
        }

        public String getLastauthorid() {
            return lastauthorid;
        }

        public void setLastauthorid(String lastauthorid) {
            this.lastauthorid = lastauthorid;
        }

        public String getLasttime() {
            return lasttime;
        }

        public void setLasttime(String lasttime) {
            this.lasttime = lasttime;
        }

        public String getLastauthor() {
            return lastauthor;
        }

        public void setLastauthor(String lastauthor) {
            this.lastauthor = lastauthor;
        }
    }

}
