/* Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview, not served here): keeps only the members the project calls. */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The load-more footer: a line of text that says loading, done or no more. */
public class LoadingMoreFooter extends LinearLayout {
    public static final int STATE_LOADING = 0;
    public static final int STATE_COMPLETE = 1;
    public static final int STATE_NOMORE = 2;

    private TextView mText;
    private String loadingHint = "正在加载...";
    private String noMoreHint = "没有了";

    public LoadingMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        mText = new TextView(context);
        mText.setText(loadingHint);
        addView(mText);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setVisibility(GONE);
    }

    public void setLoadingHint(String hint) { loadingHint = hint; }

    public void setNoMoreHint(String hint) { noMoreHint = hint; }

    public void setState(int state) {
        if (state == STATE_LOADING) {
            mText.setText(loadingHint);
            setVisibility(VISIBLE);
        } else if (state == STATE_COMPLETE) {
            setVisibility(GONE);
        } else {
            mText.setText(noMoreHint);
            setVisibility(VISIBLE);
        }
    }
}
