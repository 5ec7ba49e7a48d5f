package com.test.iAppTrade.service.information;

/**
 * Envelope of the news server's JSON replies: code 200 = ok (the client uses 0, 1, 3 and 4 for
 * its own network, request, parse and unknown failures), msg, the login token, data (one object
 * or a list), allRows and page for paged lists, support = the user already liked the item, and
 * type = the like state after a like/unlike request (1 = liked).
 */
public class BaseHttpResp<T> {
    private int code;
    private String msg;
    private String token;
    private T data;
    private int allRows;
    private int page;
    private boolean support;
    private int type;

    public BaseHttpResp() {
    }

    public BaseHttpResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getAllRows() {
        return allRows;
    }

    public void setAllRows(int allRows) {
        this.allRows = allRows;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isSupport() {
        return support;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "BaseHttpResp{code=" + code + ", msg='" + msg + "', data=" + data
                + ", allRows=" + allRows + ", page=" + page + ", support=" + support + ", type=" + type + "}";
    }
}
