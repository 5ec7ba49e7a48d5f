/*
 * Reads package metadata straight from an APK file and hands that file to the system installer.
 * Every query goes through getArchivePackageInfo, which parses the archive with PackageManager.
 * When parsing fails, callers get null, the empty string or Integer.MIN_VALUE, and isApkFile is
 * simply whether parsing succeeded. installApk picks a content or file URI by API level, starts
 * the install screen from the top activity and then logs the package name and version.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class ApkUtils {

    public static void installApk(String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        final File file = new File(apkPath);
        Uri uri = null;

        // setFlags replaces all flags, so it must come before the addFlags call below; in the
        // other order the read grant would be wiped out.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // 判断版本大于等于7.0
        if (Build.VERSION.SDK_INT >= 24) {
            // 给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // 包名 + ".fileprovider" 即是在清单文件中配置的authorities
            uri = FileProvider.getUriForFile(AppUtils.getApplication(),
                    AppUtils.getApplication().getPackageName() + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        intent.setDataAndType(uri, "application/vnd.android.package-archive");

        // Needs an activity on top of ActivityStack to launch from.
        ActivityStack.getInstance().getTopActivity().startActivity(intent);

        // Logging parses the archive three more times; for an unparsable file it prints the empty
        // string and Integer.MIN_VALUE.
        Logger.infoSecond("PackageUtil", String.format("start to install apk file [%s] [%s] [%d]",
                getApkPackageName(apkPath), getApkVersionName(apkPath), getApkVersionCode(apkPath)));
    }

    /**
     * 获取一个APK包的应用信息
     *
     * @param apkAbsPath
     * @return
     */
    public static ApplicationInfo getApplicationInfo(String apkAbsPath) {
        PackageInfo pi = getArchivePackageInfo(apkAbsPath);

        return pi != null ? pi.applicationInfo : null;
    }

    /**
     * 判断一个文件是否是一个APP安装包
     *
     * @param apkAbsPath
     * @return
     */
    public static boolean isApkFile(String apkAbsPath) {
        return getApplicationInfo(apkAbsPath) != null;
    }

    public static PackageInfo getArchivePackageInfo(String apkPath) {
        PackageManager pm = AppUtils.getApplication().getPackageManager();

        // GET_ACTIVITIES also fills in the archive's activity list. The result is null when the
        // file cannot be parsed as a package, and the getters below turn that null into their
        // fallbacks.
        return pm.getPackageArchiveInfo(apkPath,
                PackageManager.GET_ACTIVITIES);
    }

    public static String getApkVersionName(String apkAbsPath) {
        PackageInfo pi = getArchivePackageInfo(apkAbsPath);

        return pi != null ? pi.versionName : ValueUtils.EMPTY;
    }

    /**
     * 获取APK包的版本号
     *
     * @param apkAbsPath
     * @return
     */
    public static int getApkVersionCode(String apkAbsPath) {
        PackageInfo pi = getArchivePackageInfo(apkAbsPath);

        // Integer.MIN_VALUE marks a failed parse, the value ValueUtils.isValidInt rejects and
        // isMinInt detects.
        return pi != null ? pi.versionCode : Integer.MIN_VALUE;
    }

    /**
     * 获取APK的包名
     *
     * @param apkAbsPath 文件绝对路径
     * @return 如果失败则返回EMPTY
     */
    public static String getApkPackageName(String apkAbsPath) {
        ApplicationInfo appInfo = getApplicationInfo(apkAbsPath);

        return appInfo != null ? appInfo.packageName : ValueUtils.EMPTY;
    }
}
