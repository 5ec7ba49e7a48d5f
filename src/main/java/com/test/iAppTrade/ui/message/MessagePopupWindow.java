/*
 * Shows a small dropdown with two actions: mark every announcement read, or ask the listener to
 * show unread ones. It closes itself after any click. toggle shows it below an anchor, or
 * dismisses it if it is already open. markAllRead updates the same three read records as the
 * announcement list's click: the PrefsCache flag per id, the store's unread counter and the item's
 * read observable.
 */
package com.test.iAppTrade.ui.message;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.test.iAppTrade.R;
import com.test.iAppTrade.module.bean.Announcement;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.AnnouncementStore;
import unnamed.DensityUtils;
import unnamed.Logger;
import unnamed.PrefsCache;

public class MessagePopupWindow extends PopupWindow {

    /**
     * The context is held weakly. initView reads it in the constructor, while the caller still
     * holds the context.
     */
    private WeakReference<Context> contextRef;

    public void setListener(OnPopupClickListener listener) {
        this.listener = listener;
    }

    public interface OnPopupClickListener {
        void onUnreadClick();
    }

    private OnPopupClickListener listener;

    public MessagePopupWindow(Context context) {
        contextRef = new WeakReference<>(context);
        initView();
    }


    private void initView() {
        View popupView = LayoutInflater.from(contextRef.get()).inflate(R.layout.layout_popup_message, null);
        // Binds this popup's @OnClick method to the views inside popupView.
        ButterKnife.bind(this, popupView);
        setContentView(popupView);
        setWidth(DensityUtils.dpToPx(140f));
        setHeight(DensityUtils.dpToPx(70f));
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.KFreqWindowStyle);
        // Setting a background drawable, here fully transparent, lets outside touches dismiss the
        // window on older platform versions.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    @OnClick({R.id.ll_mark, R.id.ll_unread})
    void messagePopupClick(View view) {
        switch (view.getId()) {
            case R.id.ll_mark:
                markAllRead();
                break;
            case R.id.ll_unread:
                if (listener != null) {
                    listener.onUnreadClick();
                }
                break;
            default:
                break;
        }
        // Dismisses after any click, whichever action ran.
        dismiss();
    }

    public void toggle(View anchor) {
        if (isShowing()) {
            Logger.verbose("message_popupwindow", "dismiss");
            dismiss();
        } else {
            Logger.verbose("message_popupwindow", "showAsDropDown");
            // The offsets place the popup 110 dp left of and 3 dp below the anchor's bottom-left
            // corner.
            showAsDropDown(anchor, DensityUtils.dpToPx(-110f), DensityUtils.dpToPx(3f));
        }
    }

    private void markAllRead() {
        List<Announcement> announcements = AnnouncementStore.getInstance().getAnnouncements();
        if (announcements != null) {
            for (int i = 0; i < announcements.size(); i++) {
                // The PrefsCache check decrements the counter only for announcements not yet read,
                // including ones a row click already marked.
                if (!PrefsCache.getDefault().getBoolean("ANNOUNCEMENT_IS_READ_" + announcements.get(i).getId())) {
                    AnnouncementStore.getInstance().decrementUnreadAnnouncementCount();
                    PrefsCache.getDefault().putBoolean3("ANNOUNCEMENT_IS_READ_" + announcements.get(i).getId(), true);
                    announcements.get(i).isReadObservable.set(true);
                }

            }
        }
    }
}
