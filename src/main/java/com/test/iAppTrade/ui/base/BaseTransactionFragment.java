/*
 * Base for trading screens that listens on the default EventBus for position, quote, trading and
 * forced-logout events and turns each into an overridable hook. It registers in onCreate and
 * unregisters in onDestroy, so events keep arriving while the fragment is hidden or stopped. Open
 * and update position events also subscribe quotes for the event's instrument through QuoteService
 * when the fragment is visible, and they set positionReceived. Cancelling an order goes to
 * TransactionManager, either at once or after a confirmation dialog, depending on a stored
 * preference. Opening and closing positions are delegated to TransactionHelper.
 */
package com.test.iAppTrade.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.test.iAppTrade.R;
import com.test.iAppTrade.module.instrument.InstrumentInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountEvent;
import org.greenrobot.eventbus.EventBus;
import unnamed.EventDispatch;
import unnamed.InstrumentPosition;
import unnamed.Logger;
import unnamed.MDialogManager;
import unnamed.OrderRecord2;
import unnamed.PrefsCache;
import unnamed.QuoteService;
import unnamed.SelectionProvider;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastManager;
import unnamed.TransactionHelper;
import unnamed.TransactionManager;

/**
 * base transaction fragment 包含一个 transaction helper 类 对象， 一个 instrumentPosition
 * 集合， 以及 部分报单和行情成交回报的处理，
 */
public abstract class BaseTransactionFragment extends BaseTrFragment implements SelectionProvider {
    /**
     * Set only in onActivityCreated; openPosition and closePosition dereference it, so they rely on
     * that step having run.
     */
    protected TransactionHelper transactionHelper;
    /**
     * Position list open to subclasses and callers; nothing in this class writes to it.
     */
    public List<InstrumentPosition> positions = new ArrayList<>();
    /**
     * Turns true on the first open or update position event and is not reset in this class;
     * checkPositionState returns early once it is set.
     */
    protected boolean positionReceived = false;
    /**
     * Copied into the helper right before each open or close call, so a subclass may change it at
     * any time before the user acts.
     */
    protected boolean traditionalPanel = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard avoids EventBus's error for registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getActivity() is non-null at this point, so the helper gets the host activity; a
        // recreated activity gets a fresh helper.
        transactionHelper = new TransactionHelper(getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("BaseTransactionFragment", "unsubscribe event bus");
        // Because unregistering happens only here, events still arrive between onStop and
        // onDestroy, and handlers must cope with a stopped fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPositionOpenEvent(EventDispatch.OrderEvent33 orderEvent) {
        // Quotes are subscribed only while the fragment is shown, but positionReceived and the
        // hook are set and run even when it is hidden.
        if (!isHidden()) {
            subscribeInstruments(true, orderEvent.value.instrument);
        }
        positionReceived = true;
        onNewPositionEvent(orderEvent);
    }

    /**
     * Same as the open handler, except that the flag is set before the openPosition call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPositionUpdateEvent(EventDispatch.OrderEvent31 orderEvent) {
        positionReceived = true;
        if (!isHidden()) {
            subscribeInstruments(true, orderEvent.value.instrument);
        }
        onPositionUpdate(orderEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPositionCloseEvent(EventDispatch.OrderEvent32 orderEvent) {
        // Close events only forward to the hook, with no quote unsubscribe and no change to
        // positionReceived.
        onPositionClose(orderEvent);
    }

    /**
     * 子类可以 覆写的方法
     *
     * @param orderEvent 处理的事件
     */
    protected void onNewPositionEvent(EventDispatch.OrderEvent33 orderEvent) {
    }

    protected void onPositionUpdate(EventDispatch.OrderEvent31 orderEvent) {
    }

    protected void onPositionClose(EventDispatch.OrderEvent32 orderEvent) {
    }

    /**
     * No threadMode is given, so EventBus's default POSTING mode applies and the hook runs on
     * whatever thread posted the quote; overriders that touch views must move to the main thread
     * themselves.
     */
    @Subscribe
    public void handleQuoteUpdate(EventDispatch.QuoteUpdateEvent event) {
        handleQuoteUpdateEvent(event);
    }

    protected void handleQuoteUpdateEvent(EventDispatch.QuoteUpdateEvent quote) {

    }


    @Subscribe
    public void handleTradeLogout(EventDispatch.TradingEvent event) {
        if (event.value.getType() == AccountEvent.TradingLogout) {
        }
    }


    /**
     * Hook for subclasses, called on the main thread from onForceLogoutEvent.
     */
    protected void onForceLogout() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onForceLogoutEvent(EventDispatch.EmptyEvent forceLogoutEvent) {
        // Any EmptyEvent posted on the bus lands here; the log names the concrete subclass, so it
        // shows which screen reacted.
        Logger.infoSecond("BaseTransactionFragment", String.format("%s onForceLogoutEvent", this.getClass().getName()));
        onForceLogout();
    }

    protected void checkPositionState() {
        if (positionReceived) {
            return;
        }

    }


    // ----------------------------------------------------------------------------------------------------
    // Public API
    // ----------------------------------------------------------------------------------------------------

    public void cancelOrder(final OrderRecord2 order) {
        boolean confirmCancel = PrefsCache.getDefault().getBooleanDefaultTrue(
                "CANCEL_CHECK_FLAG");
        // When the preference is true, the user confirms in a dialog first; otherwise the cancel
        // is sent at once.
        if (confirmCancel) {
            MDialogManager.showOrderDialog(
                    getContext(),
                    getString(R.string.app_notice),
                    "确认删除此笔委托?",
                    new MDialogManager.ClickCallback() {
                        @Override
                        public void onClick() {
                            // Local orders are not sent; the toast is shown instead.
                            if (order.isLocal) {
                                ToastManager.showErrorToast("当前状态不能撤单!");
                                return;
                            }
                            // requestId and sessionId are stored as strings and parsed here, so a
                            // non-numeric value throws NumberFormatException inside the click
                            // callback.
                            TransactionManager.getInstance().cancelOrder(order.orderRef,
                                    Integer.parseInt(order.requestId),
                                    Integer.parseInt(order.sessionId),
                                    order.instrumentId,
                                    order.sysId);
                        }
                    }, null);
        } else {
            // On this path the isLocal check does not run, and the order goes straight to
            // TransactionManager.
            TransactionManager.getInstance().cancelOrder(order.orderRef,
                    Integer.parseInt(order.requestId),
                    Integer.parseInt(order.sessionId),
                    order.instrumentId,
                    order.sysId);

        }
    }

    /**
     * Both openPosition and closePosition set the helper's panel flag from traditionalPanel before
     * acting on the position.
     */
    public void openPosition(boolean open, InstrumentPosition position) {
        transactionHelper.setTraditionalPanel(traditionalPanel);
        transactionHelper.openPosition(open, position);
    }

    public void closePosition(InstrumentPosition position) {
        transactionHelper.setTraditionalPanel(traditionalPanel);
        transactionHelper.closePosition(position);
    }

    // ----------------------------------------------------------------------------------------------------
    // Internal
    // ----------------------------------------------------------------------------------------------------

    protected void subscribeInstruments(boolean subscribe, InstrumentInfo... instruments) {
        // Only the subscribe flag varies; every call from this class passes true as the second
        // argument.
        QuoteService.getInstance().subscribeInstruments(subscribe, true, instruments);
    }


}
