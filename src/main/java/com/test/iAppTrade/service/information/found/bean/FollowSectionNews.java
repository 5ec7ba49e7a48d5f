/*
 * Holds one news item of a followed section: six strings for identity and text, four int counters
 * and a boolean support flag. Each field has a plain getter and setter, and no method derives one
 * field from another.
 */
package com.test.iAppTrade.service.information.found.bean;

/**
 * A news item of a followed section, with its read, reply, share and like counts; support = liked by this user.
 */
public class FollowSectionNews {
    private String newsid;
    private String title;
    private String summary;
    /**
     * pubdate and newstype stay raw strings; nothing here parses them.
     */
    private String pubdate;
    private String newsColumnName;
    private String newstype;
    /**
     * The four counters are ints, so unset ones read 0, and no setter checks for negative values.
     */
    private int readcount;
    private int replaycount;
    private int sharecount;
    private int supportcount;
    /**
     * setSupport leaves supportcount untouched, so flipping the flag does not change the count;
     * any update to both needs two calls.
     */
    private boolean support;

    public FollowSectionNews() {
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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPubdate() {
        return pubdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public String getNewsColumnName() {
        return newsColumnName;
    }

    public void setNewsColumnName(String newsColumnName) {
        this.newsColumnName = newsColumnName;
    }

    public String getNewstype() {
        return newstype;
    }

    public void setNewstype(String newstype) {
        this.newstype = newstype;
    }

    public int getReadcount() {
        return readcount;
    }

    public void setReadcount(int readcount) {
        this.readcount = readcount;
    }

    public int getReplaycount() {
        return replaycount;
    }

    public void setReplaycount(int replaycount) {
        this.replaycount = replaycount;
    }

    public int getSharecount() {
        return sharecount;
    }

    public void setSharecount(int sharecount) {
        this.sharecount = sharecount;
    }

    public int getSupportcount() {
        return supportcount;
    }

    public void setSupportcount(int supportcount) {
        this.supportcount = supportcount;
    }

    public boolean isSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }
}
