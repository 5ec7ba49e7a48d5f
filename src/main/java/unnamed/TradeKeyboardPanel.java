/*
 * Base for trading panels that hold a condition order type and a keyboard popup created with the
 * activity. Instrument clicks go to QuoteService.subscribeInstruments. The back key and view
 * teardown both go through dismissKeyboard, so an open keyboard is closed before the base view
 * releases its bindings.
 */
package unnamed;

import android.app.Activity;

import com.alnevex.www.R;
import com.test.iAppTrade.custom.view.keyboard.KeyBoardWindow;
import com.test.iAppTrade.module.instrument.InstrumentInfo;

/**
 * 交易界面基类：持有键盘窗口，处理合约订阅与交易提示
 */

public abstract class TradeKeyboardPanel extends BaseView3 implements InstrumentListener
{
	protected ConditionOrderType orderType;
	protected KeyBoardWindow     keyboardWindow;
	
	public TradeKeyboardPanel(Activity activity, int layoutId, ConditionOrderType orderType)
	{
		super(activity, layoutId);
		this.orderType = orderType;
		keyboardWindow = new KeyBoardWindow(activity, false);
	}
	
	public void handleInstrumentClick(InstrumentInfo instrumentInfo, boolean add)
	{
		// Instruments for which InstrumentInfo.isOmit is true are ignored; add is passed straight
		// to subscribeInstruments.
		if (InstrumentInfo.isOmit(instrumentInfo)) {
			return;
		}
		QuoteService.getInstance().subscribeInstruments(add, true, instrumentInfo);
	}
	
	public void showTradeNotice(final BaseSettings settings)
	{
		// A combHedgeFlag of 51 switches both the message and the text color to the hedge variant;
		// confirming the dialog calls settings.refresh().
		final boolean isHedge = settings.combHedgeFlag == 51;
		MDialogManager.showLeftOrderDialog(
				getContext(),
				isHedge ? getStringRes(R.string.trade_notice_hedge) : getStringRes(R.string.trade_notice),
				settings.getTitle(),
				new MDialogManager.ClickCallback()
				{
					@Override
					public void onClick()
					{
						settings.refresh();
					}
				},
				null,
				isHedge ? "#ffa200" : "#ffffff");
	}
	
	@Override
	public boolean onBackPressed()
	{
		// Back is consumed only when a showing keyboard was dismissed.
		return dismissKeyboard();
	}
	
	
	protected boolean dismissKeyboard()
	{
		if (keyboardWindow != null && keyboardWindow.isShowing()) {
			keyboardWindow.dismiss();
			return true;
		}
		return false;
	}
	
	@Override
	public void onDestroyView()
	{
		// The keyboard is dismissed before super releases the bindings and root view.
		dismissKeyboard();
		super.onDestroyView();
	}
	
	/**
	 * Empty hook for subclasses that react to quotes.
	 */
	public void onQuoteReceived(InstrumentPosition instrumentPosition)
	{
	}
}
