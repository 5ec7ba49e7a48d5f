/*
 * Bottom sheet 135 dp high with confirm and cancel texts. Both buttons close it, and confirm then
 * calls the listener given at construction. Since it is focusable and outside-touchable, a tap
 * outside also dismisses it, without calling the listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnevex.www.R;

public class FundBottomPopup extends PopupWindow {

    public interface OnConfirmListener {
         void onConfirm();
    }

    private View contentView;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Must be non-null: the confirm click calls it without a check.
     */
    private OnConfirmListener listener;


    public FundBottomPopup(Context context, OnConfirmListener listener) {
        this.listener = listener;
        this.context = context;
        inflater = LayoutInflater.from(context);
        initPopup();
        bindClicks();
    }

    private void bindClicks() {
        TextView confirmText = contentView.findViewById(R.id.tv_ok);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before the callback runs, so the listener may open other UI
                // without the sheet still on top.
                dismiss();
                listener.onConfirm();
            }
        });

        TextView cancelText = contentView.findViewById(R.id.tv_cancel);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initPopup() {
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.layout_fund_bottom, null, false);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Fixed height converted from dp so the sheet is the same physical size on every screen
        // density.
        setHeight(DensityUtils.dpToPx(135));
        setFocusable(true);
        setOutsideTouchable(true);

        setAnimationStyle(R.style.PopupWindowAnimation);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void show() {
        showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
    }

}
