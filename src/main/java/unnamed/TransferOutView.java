/*
 * Runs the transfer-out page, which sends money through transferFutureToBank. initView binds the
 * views and click listeners. onDataReady picks selectedBank from TransferService's bank list, and
 * refreshBankInfo shows its name, masked account and withdrawable amount, enabling submit only
 * when a bank exists. The bank row opens SelectBankActivity with request code 1, and its result
 * replaces selectedBank. Submit validates the form and asks for confirmation, then shows a loading
 * dialog and sends the request; onTransferResponse, onTransferError and onTransferFinish each
 * dismiss that dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.www.R;
import com.test.iAppTrade.module.packets.response.AccountDetailPacket;
import com.test.iAppTrade.module.packets.response.BankFuturesContractRelationShipPacket;
import com.test.iAppTrade.ui.user.transfer.SelectBankActivity;

import java.util.List;

/**
 * 账户管理->转账转出界面
 */
public class TransferOutView extends BaseView3 implements View.OnClickListener {
    EditText amountEdit;
    EditText bankPwdEdit;
    EditText investorPwdEdit;

    TextView withdrawTextView;

    LinearLayout bankContainer;
    TextView bankNameView;
    TextView bankAccountView;
    ImageView bankIconView;

    Button submitButton;

    /**
     * The bank the transfer goes to; it is null when TransferService lists no bank or a selection
     * result lacked one, and null disables submit.
     */
    private BankFuturesContractRelationShipPacket selectedBank;

    public TransferOutView(Activity activity) {
        super(activity, R.layout.layout_vp_transfer_out);
    }

    @Override
    public void initView() {
        super.initView();

        amountEdit = findView(R.id.et_money);
        withdrawTextView = findView(R.id.tv_with_draw);
        investorPwdEdit = findView(R.id.et_inverstor_pwd);
        bankPwdEdit = findView(R.id.et_bank_pwd);

        bankContainer = findView(R.id.ll_bank_container);
        bankIconView = findView(R.id.iv_bank);
        bankNameView = findView(R.id.tv_bank_name);
        bankAccountView = findView(R.id.tv_bank_account);
        bankContainer.setOnClickListener(this);

        submitButton = findView(R.id.btn_transfer_out);
        submitButton.setOnClickListener(this);

        setBackgroundRes(R.id.ll_bank_container, R.drawable.rectangle_four_round_corner_gray_deep);
        setViewVisibility(R.id.iv_check, View.GONE);
    }

    @Override
    public void onDataReady() {
        super.onDataReady();

        List<BankFuturesContractRelationShipPacket> banks = TransferService
                .getInstance()
                .getBankRelations();

        // Picks the first bank flagged selected. With none flagged, the first entry is flagged and
        // used, so [A, B*] picks B and [A, B] flags and picks A. An empty list leaves selectedBank
        // unchanged.
        if (!banks.isEmpty()) {
            int index = -1;
            for (int i = 0; i < banks.size(); i++) {
                if (banks.get(i).isSelected()) {
                    index = i;
                    break;
                }
            }

            // 没有选中的银行时默认选中第一个
            if(index == -1) {
                banks.get(0).setSelected(true);
                index = 0;
            }

            selectedBank = banks.get(index);
        }

        // Runs even with an empty list, so the page can show the not-found text and disable
        // submit.
        refreshBankInfo();
    }

    private void refreshBankInfo() {
        // All view updates below happen only while isFinished() returns true; otherwise the call
        // does nothing.
        if (isFinished()) {
            setSubmitEnabled(selectedBank != null);

            bankNameView.setText(selectedBank == null
                    ? activityRef.get().getResources().getString(R.string.tv_not_found_bank)
                    : selectedBank.getBankName());

            // With no bank, the placeholder ValueUtils.MASKED_CARD_NUMBER goes through the same
            // maskNumber call as a real account.
            bankAccountView.setText(AppUtils.maskNumber(selectedBank == null
                    ? ValueUtils.MASKED_CARD_NUMBER
                    : selectedBank.getBankAcc()));

            // With a bank selected, withdrawqta is read from this object; 0.0 is shown while
            // account detail is not loaded.
            AccountDetailPacket accountDetail = TransactionManager
                    .getInstance()
                    .getAccountDetail();

            withdrawTextView.setText(String.format(
                    activityRef.get().getString(R.string.text_avaliable_money),
                    selectedBank == null || accountDetail == null ? 0.0 : accountDetail.withdrawqta));
        }
    }

