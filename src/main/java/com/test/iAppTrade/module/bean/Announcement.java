package com.test.iAppTrade.module.bean;

import unnamed.JsonSerializable;
import unnamed.JsonUtils;

/**
 * A system announcement from the announcement server (JSON object, shown between startDate and
 * endDate, epoch milliseconds; creationDate is date-time text such as "2026-12-16 02:08:09"). Its read state is kept in the preferences by id.
 */
public class Announcement extends SysMessage implements JsonSerializable {
    private int id;
    private String title;
    private String content;
    private String signature;
    private String creationDate;
    private long startDate;
    private long endDate;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    @Override
    public String toJsonString() {
        return JsonUtils.toJson(this);
    }
}
