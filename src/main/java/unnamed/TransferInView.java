/*
 * Page for moving money from a bank account into the futures account: it shows the selected bank,
 * queries the bank balance and submits a transfer. onDataReady picks the bank from
 * TransferService's relation list, and refreshBankInfo shows it and enables submit only when a
 * bank exists. onActivityResult replaces the bank after the picker returns. Submitting validates
 * the form, asks for confirmation, shows a loading dialog with a timeout and calls
 * TransferService; the balance, result and error handlers receive the replies and close that
 * dialog. initView must run before onDataReady, which uses the fields it fills.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnevex.www.R;
import com.test.iAppTrade.module.packets.response.BankBalancePushPacket;
import com.test.iAppTrade.module.packets.response.BankFuturesContractRelationShipPacket;
import com.test.iAppTrade.ui.user.transfer.SelectBankActivity;

import java.util.List;

public class TransferInView extends BaseView3 implements View.OnClickListener
{
	
	EditText                   amountEdit;
	TextView                   balanceQueryText;
	EditText                   fundPwdEdit;
	
	RelativeLayout             containerLayout;
	LinearLayout               bankContainer;
	ImageView                  bankIcon;
	TextView                   bankNameText;
	TextView                   bankAccountText;
	EditText                   bankPwdEdit;
	Button                     transferButton;
	private BankFuturesContractRelationShipPacket selectedBank;
	private BankBalancePushPacket                 bankBalance;
	
	public TransferInView(Activity activity)
	{
		super(activity, R.layout.layout_vp_transfer_in);
		Logger.logError("TransferInView", "constractor..............");
	}
	
	@Override
	public void initView()
	{
		super.initView();
		Logger.logError("TransferInView", "initView..............");
		// Fields are filled through findView after super.initView has inflated the layout; every
		// later method relies on them.
		amountEdit = findView(R.id.et_money);
		balanceQueryText = findView(R.id.tv_query_bank_balance);
		fundPwdEdit = findView(R.id.et_inverstor_pwd);
		containerLayout = findView(R.id.rl_container);
		bankContainer = findView(R.id.ll_bank_container);
		bankIcon = findView(R.id.iv_bank);
		bankNameText = findView(R.id.tv_bank_name);
		bankAccountText = findView(R.id.tv_bank_account);
		bankPwdEdit = findView(R.id.et_bank_pwd);
		bankContainer.setOnClickListener(this);
		balanceQueryText.setOnClickListener(this);
		transferButton = findView(R.id.btn_transfer_in);
		transferButton.setOnClickListener(this);
		setBackgroundRes(R.id.ll_bank_container, R.drawable.rectangle_four_round_corner_gray_deep);
		setViewVisibility(R.id.iv_check, View.GONE);
	}
	
	@Override
	public void onDataReady()
	{
		super.onDataReady();
		Logger.logError("TransferInView", "init..............");
		
		amountEdit.clearFocus();
		
		// An empty list leaves selectedBank as it was.
		List<BankFuturesContractRelationShipPacket> relations = TransferService.getInstance().getBankRelations();
		if(!relations.isEmpty()){
			int i;
			// Stops at the first relation already marked selected. For example, with three
			// relations and none selected, the loop ends at i == 3, so the first relation is
			// marked and used.
			for ( i = 0; i <relations.size() ; i++) {
				BankFuturesContractRelationShipPacket relation = relations.get(i);
				if(relation.isSelected()){
					break;
				}
			}
			// no bank selected yet: select the first one
			if(i==relations.size()){
				relations.get(0).setSelected(true);
				i=0;
			}
			selectedBank = relations.get(i);
		}
		refreshBankInfo();
	}
	
	private void refreshBankInfo()
	{
		Logger.logError("TransferInView", "setBankInfo..............");
		// The enabled state follows selectedBank. Without a bank, the name shows a not-found
		// string and the account shows the masked ValueUtils.MASKED_CARD_NUMBER placeholder.
		setSubmitEnabled(selectedBank != null);
		bankNameText.setText(selectedBank==null?activityRef.get().getResources().getString(R.string.tv_not_found_bank):selectedBank.getBankName());
		bankAccountText.setText(AppUtils.maskNumber(selectedBank==null? ValueUtils.MASKED_CARD_NUMBER:selectedBank.getBankAcc()));
		// Resets the label, replacing any balance that onBankBalance has shown.
		balanceQueryText.setText(R.string.tv_query_bank_balance);
	}

	@Override
	public void onClick(View v)
	{
		// Without a bank, every click, including the picker row, only shows a toast.
		if(selectedBank==null){
			EventDispatch.postIfRegistered(
					new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(activityRef.get().getString(R.string.tv_not_found_bank), 77824)));
			return;
		}
		switch (v.getId())
		{
			case R.id.ll_bank_container:
				// Request code 0 is the code onActivityResult matches to read the picked bank.
				startActivityForResultClass(SelectBankActivity.class, 0);
				break;
			case R.id.tv_query_bank_balance:
				queryBankBalance();
				break;
			case R.id.btn_transfer_in:
				handleTransferInClick();
				break;
		}
	}
	
	protected void handleTransferInClick()
	{
		Logger.logError("TransferInView", "handleTransferInClick..............");
		try
		{
			// Each check throws IllegalArgumentException with its message on failure.
			// Double.valueOf throws NumberFormatException, a subclass, so a non-numeric amount
			// reaches the same catch and its message is shown as a toast.
			FormValidator.create().checkPrice(amountEdit.getText(),"请输入转账金额").checkNotEmpty(fundPwdEdit.getText().toString(),"请输入资金密码").
					checkSixDigits(bankPwdEdit.getText(),"请输入6位银行卡密码");
			Double transfer = Double.valueOf(amountEdit.getText().toString());
			if(transfer>999999999){
				throw new IllegalArgumentException("转账金额超过最大限度");
			}
		} catch (IllegalArgumentException e)
		{
			EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(
					new ToastManager.ToastMessage(e.getMessage(), 73728)));
			return;
		}
		// When a balance has been queried, an amount above getBankFetchAmount only posts a toast;
		// the flow still continues to the confirmation dialog.
		if(bankBalance!=null){
			Double money = Double.parseDouble(amountEdit.getText().toString());
			Double fetch = bankBalance.getBankFetchAmount();
			if(money>fetch){
				EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(
						new ToastManager.ToastMessage(activityRef.get().getString(R.string.tm_money_than_fetch), 77824)));
			}
		}
		if(selectedBank==null){
			EventDispatch.postIfRegistered(
					new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(activityRef.get().getString(R.string.tv_not_found_bank), 77824)));
			return;
		}
		
		// The amount is parsed again as a float for the formatted tip, which is then rendered as
		// HTML.
		String tip = String.format(activityRef.get().getString(R.string.tv_tsf_in_msg), selectedBank.getBankName(),selectedBank.getCurrencyId(), Float.parseFloat(amountEdit.getText().toString()));
		MDialogManager.showOrderDialog(activityRef.get(), activityRef.get().getResources().getString(R.string.tt_tsf_in), Html.fromHtml(tip), new MDialogManager.ClickCallback()
		{
			@Override
			public void onClick()
			{
				// The transfer starts only when the dialog is confirmed.
				confirmTransferIn();
			}
		}, null);
	}
	
	private void queryBankBalance()
	{
		try
		{
			// Both passwords are validated before the request; the reply arrives later through
			// onBankBalance.
			FormValidator.create().checkAlnum6to16(fundPwdEdit.getText(),"请输入6-16位资金密码").
					checkSixDigits(bankPwdEdit.getText(),"请输入6位银行卡密码");
		} catch (IllegalArgumentException e)
		{
			EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(
					new ToastManager.ToastMessage(e.getMessage(), 73728)));
			return;
		}
		TransferService.getInstance().requestBankBalance(selectedBank,fundPwdEdit.getText().toString(), bankPwdEdit.getText().toString());
	}
	
	
	private void confirmTransferIn()
	{
		// The loading dialog is scheduled to close after 10000 ms with a timeout toast, and
		// onTransferInResult or onTransferInError close it earlier when a reply arrives. The
		// request is sent only after the dialog is shown.
		MDialogManager.scheduleDismissWithCallback(MDialogManager.showLoadingDialog(activityRef.get(), activityRef.get().getResources().getString(R.string.am_tsf_in),false, false), 10000L, new MDialogManager.DismissCallback()
		{
			@Override
			public void onTimeout()
			{
				EventDispatch.postIfRegistered(
						new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(activityRef.get().getResources().getString(R.string.network_timeout), 73728)));
			}
			
			@Override
			public void onDismiss()
			{
			
			}
		});
	
		TransferService.getInstance().transferBankToFuture(selectedBank, amountEdit.getText().toString(),fundPwdEdit.getText().toString(), bankPwdEdit.getText().toString());
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// selectedBank is replaced, from the ACTIVITY_SELECT_BANK serializable extra, only for
		// RESULT_OK with request code 0; other results are ignored.
		if (resultCode == Activity.RESULT_OK)
		{
			switch (requestCode)
			{
				case 0:
					selectedBank = (BankFuturesContractRelationShipPacket) data.getSerializableExtra("ACTIVITY_SELECT_BANK");
					refreshBankInfo();
					return;
			}
		}
	}
	
	
	public void onBankBalance(EventDispatch.BankBalancePushEvent balanceEvent)
	{
		balanceQueryText.setText(String.format(activityRef.get().getString(R.string.tv_bank_balance), balanceEvent.value.getBankFetchAmount()));
		// Kept so that handleTransferInClick can compare the amount with getBankFetchAmount.
		bankBalance = balanceEvent.value;
	}
	
	public void onTransferInResult(EventDispatch.BankTsfFutureRespEvent transferInEvent)
	{
		MDialogManager.dismissLoadingDialog();
		// A blank message means no toast is shown.
		if (!ValueUtils.isBlank(transferInEvent.value.getMsg()))
		{
			EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(transferInEvent.value.getMsg(), 73728)));
		}
	}
	
	public void onTransferInError(EventDispatch.BankTsfFuturePushEvent transferInEvent)
	{
		MDialogManager.dismissLoadingDialog();
		// An err equal to ValueUtils.ZERO picks a different toast type from any other err; both
		// show the message.
		if (ValueUtils.ZERO.equals(transferInEvent.value.getErr()))
		{
			EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(transferInEvent.value.getMsg(), 69632)));
		} else
		{
			EventDispatch.postIfRegistered(new EventDispatch.ConfigEvent(new ToastManager.ToastMessage(transferInEvent.value.getMsg(), 73728)));
		}
	}
	
	private void setSubmitEnabled(boolean enable)
	{
		// Both the enabled flag and the look are switched, so the button's appearance matches
		// whether a transfer can be submitted.
		if(!enable){
			transferButton.setEnabled(false);
			transferButton.setBackgroundResource(R.drawable.submit_button_fillet_unavailable);
			transferButton.setTextColor(activityRef.get().getResources().getColor(R.color.submit_btn_unavailable));
		}else{
			transferButton.setEnabled(true);
			transferButton.setBackgroundResource(R.drawable.login_btn);
			transferButton.setTextColor(activityRef.get().getResources().getColor(R.color.white));
		}
	}
	
	
	
	
}
