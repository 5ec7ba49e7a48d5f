/*
 * Builds and shows modal dialogs from inflated layouts with the borderless DialogNoBorder style: a
 * loading box, order confirmations, a check message, two- and single-button cydedor dialogs, a
 * text input dialog and fund dialogs. Every button handler first dismisses its dialog through
 * dismissDialog and then runs the caller's callback, so callbacks always run with the dialog
 * already closing. The cydedor dialogs share static state: buildCydedorDialogView fills the
 * builder and view fields, and the calling method then creates, shows and wires them, so that
 * sequence must finish before the next build. A separate timer path, scheduleDismissWithCallback,
 * records its dialog in dialogRef, which dismissLoadingDialog and isLoadingDialogShowing then
 * read.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnevex.www.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 弹窗管理工具类
 */

public class MDialogManager {
    /**
     * Holds the dialog given to the most recent scheduleDismissWithCallback call, not the one
     * returned by showLoadingDialog, and only weakly, so it reads as null once that dialog is
     * collected.
     */
    private static WeakReference<AlertDialog> dialogRef;
    /**
     * The inflater, root view and cydedor views are set only by buildCydedorDialogView and are
     * nulled again by clearViews.
     */
    private static LayoutInflater inflater;
    private static View dialogView;
    private static TextView titleView;
    private static TextView messageView;
    private static TextView cydedorPositiveView;
    private static TextView cydedorNegativeView;
    /**
     * The builder and the cydedor views are shared by buildCydedorDialogView and showCustomFundDialog.
     * Every call overwrites them, so a caller must finish using them before the next build starts.
     */
    private static android.support.v7.app.AlertDialog.Builder builder;
    /**
     * Overwritten by every buildOrderDialog call; their click listeners are attached within that
     * same call, so an overwrite by a later call leaves earlier dialogs' buttons working.
     */
    private static TextView orderPositiveButton;
    private static TextView orderNegativeButton;

    /**
     * Invoked after the owning dialog has been dismissed by the button click.
     */
    public interface ClickCallback {
        void onClick();
    }

    /**
     * Receives the EditText content as a string; an empty field gives an empty string.
     */
    public interface InputCallback {
        void onInput(String input);
    }

    /**
     * On timeout, onTimeout runs first, then onDismiss through the dismiss listener. When the
     * dialog is dismissed any other way, only onDismiss runs.
     */
    public interface DismissCallback {
        void onDismiss();

        void onTimeout();
    }

    /**
     * Same as scheduleDismissWithCallback with no callback, so it still replaces the dialog's
     * dismiss listener.
     */
    public static void scheduleDismiss(final AlertDialog dialog, long time) {
        scheduleDismissWithCallback(dialog, time, null);
    }

