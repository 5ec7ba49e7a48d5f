/*
 * Holds one fixed-channel news item as plain fields with getters and setters. The fields cover
 * identifiers, category, title, summary, content, cover image, URL, publish time, and counters for
 * reads, replies, likes, shares and reports. It also carries an isExpanded flag that is separate
 * from the news fields and can be toggled by callers. No method validates or derives anything:
 * each value is returned exactly as it was stored.
 */
package com.test.iAppTrade.service.information.found.bean;

public class FixedChannelNews {
    private int accusationcount;//所获举报次数
    private String coverImage;//封面图
    private String creator;//创建人
    /**
     * Because the field is named isSupport, its accessors are isIsSupport and setIsSupport. Code
     * that looks for isSupport() or setSupport() will not find them.
     */
    private boolean isSupport;//当前用户是否点赞
    private String newsColumnName;//新闻所属栏目名称
    private String newscontent;//新闻内容
    private int newsid;//新闻编码
    private String newstype;//新闻类别名称
    private int newstypeid;//新闻类别编码
    /**
     * The publish time is kept as the raw string it was set with, not parsed. Its format is
     * therefore whatever the caller supplied, and sorting by it compares text, not time.
     */
    private String pubdate;//发布时间
    /**
     * The int counters default to 0 when never set, so a missing count reads the same as a real
     * zero.
     */
    private int readcount;//新闻阅读量
    private int replaycount;//新闻回复次数
    private int shareCount;//所获转发次数
    private int sourcenewsid;//来源新闻编码
    private int status;//状态
    private String summary;//摘要
    private int supportcount;//新闻点赞数目
    private String title;//新闻标题
    /**
     * The address is kept as a plain string, and nothing here checks that it is well formed.
     */
    private String url;//新闻地址

    /**
     * Starts false and changes only through setExpanded. None of the news fields or their setters
     * affect it.
     */
    private boolean isExpanded;

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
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

    /**
     * The getter name follows the field name isSupport, which gives the doubled prefix.
     */
    public boolean isIsSupport() {
        return isSupport;
    }

    public void setIsSupport(boolean isSupport) {
        this.isSupport = isSupport;
    }

    public String getNewsColumnName() {
        return newsColumnName;
    }

    public void setNewsColumnName(String newsColumnName) {
        this.newsColumnName = newsColumnName;
    }

    public String getNewscontent() {
        return newscontent;
    }

    public void setNewscontent(String newscontent) {
        this.newscontent = newscontent;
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

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
