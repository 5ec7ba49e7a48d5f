/*
 * Static helpers for an Android app: screen and status-bar sizes, app version lookup, status-bar
 * colouring, card-number masking and clock-time arithmetic. Times come in two forms. One is
 * "HH:mm:ss" strings, made by getCurrentTime and parsed with the same pattern by parseTimeMillis.
 * The other is integers packed as hour*100+minute, converted by formatHhmm, hhmmToMinutes and
 * minutesToHhmm. isInTimeRange uses parseTimeMillis to test a clock time against comma-separated
 * windows. The static Application stays null until setApplication is called.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

	private static Application application;

	public AppUtils() {
	}

	public static void setApplication(Application application) {
		AppUtils.application = application;
	}

	public static Application getApplication() {
		return application;
	}

	/**
	 * 获取手机宽度
	 * */
	public static int getScreenWidth(Context context) {
		DisplayMetrics dm;
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	public static int getRealScreenHeight(Context context) {
		WindowManager wm = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE));
		if (wm == null) {
			return context.getResources().getDisplayMetrics().heightPixels;
		}
		Point outSize = new Point();
		// getRealSize includes system decorations such as the navigation bar, unlike the
		// DisplayMetrics used by getScreenWidth and by the fallback above.
		wm.getDefaultDisplay().getRealSize(outSize);
		return outSize.y;
	}

	/**
	 * 获取系统状态栏高度
	 * @param context
	 * @return 状态栏高度，取不到时为0
	 */
	public static int getStatusBarHeight(Context context) {
		int height = 0;
		// Looks up the platform's own status_bar_height dimension; an id of 0 means it is absent,
		// and the method then returns 0.
		int resourceId = context.getResources().getIdentifier(
				"status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			height = context.getResources().getDimensionPixelSize(resourceId);
		}
		return height;
	}

	/**
	 * @param nowString
	 *            当前时刻
	 * @param times
	 *            时间段
	 * @return nowString时刻是否在times时间段中的标志
	 */
	public static boolean isInTimeRange(String nowString, String times) {
		boolean value = false;
		// A blank window list sets no limit, so any time passes; if the validator throws for
		// nowString, the result is false.
		if (ValueUtils.isBlank(times)) {
			return true;
		}
		try {
			FormValidator.create().checkTime(nowString, ValueUtils.EMPTY);
		} catch (Exception e1) {
			// if the current time is broken, should not pass
			return false;
		}

		String[] ranges = times.split(",");
		for (int i = 0; i < ranges.length; i++) {
			String range = ranges[i];
			String[] bounds = range.split("-");
			// Each range is "HH:mm-HH:mm"; seconds are appended so the bounds parse with the same
			// HH:mm:ss pattern as nowString.
			String start = bounds[0] + ":00";
			String end = bounds[1] + ":00";
			// Bounds are compared as times on one day, with start inclusive and end exclusive. A
			// start after the end wraps past midnight: "22:00-02:00" matches "23:30:00" through
			// now >= start and "01:00:00" through now < end. Equal bounds match nothing.
			if (AppUtils.parseTimeMillis(start) < AppUtils
					.parseTimeMillis(end)) {
				if (AppUtils.parseTimeMillis(nowString) >= AppUtils
						.parseTimeMillis(start)
						&& AppUtils.parseTimeMillis(nowString) < AppUtils
						.parseTimeMillis(end)) {
					value = true;
					break;
				}
			} else if (AppUtils.parseTimeMillis(start) > AppUtils
					.parseTimeMillis(end)) {
				if (AppUtils.parseTimeMillis(nowString) >= AppUtils
						.parseTimeMillis(start)
						|| AppUtils.parseTimeMillis(nowString) < AppUtils
						.parseTimeMillis(end)) {
					value = true;
					break;
				}
			}
		}
		return value;
	}

	public static String getCurrentTime() {
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
		return sdf.format(d);
	}

	public static String getCompactDateTime() {
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss",
				Locale.CHINA);
		return sdf.format(d);
	}

	/**
	 * Only the clock time is parsed, so results are meaningful only when compared with each other;
	 * a string that does not match makes parse return null and getTime throw NullPointerException.
	 */
	public static long parseTimeMillis(String time) {
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss",
				Locale.CHINA);
		ParsePosition pos = new ParsePosition(0);
		Date date = formatter.parse(time, pos);
		return date.getTime();
	}

	/**
	 * Turns a packed hour*100+minute value into zero-padded "HH:mm", e.g. 930 gives "09:30" and
	 * 1405 gives "14:05".
	 */
	public static String formatHhmm(int time) {
		int h = time / 100;
		int m = time % 100;
		StringBuffer timeBuffer = new StringBuffer();
		if (h < 10) {
			timeBuffer.append("0" + h + ":");
		} else {
			timeBuffer.append(h + ":");
		}

		if (m < 10) {
			timeBuffer.append("0" + m);
		} else {
			timeBuffer.append(m + "");
		}

		return timeBuffer.toString();

	}

	/**
	 * Minutes from one packed time to another. When timeFrom is later, the span crosses midnight:
	 * 2230 to 130 gives (24-22)*60-30+60+30 = 180. Otherwise 900 to 1730 gives 1050-540 = 510, and
	 * equal times give 0.
	 */
	public static int minutesBetween(int timeFrom, int timeTo) {
		int fromHour = timeFrom / 100;
		int toHour = timeTo / 100;
		if (timeFrom > timeTo) {
			return (24 - fromHour) * 60 - (timeFrom % 100) + toHour * 60
					+ timeTo % 100;
		} else {
			return toHour * 60 + ((timeTo) % 100) - fromHour * 60
					- ((timeFrom) % 100);
		}
	}

	/**
	 * Example: 1345 becomes 13*60+45 = 825; minutesToHhmm reverses this, turning 825 back into
	 * 1345.
	 */
	public static int hhmmToMinutes(int time) {
		int h = time / 100;
		int m = time % 100;
		return h * 60 + m;
	}

	public static int minutesToHhmm(int time) {
		int h = time / 60;
		int m = time % 60;
		return h * 100 + m;
	}

	// 获取版本号
	public static int getVersionCode(Context ctx) {
		// Stays 0 when the package lookup fails.
		int versionCode = 0;
		try {
			versionCode = ctx.getPackageManager().getPackageInfo(
					ctx.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	public static String getVersionName(Context context) {
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo;
		String versionName = "";
		try {
			packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionName;
	}

	/**
	 * 设置状态栏的颜色
	 *
	 * @param color
	 *            状态栏的颜色资源id
	 */
	public static void setStatusBarColor(Activity activity, int color) {
		// Window.setStatusBarColor exists from API level 21, so older versions skip the call;
		// color is a resource id resolved here to a colour value.
		if(Build.VERSION.SDK_INT >= 21){
			activity.getWindow().setStatusBarColor(activity.getResources().getColor(color));
		}
	}

	public static String maskNumber(String account) {
		String target;
		if(ValueUtils.isBlank(account)){
			target = ValueUtils.MASKED_CARD_NUMBER;
		}else{
			// Keeps the first and last four characters, e.g. "1234567890123456" becomes "1234 ****
			// **** 3456"; a blank account gets the fixed placeholder from ValueUtils.
			target = String.format("%s **** **** %s",account.substring(0, 4),
					account.substring(account.length() - 4, account.length()));
		}
		return target;
	}

	public static int getChannelCode() {
		int channelCode = -1;
		String environmentName = "futures_alnevex";
		switch (environmentName) {
			case "futures_yide":
				channelCode = 1;
				break;
		}
		return channelCode;
	}
}
