/*
 * Shows app notifications either as a plain system toast or as a custom toast at the top of the
 * screen built from a layout inflated once at init. showFailureToast, showErrorToast and
 * showSuccessToast wrap the text and a type code in a ToastMessage and post it through
 * EventDispatch, and iconForType later turns that type into an icon. ToastDisplay keeps the
 * context, the inflated view and the current toast in static fields, so init must run before any
 * show. Each show cancels the previous toast and reuses the same view.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alnevex.www.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class ToastManager {
    public static void showFailureToast(String message) {
        // Type 73728 is mapped to the failure icon by iconForType.
        EventDispatch.postDelayed(new EventDispatch.ConfigEvent(new ToastMessage(message,73728)));
    }

    public static void showErrorToast(String message) {
        // Type 77824 is mapped to the error icon by iconForType.
        EventDispatch.postDelayed(new EventDispatch.ConfigEvent(new ToastMessage(message,77824)));
    }

    public static void showSuccessToast(String message) {
        // Type 69632 falls to iconForType's default, the success icon.
        EventDispatch.postDelayed(new EventDispatch.ConfigEvent(new ToastMessage(message,69632)));
    }

    /**
     * Returns silently until ToastDisplay.init has stored a context, or after that context is
     * collected. Otherwise it posts to the main looper, so it can be called from any thread.
     */
    public static void showToast(final String message) {
        final Context context = ToastDisplay.contextRef == null ? null : ToastDisplay.contextRef.get();
        if (context == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 69632 及其他类型为成功图标，73728 为失败图标，77824 为错误图标
    private static int iconForType(int notificationType) {
        // Starts from the success icon, so 69632 and any unlisted code show it.
        int iconRes = R.drawable.notifacation_success_icon;
        switch (notificationType) {
            case 73728:
                iconRes = R.drawable.notification_failure_icon;
                break;
            case 77824:
                iconRes = R.drawable.notification_error_icon;
                break;
        }
        return iconRes;
    }


    /**
     * Holds the text and type code; there are no setters, so both stay as constructed.
     */
    public static class ToastMessage {
        public String getMessage() {
            return message;
        }

        private String message;

        public int getType() {
            return type;
        }

        private int type;
        public ToastMessage(String message, int type) {
            this.message = message;
            this.type = type;
        }


    }
    public static class ToastDisplay {

        /**
         * Weak, so the toast context does not keep its owner alive. Its value is read by
         * ToastManager.showToast as well.
         */
        private static WeakReference<Context> contextRef;
        private static Toast toast;
        private static View layoutView;

        /**
         * Stores the context and inflates the one layout view that every later custom toast
         * reuses.
         */
        public static void init(Context context) {
            contextRef = new WeakReference<Context>(context);
            inflateLayout();
        }

        private static void inflateLayout() {
            layoutView = LayoutInflater.from(contextRef.get())
                    .inflate(R.layout.layout_order_notification, null, false);

        }

        public static void show(String message, int type) {
                showToast(message,type);

        }

        /**
         * Does nothing once the context is collected. It cancels any visible toast first, so a new
         * message replaces the old one immediately.
         */
        private static void showToast(String message, int notificationType) {
            if (contextRef.get() != null) {
                if (toast != null) {
                    toast.cancel();
                }
                toast = new Toast(contextRef.get());
                // Sizes the view and both containers to 80% of the screen width, e.g. 1080 px
                // gives 864 px.
                int width = (int) (AppUtils.getScreenWidth(contextRef.get()) * 0.8);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutView.setLayoutParams(layoutParams);
                LinearLayout llContainer1 = layoutView.findViewById(R.id.ll_container1);
                LinearLayout llContainer2 = layoutView.findViewById(R.id.ll_container2);
                llContainer1.getLayoutParams().width = width;
                llContainer2.getLayoutParams().width = width;
                TextView messageView = layoutView.findViewById(R.id.instrument_name);
                ImageView iconView = layoutView.findViewById(R.id.instrument_image_type);
                messageView.setText(message);

                iconView.setImageResource(iconForType(notificationType));
                toast.setView(layoutView);
                layoutView.requestLayout();

                // Anchors the toast at the top centre with no offset.
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                applyToastStyle(toast);
                toast.show();
            }
        }

        // 通过反射修改Toast内部窗口参数的动画样式
        private static void applyToastStyle(Toast toast) {
            // Reaches Toast's internal mTN object and its mParams window attributes by reflection
            // to set the ToastStyle animation. If either field is missing, the exception is logged
            // and the toast still shows with its default animation.
            try {
                Field mTN = toast.getClass().getDeclaredField("mTN");
                mTN.setAccessible(true);
                Object mTNObj = mTN.get(toast);

                Field mParams = mTNObj.getClass().getDeclaredField("mParams");
                mParams.setAccessible(true);
                WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) mParams.get(mTNObj);
                if (layoutParams.windowAnimations != R.style.ToastStyle) {
                    layoutParams.windowAnimations = R.style.ToastStyle;
                }

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                Log.e("MToastManager", "NoSuchFieldException ", e);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                Log.e("MToastManager", "IllegalAccessException ", e);
            }
        }


    }
}
