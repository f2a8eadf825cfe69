/*
 * Models home page content as a tree of plain holders. ResultData gathers a list of Banner items,
 * an HtmlData block, a GoddessInfo page of Goddess entries and an article title. Each holder only
 * stores and returns values, so no method here sorts banners or acts on the next value. Every
 * nested type is an inner class, so each needs an enclosing GetHomePage instance.
 */
package com.jalnodex.mall.bean;

import java.util.List;

public class GetHomePage extends Basebean {

    private ResultData result;

    public ResultData getData() {
        return result;
    }

    public void setData(ResultData result) {
        this.result = result;
    }

    public class ResultData {

        /**
         * Exposed as getBanner and setBanner, and null until set.
         */
        private List<Banner> flash;

        private HtmlData html;

        /**
         * The field is named thread, but its accessors are getGoddessInfo and setGoddessInfo.
         */
        private GoddessInfo thread;

        private String article_title;

        public void setBanner(List<Banner> flash) {
            this.flash = flash;
        }

        public List<Banner> getBanner() {
            return flash;
        }
        
        public void setHtml(HtmlData html) {
            this.html = html;
        }

        public HtmlData getHtml() {
            return html;
        }
        
        public void setGoddessInfo(GoddessInfo thread) {
            this.thread = thread;
        }

        public GoddessInfo getGoddessInfo() {
            return thread;
        }

        /**
         * There is no setter, so article_title stays null unless something sets the field
         * directly.
         */
        public String getArticle_title() {
            return article_title;
        }
        

    }
    
    public class Banner {
        
        private String img;
        
        private String url;

        /**
         * Stored as given. These classes do not order banners by it.
         */
        private int sort;

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        /**
         * The argument, although it is named url, is stored in img and leaves the url field
         * unchanged.
         */
        public void setImg(String url) {
            this.img = url;
        }

        public String getImg() {
            return img;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }

    public class GoddessInfo {

        private List<Goddess> data;

        /**
         * Held as an int and 0 until set.
         */
        private int next;

        public int getNext() {
            return next;
        }

        public void setNext(int next) {
            this.next = next;
        }

        public List<Goddess> getGoddess() {
            return data;
        }

        public void setGoddess(List<Goddess> data) {
            this.data = data;
        }
    }
    
    /**
     * Each entry stores eight strings and exposes each one through a get/set pair with no
     * conversion.
     */
    public class Goddess {

        private String attachment;

        private String author;

        private String avatar;

        /**
         * avatar and avatar_uri are separate fields with their own accessors, so setting one
         * leaves the other as it was.
         */
        private String avatar_uri;

        private String replies;

        private String subject;

        private String tid;

        private String tlink;

        public void setAttachment(String attachment) {
            this.attachment = attachment;
        }

        public String getAttachment() {
            return attachment;
        }

        public void setAvatarUri(String avatar_uri) {
            this.avatar_uri = avatar_uri;
        }

        public String getAvatarUri() {
            return avatar_uri;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getSubject() {
            return subject;
        }

        public void setReplies(String replies) {
            this.replies = replies;
        }

        public String getReplies() {
            return replies;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getAuthor() {
            return author;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public String getTid() {
            return tid;
        }

        public void setTlink(String tlink) {
            this.tlink = tlink;
        }

        public String getTlink() {
            return tlink;
        }
    }

    public class HtmlData {
        
        /**
         * Read and written as getHtmlCode and setHtmlCode. The text is returned as stored and is
         * not parsed.
         */
        private String html;
        
        /**
         * Int status of the HTML block, 0 until set.
         */
        private int status;

        public void setHtmlCode(String html) {
            this.html = html;
        }

        public String getHtmlCode() {
            return html;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }
}
