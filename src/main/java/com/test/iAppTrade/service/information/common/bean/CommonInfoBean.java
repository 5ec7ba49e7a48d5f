package com.test.iAppTrade.service.information.common.bean;

/**
 * One row of the news detail list: viewType picks the row layout, content is the row's text (the
 * title, the date, the article html). Comment rows are CommentItemBean.
 */
public class CommonInfoBean {
    private int viewType;
    private String content;

    public CommonInfoBean() {
    }

    public CommonInfoBean(int viewType) {
        this.viewType = viewType;
    }

    public CommonInfoBean(int viewType, String content) {
        this.viewType = viewType;
        this.content = content;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
