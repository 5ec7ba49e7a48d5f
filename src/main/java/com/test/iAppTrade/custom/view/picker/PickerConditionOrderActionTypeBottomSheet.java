/*
 * Offers four comparison operators (greater than, greater or equal, less than, less or equal) in a
 * bottom-sheet dialog and passes the picked ConditionOperator and its Button to a ButtonBinder.
 * The button fields and the click routing to onActionTypeClick are set up by ButterKnife.bind in
 * the constructor.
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
import unnamed.ConditionOperator;

public class PickerConditionOrderActionTypeBottomSheet extends BottomSheetDialog {
   @BindView(R.id.btn_gt)
   Button btnGt;
   @BindView(R.id.btn_ge)
   Button btnGe;
   @BindView(R.id.btn_lt)
   Button btnLt;
   @BindView(R.id.btn_le)
   Button btnLe;

   /**
    * May stay null; then a click just closes the sheet.
    */
   private ButtonBinder<ConditionOperator> listener;

   public PickerConditionOrderActionTypeBottomSheet(@NonNull Context context) {
      super(context);
      setContentView(R.layout.layout_picker_action_type);
      ButterKnife.bind(this);
   }

   @OnClick({R.id.btn_gt, R.id.btn_ge, R.id.btn_lt, R.id.btn_le})
   public void onActionTypeClick(View view) {
      ConditionOperator result = null;
      // There is no default branch, so an id outside the four bound buttons leaves result null and
      // the listener receives null.
      switch (view.getId()) {
         case R.id.btn_gt:
            result = ConditionOperator.GreaterThan;
            break;
         case R.id.btn_ge:
            result = ConditionOperator.GreaterEqual;
            break;
         case R.id.btn_lt:
            result = ConditionOperator.LessThan;
            break;
         case R.id.btn_le:
            result = ConditionOperator.LessEqual;
            break;
      }
      // Dismissing first means the listener sees the sheet already closed.
      dismiss();
      if (this.listener != null) {
         this.listener.bindButton(result, (Button) view);
      }
   }

   /**
    * Unlike the other pickers this setter returns nothing, so it cannot be chained.
    */
   public void setActionTypeListener(ButtonBinder<ConditionOperator> listener) {
      this.listener = listener;
   }
}
