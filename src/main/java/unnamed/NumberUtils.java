/*
 * Does decimal arithmetic and formatting on numbers passed mostly as strings. Add and subtract do
 * their work in BigDecimal and turn blank input into 0. formatDecimal reads the number of decimal
 * places from the string form of a precision such as 0.01, then chooses between a DecimalFormat
 * pattern and printf-style formatting. parseNumber, remainder and divide return 0 or one of their
 * inputs instead of throwing on bad input or division by zero.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberUtils {

    /**
     * 加法（字符串和Double数相加）
     *
     * @param v1
     *            字符串格式的第一个数
     * @param v2
     *            第二个数
     * @return double
     */

    public static double add(String v1, double v2) {
        // Double.toString gives the shortest decimal that round-trips, for example 0.1 becomes
        // "0.1", so BigDecimal adds that exact decimal rather than the double's binary expansion.
        return add(v1, Double.toString(v2));
    }

    /**
     * 加法（两个字符串格式的数相加）
     *
     * @param v1
     *            字符串格式的第一个数
     * @param v2
     *            字符串格式的第二个数
     * @return double
     */

    public static double add(String v1, String v2) {
        // Null, empty, "--" and the masked card text all count as blank and give 0. Any other
        // non-numeric text makes the BigDecimal constructor throw NumberFormatException.
        if (ValueUtils.isBlank(v1) || ValueUtils.isBlank(v2)) {
            return 0;
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // Only the final doubleValue rounds, so "0.1" + "0.2" gives 0.3 rather than
        // 0.30000000000000004.
        return b1.add(b2).doubleValue();
    }

    /**
     * 减法(两个字符串格式的数相减)
     *
     * @param v1
     *            字符串格式的第一个数
     * @param v2
     *            字符串格式的第二个数
     * @return double
     */

    public static double subtract(String v1, String v2) {
        if (ValueUtils.isBlank(v1) || ValueUtils.isBlank(v2)) {
            return 0;
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 减法（字符串和Double数相减）
     *
     * @param v1
     *            字符串格式的第一个数
     * @param v2
     *            第二个数
     * @return double
     */

    public static double subtract(String v1, double v2) {
        // Same Double.toString conversion as add(String, double), so the subtraction is done on
        // the short decimal form.
        return subtract(v1, Double.toString(v2));
    }

    /**
     * 格式化Double（Double）
     */
    public static String formatDouble(double value, double precision) {
        return formatDecimal(String.valueOf(value), precision);
    }

    /**
     * 格式化Float（String）
     */
    public static String formatFloat(float value, double precision) {
        return formatDecimal(String.valueOf(value), precision);
    }

    /**
     * 格式化数字（String）
     */
    public static String formatDecimal(String value, double precision) {
        // The number of decimals comes from precision's string form. For example, 0.01 gives
        // "0.00", 5.0 gives a whole number, and 1.0E-5 goes to formatScientific and gives 5 places.
        if (ValueUtils.isBlank(value))
            return ValueUtils.PLACEHOLDER;
        // Parsed before the precision checks, so non-numeric input throws NumberFormatException
        // here whichever branch is taken.
        double number = Double.parseDouble(value);
        // 下面的方法只适用于小于1的小数
        String precisionText = String.valueOf(precision);
        if (precisionText.contains("E") && precision < 1) {
            return formatScientific(value, precision);
        }
        if (precisionText.contains(".")) {
            return formatWithFraction(value, precision);
        } else {
            return new DecimalFormat("#").format(number);
        }
    }

    /**
     * 匹配小数位
     */
    private static String formatWithFraction(String value, double precision) {
        double number = Double.parseDouble(value);
        String[] tickSizeArray = String.valueOf(precision).split("\\.");
        StringBuffer sb = new StringBuffer();
        sb.append("0");
        String fraction = tickSizeArray[1];
        // The fraction text decides the pattern. Precision 0.01 splits into "0" and "01", and 01
        // is greater than 0, so the pattern is "0.00". Precision 5.0 gives "0", 0 is not greater
        // than 0, and the pattern stays "0".
        if (new BigDecimal(fraction).longValue() > 0) {
            sb.append(".");
            for (int i = 0; i < fraction.length(); i++) {
                sb.append("0");
            }
        }
        DecimalFormat decimalFormat = new DecimalFormat(sb.toString());
        // With HALF_UP, 1.25 at precision 0.1 formats as "1.3", where DecimalFormat's default
        // HALF_EVEN would give "1.2".
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        return decimalFormat.format(number);

    }

    /**
     * 匹配科学计数法方式
     */
    private static String formatScientific(String value, double precision) {
        // 科学计数法处理
        String precisionText = String.valueOf(precision);
        // Reads the exponent after "E", so "1.0E-5" gives -5 and then "%.5f". A positive exponent
        // can only get here with a negative precision, and then value is returned unchanged.
        int index = Integer.parseInt(precisionText.substring(precisionText.indexOf("E") + 1, precisionText.length()));
        if (index > 0) {
            return value;
        }
        return String.format("%." + Math.abs(index) + "f", Double.valueOf(value));
    }

    // 解析数字字符串，无法解析时返回0
    public static double parseNumber(String numStr) {
        try {
        // numStr must not be null, because only NumberFormatException is caught. A trailing point
        // is dropped, so "12." parses as the whole number 12.
        if (numStr.endsWith(".")) {
            numStr = numStr.substring(0, numStr.length() - 1);
            return Long.parseLong(numStr);
        }
        if (numStr.contains(".")) {
            int pointIndex = numStr.indexOf(".");
            // The input's own digit count after the point sets the format width: "3.14" has 2
            // decimals and round-trips as 3.14. Text such as "1.2.3" or "abc" throws and yields 0.
            return Double.parseDouble(formatWithDecimals(numStr, numStr.length() - pointIndex - 1));
        }
        return Long.parseLong(numStr);
        }catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /**
     * 保留n位小数
     */
    public static String formatWithDecimals(String number, int n) {
        // For n = 3, "2.5" becomes "2.500". When n is 0 or less the text is returned as given, not
        // parsed.
        if (n > 0) {
            StringBuffer sb = new StringBuffer();
            sb.append("0.");
            for (int i = 0; i < n; i++) {
                sb.append("0");
            }
            DecimalFormat decimalFormat = new DecimalFormat(sb.toString());

            return decimalFormat.format(Double.parseDouble(number));
        } else {
            return number;
        }
    }

    /**
     * 两个数相除求余
     */
    public static double remainder(double a, double b) {
        BigDecimal bigDecimal = BigDecimal.valueOf(a);
        BigDecimal other = BigDecimal.valueOf(b);
        try {
            BigDecimal[] bigDecimals = bigDecimal.divideAndRemainder(other);
            return bigDecimals[1].doubleValue();
        } catch (ArithmeticException e) {
            // A division-by-zero message gives 0. Any other ArithmeticException falls through and
            // returns b. Otherwise 5.5 remainder 2 gives 1.5.
            if (e.getMessage().indexOf("Division by zero") > -1) {
                return 0D;
            }
        }
        return b;
    }

    /**
     * 除法，除不尽时保留6位小数
     */
    public static double divide(double a, int b) {
        // Dividing by zero returns 0 instead of throwing.
        if (b == 0) {
            return 0;
        }
        BigDecimal bigDecimal = BigDecimal.valueOf(a);
        BigDecimal other = new BigDecimal(b);
        try {
            // Exact quotients keep every digit, so 1 / 4 gives 0.25. A non-terminating one such as
            // 1 / 3 throws, and the retry below rounds it to 6 places, giving 0.333333; 2 / 3
            // gives 0.666667.
            BigDecimal divide = bigDecimal.divide(other);
            return divide.doubleValue();
        } catch (ArithmeticException e) {
            if (e.getMessage().contains("Non-terminating decimal")) {
                BigDecimal divide = bigDecimal.divide(other, 6, BigDecimal.ROUND_HALF_UP);
                return divide.doubleValue();
            }
        }
        // Reached only when a different ArithmeticException occurs; the dividend is then returned
        // unchanged.
        return a;
    }

}
