/*
 * Shows a bottom-sheet dialog offering three ways to close a position (close, close today, close
 * yesterday), and reports the chosen OffsetFlag together with the pressed Button to a
 * ButtonBinder. ButterKnife.bind in the constructor fills the button fields and routes all three
 * clicks to onViewClicked, so the hide methods work on any instance once it is constructed.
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

public class PickerCloseOffsetDialog extends BottomSheetDialog {
   /**
    * Optional; when it is null a click only dismisses the dialog.
    */
   private ButtonBinder<OffsetFlag> listener;
   @BindView(R.id.btn_close)
   Button btnClose;
   @BindView(R.id.btn_close_today)
   Button btnCloseToday;
   @BindView(R.id.btn_close_yesterday)
   Button btnCloseYesterday;

   public PickerCloseOffsetDialog(@NonNull Context context) {
      super(context);

      setContentView(R.layout.layout_picker_close_offset);
      ButterKnife.bind(this);
   }


   @OnClick({R.id.btn_close, R.id.btn_close_today, R.id.btn_close_yesterday})
   public void onViewClicked(View view) {
      OffsetFlag offsetFlag = null;
      // Each bound id maps to exactly one flag; the default branch leaves the flag null and is
      // reached only by an id outside the @OnClick list.
      switch (view.getId()) {
         case R.id.btn_close:
            offsetFlag = OffsetFlag.Close;
            break;
         case R.id.btn_close_today:
            offsetFlag = OffsetFlag.CloseToday;
            break;
         case R.id.btn_close_yesterday:
            offsetFlag = OffsetFlag.CloseYesterday;
            break;
         default:
            offsetFlag = null;
            break;
      }

      // The dialog is dismissed before the listener runs, so the listener may safely show another
      // dialog.
      dismiss();

      if (this.listener != null) {
         this.listener.bindButton(offsetFlag, (Button) view);
      }
   }

   public PickerCloseOffsetDialog setCloseListener(ButtonBinder<OffsetFlag> listener) {
      this.listener = listener;

      return this;
   }

   /**
    * Returns this so the hide calls can be chained with setCloseListener, e.g. new
    * PickerCloseOffsetDialog(ctx).hideCloseButton().setCloseListener(b); a hidden button uses
    * View.GONE, so it also takes no layout space.
    */
   public PickerCloseOffsetDialog hideCloseButton() {
      this.btnClose.setVisibility(View.GONE);

      return this;
   }

   public PickerCloseOffsetDialog hideCloseTodayButton() {
      this.btnCloseToday.setVisibility(View.GONE);

      return this;
   }
}
