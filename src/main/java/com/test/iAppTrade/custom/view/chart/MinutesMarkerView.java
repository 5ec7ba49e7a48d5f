/*
 * Marker for the minute chart that shows the selected point's date, time, price, average price,
 * change, change ratio, volume and position volume. The caller fills a MinutesData and passes it
 * to setMarkerViewInfo. That method writes the strings into TextViews, which
 * MinutesMarkerView_ViewBinding looks up by id in the layout returned by getLayoutRes, and it
 * colors the two change fields.
 */
package com.test.iAppTrade.custom.view.chart;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.test.iAppTrade.R;

import unnamed.ValueUtils;

/**
 * 选中点对应的信息标签,此为分时图标签
 */

public class MinutesMarkerView extends AbstractMarkerView<MinutesMarkerView.MinutesData> {

    /**
     * Assigned by MinutesMarkerView_ViewBinding from the view with the same id; set back to null
     * by unbind.
     */
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_data_price)
    TextView tvDataPrice;
    @BindView(R.id.tv_av_price)
    TextView tvAvPrice;
    @BindView(R.id.tv_data_updown)
    TextView tvDataUpdown;
    @BindView(R.id.tv_data_updown_ratio)
    TextView tvDataUpdownRatio;
    @BindView(R.id.tv_data_volume)
    TextView tvDataVolume;
    @BindView(R.id.tv_data_pos_volume)
    TextView tvDataPosVolume;

    public MinutesMarkerView(Context context) {
        super(context);
    }

    public MinutesMarkerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MinutesMarkerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutRes() {
        // This layout must contain every id bound above, because the binding requires each view to
        // be found.
        return R.layout.layout_marker_minute;
    }

    @Override
    public void setMarkerViewInfo(MinutesData markerViewData) {
        // All or nothing: if any string is blank by ValueUtils.isBlank, or ValueUtils.isMinInt
        // flags the color, the method returns before any TextView changes. The marker then keeps
        // the previous point's values.
        if (ValueUtils.isBlank(markerViewData.date)) return;
        if (ValueUtils.isBlank(markerViewData.time)) return;
        if (ValueUtils.isBlank(markerViewData.dataPrice)) return;
        if (ValueUtils.isBlank(markerViewData.avPrice)) return;
        if (ValueUtils.isBlank(markerViewData.dataUpdown)) return;
        if (ValueUtils.isBlank(markerViewData.dataUpdownRatio)) return;
        if (ValueUtils.isBlank(markerViewData.dataVolume)) return;
        if (ValueUtils.isBlank(markerViewData.dataPosVolume)) return;
        if (ValueUtils.isMinInt(markerViewData.color)) return;
        if (ValueUtils.isMinInt(markerViewData.color)) return;

        tvDate.setText(markerViewData.date);
        tvTime.setText(markerViewData.time);
        tvDataPrice.setText(markerViewData.dataPrice);
        tvAvPrice.setText(markerViewData.avPrice);
        tvDataUpdown.setText(markerViewData.dataUpdown);
        tvDataUpdownRatio.setText(markerViewData.dataUpdownRatio);
        tvDataVolume.setText(markerViewData.dataVolume);
        tvDataPosVolume.setText(markerViewData.dataPosVolume);
        // Only the change and change ratio take the color; the other fields keep the layout's text
        // color.
        tvDataUpdown.setTextColor(markerViewData.color);
        tvDataUpdownRatio.setTextColor(markerViewData.color);
    }

    /**
     * Plain holder whose public fields and setters are interchangeable. A color that is never set
     * stays 0.
     */
    public static class MinutesData {
        public String date;
        public String time;
        public String dataPrice;
        public String avPrice;
        public String dataUpdown;
        public String dataUpdownRatio;
        public String dataVolume;
        public String dataPosVolume;
        public int color;

        public MinutesData() {
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setDataPrice(String dataPrice) {
            this.dataPrice = dataPrice;
        }

        public void setAvPrice(String avPrice) {
            this.avPrice = avPrice;
        }

        public void setDataUpdown(String dataUpdown) {
            this.dataUpdown = dataUpdown;
        }

        public void setDataUpdownRatio(String dataUpdownRatio) {
            this.dataUpdownRatio = dataUpdownRatio;
        }

        public void setDataVolume(String dataVolume) {
            this.dataVolume = dataVolume;
        }

        public void setDataPosVolume(String dataPosVolume) {
            this.dataPosVolume = dataPosVolume;
        }

        public void setColor(int color) {
            this.color = color;
        }
    }

}
