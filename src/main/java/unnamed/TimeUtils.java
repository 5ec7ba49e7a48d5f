/*
 * Converts between hhmm integers, minutes since midnight and HH:mm:ss text, and checks a minute
 * value against trading sessions.
 */
package unnamed;

import java.util.List;

public class TimeUtils {

    /**
     * 时间hhmm分钟数转换
     * 0930 -> 9 * 60 + 30 -> 值为 570
     * @param time hhmm
     * @return minute
     */
    public static int timeToMinutes(int time) {
        return (time / 100) * 60 + time % 100;
    }

    public static String minutesToTime(int minutes) {
        int h = minutes / 60;
        int m = minutes % 60;
        // Example: 570 gives h 9, m 30 and "09:30:00"; values of 1440 or more give hours past 23,
        // so 1500 gives "25:00:00".
        return (h < 10 ? "0" + String.valueOf(h) : String.valueOf(h)) + ":" + (m < 10 ? "0" + String.valueOf(m) : String.valueOf(m)) +":" + "00";
    }

    public static boolean isInTradingTime(int minNow, List<List<Integer>> tradeTimes) {
        if (tradeTimes == null || tradeTimes.isEmpty()) {
            throw new NullPointerException("交易时间段为空");
        }

        for (final List<Integer> pair : tradeTimes) {
            int start = AppUtils.hhmmToMinutes(pair.get(0));
            int end = AppUtils.hhmmToMinutes(pair.get(1));

            // 跨越零点的时间段
            if (start > end) {
                // Sessions include the start and exclude the end; for 2100 to 0230, start 1260 >
                // end 150, so minute 60 (01:00) matches.
                if (minNow >= start || minNow < end) {
                    return true;
                }
            } else {
                if (minNow >= start && minNow < end) {
                    return true;
                }
            }
        }

        return false;
    }
}
