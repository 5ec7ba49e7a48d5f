package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time text in the forms the app shows and sends: "yyyy-MM-dd HH:mm:ss" for a moment,
 * "yyyyMMdd" for a trading or order date, "HH:mm:ss" for a time of day and int hhmm for session
 * times.
 */
public class DateFormatter {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String[] PATTERNS = {
            DATE_TIME, "yyyyMMdd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss", "yyyyMMddHHmmss",
            "yyyy-MM-dd", "yyyyMMdd", "yyyy/MM/dd"};

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String format(Date date) {
        return format(date, DATE_TIME);
    }

    /**
     * A date-time text (e.g. a news pubdate) shown as "yyyy-MM-dd HH:mm"; text that does not parse
     * is returned as it is.
     */
    public static String format(String dateTime) {
        Date date = parse(dateTime);
        return date == null ? dateTime : format(date, "yyyy-MM-dd HH:mm");
    }

    public static String formatDate(Date date) {
        return format(date, "yyyyMMdd");
    }

    /**
     * A date or date-time text shown as "yyyy-MM-dd"; text that does not parse is returned as it is.
     */
    public static String formatDate(String date) {
        Date parsed = parse(date);
        return parsed == null ? date : format(parsed, "yyyy-MM-dd");
    }

    /**
     * Tries each known date and date-time form; null when none fits.
     */
    public static Date parse(String text) {
        if (ValueUtils.isBlank(text)) {
            return null;
        }
        String value = text.trim();
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            try {
                Date date = format.parse(value);
                if (format.format(date).length() == value.length()) {
                    return date;
                }
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    public static int toDateInt(Date date) {
        return Integer.parseInt(formatDate(date));
    }

    /**
     * The moment in epoch milliseconds, in text (compared with an announcement's endDate).
     */
    public static String toTime(Date date) {
        return String.valueOf(date.getTime());
    }

    /**
     * hhmm (e.g. 2130) to minutes after midnight (1290).
     */
    public static int toMinutes(int hhmm) {
        return hhmm / 100 * 60 + hhmm % 100;
    }

    /**
     * A time of day such as "09:30:00", "9:30" or "093000" to hhmm (930).
     */
    public static int toHhmm(String time) {
        String digits = time.replaceAll("[^0-9]", "");
        if (digits.length() == 3 || digits.length() == 5) {
            digits = "0" + digits;
        }
        return Integer.parseInt(digits.length() > 4 ? digits.substring(0, 4) : digits);
    }

    public static int parseHhmm(String time) {
        return toHhmm(time);
    }

    public static String currentTime() {
        return format(new Date(), "HH:mm:ss");
    }

    public static String getToday() {
        return format(new Date(), "yyyy-MM-dd");
    }

    public static String getDateString() {
        return format(new Date(), "yyyy-MM-dd");
    }

    /**
     * Seconds since the epoch.
     */
    public static long timestampOf(Date date) {
        return date.getTime() / 1000;
    }

    /**
     * A date in any known form as "yyyyMMdd" (e.g. "2024-06-28" gives "20240628"); text that does
     * not parse is returned as it is.
     */
    public static String normalizeDate(String date) {
        Date parsed = parse(date);
        return parsed == null ? date : formatDate(parsed);
    }
}
