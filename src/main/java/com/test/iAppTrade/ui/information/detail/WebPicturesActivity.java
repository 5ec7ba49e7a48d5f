/*
 * Shows one image in a zoomable PhotoView. The image is loaded by Glide from the "curImg" string
 * extra of the starting intent.
 */
package com.test.iAppTrade.ui.information.detail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;

import com.bm.library.PhotoView;
import com.test.iAppTrade.R;
import com.test.iAppTrade.ui.activity.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

public class WebPicturesActivity extends BaseActivity {

    @BindView(R.id.iv_web)
    PhotoView photoView;

    private String curImg;
    private String[] imageUrls;

    @Override
    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // With no intent, nothing is loaded and the view stays empty.
        if (intent != null) {
            curImg = intent.getStringExtra("curImg");
            imageUrls = intent.getStringArrayExtra("imageUrls");
            // Turns on the PhotoView's zoom and pan gestures. photoView must already be bound from
            // the layout at this point.
            photoView.enable();
            // The image is decoded at its original size, not scaled to the view, so zooming keeps
            // detail. dontAnimate avoids a crossfade into the PhotoView.
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // load the current image without a target size
            Glide.with(this)
                    .load(curImg)
                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .dontAnimate()
                    .fitCenter()
                    .into(photoView);
        }
    }

    @Override
    public int getLayoutResource() {
        // This layout must contain iv_web, which the binding requires.
        return R.layout.activity_webpicture;
    }
}
