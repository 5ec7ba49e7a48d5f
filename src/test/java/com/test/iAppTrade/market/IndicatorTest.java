package com.test.iAppTrade.market;

import static org.junit.Assert.assertEquals;

import com.test.iAppTrade.module.packets.response.Chart;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import unnamed.AtrIndicator;
import unnamed.BiasIndicator;
import unnamed.DmiIndicator;
import unnamed.KdjIndicator;
import unnamed.MaIndicator;
import unnamed.MacdIndicator;
import unnamed.RsiIndicator;
import unnamed.WrIndicator;

/** The chart's indicators, fed six hand-made K-line bars the way ChartLoader feeds them. */
public class IndicatorTest {

    @Test
    public void indicatorsMatchHandArithmetic() {
        // bars (high, low, close): (12,8,10) (14,10,13) (13,9,11) (12,10,11) (11,9,10) (16,11,15)
        double[][] hlc = {{12, 8, 10}, {14, 10, 13}, {13, 9, 11}, {12, 10, 11}, {11, 9, 10}, {16, 11, 15}};
        List<Chart> bars = new ArrayList<>();
        for (double[] b : hlc) {
            Chart c = new Chart();
            c.setHigh(b[0]);
            c.setLow(b[1]);
            c.setClose(b[2]);
            bars.add(c);
        }
        KdjIndicator kdj = new KdjIndicator();
        RsiIndicator rsi = new RsiIndicator();
        MacdIndicator macd = new MacdIndicator();
        AtrIndicator atr = new AtrIndicator();
        DmiIndicator dmi = new DmiIndicator();
        WrIndicator wr = new WrIndicator();
        BiasIndicator bias = new BiasIndicator();
        MaIndicator ma = new MaIndicator();
        kdj.setCharts(bars);
        rsi.setCharts(bars);
        macd.setCharts(bars);
        atr.setCharts(bars);
        dmi.setCharts(bars);
        wr.setCharts(bars);
        bias.setCharts(bars);
        ma.loadCharts(bars);

        // KDJ: RSV0 = (10-8)/(12-8)*100 = 50 = K0 = D0; bar1 window 8..14: RSV1 = 5/6*100 = 83.33,
        // K1 = (2*50+83.33)/3 = 61.11, D1 = (2*50+61.11)/3 = 53.70; bar2 RSV2 = 3/6*100 = 50,
        // K2 = (2*61.11+50)/3 = 57.41, D2 = (2*53.70+57.41)/3 = 54.94, J2 = 3*57.41-2*54.94 = 62.35
        KdjIndicator.KdjValue k = kdj.getValues().get(2);
        assertEquals(57.407f, k.kValue, 0.01f);
        assertEquals(54.938f, k.dValue, 0.01f);
        assertEquals(62.346f, k.jValue, 0.01f);
        // RSI(7): changes +3 then -2: up avg (6*3/7)/7 = 18/49, move avg (6*3/7+2)/7 = 32/49 -> 56.25;
        // RSI(14): up (13*3/14)/14 = 39/196, move (13*3/14+2)/14 = 67/196 -> 39/67*100 = 58.21
        assertEquals(56.25f, rsi.getValues().get(2).rsi1, 0.01f);
        assertEquals(58.209f, rsi.getValues().get(2).rsi2, 0.01f);
        // MACD bar1: EMA12 = (2*13+11*10)/13 = 10.4615, EMA26 = (2*13+25*10)/27 = 10.2222,
        // DIF = 0.2393, DEA = 2*0.2393/10 = 0.0479, BAR = 2*(0.2393-0.0479) = 0.3829
        assertEquals(0.2393f, macd.getValues().get(1).difValue, 0.0005f);
        assertEquals(0.0479f, macd.getValues().get(1).deaValue, 0.0005f);
        assertEquals(0.3829f, macd.getValues().get(1).barValue, 0.0005f);
        // ATR(26): TR1 = max(14-10, |14-10|, |10-10|) = 4, TR2 = max(13-9, |13-13|, |9-13|) = 4,
        // ATR2 = (0+4+4)/26 = 0.3077
        assertEquals(4f, atr.getValues().get(2).ar, 0.001f);
        assertEquals(0.3077f, atr.getValues().get(2).atr, 0.001f);
        // DMI: DM+1 = 14-12 = 2, DM-2 = 10-9 = 1; sums TR 8, DM+ 2, DM- 1 -> PDI 25, MDI 12.5,
        // ADX = |25-12.5|/(25+12.5)*100 = 33.33
        assertEquals(25f, dmi.getValues().get(2).pdi, 0.01f);
        assertEquals(12.5f, dmi.getValues().get(2).mdi, 0.01f);
        assertEquals(33.333f, dmi.getValues().get(2).adx, 0.01f);
        // WR(14) bar2: highest 14, lowest 8: (14-11)*-100/6 = -50
        assertEquals(-50f, wr.getValues().get(2).wrValue, 0.01f);
        // BIAS(6) bar5: mean of 10,13,11,11,10,15 = 70/6 = 11.667: (15-11.667)/11.667*100 = 28.57
        assertEquals(28.571f, bias.getValues().get(5).bias1, 0.01f);
        // MA5: bar4 (10+13+11+11+10)/5 = 11, bar5 (13+11+11+10+15)/5 = 12; no MA5 before bar4
        assertEquals(11f, ma.getMaps()[0].get(4), 0.001f);
        assertEquals(12f, ma.getMaps()[0].get(5), 0.001f);
        assertEquals(null, ma.getMaps()[0].get(3));
    }
}
