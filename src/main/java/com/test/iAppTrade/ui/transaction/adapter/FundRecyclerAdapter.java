/*
 * Shows the saved trading accounts as swipeable rows and handles switching, logging out and
 * deleting them. Each bind marks a row selected when the login service reports it as the current
 * account, picks the display name from the broker front list, decrypts the account number for
 * display and sets up click handlers. Tapping an unselected row opens a shared bottom popup and
 * records its position in selectedPosition. The popup's confirm callback and the logout dialog
 * later read that position when posting their events. Dimming the window while the popup is open
 * relies on context being an Activity.
 */
package com.test.iAppTrade.ui.transaction.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.cydedor.db.bean.RTradeAccount;
import com.test.iAppTrade.R;
import com.test.iAppTrade.custom.view.BaseViewHolder;
import com.test.iAppTrade.custom.view.roundimage.RoundImageView;
import com.test.iAppTrade.module.packets.response.BrokerInfo;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.CryptoManager;
import unnamed.EventDispatch;
import unnamed.InformationMgr;
import unnamed.TradeLoginService;
import unnamed.FundBottomPopup;
import unnamed.MDialogManager;
import unnamed.ValueUtils;
import unnamed.Logger;

public class FundRecyclerAdapter extends RecyclerSwipeAdapter {
    private Context context;
    /**
     * Shared with the caller; the delete handler removes entries from this same list.
     */
    private List<RTradeAccount> accounts;
    /**
     * Fetched once in the constructor and only read in bindFundViewHolder to look for the special
     * broker id.
     */
    private List<BrokerInfo.BrokerFront> brokerFronts;
    /**
     * Last row tapped to open the popup; read by both the popup confirm callback and the logout
     * confirm callback.
     */
    private int selectedPosition;
    private FundBottomPopup popupWindow;
    /**
     * Held weakly so the adapter does not keep a detached RecyclerView alive.
     */
    private WeakReference<RecyclerView> recyclerViewRef;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerViewRef = new WeakReference<>(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerViewRef.clear();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id, which must match the SwipeLayout in the row
        // layout.
        return R.id.layout_swipe;
    }

    public FundRecyclerAdapter(List<RTradeAccount> list, Context context) {
        this.context = context;
        this.accounts = list;
        brokerFronts = InformationMgr.getInstance().getFrontList();
        // One popup instance serves all rows. Its confirm callback reads selectedPosition at
        // confirm time, so it acts on the row tapped most recently.
        popupWindow = new FundBottomPopup(context, new FundBottomPopup.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // The event is posted before logout runs, and its last flag records whether a
                // session was active when the switch was confirmed.
                if (TradeLoginService.getInstance().isLoggedIn()) {
                    EventDispatch.postIfRegistered(new EventDispatch.FlagWithIndexEvent(true, selectedPosition, true));
                    TradeLoginService.getInstance().logout();
                } else {
                    EventDispatch.postIfRegistered(new EventDispatch.FlagWithIndexEvent(true, selectedPosition, false));
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFundViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFundViewHolder((FundRecyclerView) holder, position);
    }

    public FundRecyclerView createFundViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_fund, parent, false);
        return new FundRecyclerView(view);
    }

