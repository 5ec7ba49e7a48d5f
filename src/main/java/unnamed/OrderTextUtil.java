/*
 * Turns single-character protocol codes into Chinese display labels. Every switch compares an int
 * against char literals, so the caller must pass the character itself: '0' (48) matches, while the
 * number 0 does not. Unmatched codes give an empty string, except in orderStatusText, which falls
 * back to "已发送" and maps 10000 to "错误".
 */
package unnamed;

public class OrderTextUtil {

    public static String offsetFlagText(String offsetFlag) {
        // Any flag other than "0", including unknown strings, reads as close; a null flag throws
        // NullPointerException.
        return offsetFlag.equals("0") ? "开" : "平";
    }

    public static String combOffsetText(int combOffsetFlag) {
        String result = "";

        switch (combOffsetFlag) {
            case '0':
                result = "开仓";
                break;
            case '1':
                result = "平仓";
                break;
            case '2':
                result = "强平";
                break;
            case '3':
                result = "平今";
                break;
            case '4':
                result = "平昨";
                break;
            case '5':
                result = "强减";
                break;
            case '6':
                result = "本地强平";
                break;
        }

        return result;
    }

    public static String sideText(int side) {
        String result = "";

        switch (side) {
            case '0':
                result = "买";
                break;
            case '1':
                result = "卖";
                break;
        }

        return result;
    }

    public static String orderStatusText(int orderStatus) {
        String result = "未知";

        switch (orderStatus) {
            case '0':
                result = "全部成交";
                break;
            case '1':
                result = "部分成交";
                break;
            // Codes '2' and '4' share the same label.
            case '2':
                result = "不在队列";
                break;
            case '3':
                result = "未成交";
                break;
            case '4':
                result = "不在队列";
                break;
            case '5':
                result = "已撤单";
                break;
            // 10000 is the only code here that is not a character literal.
            case 10000:
                result = "错误";
                break;
            default:
                result = "已发送";
                break;
        }

        return result;
    }

    public static String hedgeText(int hedge) {
        String result = "";

        switch (hedge) {
            case '1':
                result = "投机";
                break;
            case '2':
                result = "套利";
                break;
            case '3':
                result = "套保";
                break;
        }

        return result;
    }

}
