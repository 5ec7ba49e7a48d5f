/*
 * Builds an AlertDialog with exit and cancel buttons whose clicks are passed to a DialogListener
 * instead of closing the dialog. The handlers are installed in the show listener and read the
 * listener field at click time, so a listener set after creation is still the one used.
 */
package com.test.iAppTrade.custom.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;

import unnamed.DefaultDialogListener;
import unnamed.DialogListener;

/**
 * 退出确认对话框：确定时把对话框交给监听器的onShow（由调用方关闭并退出），取消时交给onDismiss
 */
public class ExitDialog extends DialogFragment {
    private DialogListener listener = new DefaultDialogListener();

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the listener; it does not show the dialog.
     */
    public void showOrderDialog(DialogListener listener) {
        setListener(listener);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("确定要退出吗？")
                .setPositiveButton("退出", null)
                .setNegativeButton("取消", null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // getButton returns the buttons only once the dialog is shown. Setting each button
                // View's own click listener bypasses AlertDialog's handler, which would otherwise
                // dismiss the dialog on any button press.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onShow(dialog);
                    }
                });
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onDismiss(dialog);
                    }
                });
            }
        });
        return dialog;
    }
}