    /**
     * Closes the dialog after time milliseconds, e.g. 3000 gives onTimeout at about 3 s, then
     * dismiss, which fires the listener below and calls onDismiss. A new Timer is made per call,
     * and Timer.schedule rejects a negative delay with IllegalArgumentException.
     */
    public static void scheduleDismissWithCallback(final AlertDialog dialog, long time, final DismissCallback callback) {
        dialogRef = new WeakReference<AlertDialog>(dialog);
        final TimerTask task = new TimerTask() {

            @Override
            public void run() {

                // TimerTask runs on the timer's own thread, so the dismiss is posted to the UI
                // thread of the activity on top of ActivityStack at that moment.
                ActivityStack.getInstance().getTopActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Log.e("MDialog", "cancel dialog");
                        if (callback != null) {
                            callback.onTimeout();
                        }
                        dialog.dismiss();
                    }
                });
            }
        };

        final Timer timer = new Timer();

        timer.schedule(task, time);

        // Replaces any dismiss listener already set on the dialog. Cancelling the timer here stops
        // the pending task when the dialog closes early, so onTimeout never fires after a manual
        // dismiss.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                timer.cancel();
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });
    }

    /**
     * Inflates the loading layout, sets its text, shows the dialog and returns it; the caller owns
     * the returned dialog and must close it, because dialogRef is not set here.
     */
    public static AlertDialog showLoadingDialog(final Context context, String text, boolean cancelOutside, boolean cancelable) {
        WeakReference<Context> weakReference = new WeakReference<Context>(context);
        LayoutInflater inflater = LayoutInflater.from(weakReference.get());
        View view = inflater.inflate(R.layout.dialog_loading_view, null);

        final View contentView = view.findViewById(R.id.content_view);
        TextView textView = (TextView) view.findViewById(R.id.tv_loading_message);
        textView.setText(text);
        final AlertDialog dialog = new AlertDialog.Builder(weakReference.get(),
                R.style.DialogNoBorder).setCancelable(cancelable).setView(view).create();
        // cancelOutside controls whether touches outside the dialog close it.
        dialog.setCanceledOnTouchOutside(cancelOutside);
        dialog.show();

        // 内容区域为正方形，边长为屏幕高度的六分之一
        ViewGroup.LayoutParams contentLayoutParams = contentView.getLayoutParams();
        // Sizes the content as a square one sixth of the real screen height, e.g. 1920 px gives
        // 320 x 320 px; this runs after show().
        contentLayoutParams.height = AppUtils.getRealScreenHeight(context) / 6;
        contentLayoutParams.width = contentLayoutParams.height;
        contentView.setLayoutParams(contentLayoutParams);
        return dialog;
    }

    /**
     * Acts on the dialog held in dialogRef; when it is null, collected or not showing, nothing
     * happens.
     */
    public static void dismissLoadingDialog() {


        if (dialogRef != null && dialogRef.get() != null) {
            if (dialogRef.get().isShowing()) {

                // Looks up the loading indicator in the dialog's window by the id imageView before
                // closing it.
                AVLoadingIndicatorView imageView = dialogRef.get().findViewById(R.id.imageView);
                if (imageView != null) {
                    // Hides the indicator before dismissing. A missing indicator is only
                    // logged, and the dismiss still happens.
                    imageView.hide();
                } else {
                    Logger.warn("LoadingDialog", "cancel loading view textView not found");
                }
                dialogRef.get().dismiss();

            }
        }
    }

    /**
     * Reports on the dialog in dialogRef only: true when it is still referenced and showing, false
     * otherwise.
     */
    public static boolean isLoadingDialogShowing() {
        if (dialogRef != null && dialogRef.get() != null) {
            if (dialogRef.get().isShowing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Confirmation dialog with the fixed button labels, centred message and white title and
     * message text.
     */
    public static void showOrderDialog(Context context, String title, CharSequence message,
                                       ClickCallback positiveCallback, ClickCallback negativeCallback) {
        buildOrderDialog(context, title, message, positiveCallback, negativeCallback, "取消", "确定", Gravity.CENTER, "#ffffff");
    }

    /**
     * Same as showOrderDialog but with the caller's colour string for title and message.
     */
    public static void showOrderDialogWithColor(Context context, String title, CharSequence message,
                                                ClickCallback positiveCallback, ClickCallback negativeCallback, String color) {
        buildOrderDialog(context, title, message, positiveCallback, negativeCallback, "取消", "确定", Gravity.CENTER, color);
    }

    /**
     * Same as showOrderDialogWithColor but with the message aligned left.
     */
    public static void showLeftOrderDialog(Context context, String title, CharSequence message,
                                           ClickCallback positiveCallback, ClickCallback negativeCallback, String color) {
        buildOrderDialog(context, title, message, positiveCallback, negativeCallback, "取消", "确定", Gravity.LEFT, color);
    }

    /**
     * Builds, shows and wires the order dialog. The dialog is not cancelable, so only the two
     * buttons or, in the 平昨 layout, the close icon can dismiss it.
     */
    public static void buildOrderDialog(Context context, String title, CharSequence message,
                                        ClickCallback positiveCallback, ClickCallback negativeCallback,
                                        CharSequence negativeText, CharSequence positiveText, int messageAlignment, final String color) {
        WeakReference<Context> contextRef = new WeakReference<>(context);
        LayoutInflater inflater = LayoutInflater.from(contextRef.get());
        View dialogView = inflater.inflate(R.layout.layout_alt_order, null);
        TextView textViewTitle = dialogView.findViewById(R.id.order_dialog_title);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and
        // nothing here catches it, so a bad colour stops the dialog from being shown.
        textViewTitle.setTextColor(Color.parseColor(color));
        TextView textViewMessage = dialogView.findViewById(R.id.order_dialog_message);
        textViewMessage.setTextColor(Color.parseColor(color));
        textViewMessage.setGravity(messageAlignment);
        orderPositiveButton = (TextView) dialogView.findViewById(R.id.order_dialog_positive);
        orderPositiveButton.setText(positiveText);
        orderNegativeButton = (TextView) dialogView.findViewById(R.id.order_dialog_negative);
        orderNegativeButton.setText(negativeText);
        ImageView ivClose = dialogView.findViewById(R.id.iv_close);
        ConstraintLayout cl = dialogView.findViewById(R.id.cl);
        // Only the exact negative label 平昨 switches on the close icon and the rebuilt layout
        // below; any other label hides the icon and keeps the layout as inflated.
        boolean isCloseYesterday = negativeText.equals("平昨");
        ivClose.setVisibility(isCloseYesterday ? View.VISIBLE : View.GONE);
        if (isCloseYesterday) {
            ConstraintHelper constraintHelper = new ConstraintHelper(cl);
            ConstraintHelper.ConstraintBuilder edit = constraintHelper.edit();
            //构造取消确定框
            edit.clearConstraints(R.id.order_dialog_negative, R.id.order_dialog_positive, R.id.view, R.id.h_view, R.id
                    .order_dialog_message, R.id.order_dialog_title);
            edit.connectLeft(R.id.order_dialog_negative, R.id.cl);
            edit.connectRight(R.id.order_dialog_negative, R.id.cl);
            edit.connectBottom(R.id.order_dialog_negative, R.id.cl);
            edit.connectBottomToTop(R.id.view, R.id.order_dialog_negative);
            edit.connectLeft(R.id.view, R.id.cl);
            edit.connectRight(R.id.view, R.id.cl);
            edit.connectBottomToTop(R.id.order_dialog_positive, R.id.view);
            edit.connectLeft(R.id.order_dialog_positive, R.id.cl);
            edit.connectRight(R.id.order_dialog_positive, R.id.cl);
            edit.connectBottomToTop(R.id.h_view, R.id.order_dialog_positive);
            edit.connectLeft(R.id.h_view, R.id.cl);
            edit.connectRight(R.id.h_view, R.id.cl);
            edit.connectBottomToTop(R.id.order_dialog_message, R.id.h_view);
            edit.connectLeft(R.id.order_dialog_message, R.id.cl);
            edit.connectRight(R.id.order_dialog_message, R.id.cl);
            edit.connectTopToBottom(R.id.order_dialog_message, R.id.order_dialog_title);
            edit.connectBottomToTop(R.id.order_dialog_title, R.id.order_dialog_message);
            edit.connectTop(R.id.order_dialog_title, R.id.cl);
            edit.connectLeft(R.id.order_dialog_title, R.id.cl);
            edit.connectRight(R.id.order_dialog_title, R.id.cl);

            // A width of 0 makes each view fill the span between its left and right constraints.
            // The buttons are 48 dp tall, the dividers 1 dp, and the message and title wrap their
            // content with 10 dp margins.
            edit.setWidth(R.id.order_dialog_negative, 0);
            edit.setHeight(R.id.order_dialog_negative, DensityUtils.dpToPx(48));
            edit.setWidth(R.id.order_dialog_positive, 0);
            edit.setHeight(R.id.order_dialog_positive, DensityUtils.dpToPx(48));
            edit.setWidth(R.id.h_view, 0);
            edit.setHeight(R.id.h_view, DensityUtils.dpToPx(1));
            edit.setWidth(R.id.view, 0);
            edit.setHeight(R.id.view, DensityUtils.dpToPx(1));
            edit.setWidth(R.id.order_dialog_message, 0);
            edit.setHeight(R.id.order_dialog_message, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            edit.setMargins(R.id.order_dialog_message, 0, DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(10));
            edit.setWidth(R.id.order_dialog_title, 0);
            edit.setHeight(R.id.order_dialog_title, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            edit.setMargins(R.id.order_dialog_title, 0, DensityUtils.dpToPx(10), 0, 0);
            edit.apply();
        }
        // A null title or message keeps whatever text the layout defines.
        if (title != null) {
            textViewTitle.setText(title);
        }
        if (message != null) {
            textViewMessage.setText(message);
        }
        final AlertDialog alertDialog = new AlertDialog.Builder(contextRef.get(), R.style.DialogNoBorder).setCancelable(false).setView
                (dialogView).create();

        alertDialog.show();

        WindowManager.LayoutParams attributes = alertDialog.getWindow().getAttributes();

        // Sets the window to 80% of the screen width, e.g. 1080 px gives 864 px. The window exists
        // only after show(), so this must come after it.
        attributes.width = (int) (AppUtils.getScreenWidth(context) * 0.8);

        alertDialog.getWindow().setAttributes(attributes);

        orderPositiveButton.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(alertDialog);
                if (positiveCallback != null) {
                    positiveCallback.onClick();
                }
            }
        });

        orderNegativeButton.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(alertDialog);
                if (negativeCallback != null) {
                    negativeCallback.onClick();
                }
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(alertDialog);
            }
        });
    }

    /**
     * Null-safe dismiss that skips dialogs already hidden, so repeated clicks do no harm.
     */
    private static void dismissDialog(AlertDialog dialog) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Single-button dialog. Any Throwable during inflation or show is caught and logged, so on
     * failure no dialog appears and the callback is never set.
     */
    public static void showCheckMessageDialog(Context context, String title, String message, String positiveName, final ClickCallback positiveCallback) {
        try {
            WeakReference<Context> contextRef = new WeakReference<>(context);
            LayoutInflater inflater = LayoutInflater.from(contextRef.get());
            View dialogView = inflater.inflate(R.layout.check_message_dialog_view, null);
            TextView textViewTitle = (TextView) dialogView.findViewById(R.id.check_message_dialog_title);
            TextView textViewMessage = (TextView) dialogView.findViewById(R.id.check_message_dialog_message);
            TextView positiveButton = (TextView) dialogView.findViewById(R.id.check_message_dialog_positive);
            if (title != null) {
                textViewTitle.setText(title);
            }
            if (message != null) {
                textViewMessage.setText(message);
            }
            if (positiveName != null) {
                positiveButton.setText(positiveName);
            }

            final AlertDialog dialog = new AlertDialog.Builder(context, R.style.DialogNoBorder).setCancelable(true).setView(dialogView).create();
            // Cancelable but not by an outside touch, so the back key still closes it without
            // running positiveCallback.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    if (positiveCallback != null) {
                        positiveCallback.onClick();
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.logError("MDialogManager", "showCheckMessageDialog e = " + e.getMessage());
        }
    }

    /**
     * Nulls every shared view, inflater and builder field. Dialogs already shown keep working
     * because their listeners hold their own references.
     */
    public static void clearViews() {
        inflater = null;
        dialogView = null;
        titleView = null;
        messageView = null;
        cydedorPositiveView = null;
        cydedorNegativeView = null;
        builder = null;

        orderPositiveButton = null;
        orderNegativeButton = null;
    }

    /**
     * Uses the shared builder and views that buildCydedorDialogView has just filled, so both must
     * stay in the same call with no other build in between.
     */
    public static void showCydedorDialogCancelable(Context context, String title, String message,
                                                 final ClickCallback negativeCallback, final ClickCallback positiveCallback, boolean cancelable) {
        buildCydedorDialogView(context, title, message);
        final android.support.v7.app.AlertDialog dialog = builder.create();
        // Overrides the setCancelable(true) that buildCydedorDialogView applies on the builder.
        dialog.setCancelable(cancelable);
        dialog.show();
        // The listeners go on after show(), on the same views the dialog displays.
        cydedorPositiveView.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(dialog);
                if (positiveCallback != null) {
                    positiveCallback.onClick();
                }
            }
        });

        cydedorNegativeView.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(dialog);
                if (negativeCallback != null) {
                    negativeCallback.onClick();
                }
            }
        });
    }

    /**
     * Two-button cydedor dialog that the back key cannot close.
     */
    public static void showCydedorDialog(Context context, String title, String message,
                                       final ClickCallback negativeCallback, final ClickCallback positiveCallback) {
        showCydedorDialogCancelable(context, title, message, negativeCallback, positiveCallback, false);
    }

    /**
     * One-button cydedor dialog that the back key cannot close.
     */
    public static void showSingleButtonDialog(Context context, String title, String message,
                                              final ClickCallback positiveCallback) {
        showCydedorSingleButtonDialog(context, title, message, positiveCallback, false);
    }

    public static void showCydedorSingleButtonDialog(Context context, String title, String message,
                                                   final ClickCallback positiveCallback, boolean cancelable) {
        buildCydedorDialogView(context, title, message);
        // Hides the negative button, so the positive button is the only way to close the dialog
        // when cancelable is false.
        cydedorNegativeView.setVisibility(View.GONE);
        // Set on the builder before create(), replacing the true applied in
        // buildCydedorDialogView.
        builder.setCancelable(cancelable);
        final android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();
        cydedorPositiveView.setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(dialog);
                if (positiveCallback != null) {
                    positiveCallback.onClick();
                }
            }
        });
    }

    /**
     * Fills the shared inflater, view, text fields and builder; a null title or message keeps the
     * layout's own text. On a Throwable it only logs, leaving any fields it had not yet reached
     * with their previous values.
     */
    private static void buildCydedorDialogView(Context context, String title, String message) {
        try {
            WeakReference<Context> contextRef = new WeakReference<>(context);
            inflater = LayoutInflater.from(contextRef.get());
            dialogView = inflater.inflate(R.layout.cydedor_ds_dialog_view, null);
            titleView = (TextView) dialogView.findViewById(R.id.cydedor_ds_dialog_title);
            messageView = (TextView) dialogView.findViewById(R.id.cydedor_ds_dialog_message);
            cydedorPositiveView = (TextView) dialogView.findViewById(R.id.cydedor_ds_dialog_positive);
            cydedorNegativeView = (TextView) dialogView.findViewById(R.id.cydedor_ds_dialog_negative);
            builder = new android.support.v7.app.AlertDialog.Builder(contextRef.get(),
                    R.style.DialogNoBorder);

            if (title != null) {
                titleView.setText(title);
            }
            if (message != null) {
                messageView.setText(message);
            }

            builder.setView(dialogView).setCancelable(true);
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.logError("MDialogManager", "buildCydedorDialogView e = " + e.getMessage());
        }
    }

    /**
     * Shows a text input dialog and opens the soft keyboard once the dialog is visible;
     * negativeCallback is accepted but the negative button only dismisses. Failures are caught and
     * logged.
     */
    public static void showInputDialog(Context context, String title, String message, int inputType,
                                       InputCallback negativeCallback, final InputCallback positiveCallback) {
        try {
            WeakReference<Context> contextRef = new WeakReference<>(context);
            LayoutInflater inflater = LayoutInflater.from(contextRef.get());
            View dialogView = inflater.inflate(R.layout.dialog_modify_user_name, null);
            TextView textViewTitle = (TextView) dialogView.findViewById(R.id.input_dialog_title);
            final TextView textViewMessage = (TextView) dialogView.findViewById(R.id.input_dialog_message);
            final EditText editText = (EditText) dialogView.findViewById(R.id.input_dialog_et);
            // When ValueUtils.isMinInt reports true for inputType, the input type from the layout
            // is kept.
            if (!ValueUtils.isMinInt(inputType)) {
                editText.setInputType(inputType);
            }
            TextView negativeButton = (TextView) dialogView.findViewById(R.id.input_dialog_negative);
            TextView positiveButton = (TextView) dialogView.findViewById(R.id.input_dialog_positive);
            if (title != null) {
                textViewTitle.setText(title);
            }
            // A null message hides the message view entirely instead of leaving its default text.
            if (message != null) {
                textViewMessage.setText(message);
            } else {
                textViewMessage.setVisibility(View.GONE);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(contextRef.get(),
                    R.style.DialogNoBorder);
            builder.setView(dialogView).setCancelable(true);
            final AlertDialog dialog = builder.create();
            // The keyboard request waits for the show event, so the EditText is attached to a
            // visible window when showSoftInput runs.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {

                @Override
                public void onShow(DialogInterface dialog) {
                    InputMethodManager inputMethodManager = (InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            });
            dialog.show();
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog(dialog);
                }
            });

            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog(dialog);
                    // Dismisses first, then passes the field's current text to positiveCallback,
                    // if there is one.
                    if (positiveCallback != null && editText.getText() != null) {
                        positiveCallback.onInput(editText.getText().toString());
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.logError("MDialogManager", "showInputDialog e = " + e.getMessage());
        }
    }

    /**
     * Creates the dialog from the shared builder before any view is set, then sets the inflated
     * view and the theme colours on the dialog itself. The dialog is not cancelable, so only its
     * two buttons can close it.
     */
    public static void showCustomFundDialog(Context context, String title, String message,
                                            final ClickCallback negativeCallback, final ClickCallback positiveCallback,
                                            String negativeText, String positiveText, final boolean whiteTheme) {
        try {
            WeakReference<Context> contextRef = new WeakReference<>(context);
            // Overwrites the builder shared with the cydedor dialogs, so this must not run while
            // one of those is being built.
            builder = new android.support.v7.app.AlertDialog.Builder(contextRef.get(),
                    R.style.DialogNoBorder);
            final android.support.v7.app.AlertDialog dialog = builder.create();
            LayoutInflater inflater = LayoutInflater.from(context);

            View view = inflater.inflate(R.layout.dialog_fund, null);
            LinearLayout llout = (LinearLayout) view.findViewById(R.id.llout);
            TextView negativeView, positiveView;
            TextView titleView = (TextView) view.findViewById(R.id.cydedor_ds_dialog_title);
            titleView.setText(title);
            TextView messageView = (TextView) view.findViewById(R.id.cydedor_ds_dialog_message);
            messageView.setText(message);
            negativeView = (TextView) view.findViewById(R.id.cydedor_ds_dialog_negative);
            negativeView.setText(negativeText);
            negativeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog(dialog);
                    if (negativeCallback != null) {
                        negativeCallback.onClick();
                    }

                }
            });
            positiveView = (TextView) view.findViewById(R.id.cydedor_ds_dialog_positive);
            positiveView.setText(positiveText);
            positiveView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissDialog(dialog);
                    if (positiveCallback != null) {
                        positiveCallback.onClick();
                    }
                }
            });
            //设置不可外部关闭 只能有确定或者取消
            dialog.setCancelable(false);
            int black = Color.parseColor("#000000");
            int white = Color.parseColor("#ffffff");
            int blue = Color.parseColor("#1E90FF");

            // whiteTheme gives the white background with black text and blue buttons; otherwise
            // the fund background with white text everywhere.
            llout.setBackgroundResource(whiteTheme ? R.drawable.dialog_white : R.drawable.dialog_fund);

            titleView.setTextColor(whiteTheme ? black : white);
            messageView.setTextColor(whiteTheme ? black : white);
            negativeView.setTextColor(whiteTheme ? blue : white);
            positiveView.setTextColor(whiteTheme ? blue : white);
            dialog.setView(view);
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                // Sets the window to a fixed 240 x 150 dp after show(), whatever the length of the
                // message.
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = DensityUtils.dpToPx(240);
                params.height = DensityUtils.dpToPx(150);
                window.setAttributes(params);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            Logger.logError("MDialogManager", "showFundDialog e = " + e.getMessage());
        }
    }

    /**
     * Fund dialog with the fixed labels and the white theme.
     */
    public static void showFundDialog(Context context, String title, String message,
                                      final ClickCallback negativeCallback, final ClickCallback positiveCallback) {
        showCustomFundDialog(context, title, message, negativeCallback, positiveCallback, "取消", "确定", true);
    }

    /**
     * Fund dialog with the fixed labels and a caller-chosen theme. Despite the name, it is not
     * cancelable either.
     */
    public static void showFundDialogCancelable(Context context, String title, String message,
                                                final ClickCallback negativeCallback, final ClickCallback positiveCallback, final boolean whiteTheme) {
        showCustomFundDialog(context, title, message, negativeCallback, positiveCallback, "取消", "确定", whiteTheme);
    }
}
