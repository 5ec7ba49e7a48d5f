/*
 * Makes the status bar see-through and tints the area behind it with a view of status-bar height.
 * applyStatusBarAlpha calls applyTranslucentView, which sets the window flags, adds or reuses the
 * tint view inside the content frame, and optionally pushes a given view down by the status bar
 * height. On KitKat it then removes a fake status bar view from the decor view. Nothing happens
 * below KitKat.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.IntRange;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alnevex.www.R;

/**
 * 沉浸式状态栏工具类
 */
public class StatusBarUtil {
    /**
     * 使状态栏半透明
     *
     * @param activity    需要设置的activity
     * @param alpha       透明值
     * @param view        需要下移状态栏高度的view，可为null
     */
    public static void applyTranslucentView(Activity activity, @IntRange(from = 0, to = 255) int alpha, View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }

        setStatusBarTransparent(activity);
        addTranslucentView(activity, alpha);
        if(view != null){
            //avoid false top padding
            Object visited = view.getTag(-123);
            // The tag marks a view whose margin was already raised, so repeated calls do not keep
            // adding the status bar height. The window and tint steps above still run on every
            // call.
            if(visited != null && (boolean)visited){
                return;
            }
            // The view's layout params must be MarginLayoutParams; any other kind throws
            // ClassCastException.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            layoutParams.setMargins(
                    layoutParams.leftMargin,
                    layoutParams.topMargin + getStatusBarHeight(activity),
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin);
            view.setTag(-123,true);
        }
    }

    public static void applyTranslucentView(Activity activity, View view) {
        // Alpha 0 makes the tint view fully transparent, so only the window flags and the margin
        // have a visible effect.
        applyStatusBarAlpha(activity, 0, view);
    }

    public static void applyStatusBarAlpha(Activity activity, @IntRange(from = 0, to = 255) int alpha, View view) {
        applyTranslucentView(activity, alpha, view);
        // Only KitKat-range devices, API 19 up to but not including 21, get the fake status bar
        // removed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            removeFakeStatusBar(activity);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void removeFakeStatusBar(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View fakeStatusBarView = decorView.findViewById(R.id.statusbarutil_fake_status_bar_view);
        // If a view with this id sits in the decor view, it is removed and the padding of the
        // activity's root layout is reset to zero.
        if (fakeStatusBarView != null) {
            decorView.removeView(fakeStatusBarView);

            ViewGroup rootView = (ViewGroup) ((ViewGroup) activity
                    .findViewById(android.R.id.content)).getChildAt(0);
            rootView.setPadding(0, 0, 0, 0);
        }
    }

    private static void addTranslucentView(Activity activity, @IntRange(from = 0, to = 255) int alpha) {
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        View fakeTranslucentView = contentView.findViewById(R.id.statusbarutil_translucent_view);
        if (fakeTranslucentView != null) {
            if (fakeTranslucentView.getVisibility() == View.GONE) {
                fakeTranslucentView.setVisibility(View.VISIBLE);
            }
            // The RGB value is fixed and only the alpha varies: 0 is fully transparent and 255
            // opaque.
            fakeTranslucentView.setBackgroundColor(Color.argb(alpha, 56, 62, 80));
        } else {
            // Added as the content frame's last child, so it draws above the activity's own
            // layout.
            contentView.addView(createTranslucentView(activity, alpha));
        }

    }

    private static void setStatusBarTransparent(Activity activity) {
        // On Lollipop and later, a transparent bar colour plus LAYOUT_FULLSCREEN and LAYOUT_STABLE
        // lets content draw under the bar. On KitKat the translucent-status window flag is used
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private static View createTranslucentView(Activity activity, int alpha) {
        View view = new View(activity);
        // Full width and exactly one status bar tall.
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        view.setLayoutParams(params);
        view.setBackgroundColor(Color.argb(alpha, 56, 62, 80));
        view.setId(R.id.statusbarutil_translucent_view);
        return view;
    }

    /**
     * 获得状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimen by name. If the identifier is 0, getDimensionPixelSize
        // throws Resources.NotFoundException.
        int resourceId = context.getResources().getIdentifier(
                "status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(resourceId);
    }


}
