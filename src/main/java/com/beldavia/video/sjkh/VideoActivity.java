/*
 * Builds its whole screen from one empty RelativeLayout, created in onCreate and set as the
 * content view.
 */
package com.beldavia.video.sjkh;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

/**
 * 视频见证页面：VideoManager 把本地、远端画面和切换按钮加到 relativeLayout 中。
 */
public class VideoActivity extends Activity {

    /**
     * Null until onCreate has run.
     */
    public RelativeLayout relativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        relativeLayout = new RelativeLayout(this);
        setContentView(relativeLayout);
    }
}
