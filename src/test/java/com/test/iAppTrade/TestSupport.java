package com.test.iAppTrade;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import com.test.iAppTrade.ui.MainActivity;
import com.test.iAppTrade.ui.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import server.StubServers;
import unnamed.PrefsCache;

/** Shared by the tests: waits on the main looper while the stand-in servers answer, and screenshots. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the stand-in servers (once per JVM) and points the app's addresses at them. */
    public static StubServers servers() throws Exception {
        return StubServers.start().pointAppHere();
    }

    /**
     * Starts the app as a user does: the launcher opens SplashActivity, the user accepts the
     * agreement where it shows, the start-up chain runs against the stand-ins, and MainActivity
     * opens from the Intent the splash starts.
     */
    public static MainActivity launch() throws Exception {
        servers();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        View ok = splash.findViewById(R.id.splash_tv_ok);
        // the agreement shows until it is accepted once; the prefs that keep that outlive a test
        if (!PrefsCache.getDefault().getBoolean("KEY_PRIVACY_AGREEMENT", false)) {
            waitFor(() -> ok.isShown(), 5000);
            screenshot(splash, "splash.png");
            ok.performClick();
        }
        Intent next = waitFor(() -> shadowOf(splash).getNextStartedActivity(), 30000);
        if (!MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the splash opened " + next.getComponent());
        }
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Runs the main looper until {@code check} gives a non-null, non-false value, or fails after {@code millis}. */
    public static <T> T waitFor(Callable<T> check, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = check.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
    }

    /**
     * Taps the middle of a view as a finger does, through its window's root: a view that is 0 px,
     * off its window or covered by another does not get the tap. The start's announcement, which
     * holds back every touch on MainActivity while it shows, is first closed as a user does. Then
     * runs the main looper.
     */
    public static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        Context c = v.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        PopupWindow notice = c instanceof MainActivity ? ReflectionHelpers.getField(c, "announcementPopup") : null;
        if (notice != null && notice.isShowing()) {
            notice.getContentView().findViewById(R.id.tv_ok).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the activity's window out at phone size, draws it and saves it as target/screenshots/NAME. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
