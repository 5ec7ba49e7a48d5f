/*
 * Builds a short text from an offset flag and a long/short flag, starting with the direction
 * character except in the two combined cases.
 */
package unnamed;

/**
 * 把开平仓标志的描述映射到用户能看懂的文本上
 */

public class OffsetDescriber {

    /**
     * Flags 2, 3 and 6 append to the direction text, 4 and 5 replace it, and any other flag yields
     * ValueUtils.EMPTY; for example (3, 1) gives 多开.
     */
    public static String describeOffset(int offsetFlag, int longShortFlag) {
        String offset = describeDirection(longShortFlag);
        switch (offsetFlag) {
            case 2:
                offset += "平";
                break;
            case 3:
                offset += "开";
                break;
            case 4:
                offset = "双平";
                break;
            case 5:
                offset = "双开";
                break;
            case 6:
                offset += "换";
                break;
            default:
                offset = ValueUtils.EMPTY;
                break;
        }
        return offset;
    }

    public static String describeDirection(int longShortFlag) {
        // Only 0 maps to 空; every other value, including negatives, maps to 多.
        return longShortFlag == 0 ? "空" : "多";
    }
}
