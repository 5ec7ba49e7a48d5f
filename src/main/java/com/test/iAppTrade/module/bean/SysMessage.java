/*
 * A plain holder for one system message: a type, title, time and content string, plus an
 * observable read flag for data binding.
 */
package com.test.iAppTrade.module.bean;

import android.databinding.ObservableBoolean;

public class SysMessage {

    private int rvType;
    private String rvTitle;
    private String rvTime;
    private String rvContent;

    /**
     * Public and observable so that bound views refresh when setReadObservable changes it; it
     * starts at false.
     */
    public ObservableBoolean isReadObservable = new ObservableBoolean(false);

    /**
     * The argument becomes the read flag.
     */
    public void setReadObservable(boolean isRead){
        isReadObservable.set(isRead);
    }

    public int getRvType() {
        return rvType;
    }

    public void setRvType(int rvType) {
        this.rvType = rvType;
    }

    public String getRvTitle() {
        return rvTitle;
    }

    public void setRvTitle(String rvTitle) {
        this.rvTitle = rvTitle;
    }

    public String getRvTime() {
        return rvTime;
    }

    public void setRvTime(String rvTime) {
        this.rvTime = rvTime;
    }

    public String getRvContent() {
        return rvContent;
    }

    public void setRvContent(String rvContent) {
        this.rvContent = rvContent;
    }
}
