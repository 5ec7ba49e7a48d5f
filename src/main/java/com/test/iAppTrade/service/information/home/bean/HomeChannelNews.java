/*
 * Holds one channel news item as newsid, title and pubdate strings plus an int readcount. A
 * one-argument constructor builds rows that carry only an id.
 */
package com.test.iAppTrade.service.information.home.bean;

/**
 * A news item of a home-page channel; newsid "-999" marks a placeholder row.
 */
public class HomeChannelNews {
    private String newsid;
    private String title;
    private String pubdate;
    private int readcount;

    public HomeChannelNews() {
    }

    /**
     * Sets newsid alone; title and pubdate stay null and readcount stays 0, which suits rows that
     * hold no article.
     */
    public HomeChannelNews(String newsid) {
        this.newsid = newsid;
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
}
