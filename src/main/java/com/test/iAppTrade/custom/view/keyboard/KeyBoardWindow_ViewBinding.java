/*
 * Connects a KeyBoardWindow to the views of its inflated layout. The constructor finds each
 * required view by id under the source view, stores ten of them in the target's fields, and gives
 * 24 of them listeners that forward taps to the target's handler methods. Each view that gets a
 * listener is also kept in a private field here, so unbind can detach those listeners and drop
 * every reference. The constructor runs first, and unbind may then run once; a second call throws.
 */
package com.test.iAppTrade.custom.view.keyboard;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.test.iAppTrade.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements Unbinder so the owner can release all of these bindings with one unbind call, without
 * knowing which views were bound.
 */
public class KeyBoardWindow_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks bindings that are already
   * released.
   */
  private KeyBoardWindow target;

  /**
   * The only view with both a click and a long-click listener, so unbind clears two listeners on
   * it.
   */
  private View tickCountView;
  /**
   * The four volume buttons share one handler, which is passed the pressed Button as its argument.
   */
  private View volume1Button;
  private View volume2Button;
  private View volume3Button;
  private View volume4Button;
  /**
   * Bound only for its click; the target has no field for this view.
   */
  private View hideView;
  /**
   * All ten number buttons route to onNumberButtonClick, and only the Button argument tells which
   * key fired.
   */
  private View zeroButton;
  private View oneButton;
  private View twoButton;
  private View threeButton;
  private View fourButton;
  private View fiveButton;
  private View sixButton;
  private View sevenButton;
  private View eightButton;
  private View nineButton;
  /**
   * The btn_paidui, btn_duishou, btn_shijia and btn_xianjia buttons all route to
   * onPriceTypeButtonClick with the pressed Button.
   */
  private View paiduiButton;
  private View duishouButton;
  private View shijiaButton;
  private View xianjiaButton;
  /**
   * The target receives this view uncast, as a plain View.
   */
  private View digitButton;
  /**
   * The reduce, increase and decrease handlers take no argument, so the clicked view is not passed
   * on.
   */
  private View reduceButton;
  private View increaseButton;
  private View decreaseButton;

  @UiThread
  public KeyBoardWindow_ViewBinding(final KeyBoardWindow target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, with the quoted description in its
    // message, if the id is missing under source or the view is not of the given class.
    target.titleInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'titleInfo'", TextView.class);
    target.priceTypeLayout = Utils.findRequiredViewAsType(source, R.id.ll_price_type, "field 'priceTypeLayout'", LinearLayout.class);
    View view;
    // For a view bound to both a field and methods, it is found once here and then typed against
    // itself: View.findViewById returns the view itself when its own id matches, so the second
    // lookup acts as a checked cast.
    view = Utils.findRequiredView(source, R.id.tv_tick_count, "field 'tvTickCount', method 'onTickCountClick', and method 'onTickCountLongClick'");
    target.tvTickCount = Utils.findRequiredViewAsType(view, R.id.tv_tick_count, "field 'tvTickCount'", TextView.class);
    tickCountView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a message it
    // posts to the main thread has run, so a double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to TextView and throws IllegalStateException naming
        // doClick and onTickCountClick if the cast fails.
        target.onTickCountClick(Utils.castParam(v,"doClick", 0, "onTickCountClick", 0, TextView.class));
      }
    });
    // Long clicks are not debounced; when onTickCountLongClick returns false, Android treats the
    // press as unconsumed and the click listener also fires when the finger lifts.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onTickCountLongClick(Utils.castParam(v,"onLongClick", 0, "onTickCountLongClick", 0, TextView.class));
      }
    });
    target.tvTickCountNotice = Utils.findRequiredViewAsType(source, R.id.tv_tick_count_notice, "field 'tvTickCountNotice'", TextView.class);
    target.volumeLayout = Utils.findRequiredViewAsType(source, R.id.ll_volume, "field 'volumeLayout'", LinearLayout.class);
    // Each volume button gets its own listener instance, but all four call the same target method.
    view = Utils.findRequiredView(source, R.id.btn_volume1, "field 'btnVolume1' and method 'onVolumeBtnClick'");
    target.btnVolume1 = Utils.findRequiredViewAsType(view, R.id.btn_volume1, "field 'btnVolume1'", Button.class);
    volume1Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVolumeBtnClick(Utils.castParam(v,"doClick", 0, "onVolumeBtnClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_volume2, "field 'btnVolume2' and method 'onVolumeBtnClick'");
    target.btnVolume2 = Utils.findRequiredViewAsType(view, R.id.btn_volume2, "field 'btnVolume2'", Button.class);
    volume2Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVolumeBtnClick(Utils.castParam(v,"doClick", 0, "onVolumeBtnClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_volume3, "field 'btnVolume3' and method 'onVolumeBtnClick'");
    target.btnVolume3 = Utils.findRequiredViewAsType(view, R.id.btn_volume3, "field 'btnVolume3'", Button.class);
    volume3Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVolumeBtnClick(Utils.castParam(v,"doClick", 0, "onVolumeBtnClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_volume4, "field 'btnVolume4' and method 'onVolumeBtnClick'");
    target.btnVolume4 = Utils.findRequiredViewAsType(view, R.id.btn_volume4, "field 'btnVolume4'", Button.class);
    volume4Button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVolumeBtnClick(Utils.castParam(v,"doClick", 0, "onVolumeBtnClick", 0, Button.class));
      }
    });
    target.tvDigit = Utils.findRequiredViewAsType(source, R.id.tv_digit, "field 'tvDigit'", TextView.class);
    // hideWindow receives the clicked view uncast, so any view type with this id works.
    view = Utils.findRequiredView(source, R.id.iv_hide, "method 'hideWindow'");
    hideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideWindow(v);
      }
    });
    // Each number button gets a separate listener; they differ only in the view they are attached
    // to.
    view = Utils.findRequiredView(source, R.id.btn_zero, "method 'onNumberButtonClick'");
    zeroButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberButtonClick(Utils.castParam(v,"doClick", 0, "onNumberButtonClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_one, "method 'onNumberButtonClick'");
    oneButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberButtonClick(Utils.castParam(v,"doClick", 0, "onNumberButtonClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_two, "method 'onNumberButtonClick'");
    twoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberButtonClick(Utils.castParam(v,"doClick", 0, "onNumberButtonClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_three, "method 'onNumberButtonClick'");
    threeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberButtonClick(Utils.castParam(v,"doClick", 0, "onNumberButtonClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_four, "method 'onNumberButtonClick'");
    fourButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberButtonClick(Utils.castParam(v,"doClick", 0, "onNumberButtonClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_five, "method 'onNumberButtonClick'");
    fiveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberButtonClick(Utils.castParam(v,"doClick", 0, "onNumberButtonClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_six, "method 'onNumberButtonClick'");
    sixButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberButtonClick(Utils.castParam(v,"doClick", 0, "onNumberButtonClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_seven, "method 'onNumberButtonClick'");
    sevenButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberButtonClick(Utils.castParam(v,"doClick", 0, "onNumberButtonClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_eight, "method 'onNumberButtonClick'");
    eightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberButtonClick(Utils.castParam(v,"doClick", 0, "onNumberButtonClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_nine, "method 'onNumberButtonClick'");
    nineButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberButtonClick(Utils.castParam(v,"doClick", 0, "onNumberButtonClick", 0, Button.class));
      }
    });
    // Price-type buttons have no target field, so the handler learns which one was pressed only
    // from its Button argument.
    view = Utils.findRequiredView(source, R.id.btn_paidui, "method 'onPriceTypeButtonClick'");
    paiduiButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPriceTypeButtonClick(Utils.castParam(v,"doClick", 0, "onPriceTypeButtonClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_duishou, "method 'onPriceTypeButtonClick'");
    duishouButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPriceTypeButtonClick(Utils.castParam(v,"doClick", 0, "onPriceTypeButtonClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shijia, "method 'onPriceTypeButtonClick'");
    shijiaButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPriceTypeButtonClick(Utils.castParam(v,"doClick", 0, "onPriceTypeButtonClick", 0, Button.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_xianjia, "method 'onPriceTypeButtonClick'");
    xianjiaButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPriceTypeButtonClick(Utils.castParam(v,"doClick", 0, "onPriceTypeButtonClick", 0, Button.class));
      }
    });
    // Unlike the number and price-type keys, no castParam check runs here, because
    // onDigitButtonClick takes a View.
    view = Utils.findRequiredView(source, R.id.btn_digit, "method 'onDigitButtonClick'");
    digitButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDigitButtonClick(v);
      }
    });
    // The clicked view is dropped; onReduceButtonClick takes no argument.
    view = Utils.findRequiredView(source, R.id.btn_reduce, "method 'onReduceButtonClick'");
    reduceButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReduceButtonClick();
      }
    });
    // The description string names onInCreaseButtonClick exactly as the target declares it, so a
    // lookup error points to the right method.
    view = Utils.findRequiredView(source, R.id.btn_increase, "method 'onInCreaseButtonClick'");
    increaseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInCreaseButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_decrease, "method 'onDecreaseButtonClick'");
    decreaseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDecreaseButtonClick();
      }
    });
  }

  /**
   * Clears the target's view fields, then detaches every listener set by the constructor and drops
   * the views held here.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the field can be nulled first while the rest of the method still reaches
    // the target.
    KeyBoardWindow target = this.target;
    // A repeated unbind fails here, before any listener field, which would be null by then, is
    // dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the target from holding views after its layout is gone.
    target.titleInfo = null;
    target.priceTypeLayout = null;
    target.tvTickCount = null;
    target.tvTickCountNotice = null;
    target.volumeLayout = null;
    target.btnVolume1 = null;
    target.btnVolume2 = null;
    target.btnVolume3 = null;
    target.btnVolume4 = null;
    target.tvDigit = null;

    // Each anonymous listener captured the final target parameter, so removing the listeners
    // breaks the link from these views back to the target.
    tickCountView.setOnClickListener(null);
    // Cleared separately, because setOnClickListener(null) does not remove the long-click
    // listener.
    tickCountView.setOnLongClickListener(null);
    tickCountView = null;
    volume1Button.setOnClickListener(null);
    volume1Button = null;
    volume2Button.setOnClickListener(null);
    volume2Button = null;
    volume3Button.setOnClickListener(null);
    volume3Button = null;
    volume4Button.setOnClickListener(null);
    volume4Button = null;
    // Every view field is cleared right after its listener, so no view stays referenced by this
    // binder.
    hideView.setOnClickListener(null);
    hideView = null;
    zeroButton.setOnClickListener(null);
    zeroButton = null;
    oneButton.setOnClickListener(null);
    oneButton = null;
    twoButton.setOnClickListener(null);
    twoButton = null;
    threeButton.setOnClickListener(null);
    threeButton = null;
    fourButton.setOnClickListener(null);
    fourButton = null;
    fiveButton.setOnClickListener(null);
    fiveButton = null;
    sixButton.setOnClickListener(null);
    sixButton = null;
    sevenButton.setOnClickListener(null);
    sevenButton = null;
    eightButton.setOnClickListener(null);
    eightButton = null;
    nineButton.setOnClickListener(null);
    nineButton = null;
    paiduiButton.setOnClickListener(null);
    paiduiButton = null;
    duishouButton.setOnClickListener(null);
    duishouButton = null;
    shijiaButton.setOnClickListener(null);
    shijiaButton = null;
    xianjiaButton.setOnClickListener(null);
    xianjiaButton = null;
    digitButton.setOnClickListener(null);
    digitButton = null;
    reduceButton.setOnClickListener(null);
    reduceButton = null;
    increaseButton.setOnClickListener(null);
    increaseButton = null;
    decreaseButton.setOnClickListener(null);
    decreaseButton = null;
  }
}
