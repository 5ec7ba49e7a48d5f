/*
 * Static regex checks for phone numbers and small integers; matches rejects null or empty input
 * before testing, and Pattern.matches requires the whole input to match.
 */
package unnamed;

import java.util.regex.Pattern;

/**
 * 正则表达式验证规则
 * 如果下列常用规则不能满足业务需求请在方法中自行设置
 */

public class RegexValidator {

    /**
     * 电话号码验证
     */
    public static boolean isPhoneNumber(CharSequence pNumber) {
        // Any 11 digits beginning with 1.
        return matches("^[1]\\d{10}$", pNumber);
    }

    /**
     * 手机号码验证
     */
    public static boolean isMobileNumber(CharSequence pNumber) {
        return matches("^1[3-9][0-9]\\d{8}$", pNumber);
    }

    /**
     * 4位数以内正整数
     * @param pNumber 待验证内容
     */
    public static boolean isSmallInteger(CharSequence pNumber) {
        // 1 to 9999 without a leading zero.
        return matches("^[1-9]\\d{0,3}$", pNumber);
    }

    public static boolean matches(String pRegexStr, CharSequence pInput) {
        return pInput != null && pInput.length() > 0 && Pattern.matches(pRegexStr, pInput);
    }

}
