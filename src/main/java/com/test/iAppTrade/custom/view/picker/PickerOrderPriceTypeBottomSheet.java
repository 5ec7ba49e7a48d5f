/*
 * Offers four order price types (limit, market, prior, last) in a bottom sheet and passes the
 * chosen OrderPriceType and its Button to a ButtonBinder. The market button can be hidden or
 * shown, and those methods and setListener return the sheet so calls chain. ButterKnife.bind in
 * the constructor fills the buttons and routes clicks to onOrderPriceTypeClick.
 */
package com.test.iAppTrade.custom.view.picker;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.test.iAppTrade.R;

import unnamed.ButtonBinder;
import unnamed.OrderPriceType;

public class PickerOrderPriceTypeBottomSheet extends BottomSheetDialog {
   @BindView(R.id.btn_limit)
   Button btnLimit;
   @BindView(R.id.btn_market)
   Button btnMarket;
   @BindView(R.id.btn_prior)
   Button btnPrior;
   @BindView(R.id.btn_last)
   Button btnLast;

   /**
    * Optional; without it a tap only closes the sheet.
    */
   private ButtonBinder<OrderPriceType> listener;

   public PickerOrderPriceTypeBottomSheet(@NonNull Context context) {
      super(context);
      setContentView(R.layout.layout_picker_price_of_order);
      ButterKnife.bind(this);
   }

   /**
    * View.GONE removes the button from the layout, so the remaining buttons close the gap.
    */
   public PickerOrderPriceTypeBottomSheet hideMarketButton() {
      btnMarket.setVisibility(View.GONE);

      return this;
   }

   /**
    * Reverses hideMarketButton; useful when the same sheet instance is reused for another
    * instrument.
    */
   public PickerOrderPriceTypeBottomSheet showMarketButton() {
      btnMarket.setVisibility(View.VISIBLE);

      return this;
   }

   @OnClick({R.id.btn_limit, R.id.btn_market, R.id.btn_prior, R.id.btn_last})
   public void onOrderPriceTypeClick(View view) {
      OrderPriceType result = null;
      // No default branch: an id outside the four bound buttons leaves result null and the
      // listener receives null.
      switch (view.getId()) {
         case R.id.btn_limit:
            result = OrderPriceType.Limit;
            break;
         case R.id.btn_market:
            result = OrderPriceType.Market;
            break;
         case R.id.btn_prior:
            result = OrderPriceType.Prior;
            break;
         case R.id.btn_last:
            result = OrderPriceType.Last;
            break;
      }
      // The sheet closes before the listener runs, so the listener may open another dialog.
      dismiss();
      if (this.listener != null) {
         this.listener.bindButton(result, (Button) view);
      }
   }

   public PickerOrderPriceTypeBottomSheet setListener(ButtonBinder<OrderPriceType> listener) {
      this.listener = listener;

      return this;
   }
}
