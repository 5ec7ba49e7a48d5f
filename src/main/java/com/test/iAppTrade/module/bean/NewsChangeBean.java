/*
 * A mutable holder for one item's like flag, share flag, count and type name. The constructor sets
 * three of them, and typeName stays null until setTypeName is called.
 */
package com.test.iAppTrade.module.bean;

/*
    赞，转发，评价，数量类封装
 */
public class NewsChangeBean {

    private boolean isLike;//是否赞了，true为已赞，false为未赞
    private int replayCount;//评论数量
    private String typeName;
    private boolean isShared;//是否分享

    /**
     * typeName is not set here and stays null.
     */
    public NewsChangeBean(boolean isLike, boolean isShared, int replayCount) {
        this.isLike = isLike;
        this.isShared = isShared;
        this.replayCount = replayCount;
    }

    public boolean isShared() {
        return isShared;
    }

    public void setShared(boolean shared) {
        isShared = shared;
    }

    /**
     * The only place typeName gets a value.
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    public int getReplayCount() {
        return replayCount;
    }

    public void setReplayCount(int replayCount) {
        this.replayCount = replayCount;
    }
}
