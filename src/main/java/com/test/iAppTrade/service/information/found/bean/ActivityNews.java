/*
 * Holds one find-page entry as an int id, a title and a pubdate string, with plain accessors.
 */
package com.test.iAppTrade.service.information.found.bean;

/**
 * An activity (meeting) entry of the find page; id opens MeetingDetailActivity.
 */
public class ActivityNews {
    /**
     * An int, so an unset id reads 0.
     */
    private int id;
    private String title;
    private String pubdate;

    public ActivityNews() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
}
