/* Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview, not served here): keeps only the members the project calls. */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The pull-to-refresh header: an arrow, a status text and a "last refreshed" line. Its views carry
 * the ids refresh_status_textview, last_refresh_time and header_refresh_time_container of the
 * app's resources, looked up by name.
 */
public class ArrowRefreshHeader extends LinearLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_REFRESHING = 2;
    public static final int STATE_DONE = 3;

    private final ImageView mArrowImageView;
    private final TextView mStatusTextView;
    private final TextView mLastRefreshTime;
    private final LinearLayout mTimeContainer;
    private int mState = STATE_NORMAL;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mArrowImageView = new ImageView(context);
        addView(mArrowImageView);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        mStatusTextView = new TextView(context);
        mStatusTextView.setId(id(context, "refresh_status_textview"));
        mStatusTextView.setText("下拉刷新");
        texts.addView(mStatusTextView);
        LinearLayout timeContainer = new LinearLayout(context);
        mTimeContainer = timeContainer;
        timeContainer.setId(id(context, "header_refresh_time_container"));
        TextView label = new TextView(context);
        label.setText("上次更新时间：");
        timeContainer.addView(label);
        mLastRefreshTime = new TextView(context);
        mLastRefreshTime.setId(id(context, "last_refresh_time"));
        timeContainer.addView(mLastRefreshTime);
        texts.addView(timeContainer);
        addView(texts);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    private static int id(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : generateViewId();
    }

    public void setArrowImageView(int resid) {
        mArrowImageView.setImageResource(resid);
    }

    /** Shows or hides the "last refreshed" line. */
    public void setRefreshTimeVisible(boolean show) {
        mTimeContainer.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * In this stub the header only turns visible while refreshing and hides when done, with no
     * height animation; XRecyclerView instead animates the header's height as it is pulled and
     * released.
     */
    public void setState(int state) {
        mState = state;
        if (state == STATE_REFRESHING) {
            mStatusTextView.setText("正在刷新...");
            setVisibility(VISIBLE);
        } else if (state == STATE_DONE) {
            mStatusTextView.setText("刷新完成");
            mLastRefreshTime.setText(new java.text.SimpleDateFormat("HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date()));
            setVisibility(GONE);
        } else {
            mStatusTextView.setText("下拉刷新");
        }
    }

    public int getState() { return mState; }
}
