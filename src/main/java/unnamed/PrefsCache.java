/*
 * Wraps one app-private SharedPreferences file per name and caches one wrapper per name in a
 * static map, so repeated lookups share the same object. Writers apply asynchronously by default,
 * or commit synchronously when isCommit is true, and each write opens its own editor. Readers fall
 * back to fixed defaults when a key is missing. The login-type and indicator helpers translate
 * enums into small integer codes stored with putInt.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v4.util.SimpleArrayMap;

/**
 * 按名称缓存实例的 SharedPreferences 简单封装
 */
public class PrefsCache {
    private static SimpleArrayMap<String, PrefsCache> instances = new SimpleArrayMap<>();
    private SharedPreferences prefs;

    public static PrefsCache getDefault() {
        return getInstance("");
    }

    public static PrefsCache getInstance() {
        return getDefault();
    }

    public static PrefsCache getInstance(String spName) {
        // Null, empty and whitespace-only names all map to the spUtils file, so getDefault,
        // getInstance() and getInstance("spUtils") return one object.
        spName = isBlank(spName) ? "spUtils" : spName;
        PrefsCache sp = instances.get(spName);
        if (sp == null) {
            // The first request for a name creates and caches its wrapper; later requests reuse
            // it.
            sp = new PrefsCache(spName);
            instances.put(spName, sp);
        }
        return sp;
    }

    private PrefsCache(String spName) {
        // Needs AppUtils.getApplication() to return a context; MODE_PRIVATE keeps the file to this
        // app.
        prefs = AppUtils.getApplication().getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * 保存用户的登录方式
     * @param loginType 登录的方式
     */
    public void putLoginType(String key, UserAccountManager.LoginType loginType) {
        // Stored codes are QQ=1, PHONE=2 and WECHAT=3. Any other type stores 0, and a null type
        // throws in the switch. getLoginType must use the same codes.
        int loginCode = 0;
        switch (loginType)
        {
            case QQ:
                loginCode = 1;
                break;
            case WECHAT:
                loginCode = 3;
                break;
            case PHONE:
                loginCode = 2;
                break;
        }
        this.putInt(key, loginCode, false);
    }

    /**
     * 获取用户的登录方式
     */
    public UserAccountManager.LoginType getLoginType(String key) {
        // A missing key reads as Integer.MIN_VALUE and fails the range test, as does the 0 written
        // for an unlisted type, so both yield null.
        if (getInt(key) >= 1 && getInt(key) <= 3) {
            switch (getInt(key)) {
                case 1:
                    return UserAccountManager.LoginType.QQ;
                case 2:
                    return UserAccountManager.LoginType.PHONE;
                case 3:
                    return UserAccountManager.LoginType.WECHAT;
            }
        }
        return null;
    }

    public void putIndicator(String key, IndicatorType type) {
        // Codes are ATR=1, DMI=2, KDJ=3, RSI=4, BIAS=5 and MACD=6; any other type stores 0, and a
        // null type throws in the switch.
        int indicator = 0;
        switch (type)
        {
            case KDJ:
                indicator = 3;
                break;
            case MACD:
                indicator = 6;
                break;
            case DMI:
                indicator = 2;
                break;
            case BIAS:
                indicator = 5;
                break;
            case ATR:
                indicator = 1;
                break;
            case RSI:
                indicator = 4;
                break;
        }
        this.putInt(key, indicator, false);
    }

    public void putString(@NonNull final String key, @NonNull final String value) {
        putString(key,value,false);
    }

    public void putString(@NonNull final String key,

                           @NonNull final String value,
                           final boolean isCommit) {
        if (isCommit) {
            // commit blocks until the write reaches disk; apply updates memory at once and writes
            // in the background.
            prefs.edit().putString(key, value).commit();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    /**
     * Same as putString(key, value), so it applies asynchronously; putInt3 and putBoolean3
     * delegate the same way.
     */
    public void putString3(@NonNull final String key, @NonNull final String value) {
        putString(key, value);
    }

    public void putInt3(@NonNull final String key, final int value) {
        putInt(key, value);
    }

    public void putBoolean3(@NonNull final String key, final boolean value) {
        putBoolean(key, value);
    }

    public String getString(@NonNull final String key) {
        return getString(key, ValueUtils.EMPTY);
    }

    public String getString(@NonNull final String key,
                            @NonNull final String defaultValue) {
        // Returns the stored value or the default; getString(key) passes ValueUtils.EMPTY.
        return prefs.getString(key, defaultValue);
    }

    public void putInt(@NonNull final String key, final int value) {
        putInt(key,value,false);
    }

    public void putInt(@NonNull final String key,
                        final int value,
                        final boolean isCommit) {
        if (isCommit) {
            prefs.edit().putInt(key, value).commit();
        } else {
            prefs.edit().putInt(key, value).apply();
        }
    }

    public int getInt(@NonNull final String key) {
        // A missing key returns Integer.MIN_VALUE; getLoginType relies on that falling outside 1
        // to 3.
        return getInt(key, Integer.MIN_VALUE);
    }

    public int getInt(@NonNull final String key, final int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putFloat(@NonNull final String key, final float value) {
        putFloat(key,value, false);
    }

    public void putFloat(@NonNull final String key,
                          final float value,
                          final boolean isCommit) {
        if (isCommit) {
            prefs.edit().putFloat(key, value).commit();
        } else {
            prefs.edit().putFloat(key, value).apply();
        }
    }

    public float getFloat(@NonNull final String key) {
        // Float.MIN_VALUE is the smallest positive float, about 1.4e-45, not the most negative
        // one, so a missing key reads as a tiny positive number.
        return getFloat(key, Float.MIN_VALUE);
    }

    public float getFloat(@NonNull final String key, final float defaultValue) {
        return prefs.getFloat(key, defaultValue);
    }

    public void putBoolean(@NonNull final String key, final boolean value) {
        putBoolean(key,value,false);
    }

    public void putBoolean(@NonNull final String key,
                            final boolean value,
                            final boolean isCommit) {
        if (isCommit) {
            prefs.edit().putBoolean(key, value).commit();
        } else {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    public boolean getBoolean(@NonNull final String key) {
        return getBoolean(key, false);
    }

    /**
     * 未保存时默认返回 true
     */
    public boolean getBooleanDefaultTrue(@NonNull final String key){
        return getBoolean(key, true);
    }

    public boolean getBoolean(@NonNull final String key,
                              final boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public void remove(@NonNull final String key) {
        remove(key,false);
    }

    public void remove(@NonNull final String key,final boolean isCommit) {
        if (isCommit) {
            // Removing a key that is not present leaves the file unchanged.
            prefs.edit().remove(key).commit();
        } else {
            prefs.edit().remove(key).apply();
        }
    }

    /**
     * True for null or when every character is whitespace, so null, empty and spaces-only strings
     * all count as blank.
     */
    private static boolean isBlank(String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
