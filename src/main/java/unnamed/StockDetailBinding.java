/*
 * Declares the view holder for a stock detail screen. It holds final references to the screen's
 * charts, loading view, list, images, indicator, login bar, text views, layouts and separator
 * views, plus the bound InstrumentInfo. A subclass passes the views in through the protected
 * constructor in a fixed order and implements setInstrumentInfo to store the instrument for
 * binding.
 */
package unnamed;

import android.databinding.DataBindingComponent;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fsh.indicator.NavigationIndicator;
import com.test.iAppTrade.custom.view.chart.ChartLoadingView;
import com.test.iAppTrade.custom.view.chart.MMinutesChartView;
import com.test.iAppTrade.custom.view.chart.RChart;
import com.test.iAppTrade.custom.view.tradebar.TradeLoginBar;
import com.test.iAppTrade.module.instrument.InstrumentInfo;

public abstract class StockDetailBinding extends ViewDataBinding {
  /**
   * Chart view from the layout; like every field here, it is final and set only once, in the
   * constructor.
   */
  @NonNull
  public final RChart chart;

  /**
   * Loading view for the chart area.
   */
  @NonNull
  public final ChartLoadingView loadingView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final View topSpacer;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final View middleSpacer;

  @NonNull
  public final View bottomSpacer;

  @NonNull
  public final LinearLayout sideLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View separatorA;

  @NonNull
  public final LinearLayout bodyLayout;

  /**
   * List view in the body; this class only holds the reference and sets up no adapter.
   */
  @NonNull
  public final ListView listView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout rowLayout;

  /**
   * Second chart view on the screen, separate from chart.
   */
  @NonNull
  public final MMinutesChartView minutesChart;

  @NonNull
  public final View separatorB;

  @NonNull
  public final LinearLayout tableLayout;

  @NonNull
  public final View separatorC;

  @NonNull
  public final LinearLayout cellLayout;

  /**
   * Indicator view from the layout; any tab or page switching is wired outside this class.
   */
  @NonNull
  public final NavigationIndicator navigationIndicator;

  @NonNull
  public final View separatorD;

  @NonNull
  public final LinearLayout toolbarLayout;

  /**
   * Trade login bar shown at the bottom of the screen.
   */
  @NonNull
  public final TradeLoginBar loginBar;

  @NonNull
  public final TextView tenthText;

  @NonNull
  public final TextView eleventhText;

  @NonNull
  public final View separatorE;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Instrument last passed to setInstrumentInfo. It may be null, and the subclass reads it when
   * pushing values into the views.
   */
  protected InstrumentInfo instrumentInfo;

  protected StockDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RChart chart, ChartLoadingView loadingView, TextView firstText, TextView secondText,
      TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText,
      TextView seventhText, TextView eighthText, TextView ninthText, View topSpacer,
      LinearLayout headerLayout, View middleSpacer, View bottomSpacer, LinearLayout sideLayout,
      LinearLayout rootLayout, LinearLayout contentLayout, View separatorA, LinearLayout bodyLayout,
      ListView listView, ImageView firstImage, ImageView secondImage, ImageView thirdImage,
      ImageView fourthImage, FrameLayout frameLayout, LinearLayout rowLayout,
      MMinutesChartView minutesChart, View separatorB, LinearLayout tableLayout, View separatorC,
      LinearLayout cellLayout, NavigationIndicator navigationIndicator, View separatorD,
      LinearLayout toolbarLayout, TradeLoginBar loginBar, TextView tenthText,
      TextView eleventhText, View separatorE, LinearLayout bottomLayout) {
    // _localFieldCount sets how many observable fields the base class tracks for change listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.loadingView = loadingView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.topSpacer = topSpacer;
    this.headerLayout = headerLayout;
    this.middleSpacer = middleSpacer;
    this.bottomSpacer = bottomSpacer;
    this.sideLayout = sideLayout;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.separatorA = separatorA;
    this.bodyLayout = bodyLayout;
    this.listView = listView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.frameLayout = frameLayout;
    this.rowLayout = rowLayout;
    this.minutesChart = minutesChart;
    this.separatorB = separatorB;
    this.tableLayout = tableLayout;
    this.separatorC = separatorC;
    this.cellLayout = cellLayout;
    this.navigationIndicator = navigationIndicator;
    this.separatorD = separatorD;
    this.toolbarLayout = toolbarLayout;
    this.loginBar = loginBar;
    this.tenthText = tenthText;
    this.eleventhText = eleventhText;
    this.separatorE = separatorE;
    this.bottomLayout = bottomLayout;
  }

  /**
   * Null is accepted; the implementation decides when the views are refreshed from it.
   */
  public abstract void setInstrumentInfo(@Nullable InstrumentInfo instrumentInfo);

}
