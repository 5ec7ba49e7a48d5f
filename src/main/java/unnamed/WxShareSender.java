/*
 * Sends an image or a web link to WeChat through the app's shared API object, targeting either the
 * timeline or a chat session as fixed at construction. Both share paths first check whether WeChat
 * is installed, build a WXMediaMessage, wrap it in a SendMessageToWX request with a transaction
 * tag and a scene, and call sendReq. The result of a share is not returned here. setShareListener
 * stores the listener and also hands it to the current top activity when that is a BaseActivity.
 * The two static helpers turn a bitmap into PNG bytes for the thumbnail and build timestamped
 * transaction ids.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.test.iAppTrade.CydedorApp;
import com.test.iAppTrade.ui.activity.BaseActivity;

import java.io.ByteArrayOutputStream;

/**
 * 微信消息分享器
 */
public class WxShareSender implements ShareCallback<WxShareSender.ShareListener> {

    /**
     * Callbacks for the outcome of a share; onShareError receives a readable message.
     */
    public interface ShareListener {
        void onShareSuccess();

        void onShareError(String msg);
    }

    /**
     * true selects WXSceneTimeline, false selects WXSceneSession, for both image and link shares.
     */
    private boolean toTimeline = false;
    private ShareListener listener;

    public WxShareSender(boolean toTimeline) {
        this.toTimeline = toTimeline;
    }

    @Override
    public void shareImage(String picUrl) {
        if (!CydedorApp.getInstance().getWxApi().isWXAppInstalled()) {
            if (listener != null) {
                listener.onShareError("还没有安装微信");
                return;
            }
        }
        Logger.info("ShareAction", "Pic picUrl " + picUrl);
        // decodeFile returns null when the path is missing or cannot be decoded, and the method
        // then stops after only logging.
        Bitmap bitmap = BitmapFactory.decodeFile(picUrl);
        if (bitmap == null) {
            Logger.info("ShareAction", "分享图片出错");
            return;
        }

        WXImageObject imgObj;
        // A non-empty path makes WeChat load the image from the file; otherwise the decoded bitmap
        // is embedded in the message.
        if (!TextUtils.isEmpty(picUrl)) {
            imgObj = new WXImageObject();
            imgObj.setImagePath(picUrl);
        } else {
            imgObj = new WXImageObject(bitmap);
        }

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        //缩成200x200的缩略图
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
        // createScaledBitmap may return the same instance when the source is already 200x200. The
        // original is recycled only when a separate thumbnail exists, because the thumbnail is
        // still needed.
        if (thumb != bitmap) {
            bitmap.recycle();
        }
        // Passing true recycles the thumbnail once its PNG bytes are written, so it must not be
        // used after this line.
        msg.thumbData = toPngBytes(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Example: with currentTimeMillis 123 the id is "img123", which separates successive image
        // requests.
        req.transaction = makeTransactionId("img");
        req.message = msg;
        req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        CydedorApp.getInstance().getWxApi().sendReq(req);
    }

    @Override
    public void shareLink(String title, String description, String url) {
        if (!CydedorApp.getInstance().getWxApi().isWXAppInstalled()) {
            if (listener != null) {
                listener.onShareError("还没有安装微信");
                return;
            }
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Unlike the image path, every link request uses the same fixed transaction string.
        req.transaction = "webpage";
        req.message = msg;
        req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        CydedorApp.getInstance().getWxApi().sendReq(req);
    }

    @Override
    public void setListener(ShareListener listener) {
        // The ShareCallback entry point; it delegates so both setters behave the same way.
        setShareListener(listener);
    }

    public void setShareListener(ShareListener listener) {
        this.listener = listener;
        // The same listener is also given to the top activity when it is a BaseActivity; otherwise
        // only this sender holds it.
        AppCompatActivity activity = ActivityStack.getInstance().getTopActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setWxListener(this.listener);
        }
    }

    /**
     * Compresses to PNG at quality 100 into memory. When needRecycle is true, bmp is recycled
     * after compressing and must not be touched by the caller afterwards.
     */
    public static byte[] toPngBytes(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream does not affect bytes already copied by toByteArray;
            // any exception is only printed.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String makeTransactionId(String type) {
        // A null type gives the bare millisecond count, for example "123"; otherwise the type is
        // prefixed, as in "img123".
        return type == null ? String.valueOf(System.currentTimeMillis()) :
                type + System.currentTimeMillis();
    }
}
