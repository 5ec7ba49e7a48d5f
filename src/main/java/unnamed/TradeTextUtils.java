/*
 * Groups small static helpers for trade codes: swapping a buy/sell direction code, naming an
 * offset code, testing for zero, and a nested enum of binary-option status codes 48 to 53.
 */
package unnamed;

public class TradeTextUtils {

    public static class DirectionReverser {

        /**
         * Accepts only 48 and 49 and swaps them; any other value, such as 0, throws
         * IllegalArgumentException carrying that value in its message.
         */
        public static int opposite(int direction) {
            if(direction == 48) {
                return 49;
            } else if(direction == 49) {
                return 48;
            } else {
                throw new IllegalArgumentException("not support direction " + direction);
            }
        }
    }


    public static class OffsetNameMapper {
        /**
         * Gives the same code-to-label pairs as OffsetFlag, written as a switch; codes outside
         * 48–54 give ValueUtils.EMPTY.
         */
        public static String getOffsetName(int code) {
            switch (code) {
                case 48:
                    return "开仓";
                case 49:
                    return "平仓";
                case 50:
                    return "强平";
                case 51:
                    return "平今";
                case 52:
                    return "平昨";
                case 53:
                    return "强减";
                case 54:
                    return "本地强平";
                default:
                    return ValueUtils.EMPTY;
            }
        }
    }


    public static class ZeroCheck {
        public static boolean isZero(int value) {
            return value == 0;
        }
    }


    /**
     * Codes run from 48 to 53 in declaration order, and the three disconnect states each keep
     * their own code.
     */
    public enum BinaryOptionStatus {

        BO_DisConnect1(48),
        BO_Connect(49),
        BO_DisConnect2(50),
        BO_DisConnect3(51),
        BO_Ready(52),
        BO_Fail(53);


        int code;

        BinaryOptionStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
