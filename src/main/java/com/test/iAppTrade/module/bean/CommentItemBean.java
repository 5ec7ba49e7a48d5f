package com.test.iAppTrade.module.bean;

import com.test.iAppTrade.service.information.common.bean.CommonInfoBean;

/**
 * One comment entry: add date, user name, id and reply text, on top of the inherited
 * CommonInfoBean fields.
 */
public class CommentItemBean extends CommonInfoBean{

    private String adddate;
    private String clientusername;
    private int id;
    private String reply;

    public CommentItemBean() {
        // A comment row (WebRVAdapter view type 4) also when parsed from a later comments page.
        super(4);
    }

    public CommentItemBean(String adddate, String clientusername, int id, String reply) {
        super(4);
        this.adddate = adddate;
        this.clientusername = clientusername;
        this.id = id;
        this.reply = reply;
    }

    /**
     * Only the last four arguments are stored. The rest are accepted but not assigned, so
     * other inherited fields keep their defaults.
     */
    public CommentItemBean(int finished, String itemTitle, String pdfUrl, int pointRate, String pointcashRate, int readStatus, String recommenderURL, int starRate, int status, int scid, int sctype, int sctypeid, String shareUrl, String taskcode, String taskcontent, String adddate, String clientusername, int id, String reply) {
        super(4);
        this.adddate = adddate;
        this.clientusername = clientusername;
        this.id = id;
        this.reply = reply;
    }

    public String getAdddate() {
        return adddate;
    }

    public void setAdddate(String adddate) {
        this.adddate = adddate;
    }

    public String getClientusername() {
        return clientusername;
    }

    public void setClientusername(String clientusername) {
        this.clientusername = clientusername;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getReply() {
        return reply;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }
}
