/*
 * Represents a news channel that extends BaseChannel with a display type, a sequence number and a
 * category ID string. It can render itself as JSON through JsonUtils. Equality and ordering use
 * only the id inherited from BaseChannel.
 */
package com.test.iAppTrade.service.information.home.bean;

import com.test.iAppTrade.service.information.BaseChannel;
import com.test.iAppTrade.ui.information.drag.DragAdapter;

import java.io.Serializable;

import unnamed.JsonUtils;
import unnamed.JsonSerializable;

/**
 * 新闻频道
 */
public class HomeChannel extends BaseChannel implements Serializable, Comparable<HomeChannel>, JsonSerializable {

    /**
     * Defaults to DragAdapter.TYPE_CHANNEL. The no-argument constructor keeps that default, while
     * the four-argument constructor overwrites it.
     */
    private int type = DragAdapter.TYPE_CHANNEL;
    private int seq;
    private String newstypeid;

    public HomeChannel() {
    }

    public HomeChannel(String name, int id, int type, int seq) {
        this.name = name;
        this.id = id;
        this.type= type;
        this.seq = seq;
    }

    public String getNewstypeid() {
        return newstypeid;
    }

    public void setNewstypeid(String newstypeid) {
        this.newstypeid = newstypeid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    @Override
    public String toJsonString() {
        return JsonUtils.toJson(this);
    }

    @Override
    public int compareTo(HomeChannel another) {
        // Channels with the same id return 0. Otherwise they order by id ascending, so ids 3 and 7
        // give a negative result. The seq field is never consulted.
        if (equals(another)) {
            return 0;
        }
        return Integer.compare(id, another.id);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HomeChannel)) {
            return false;
        }
        HomeChannel rhs = (HomeChannel) o;
        // Only id is compared, so two channels with the same id but a different name, type or seq
        // are equal.
        return ((rhs.id == id));
    }
}
