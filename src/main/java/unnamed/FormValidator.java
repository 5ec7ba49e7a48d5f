/*
 * Provides chainable form-field checks plus static helpers that hash an app's signing certificate.
 * Each check either throws IllegalArgumentException with the given or built-in message, or returns
 * the same validator, so calls chain as create().checkA(...).checkB(...) and the first failing
 * check ends the chain. Regex checks go through RegexValidator.matches, which fails on null or
 * empty input, so they also reject blank fields. The signature helpers hash the first signature's
 * bytes and render the digest as colon-separated uppercase hex pairs.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import com.test.iAppTrade.CydedorApp;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 表单验证类
 * 失败的话抛出异常
 */

public class FormValidator {

    /**
     * {@code '0'} ~ {@code '9'}, {@code 'A'} ~ {@code 'F'}.
     */
    private static final char[] UPPER_HEX_DIGITS = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    /**
     * {@code '0'} ~ {@code '9'}, {@code 'a'} ~ {@code 'f'}.
     */
    private static final char[] LOWER_HEX_DIGITS = new char[]{
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    private FormValidator() {

    }

    /**
     * The validator has no fields, so one instance can serve any number of checks.
     */
    public static FormValidator create() {
        return new FormValidator();
    }

    public FormValidator checkNotEmpty(String value, String emptyContent) {
        if (ValueUtils.isBlank(value)) {
            throw new IllegalArgumentException(emptyContent);
        }
        return this;
    }

    /**
     * 手机号码验证
     */
    public FormValidator checkPhone(CharSequence pNumber) {
        // Accepts 11 digits that start with 1 and have a second digit from 3 to 9.
        if (!RegexValidator.isMobileNumber(pNumber)) {
            throw new IllegalArgumentException("请输入正确的手机号");
        }
        return this;
    }

    /**
     * 验证码校验
     */
    public FormValidator checkVerifyCode4(CharSequence code) {
        if (!RegexValidator.matches("^[0-9]{4}$", code)) {
            throw new IllegalArgumentException("请输入4位数字验证码");
        }
        return this;
    }

    /**
     * 6位验证码校验
     */
    public FormValidator checkSixDigits(CharSequence code, String msg) {
        if (!RegexValidator.matches("^[0-9]{6}$", code)) {
            throw new IllegalArgumentException(msg);
        }
        return this;
    }

    /**
     * 价格校验
     */
    public FormValidator checkPrice(CharSequence price, String msg) {
        // Accepts a whole number without leading zeros, optionally with one to four decimals: 0,
        // 12 and 0.5 pass, while 01, .5 and 1.23456 fail.
        if (!RegexValidator.matches("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){1,4})?$", price)) {
            throw new IllegalArgumentException(msg);
        }
        return this;
    }

    /**
     * 6到16位字母或数字字符
     */
    public FormValidator checkAlnum6to16(CharSequence chars, String msg) {
        if (!RegexValidator.matches("^[0-9a-zA-Z]{6,16}$", chars)) {
            throw new IllegalArgumentException(msg);
        }
        return this;
    }

    /**
     * 字母或数字字符
     */
    public FormValidator checkAlnum(CharSequence chars, String msg) {
        // Pattern.matches tests the whole input, so this unanchored pattern accepts the same
        // strings as checkAlnumOnly.
        if (!RegexValidator.matches("[0-9A-Za-z]+", chars)) {
            throw new IllegalArgumentException(msg);
        }
        return this;
    }

    /**
     * 字符最少8位
     */
    public FormValidator checkMinLength8(CharSequence chars, String msg) {
        // A null argument throws NullPointerException here rather than IllegalArgumentException;
        // the same holds for the other length and equality checks.
        String strs = chars.toString();
        if (strs.length() < 8) {
            throw new IllegalArgumentException(msg);
        }
        return this;
    }

    /**
     * 字符最多16位
     */
    public FormValidator checkMaxLength16(CharSequence chars, String msg) {
        String strs = chars.toString();
        if (strs.length() > 16) {
            throw new IllegalArgumentException(msg);
        }
        return this;
    }

    /**
     * 字符6-16位
     */
    public FormValidator checkLength6to16(CharSequence chars, String msg) {
        String strs = chars.toString();
        // Both ends are inclusive: lengths 6 and 16 pass, while 5 and 17 fail.
        if (strs.length() < 6 || strs.length() > 16) {
            throw new IllegalArgumentException(msg);
        }
        return this;
    }

    /**
     * 两个值不相等
     */
    public FormValidator checkNotEqual(CharSequence str1, CharSequence str2, String msg) {
        if (str1.toString().equals(str2.toString())) {
            throw new IllegalArgumentException(msg);
        }
        return this;
    }

    /**
     * 两个值相等
     */
    public FormValidator checkEqual(CharSequence str1, CharSequence str2, String msg) {
        if (!str1.toString().equals(str2.toString())) {
            throw new IllegalArgumentException(msg);
        }
        return this;
    }

    /**
     * 两个值不相等
     */
    public FormValidator checkNotSame(CharSequence str1, CharSequence str2, String msg) {
        if (str1.toString().equals(str2.toString())) {
            throw new IllegalArgumentException(msg);
        }
        return this;
    }

    /**
     * 4位数以内正整数
     */
    public FormValidator checkSmallInteger(CharSequence num, String msg) {
        // Passes 1 to 9999 with no leading zero; 0 and 10000 fail.
        if (!RegexValidator.isSmallInteger(num)) {
            throw new IllegalArgumentException(msg);
        }
        return this;
    }

    /**
     * 时间校验
     */
    public FormValidator checkTime(CharSequence num, String msg) {
        // Requires zero-padded 24-hour HH:mm:ss: 09:05:00 and 23:59:59 pass, while 9:05:00 and
        // 24:00:00 fail.
        if (!RegexValidator.matches("^([0-1][0-9]|(2[0-3])):([0-5][0-9]):([0-5][0-9])$", num)) {
            throw new IllegalArgumentException(msg);
        }
        return this;
    }

    /**
     * 检验密码字符是否符合要求
     */
    public FormValidator checkStrongPassword(CharSequence chars, String msg) {
        // The lookaheads demand at least one lowercase letter, one uppercase letter and one digit,
        // and the body allows only those characters, 8 to 16 of them: Abcdefg1 passes, abcdefg1
        // fails.
        if (!RegexValidator.matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[a-zA-Z\\d]{8,16}$", chars)) {
            throw new IllegalArgumentException(msg);
        }
        return this;
    }

    /**
     * 字母数字组合验证
     */
    public FormValidator checkAlnumOnly(CharSequence chars, String msg) {
        if (!RegexValidator.matches("^[A-Za-z0-9]+$", chars)) {
            throw new IllegalArgumentException(msg);
        }
        return this;
    }

    /**
     * 6到16位字符，必须含大小写字母和数字
     */
    public FormValidator checkPassword(CharSequence chars, String msg) {
        // Same rule as checkStrongPassword but with a 6 to 16 length range, so Abc123 passes here
        // and fails there.
        if (!RegexValidator.matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[a-zA-Z\\d]{6,16}$", chars)) {
            throw new IllegalArgumentException(msg);
        }
        return this;
    }

    /**
     * 验证apk签名是否一致，一致则返回true，否则返回false
     *
     * @param path 需要验证的apk地址
     */
    public static boolean verifyApkSignature(String path)  {
        // Reads the signatures stored in the archive at the given path without installing it.
        PackageManager pm = CydedorApp.getInstance().getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
        try {
            // A null package info, or a null or empty signature array, throws inside this try and
            // ends in false; only the first signature is hashed.
            String md5Sign = toHex(digest(info.signatures[0].toByteArray(),"MD5"),true).replaceAll("(?<=[0-9A-F]{2})[0-9A-F]{2}", ":$0");
            Log.e("VerifyUtil", "apk文件签名信息 MD5=" + toHex(digest(info.signatures[0].toByteArray(),"MD5"),true).replaceAll("(?<=[0-9A-F]{2})[0-9A-F]{2}", ":$0"));
            // True only when the archive's MD5 fingerprint equals the running app's, both in the
            // AA:BB:CC form.
            return md5Sign.equals(getSignatureHash("MD5"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取当前app签名信息
     * @param algorithm MD5 / SHA1
     * @return 格式为 AA:BB:CC:DD
     */
    public static String getSignatureHash(String algorithm) {
        // Looks up the running app's own package; with no signatures the result is an empty
        // string.
        Signature[] signatures = getSignatures(CydedorApp.getInstance().getPackageName());
        if(signatures == null || signatures.length <= 0){
            return "";
        }
        // The lookbehind puts a colon before every hex pair that has a pair in front of it: AABBCC
        // becomes AA:BB:CC.
        return toHex(digest(signatures[0].toByteArray(),algorithm),true).replaceAll("(?<=[0-9A-F]{2})[0-9A-F]{2}", ":$0");
    }

    public static Signature[] getSignatures(String packageName) {
        try {
            PackageInfo packageInfo = CydedorApp.getInstance().getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return packageInfo != null ? packageInfo.signatures : null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] digest(byte[] bytes,String algorithm) {
        byte[] digestBytes = null;
        // Returns null for null or empty input and for an algorithm that MessageDigest does not
        // know; toHex maps that null to an empty string.
        if (bytes != null && bytes.length > 0) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
                messageDigest.update(bytes);
                digestBytes = messageDigest.digest();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return digestBytes;
    }

    public static String toHex(byte[] data, boolean toUpperCase) {
        if (data == null) {
            return "";
        }
        final char[] digits = toUpperCase ? UPPER_HEX_DIGITS : LOWER_HEX_DIGITS;
        int byteLength;
        if ((byteLength = data.length) <= 0) {
            return "";
        }
        char[] chars = new char[byteLength << 1];
        int index;
        int i = 0;
        for (index = 0; i < byteLength; ++i) {
            // The shift sign-extends, so the mask keeps only the high nibble: byte 0xAB (-85)
            // gives -6 & 0x0f = 10, 'A', then 11, 'B'.
            chars[index++] = digits[(data[i] >> 4) & 0x0f];
            chars[index++] = digits[data[i] & 0x0f];
        }
        return new String(chars);
    }
}