    @Override
    public void onClick(View v) {
        // With no bank, every click, including on the bank row, only posts the not-found toast, so
        // SelectBankActivity can't be opened from here until a bank exists.
        if (selectedBank == null) {
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(activityRef.get().getResources().getString(R.string.tv_not_found_bank), 77824)));
            return;
        }

        switch (v.getId()) {
            case R.id.ll_bank_container: {
                // Request code 1 must match the check in onActivityResult.
                startActivityForResultClass(SelectBankActivity.class, 1);
                break;
            }

            case R.id.btn_transfer_out: {
                submitTransfer();
                break;
            }
            default:
                break;
        }
    }

    private void submitTransfer() {
        // Any failed check throws. Only IllegalArgumentException is caught, and
        // NumberFormatException from parseDouble is one, so bad amount text also ends as a toast.
        try {
            FormValidator.create()
                    .checkPrice(amountEdit.getText(), "请输入转账金额")
                    .checkNotEmpty(investorPwdEdit.getText().toString(), "请输入资金密码")
                    .checkSixDigits(bankPwdEdit.getText(), "请输入6位银行卡密码");

            Double tsf = Double.parseDouble(amountEdit.getText().toString());
            AccountDetailPacket accountDetail = TransactionManager
                    .getInstance()
                    .getAccountDetail();

            // The balance check needs account detail and is skipped when none is loaded. Example:
            // withdrawqta 500 and amount 600 fail here.
            if (accountDetail != null && accountDetail.withdrawqta < tsf) {
                throw new IllegalArgumentException("转账金额大于可取金额");
            }

            // The upper limit of 999999999.0 applies whether or not account detail is loaded.
            if(tsf > 999999999.0) {
                throw new IllegalArgumentException("转账金额超过最大限度");
            }
        } catch (IllegalArgumentException ex) {
            Logger.verbose("TransferInView", "checked bad input:" + ex.getMessage());
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(ex.getMessage(), 73728)));
            return;
        }

        if (selectedBank == null) {
            EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(activityRef.get().getResources().getString(R.string.tv_not_found_bank), 77824)));
            return;
        }

        // Confirmation text is tv_tsf_in_msg formatted with the bank name, currency id and amount
        // as a float, then parsed as HTML.
        Spanned title =
                Html.fromHtml(
                        String.format(
                                activityRef.get().getString(R.string.tv_tsf_in_msg),
                                selectedBank.getBankName(),
                                selectedBank.getCurrencyId(),
                                Float.parseFloat(amountEdit.getText().toString()))
                );

        // The transfer is sent only from the dialog's onClick callback.
        MDialogManager.showOrderDialog(
                activityRef.get(),
                activityRef.get().getResources().getString(R.string.tt_tsf_out),
                title,
                new MDialogManager.ClickCallback() {
                    @Override
                    public void onClick() {
                        doTransfer();
                    }
                },
                null
        );
    }

    private void doTransfer() {
        // scheduleDismissWithCallback is given 10 * 1000 = 10000 ms; its onTimeout posts the
        // network-timeout toast, and onDismiss does nothing.
        MDialogManager.scheduleDismissWithCallback(
                MDialogManager.showLoadingDialog(
                        activityRef.get(),
                        activityRef.get().getResources().getString(R.string.am_tsf_out),
                        false,
                        false
                ),
                10 * 1000L,
                new MDialogManager.DismissCallback(){
            @Override
            public void onTimeout() {
                EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(activityRef.get().getResources().getString(R.string.network_timeout), 73728)));
            }

            @Override
            public void onDismiss() {
            }
        });

        // Sent right after the loading dialog appears; the amount goes as the raw text, not the
        // parsed number.
        TransferService
                .getInstance()
                .transferFutureToBank(selectedBank, amountEdit.getText().toString(), investorPwdEdit.getText().toString(), bankPwdEdit.getText().toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 1 that came back with RESULT_OK change the bank.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // getSerializableExtra gives null when the extra is missing, and refreshBankInfo then
            // treats that as no bank.
            selectedBank = (BankFuturesContractRelationShipPacket)data.getSerializableExtra("ACTIVITY_SELECT_BANK");

            refreshBankInfo();
        }
    }

    public void onTransferResponse(EventDispatch.FutureTsfBankRespEvent event) {
        MDialogManager.dismissLoadingDialog();

        // Blank messages produce no toast; otherwise success or failure styling depends on err
        // equalling ValueUtils.ZERO.
        if(!ValueUtils.isBlank(event.value.getMsg())) {
            if(ValueUtils.ZERO.equals(event.value.getErr())) {
                ToastManager.showSuccessToast(event.value.getMsg());
            } else {
                ToastManager.showFailureToast(event.value.getMsg());
            }
        }
    }

    public void onTransferError(EventDispatch.FutureTsfBankPushEvent event) {
        MDialogManager.dismissLoadingDialog();

        // The toast code depends on whether getError() is 0, and the loading dialog is dismissed
        // first either way.
        EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(event.value.getMsg(), event.value.getError() == 0 ? 69632 : 73728)));
    }

    public void onTransferFinish(EventDispatch.FutureTsfBankErrorEvent event) {
        // Only closes the loading dialog; no message is shown for this event.
        MDialogManager.dismissLoadingDialog();
    }

    public void onAccountUpdate(EventDispatch.AccountDetailEvent event) {
        // Uses the withdrawqta carried by the event rather than TransactionManager's, and shows
        // 0.0 when no bank is selected, as refreshBankInfo does.
        withdrawTextView.setText(String.format(
                activityRef.get().getString(R.string.text_avaliable_money),
                selectedBank == null ? 0.0 : event.value.withdrawqta));
    }

    private void setSubmitEnabled(boolean enabled) {
        // Both branches also swap the background and text color, so the button's look follows its
        // enabled state.
        if (!enabled) {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.submit_button_fillet_unavailable);
            submitButton.setTextColor(activityRef.get().getResources().getColor(R.color.submit_btn_unavailable));
        } else {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.login_btn);
            submitButton.setTextColor(activityRef.get().getResources().getColor(R.color.white));
        }
    }
}
