/*
 * Formats dates as compact yyyyMMdd strings and compares two such dates by plain integer
 * subtraction.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    /**
     * Trading-day dates, "yyyyMMdd".
     */
    public static final SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");

    public static String formatCompactDate(Date date) {
        return new SimpleDateFormat("yyyyMMdd").format(date);
    }

    /**
     * Subtracts the two yyyyMMdd values as integers, so across a month end the result is not a day
     * count: the first of a month minus a previous day 31 gives 70. A non-numeric date throws
     * NumberFormatException.
     */
    public static int daysUntil(String date, Date currentDate) {
        String current = new SimpleDateFormat("yyyyMMdd").format(currentDate);
        int currentV = Integer.parseInt(current);
        int expiredV = Integer.parseInt(date);
        return expiredV - currentV;
    }
}