    public void bindFundViewHolder(FundRecyclerView holder, final int position) {
        final RTradeAccount account = accounts.get(position);
        // Selection is recomputed from the login service on every bind and written to the account,
        // which the row click handler later checks.
        boolean selected = TradeLoginService.getInstance().isSameAccount(account);
        account.setSelected(selected);
        final BrokerInfo.BrokerFront brokerFront = InformationMgr.getInstance().getFront(account.getBrokerFrontUUID());
        // 是否为模拟账户
        if (!account.isCydedorSim()) {
            // A matching front with broker id "0125" sets the fixed name and ends the loop.
            // Otherwise each pass writes the front's show name, or empty when the front is
            // unknown. With an empty front list the same fallback is written before the loop.
            holder.tvFundName.setText(null == brokerFront ? ValueUtils.EMPTY : brokerFront.getBrokerFrontShowName());
            for (int i = 0; i < brokerFronts.size(); i++) {
                if (accounts.get(position).getBrokerFrontUUID().equals(
                        brokerFronts.get(i).getBrokerfrontUUID()) && brokerFronts.get(i).getBrokerId().equals("0125")) {
                    holder.tvFundName.setText("示例经纪");
                    break;
                } else {
                    holder.tvFundName.setText(null == brokerFront ? ValueUtils.EMPTY : brokerFront.getBrokerFrontShowName());
                }
            }
        } else {
            holder.tvFundName.setText("示例模拟");
        }

        // The stored account number is AES-encrypted; it is decrypted with these key bytes and
        // inserted into the fund_item_code string.
        String code = CryptoManager.getInstance().decryptAes(account.getAccount(), "YOUR_AES_KEY_16B".getBytes());
        holder.tvFundCode.setText(context.getResources().getString(R.string.fund_item_code, code));
        holder.ivSelect.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.tvBack.setVisibility(selected ? View.VISIBLE : View.GONE);
        // Together with the check below, a selected row never swipes and an unselected simulated
        // row never swipes. Only an unselected real account can swipe.
        holder.swipeLayout.setSwipeEnabled(!selected);

        // When isSwipeEnabled() is true, this replaces the setting above: swipe then depends only on whether
        // the account is simulated.
        if (holder.swipeLayout.isSwipeEnabled()) {
            if (account.isCydedorSim()) {
                holder.swipeLayout.setSwipeEnabled(false);
            } else {
                holder.swipeLayout.setSwipeEnabled(true);
            }
        }

        holder.rlFund.setBackgroundResource(selected ? R.drawable.fund_item_bg_blue : R.drawable.fund_item_bg);
        // Only an unselected row opens the popup; tapping the current account does nothing.
        holder.rlFund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!account.isSelected()) {
                    popupWindow.show();
                    selectedPosition = position;
                    // Dims the window to 0.8 alpha; the dismiss listener set below restores 1.0.
                    setWindowAlpha(0.8f);
                }
            }
        });
        // The listener is the same on every bind, so setting it again for each row does not change
        // behaviour.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        holder.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MDialogManager.showFundDialogCancelable(context, "系统提示", "您要退出交易账户吗?",
                        new MDialogManager.ClickCallback() {
                            @Override
                            public void onClick() {
                                // 取消
                            }
                        }, new MDialogManager.ClickCallback() {
                            @Override
                            public void onClick() {
                                // The event carries selectedPosition, the row last tapped for the
                                // popup, and is posted before logout runs; the cancel callback
                                // above does nothing.
                                EventDispatch.postIfRegistered(new EventDispatch.FlagWithIndexEvent(false, selectedPosition));
                                TradeLoginService.getInstance().logout();
                            }
                        }, false);

            }
        });

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MDialogManager.showFundDialogCancelable(context, "系统提示", "您要删除该交易账户吗?",
                        new MDialogManager.ClickCallback() {
                            @Override
                            public void onClick() {
                                // 取消
                            }
                        }, new MDialogManager.ClickCallback() {
                            @Override
                            public void onClick() {
                                Logger.infoSecond("switchaccount", "删除position：" + position);
                                // The account is removed from the InformationMgr store first,
                                // using the position captured at bind time, and then from the
                                // local list.
                                InformationMgr.getInstance().removeAccount(accounts.get(position));
                                accounts.remove(position);
                                // A full refresh rebinds every row, so each row's handlers capture
                                // its new position after the removal.
                                notifyDataSetChanged();
                            }
                        }, false);
            }
        });

    }

    @Override
    public int getItemCount() {
        // accounts must be non-null; an empty list shows no rows.
        return accounts.size();
    }

    /**
     * Row holder whose annotated fields the companion binding class assigns by view id.
     */
    class FundRecyclerView extends BaseViewHolder {
        // 头像
        @BindView(R.id.riv_head)
        RoundImageView rivHead;
        // 资金名称
        @BindView(R.id.tv_fund_name)
        TextView tvFundName;
        // 资金账号
        @BindView(R.id.tv_fund_code)
        TextView tvFundCode;
        // 退出
        @BindView(R.id.tv_back)
        TextView tvBack;
        // 选择状态
        @BindView(R.id.iv_select)
        ImageView ivSelect;
        // 删除
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        // 条目布局
        @BindView(R.id.rl_fund)
        RelativeLayout rlFund;
        // 滑动效果
        @BindView(R.id.layout_swipe)
        SwipeLayout swipeLayout;

        public FundRecyclerView(View itemView) {
            super(itemView);
        }

    }

    /**
     * 设置窗口透明度，弹出pop时用于背景变暗
     */
    public void setWindowAlpha(float alpha) {
        // Requires context to be an Activity, otherwise the casts throw ClassCastException. The
        // attributes are read, changed and then passed back to setAttributes, since the window
        // applies a changed alpha only through that call.
        WindowManager.LayoutParams layoutParams = ((Activity) context).getWindow().getAttributes();
        layoutParams.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(layoutParams);
    }
}
