/*
 * Lets the user choose how an order opens or closes a position (open, close, close today) from a
 * bottom sheet and hands the resulting OffsetFlag and Button to a ButtonBinder. The close button
 * changes meaning with useYesterdayClose: setUseYesterdayClose updates both the flag it emits and
 * its label, so the two stay in step. ButterKnife.bind in the constructor fills the buttons before
 * any setter can use them.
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
import unnamed.OffsetFlag;

public class PickerOrderOffsetBottomSheet extends BottomSheetDialog {
   private ButtonBinder<OffsetFlag> listener;
   /**
    * When true, the plain close button emits CloseYesterday instead of Close.
    */
   private boolean useYesterdayClose = false;

   @BindView(R.id.btn_open)
   Button btnOpen;
   @BindView(R.id.btn_close)
   Button btnClose;
   @BindView(R.id.btn_close_today)
   Button btnCloseToday;

   public PickerOrderOffsetBottomSheet(@NonNull Context context) {
      super(context);

      setContentView(R.layout.layout_picker_offset);

      ButterKnife.bind(this);
   }

   @OnClick({R.id.btn_open, R.id.btn_close, R.id.btn_close_today})
   public void onOrderOffsetClick(View view) {
      OffsetFlag offsetFlag = null;

      switch (view.getId()) {
         case R.id.btn_open:
            offsetFlag = OffsetFlag.Open;
            break;
         case R.id.btn_close:
            // Example: after setUseYesterdayClose(true), tapping btn_close reports CloseYesterday,
            // while btn_close_today still reports CloseToday.
            offsetFlag = useYesterdayClose ? OffsetFlag.CloseYesterday : OffsetFlag.Close;
            break;
         case R.id.btn_close_today:
            offsetFlag = OffsetFlag.CloseToday;
            break;
      }

      // Dismissed before the listener call, as in the other pickers.
      dismiss();

      if (this.listener != null) {
         this.listener.bindButton(offsetFlag, (Button) view);
      }
   }

   public void setUseYesterdayClose(boolean value) {
      this.useYesterdayClose = value;
      if (this.useYesterdayClose) {
         // The label is taken from the flag itself so the text always names the flag the button
         // will emit.
         btnClose.setText(OffsetFlag.CloseYesterday.getLabel());
      } else {
         btnClose.setText(OffsetFlag.Close.getLabel());
      }
   }

   /**
    * Takes a View visibility constant such as View.GONE or View.VISIBLE.
    */
   public void setCloseTodayVisibility(int visibility) {
      btnCloseToday.setVisibility(visibility);
   }


   public void setListener(ButtonBinder<OffsetFlag> listener) {
      this.listener = listener;
   }
}
