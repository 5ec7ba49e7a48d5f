/*
 * Marker panel that shows one Chart record: date, trading day and time, open, close, high and low
 * formatted to the instrument's price tick, and voldiff as volume. setInstrument must be called
 * before setMarkerViewInfo, because price formatting reads the instrument. The eight text views
 * are bound by ButterKnife in the base constructor through ChartMarkerView_ViewBinding.
 */
package com.test.iAppTrade.custom.view.chart;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.test.iAppTrade.R;
import com.test.iAppTrade.module.packets.response.Chart;

import unnamed.NumberUtils;

public class ChartMarkerView extends AbstractMarkerView<Chart> {
    @BindView(R.id.tv_date)
    TextView tData;

    @BindView(R.id.tv_trade_date)
    TextView tTradeDate;

    @BindView(R.id.tv_time)
    TextView tTime;

    @BindView(R.id.tv_open)
    TextView tOpen;

    @BindView(R.id.tv_close)
    TextView tClose;

    @BindView(R.id.tv_high)
    TextView tHigh;

    @BindView(R.id.tv_low)
    TextView tLow;

    @BindView(R.id.tv_vol)
    TextView tVol;

    public ChartMarkerView(Context context) {
        super(context);
    }

    public ChartMarkerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartMarkerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMarkerViewInfo(Chart chart) {
        tData.setText(chart.getTradeDate());
        tTradeDate.setText(String.valueOf(chart.getTradingDay()));
        tTime.setText(chart.getTime());
        // Reads instrument, so this throws NullPointerException if setInstrument has not been
        // called.
        tOpen.setText(NumberUtils.formatDecimal(String.valueOf(chart.getOpen()), instrument.getPriceTick()));
        tClose.setText(NumberUtils.formatDecimal(String.valueOf(chart.getClose()), instrument.getPriceTick()));
        tHigh.setText(NumberUtils.formatDecimal(String.valueOf(chart.getHigh()), instrument.getPriceTick()));
        tLow.setText(NumberUtils.formatDecimal(String.valueOf(chart.getLow()), instrument.getPriceTick()));
        tVol.setText(String.valueOf(chart.getVoldiff()));
        // A rise or flat bar uses red (open 100, close 101 gives red) and a fall uses green; low
        // is always green and volume always uses the realId colour.
        int textColor = chart.getClose() >= chart.getOpen() ? redColor : greenColor;
        tOpen.setTextColor(textColor);
        tClose.setTextColor(textColor);
        tHigh.setTextColor(textColor);
        tLow.setTextColor(greenColor);
        tVol.setTextColor(getResources().getColor(R.color.realId));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_chart_marker;
    }
}
