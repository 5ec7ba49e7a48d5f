/*
 * Header row for the position list whose column widths are fixed fractions of the screen width.
 * Each constructor inflates layout_head_position, binds the ten column TextViews with ButterKnife
 * and then resizes them, so the bound fields are usable only after that call.
 */
package com.test.iAppTrade.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.test.iAppTrade.R;

import unnamed.AppUtils;

/**
 * 持仓查询页面表头
 */
public class PositionHeader extends LinearLayout {

    @BindView(R.id.tv_instrument_name)
    TextView tvInstrumentName;
    @BindView(R.id.tv_position_dir)
    TextView tvPositionDir;
    @BindView(R.id.tv_position_volume)
    TextView tvPositionVolume;
    @BindView(R.id.tv_position_available)
    TextView tvPositionAvailable;
    @BindView(R.id.tv_position_open_price)
    TextView tvPositionOpenPrice;
    @BindView(R.id.tv_position_open_profit)
    TextView tvPositionOpenProfit;
    @BindView(R.id.tv_position_volume_today)
    TextView tvPositionVolumeToday;
    @BindView(R.id.tv_position_volume_yesterday)
    TextView tvPositionVolumeYesterday;
    @BindView(R.id.tv_position_price)
    TextView tvPositionPrice;
    @BindView(R.id.tv_position_profit)
    TextView tvPositionProfit;

    public PositionHeader(Context context) {
        super(context);
        adjustColumnWidths();
    }

    public PositionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        adjustColumnWidths();
    }

    public PositionHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        adjustColumnWidths();
    }

    private void adjustColumnWidths() {
        View inflatedView = LayoutInflater.from(getContext()).inflate(R.layout.layout_head_position, this, true);
        // Binding must come before the width changes, since the annotated fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this, inflatedView);
        int screenWidth = AppUtils.getScreenWidth(getContext());

        // Widths are written into the existing layout params before the first layout pass, so the
        // next measure uses them. The fractions add up to 1.562, making the row about one and a
        // half screens wide. At a width of 1080 px the name column gets 216 px, and each price
        // column gets (int) 233.28 = 233 px.
        tvInstrumentName.getLayoutParams().width = (int)(0.2 * screenWidth);
        tvPositionDir.getLayoutParams().width = (int)(0.1 * screenWidth);
        tvPositionVolume.getLayoutParams().width = (int)(0.1 * screenWidth);
        tvPositionAvailable.getLayoutParams().width = (int)(0.13 * screenWidth);
        tvPositionOpenPrice.getLayoutParams().width = (int)(0.216 * screenWidth);
        tvPositionOpenProfit.getLayoutParams().width = (int)(0.2 * screenWidth);
        tvPositionVolumeToday.getLayoutParams().width = (int)(0.1 * screenWidth);
        tvPositionVolumeYesterday.getLayoutParams().width = (int)(0.1 * screenWidth);
        tvPositionPrice.getLayoutParams().width = (int)(0.216 * screenWidth);
        tvPositionProfit.getLayoutParams().width = (int)(0.2 * screenWidth);
    }
}
