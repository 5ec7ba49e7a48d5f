package com.test.iAppTrade.custom.view.picker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.cydedor.db.bean.RTradeAccount;
import com.test.iAppTrade.module.bean.RememberTAccount;
import com.test.iAppTrade.module.packets.response.BrokerInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.ButtonBinder;
import unnamed.CryptoManager;
import unnamed.InformationMgr;
import unnamed.ValueUtils;

/**
 * Dialog listing the remembered real-trade accounts, one button per account ("broker account").
 * The accounts are read from InformationMgr after setDataLoadedListener, on the main thread, and
 * the listener is told when they are in. Accounts whose broker front is no longer known, and the
 * sim account, are left out. A click dismisses the dialog and hands the account to the select
 * listener.
 */
public class PickerRTradeAccountDialog extends Dialog {
    /** The key TradeLoginActivity saves the account and password with. */
    private static final byte[] ACCOUNT_KEY = "YOUR_AES_KEY_16B".getBytes();

    public interface OnDataLoadedListener {
        void onDataLoaded();
    }

    private final List<RememberTAccount> accounts = new ArrayList<>();
    private final LinearLayout content;
    private ButtonBinder<RememberTAccount> selectListener;
    private OnDataLoadedListener dataLoadedListener;

    public PickerRTradeAccountDialog(Activity activity) {
        super(activity);
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(activity);
        scrollView.addView(content);
        setContentView(scrollView);
    }

    public PickerRTradeAccountDialog setSelectListener(ButtonBinder<RememberTAccount> selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    public PickerRTradeAccountDialog setDataLoadedListener(OnDataLoadedListener dataLoadedListener) {
        this.dataLoadedListener = dataLoadedListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadAccounts();
            }
        });
        return this;
    }

    private void loadAccounts() {
        accounts.clear();
        RememberTAccount selected = null;
        for (RTradeAccount account : InformationMgr.getInstance().getAllAccounts()) {
            if (account.isCydedorSim()) {
                continue;
            }
            BrokerInfo.BrokerFront front = InformationMgr.getInstance().getFront(account.getBrokerFrontUUID());
            if (front == null) {
                continue;
            }
            String code = CryptoManager.getInstance().decryptAes(account.getAccount(), ACCOUNT_KEY);
            String password = ValueUtils.isBlank(account.getPassword()) ? ValueUtils.EMPTY
                    : CryptoManager.getInstance().decryptAes(account.getPassword(), ACCOUNT_KEY);
            RememberTAccount item = new RememberTAccount(front, account, code, password,
                    account.getLastLoginTime(), account.getIsKeep() == 1);
            if (account.isSelected() && selected == null) {
                selected = item;
            } else {
                accounts.add(item);
            }
        }
        // The account last used (selected) comes first.
        if (selected != null) {
            accounts.add(0, selected);
        }
        fillButtons();
        if (dataLoadedListener != null) {
            dataLoadedListener.onDataLoaded();
        }
    }

    private void fillButtons() {
        content.removeAllViews();
        for (final RememberTAccount account : accounts) {
            Button button = new Button(getContext());
            button.setText(account.getBrokerFront().getBrokerFrontShowName() + " " + account.getAccount());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (selectListener != null) {
                        selectListener.bindButton(account, (Button) v);
                    }
                }
            });
            content.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The account to fill the login screen with, or null when none is remembered.
     */
    public RememberTAccount getFirstAccount() {
        return accounts.isEmpty() ? null : accounts.get(0);
    }

    public boolean isAccountsEmpty() {
        return accounts.isEmpty();
    }
}
