package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static int daysUntil(String date, Date currentDate) {
        String current = new SimpleDateFormat("yyyyMMdd").format(currentDate);
        int currentV = Integer.parseInt(current);
        int expiredV = Integer.parseInt(date);
        return expiredV - currentV;
    }
}
