/*
 * Bottom sheet offering three quote price choices. A tap maps the button to a QuotePriceType,
 * closes the sheet, then passes the type and the tapped button to the listener set through
 * setPriceConditionListener.
 */
package com.test.iAppTrade.custom.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.test.iAppTrade.R;

import unnamed.QuotePriceType;
import unnamed.ButtonBinder;

public class PickerPriceConditionBottomSheet extends BottomSheetDialog {

    public PickerPriceConditionBottomSheet(@NonNull Context context) {
        super(context);
        setContentView(R.layout.layout_picker_price_type_of_quote);
        ButterKnife.bind(this);
    }

    @BindView(R.id.btn_last_price)
    Button btnLastPrice;
    @BindView(R.id.btn_ask_price)
    Button btnAskPrice;
    @BindView(R.id.btn_bid_price)
    Button btnBidPrice;

    private ButtonBinder<QuotePriceType> priceConditionListener;

    @OnClick({R.id.btn_last_price, R.id.btn_ask_price, R.id.btn_bid_price})
    public void onPriceConditionClick(View view) {
        QuotePriceType priceType;
        if (view.getId() == R.id.btn_last_price) {
            priceType = QuotePriceType.Last;
        } else if (view.getId() == R.id.btn_ask_price) {
            priceType = QuotePriceType.Ask;
        } else {
            priceType = QuotePriceType.Bid;
        }
        // Dismissal is requested before the callback, so the listener runs while the sheet is
        // closing; with no listener set, a tap only closes the sheet.
        dismiss();
        if (this.priceConditionListener != null) {
            this.priceConditionListener.bindButton(priceType, (Button) view);
        }
    }

    public void setPriceConditionListener(ButtonBinder buttonBinder) {
        this.priceConditionListener = buttonBinder;
    }
}
