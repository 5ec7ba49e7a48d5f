package com.test.iAppTrade.service.information;

/**
 * A news channel: its display name and its id on the news server.
 */
public class BaseChannel {
    protected String name;
    protected int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
