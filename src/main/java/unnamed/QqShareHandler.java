/*
 * Implements ShareCallback for QQ. Each share builds a Bundle of share parameters and passes it,
 * together with the stored LoadCallback, to the account manager's shareToQQ on the top activity.
 * setListener has to come first, because both share methods call checkListener, which throws when
 * no listener is set. setListener also registers the callback on the top activity when it is a
 * BaseActivity. doShare throws unless the top activity is a BaseActivity.
 */
package unnamed;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cydedor.db.R;
import com.test.iAppTrade.CydedorApp;
import com.test.iAppTrade.ui.activity.BaseActivity;

public class QqShareHandler implements ShareCallback<LoadCallback> {

    private LoadCallback qqListener;

    @Override
    public void shareImage(String picUrl) {
        Logger.info("ShareAction", "Pic picUrl " + picUrl);
        checkListener();

        String appName = CydedorApp.getInstance().getResources().getString(R.string.app_name);
        Bundle params = new Bundle();
        params.putString("imageLocalUrl", picUrl);
        params.putString("appName", appName);
        params.putInt("req_type", 5);
        doShare(params);
    }

    @Override
    public void shareLink(String title, String summary, String url) {
        checkListener();
        String appName = CydedorApp.getInstance().getResources().getString(R.string.app_name);
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", (summary));
        // A blank URL is replaced with ValueUtils.EMPTY before it goes into the bundle.
        params.putString("targetUrl", ValueUtils.isBlank(url) ? ValueUtils.EMPTY : url);
        params.putString("appName", appName);

        doShare(params);
    }

    @Override
    public void setListener(LoadCallback listener) {
        this.qqListener = listener;

        // Only the activity that is on top when this is called receives the callback.
        AppCompatActivity activity = ActivityStack.getInstance().getTopActivity();
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.setQQCallback(qqListener);
        }
    }


    public void checkListener() {
        if (qqListener == null) {
            throw new RuntimeException("QQ分享需要设置IUiListener回调");
        }
    }

    private void doShare(Bundle params) {
        Logger.info("ShareAction", "share");
        if (!(ActivityStack.getInstance().getTopActivity() instanceof BaseActivity)) {
            throw new RuntimeException("当前Activity必须继承至BaseActivity");
        }
        CydedorApp.getInstance().getAccountManager().shareToQQ(ActivityStack.getInstance().getTopActivity(), params, qqListener);
    }


    /**
     * qq分享监听器，SDK分享结果回调
     */
    public static class QqShareListener implements LoadCallback {

        @Override
        public void onResult(Object response) {
            Logger.info("ShareAction", "onComplete --> " + response);
        }

        @Override
        public void onStatus(StatusInfo error) {
            Logger.info("ShareAction", "onError --> " + error.title);
            ToastManager.showErrorToast("QQ分享失败:" + error.title);
        }

        @Override
        public void onComplete() {
            Logger.info("ShareAction", "onCancel --> ");
        }

    }

}
