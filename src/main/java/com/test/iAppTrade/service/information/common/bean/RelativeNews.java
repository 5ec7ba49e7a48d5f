/*
 * Extends the list-row bean CommonInfoBean with related-article fields, so one instance can serve
 * both as a list row and as article data. It adds five strings and an int read count, each with a
 * plain getter and setter.
 */
package com.test.iAppTrade.service.information.common.bean;

/**
 * A related news item shown under an article (mobile_getRelatedNews.action).
 */
public class RelativeNews extends CommonInfoBean {
    private String newsid;
    private String title;
    private String newsColumnName;
    private String pubdate;
    /**
     * An int, so an unset read count shows as 0.
     */
    private int readcount;
    private String coverImage;

    /**
     * Runs CommonInfoBean's empty constructor, leaving viewType 0 and content null.
     */
    public RelativeNews() {
    }

    /**
     * Takes content first and viewType second, the reverse of super(viewType, content); callers
     * must pass arguments in this class's order.
     */
    public RelativeNews(String content, int viewType) {
        super(viewType, content);
    }

    public String getNewsid() {
        return newsid;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNewsColumnName() {
        return newsColumnName;
    }

    public void setNewsColumnName(String newsColumnName) {
        this.newsColumnName = newsColumnName;
    }

    public String getPubdate() {
        return pubdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public int getReadcount() {
        return readcount;
    }

    public void setReadcount(int readcount) {
        this.readcount = readcount;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }
}
