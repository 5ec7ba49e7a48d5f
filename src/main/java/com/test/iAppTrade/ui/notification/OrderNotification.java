/*
 * A LinearLayout that inflates layout_order_notification into itself and offers setters for the
 * instrument name and icon. Every constructor calls initViews, so both child views are looked up
 * before any setter can run. If the layout lacked instrument_name or instrument_image_type, the
 * field would stay null and the matching setter would throw.
 */
package com.test.iAppTrade.ui.notification;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.iAppTrade.R;

public class OrderNotification extends LinearLayout{

    private TextView instrumentName;
    private ImageView instrumentImage;

    public OrderNotification(Context context) {
        super(context);
        initViews(context);
    }

    public OrderNotification(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public OrderNotification(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);

        // With attachToRoot true, the layout's views become children of this view, so the
        // findViewById calls below search them.
        inflater.inflate(R.layout.layout_order_notification, this, true);
        instrumentName = findViewById(R.id.instrument_name);
        instrumentImage = findViewById(R.id.instrument_image_type);
    }

    public void setInstrumentName(String instrument){
        this.instrumentName.setText(instrument);
    }

    public void setInstrumentImage(int id){
        this.instrumentImage.setImageResource(id);
    }


}
