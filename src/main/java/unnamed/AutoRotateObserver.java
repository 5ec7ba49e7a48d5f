/*
 * Watches the system auto-rotate setting and, on each change, posts its current value as an
 * IntegerEvent through EventDispatch. register() and unregister() bracket the observation.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

public class AutoRotateObserver extends ContentObserver {
    private ContentResolver resolver;
    private Context context;

    public AutoRotateObserver(Context context) {
        // new Handler() binds to the constructing thread's Looper, so onChange callbacks arrive on
        // that thread, which must have a Looper.
        super(new Handler());
        this.context = context;
        resolver = context.getContentResolver();
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // 0 横竖屏自动切换关闭，1 打开
        int autoRotate = getAutoRotateSetting();
        EventDispatch.postIfRegistered(new EventDispatch.IntegerEvent(autoRotate));
    }

    public void register() {
        resolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION),
                true, this);
    }

    public void unregister() {
        resolver.unregisterContentObserver(this);
    }

    /**
     * 获取屏幕横竖屏自动切换
     */
    public int getAutoRotateSetting() {
        try {
            // Returns 0, the same as rotation off, when the setting does not exist.
            return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
