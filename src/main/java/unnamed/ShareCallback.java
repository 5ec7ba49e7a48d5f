package unnamed;

/**
 * 分享接口
 */
public interface ShareCallback<T> {

    /***
     *
     * 分享图片
     *
     * @param shareUrl--图片的路径
     */
    void shareImage(String shareUrl);

    /***
     *分享文本或链接
     * @param title--标题文本
     * @param description--连接描述文字
     * @param linkUrl--链接地址
     */
    void shareLink(String title, String description, String linkUrl);

    /**
     * 分享回调Listener
     */
    void setListener(T listener);

}
