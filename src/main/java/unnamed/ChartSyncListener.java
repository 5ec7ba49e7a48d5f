package unnamed;

import com.github.mikephil.charting.listener.OnChartGestureListener;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.Chart;

import com.github.mikephil.charting.listener.ChartTouchListener.ChartGesture;

/**
 * Keeps linked charts panned and zoomed with the primary chart by copying its touch matrix after
 * every gesture callback.
 */
public class ChartSyncListener implements OnChartGestureListener {

    private static final String TAG = "xn";
    private Chart primaryChart;
    private Chart[] linkedCharts;

    /**
     * Neither argument may be null, nor any element of linkedCharts; syncViewPorts dereferences
     * them all.
     */
    public ChartSyncListener(Chart primaryChart, Chart[] linkedCharts) {
        this.primaryChart = primaryChart;
        this.linkedCharts = linkedCharts;
    }

    /**
     * Callbacks when the chart is touched by the user.
     */
    @Override
    public void onChartGestureStart(MotionEvent me, ChartGesture lastPerformedGesture) {
        syncViewPorts();
    }

    /**
     * Callbacks when the chart is not touched by the user anymore.
     */
    @Override
    public void onChartGestureEnd(MotionEvent me, ChartGesture lastPerformedGesture) {
        syncViewPorts();
    }

    /**
     * Callback for when the chart is zoomed via pinch zoom gesture.
     */
    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
        // Syncing runs before the hook, so onScaleEnd sees linked charts already matching; it
        // fires on every scale event.
        syncViewPorts();
        onScaleEnd();
    }

    /**
     * Callback that is invoked when the chart is translated by the user via touch gesture.
     */
    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        // Same order for translation: sync first, then onTranslateEnd on every translate event.
        syncViewPorts();
        onTranslateEnd();
    }

    /**
     * Callback that is called when a user is performing a long press gesture over the chart view.
     */
    @Override
    public void onChartLongPressed(MotionEvent me) {
        syncViewPorts();
    }

    /**
     * callbck that is called when a user is performing a double-tap gesture over the chart view.
     */
    @Override
    public void onChartDoubleTapped(MotionEvent me) {
        syncViewPorts();

    }

    /**
     * callback that is called when a user is performing a single-tap gesture over the chart view.
     */
    @Override
    public void onChartSingleTapped(MotionEvent me) {
        syncViewPorts();
    }

    /**
     * callback that is called when a user is performing a fling gesture over the chart view.
     */
    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
        syncViewPorts();
    }

    /**
     * 对缩放、平移完成事件（手指抬起）进行细分
     */
    public void onTranslateEnd() {
    }

    public void onScaleEnd() {
    }

    /**
     * 将主图表的触摸矩阵同步到所有可见的联动图表
     */
    public void syncViewPorts() {
        final float[] primaryMatrix = new float[9];
        final float[] matrix = new float[9];
        // 获取母视图的缩放质量
        primaryChart.getViewPortHandler().getMatrixTouch().getValues(primaryMatrix);
        // 遍历所有子视图，改变其缩放等级
        for (Chart chart : linkedCharts) {
            // Hidden charts are skipped and keep their old viewport until a gesture after they
            // become visible.
            if (chart.getVisibility() == View.VISIBLE) {
                // 获取子视图的缩放矩阵
                Matrix m = chart.getViewPortHandler().getMatrixTouch();
                // 赋值给新数组，准备更新
                m.getValues(matrix);
                // 设置缩放质量
                matrix[Matrix.MSCALE_X] = primaryMatrix[Matrix.MSCALE_X];
                matrix[Matrix.MSKEW_Y] = primaryMatrix[Matrix.MSKEW_Y];
                matrix[Matrix.MSKEW_X] = primaryMatrix[Matrix.MSKEW_X];
                matrix[Matrix.MSCALE_Y] = primaryMatrix[Matrix.MSCALE_Y];
                matrix[Matrix.MTRANS_X] = primaryMatrix[Matrix.MTRANS_X];
                matrix[Matrix.MTRANS_Y] = primaryMatrix[Matrix.MTRANS_Y];
                matrix[Matrix.MPERSP_0] = primaryMatrix[Matrix.MPERSP_0];
                matrix[Matrix.MPERSP_1] = primaryMatrix[Matrix.MPERSP_1];
                matrix[Matrix.MPERSP_2] = primaryMatrix[Matrix.MPERSP_2];

                // All nine entries now hold the primary's values, so reusing the array for each
                // chart is fine; refresh below still applies this chart's own zoom and translation
                // limits.
                m.setValues(matrix);
                // 应用矩阵并刷新视图
                chart.getViewPortHandler().refresh(m, chart, true);
            }
        }
    }
}
