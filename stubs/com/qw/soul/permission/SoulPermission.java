/* Stand-in for SoulPermission (com.qw.soul.permission, not served here; its PermissionSupportFragment is in the project): keeps only the members the project calls. */
package com.qw.soul.permission;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbacks.CheckRequestPermissionsListener;
import com.qw.soul.permission.callbacks.RequestPermissionListener;
import com.qw.soul.permission.request.IPermissionActions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Checks runtime permissions and asks for the missing ones through the project's
 * PermissionSupportFragment on the top activity. It learns the application and the top activity
 * through init(Application); without a known FragmentActivity the missing permissions are reported
 * denied.
 */
public class SoulPermission {
    private static final String FRAGMENT_TAG = "permission_fragment_tag";
    /** The project's own fragment that implements IPermissionActions. */
    private static final String SUPPORT_FRAGMENT = "com.qw.soul.permission.request.fragment.PermissionSupportFragment";
    /** The project's activity stack, asked when the lifecycle callbacks have not seen an activity yet. */
    private static final String APP_ACTIVITY_STACK = "unnamed.ActivityStack";
    private static SoulPermission instance;
    private static Application application;
    private static WeakReference<Activity> topActivity = new WeakReference<>(null);

    public static synchronized SoulPermission getInstance() {
        if (instance == null) instance = new SoulPermission();
        if (application == null) {
            try {
                Application app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app != null) init(app);
            } catch (Exception ignore) {
            }
        }
        return instance;
    }

    public static void init(Application app) {
        if (application != null) return;
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /** The app's own record of its top activity (unnamed.ActivityStack), looked up by name. */
    private static Activity appTopActivity() {
        try {
            Object stack = Class.forName(APP_ACTIVITY_STACK).getMethod("getInstance").invoke(null);
            return (Activity) stack.getClass().getMethod("getTopActivity").invoke(stack);
        } catch (Exception e) {
            return null;
        }
    }

    /** Calls onGranted when every permission is held, else asks for the missing ones. */
    public void request(Permissions permissions, final CheckRequestPermissionsListener listener) {
        final String[] names = permissions.getPermissionsString();
        Activity activity = topActivity.get();
        if (activity == null) {
            // Set up lazily from inside an activity that was already on screen: the lifecycle
            // callbacks missed it, so take the app's own record of the top activity.
            activity = appTopActivity();
        }
        Context context = activity != null ? activity : application;
        final List<Permission> refused = new ArrayList<>();
        Permission[] all = new Permission[names.length];
        for (int i = 0; i < names.length; i++) {
            int result = context == null ? PackageManager.PERMISSION_DENIED
                    : ContextCompat.checkSelfPermission(context, names[i]);
            all[i] = new Permission(names[i], result, activity != null
                    && ActivityCompat.shouldShowRequestPermissionRationale(activity, names[i]));
            if (!all[i].isGranted()) refused.add(all[i]);
        }
        if (refused.isEmpty()) {
            listener.onGranted(all);
            return;
        }
        if (!(activity instanceof FragmentActivity) || !PermissionTools.isActivityValid(activity)) {
            listener.onDenied(refused.toArray(new Permission[0]));
            return;
        }
        FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment == null) {
            try {
                fragment = (Fragment) Class.forName(SUPPORT_FRAGMENT).newInstance();
            } catch (Exception e) {
                listener.onDenied(refused.toArray(new Permission[0]));
                return;
            }
            fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        }
        String[] missing = new String[refused.size()];
        for (int i = 0; i < missing.length; i++) missing[i] = refused.get(i).getPermission();
        ((IPermissionActions) fragment).requestPermission(missing, new RequestPermissionListener() {
            @Override
            public void onPermissionResult(Permission[] results) {
                List<Permission> denied = new ArrayList<>();
                for (Permission p : results) {
                    if (p != null && !p.isGranted()) denied.add(p);
                }
                if (denied.isEmpty()) listener.onGranted(results);
                else listener.onDenied(denied.toArray(new Permission[0]));
            }
        });
    }
}
