/*
 * A plain data holder for one news item: counters, ids, type name and id, publish date, title,
 * link, cover image, creator and body text. Nothing is parsed or checked. Dates stay strings and
 * counts are stored exactly as given. Each constructor fills a different subset and leaves the
 * rest at 0 or null, so a reader must know which constructor built the object before trusting a
 * field.
 */
package com.test.iAppTrade.module.bean;

public class InformationItemBean {

    /**
     * The int counters start at 0 whenever a constructor does not set them.
     */
    private int accusationcount;
    private String coverImage;
    private String creator;
    private int newsid;
    private String newstype;
    private int newstypeid;
    /**
     * Kept as text in whatever format the source supplied; nothing here parses it.
     */
    private String pubdate;
    private int readcount;
    private int replaycount;
    private int sourcenewsid;
    private int status;
    private int supportcount;
    private String title;
    private String url;
    /**
     * Set by the one-string constructor, the full constructor or the setter.
     */
    private String newscontent;

    public String getNewscontent() {
        return newscontent;
    }

    public void setNewscontent(String newscontent) {
        this.newscontent = newscontent;
    }

    public InformationItemBean() {
    }

    /**
     * Only the body text is set; every other field is 0 or null, including newsid.
     */
    public InformationItemBean(String newscontent) {
        this.newscontent = newscontent;
    }

    /**
     * Only newsid is set, for example an item built just to carry an id of 42; title, url and
     * content stay null.
     */
    public InformationItemBean(int newsid) {
        this.newsid = newsid;
    }

    /**
     * Copies each argument into the field with the same name, with no checks.
     */
    public InformationItemBean(int accusationcount, String coverImage, String creator,
                               int newsid, String newstype, int newstypeid, String pubdate,
                               int readcount, int replaycount, int sourcenewsid,
                               int status, int supportcount, String title, String url, String newscontent) {
        this.accusationcount = accusationcount;
        this.coverImage = coverImage;
        this.creator = creator;
        this.newsid = newsid;
        this.newstype = newstype;
        this.newstypeid = newstypeid;
        this.pubdate = pubdate;
        this.readcount = readcount;
        this.replaycount = replaycount;
        this.sourcenewsid = sourcenewsid;
        this.status = status;
        this.supportcount = supportcount;
        this.title = title;
        this.url = url;
        this.newscontent = newscontent;
    }

    public int getAccusationcount() {
        return accusationcount;
    }

    public void setAccusationcount(int accusationcount) {
        this.accusationcount = accusationcount;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getNewsid() {
        return newsid;
    }

    public void setNewsid(int newsid) {
        this.newsid = newsid;
    }

    public String getNewstype() {
        return newstype;
    }

    public void setNewstype(String newstype) {
        this.newstype = newstype;
    }

    public int getNewstypeid() {
        return newstypeid;
    }

    public void setNewstypeid(int newstypeid) {
        this.newstypeid = newstypeid;
    }

    public String getPubdate() {
        return pubdate;
    }

    public void setPubdate(String pubdate) {
        this.pubdate = pubdate;
    }

    public int getReadcount() {
        return readcount;
    }

    public void setReadcount(int readcount) {
        this.readcount = readcount;
    }

    public int getReplaycount() {
        return replaycount;
    }

    public void setReplaycount(int replaycount) {
        this.replaycount = replaycount;
    }

    public int getSourcenewsid() {
        return sourcenewsid;
    }

    public void setSourcenewsid(int sourcenewsid) {
        this.sourcenewsid = sourcenewsid;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSupportcount() {
        return supportcount;
    }

    public void setSupportcount(int supportcount) {
        this.supportcount = supportcount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returned as stored, with no validation of the link.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
