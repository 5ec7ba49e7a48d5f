package com.test.iAppTrade.custom.view.picker;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import unnamed.ButtonBinder;
import unnamed.TradeDirection;

/**
 * Bottom sheet choosing the order side, buy or sell: one button per TradeDirection, labelled with
 * its label. A click dismisses the sheet, then hands the side and the clicked button to the
 * listener.
 */
public class PickerOrderSideBottomSheet extends BottomSheetDialog {
   private ButtonBinder<TradeDirection> listener;

   public PickerOrderSideBottomSheet(@NonNull Context context) {
      super(context);

      LinearLayout content = new LinearLayout(context);
      content.setOrientation(LinearLayout.VERTICAL);
      for (final TradeDirection side : TradeDirection.values()) {
         Button button = new Button(context);
         button.setText(side.getLabel());
         button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               onOrderSideClick(side, (Button) view);
            }
         });
         content.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      }
      setContentView(content);
   }

   private void onOrderSideClick(TradeDirection side, Button button) {
      // Dismissed before notifying, with or without a listener.
      dismiss();

      if (this.listener != null) {
         this.listener.bindButton(side, button);
      }
   }

   public void setListener(ButtonBinder<TradeDirection> listener) {
      this.listener = listener;
   }
}
