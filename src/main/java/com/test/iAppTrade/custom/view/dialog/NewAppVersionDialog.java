/*
 * Shows an update prompt with a title built from a version name, a message, one action button and
 * an optional close icon. The constructor inflates the layout, binds the views, widens the close
 * icon's tap area once layout has run, then sizes the window. Callers chain the setters, each of
 * which returns the dialog, before show(). The action button gets its behaviour only from
 * setClickListener, while the close icon always dismisses.
 */
package com.test.iAppTrade.custom.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.test.iAppTrade.R;

import unnamed.AppUtils;
import unnamed.ResUtils;
import unnamed.Logger;

public class NewAppVersionDialog extends Dialog {

    public NewAppVersionDialog(Context context) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.layout_alt_update_apk);
        // Must follow setContentView so the bound views exist, and must come before the posted
        // runnable below, which reads ivClose.
        ButterKnife.bind(this);
        // enlarge the touch area of the close button
        ((View) ivClose.getParent()).post(new Runnable() {
            @Override
            public void run() {
                Rect hitRect = new Rect();
                ivClose.getHitRect(hitRect);
                int delta = 20;
                hitRect.left -= delta;
                hitRect.right += delta;
                hitRect.top -= delta / 2;
                hitRect.bottom += delta / 2;
                TouchDelegate delegate = new TouchDelegate(hitRect, ivClose);
                ((View) ivClose.getParent()).setTouchDelegate(delegate);
            }
        });
        adjustWindow();
    }

    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.textView2)
    TextView tvUpdateMessage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.imageButton)
    Button ivClick;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    public NewAppVersionDialog setClickListener(View.OnClickListener listener) {
        ivClick.setOnClickListener(listener);
        return this;
    }

    public NewAppVersionDialog setUpdateInfo(int versionCode, String versionName, String updateMessage) {
        tvUpdateMessage.setText(updateMessage);
        String titleFormat = ResUtils.getStringSafe(R.string.tv_find_new_version);
        String title = String.format(titleFormat, versionName);
        tvTitle.setText(title);
        return this;
    }

    public NewAppVersionDialog setButtonText(String text) {
        ivClick.setText(text);
        return this;
    }

    /**
     * Links back-key cancelling and the close icon's visibility, so false removes both at once.
     */
    public NewAppVersionDialog setCloseable(boolean value) {
        super.setCancelable(value);
        ivClose.setVisibility(value ? View.VISIBLE : View.GONE);
        return this;
    }

    @Override
    public void show() {
        super.show();
    }

    public void adjustWindow() {
        View content = getWindow().getDecorView();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.abc_dip_40);
        // Width leaves the pixel size of abc_dip_40 on each side. Height is the real screen height
        // divided by 2.2 and truncated, so 2340 / 2.2 = 1063.6 becomes 1063.
        params.width = AppUtils.getScreenWidth(getContext()) - 2*padding;
        params.height = (int)(AppUtils.getRealScreenHeight(getContext()) / 2.2);
        getWindow().setAttributes(params);
        View content2 = content.findViewById(android.R.id.content);
        Logger.verbose("NewAppVersionDialog", "content == null"+content2);
    }

    @OnClick({R.id.iv_close})
    public void onViewClicked(View view) {
        dismiss();
    }

}
