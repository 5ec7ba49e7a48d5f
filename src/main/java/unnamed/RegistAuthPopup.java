/*
 * Shows the regist_auth string resource, rendered as HTML, in a full-screen popup whose back icon
 * dismisses it.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnevex.www.R;

public class RegistAuthPopup extends PopupWindow {
    private Context context;
    private LayoutInflater inflater;
    private View rootView;
    private TextView contentText;

    public RegistAuthPopup(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // initPopupWindow must run first, because initContent looks up its views in the rootView
        // inflated there.
        initPopupWindow();
        initContent();
    }

    private void initContent() {
        contentText=rootView.findViewById(R.id.tv_content);
        contentText.setText(Html.fromHtml(contentText.getResources().getString(R.string.regist_auth)));

        rootView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initPopupWindow() {
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.layout_resitser_auth, null, false);

        setContentView(rootView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Not focusable and not dismissed by outside touches, which leaves the back icon as the
        // popup's own way to close.
        setFocusable(false);
        setOutsideTouchable(false);
        setAnimationStyle(R.style.PopupWindowAnimation);
        // Color 0 is the ARGB value with zero alpha, so the popup background is fully transparent.
        setBackgroundDrawable(new ColorDrawable(0));
    }
}
