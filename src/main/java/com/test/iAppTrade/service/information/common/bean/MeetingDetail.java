/*
 * Holds a meeting page as six strings: title, creator, pdate, speaker, address and content. Plain
 * getters and setters store each value unchecked, and all fields are null until set.
 */
package com.test.iAppTrade.service.information.common.bean;

/**
 * A meeting (event) page from mobile_getMettingByid.action; content is html.
 */
public class MeetingDetail {
    private String title;
    private String creator;
    /**
     * pdate stays a raw string; nothing here parses or formats it.
     */
    private String pdate;
    private String speaker;
    private String address;
    /**
     * content is markup text kept exactly as given, with no escaping or trimming, so whoever shows
     * it gets the raw string.
     */
    private String content;

    public MeetingDetail() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getPdate() {
        return pdate;
    }

    public void setPdate(String pdate) {
        this.pdate = pdate;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
