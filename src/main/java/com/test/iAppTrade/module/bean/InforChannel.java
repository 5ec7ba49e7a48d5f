/*
 * A channel entry for the drag list, which can be saved both with Java serialization and as JSON
 * through JsonUtils. The constructors fill different subsets of the fields. type defaults to
 * DragAdapter.TYPE_CHANNEL and pageType defaults to -1, and both keep those values unless a
 * constructor or a setter supplies them.
 */
package com.test.iAppTrade.module.bean;

import com.test.iAppTrade.ui.information.drag.DragAdapter;

import java.io.Serializable;

import unnamed.JsonSerializable;
import unnamed.JsonUtils;

public class InforChannel implements Serializable, JsonSerializable {
    /**
     * Stays TYPE_CHANNEL unless a constructor taking type, or setType, changes it.
     */
    private int type = DragAdapter.TYPE_CHANNEL;
    private int seq;
    private boolean booked;
    private boolean free;
    private int id;
    private String name;
    private String url;
    /**
     * -1 unless the five-argument constructor or setPageType sets it.
     */
    private int pageType = -1;

    public InforChannel() {
    }

    /**
     * pageType stays -1 here.
     */
    public InforChannel(int type, int seq, boolean booked, boolean free, int id, String name, String url) {
        this.type = type;
        this.seq = seq;
        this.booked = booked;
        this.free = free;
        this.id = id;
        this.name = name;
        this.url = url;
    }

    /**
     * url stays null, booked and free stay false, and pageType stays -1.
     */
    public InforChannel(String name, int id, int type, int seq) {
        this.name = name;
        this.id = id;
        this.type = type;
        this.seq = seq;
    }

    /**
     * type keeps the TYPE_CHANNEL default here.
     */
    public InforChannel(String name, int id, int pageType, int seq, String url) {
        this.name = name;
        this.id = id;
        this.pageType = pageType;
        this.seq = seq;
        this.url = url;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public boolean isBooked() {
        return booked;
    }

    public void setBooked(boolean booked) {
        this.booked = booked;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toJsonString() {
        // The whole object, including type and pageType, is handed to JsonUtils.toJson.
        return JsonUtils.toJson(this);
    }
}
