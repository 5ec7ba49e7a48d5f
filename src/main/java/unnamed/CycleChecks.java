/*
 * Static predicates over integer cycle type codes.
 */
package unnamed;

public class CycleChecks {

    public static class PrimaryCycleChecks {
        //检查支持周期
        public static boolean isSupportedCycle(int cycleType) {
            // Accepts exactly 1, 2, 6, 7, 8, 9, 10 and 11; 0, 3, 4, 5, negatives and anything
            // above 11 are rejected.
            return 1 == cycleType || 7 == cycleType || 6 == cycleType || 2 == cycleType || 9 == cycleType || 10 == cycleType ||
                    11 == cycleType || 8 == cycleType;
        }

        //周期类型是否为1
        public static boolean isCycleOne(int cycleType) {
            return 1 == cycleType;
        }
    }

    public static class BaseCycleChecks {

        public static boolean isZeroCycle(int cycleType) {
            return cycleType == 0;
        }

        public static boolean isZeroOrOneCycle(int cycleType) {
            return cycleType == 0 || 1 == cycleType;
        }

    }
}
