/*
 * Holds shared sentinel strings and a check that treats any of them as blank. It also has validity
 * tests that reject a number type's extreme values, as well as infinity and NaN for floating
 * point.
 */
package unnamed;

public class ValueUtils {
    public static final String EMPTY = new String("");
    public static final byte[] EMPTY_BYTES = new byte[]{};
    public static final String PLACEHOLDER = new String("--");
    public static final String ZERO = new String("0");
    public static final String MARKET_PRICE = new String("0");
    public static final String MASKED_CARD_NUMBER = new String("1234 **** **** 1234");

    public static boolean isBlank(String value) {
        // EMPTY, PLACEHOLDER and MASKED_CARD_NUMBER are compared with equals, so equal text from
        // anywhere counts as blank, not just these instances.
        return value == null || EMPTY.equals(value) || value.equals(PLACEHOLDER) || MASKED_CARD_NUMBER.equals(value);
    }

    public static boolean isValidFloat(float number) {
        // Float.MIN_VALUE is the smallest positive float, not the most negative one. An exact
        // MIN or MAX value is treated as invalid.
        return Float.MIN_VALUE != number
                && !Double.isInfinite(number)
                && !Double.isNaN(number)
                && Float.MAX_VALUE != number;
    }

    public static boolean isValidDouble(double number) {
        // The same rule as isValidFloat, applied to doubles: Double.MIN_VALUE is the smallest
        // positive double.
        return Double.MIN_VALUE != number
                && Double.MAX_VALUE != number
                && !Double.isNaN(number)
                && !Double.isInfinite(number);
    }

    public static boolean isValidInt(int number) {
        return Integer.MIN_VALUE != number && Integer.MAX_VALUE != number;
    }

    /**
     * Compares with the smallest positive double, while isMinInt compares with the most negative
     * int.
     */
    public static boolean isMinDouble(double number) {
        return number == Double.MIN_VALUE;
    }

    public static boolean isMinFloat(float number) {
        return number == Float.MIN_VALUE;
    }

    public static boolean isMinInt(int number) {
        return number == Integer.MIN_VALUE;
    }

    public static boolean isValidLong(long number) {
        return Long.MIN_VALUE != number && Long.MAX_VALUE != number;
    }
}
