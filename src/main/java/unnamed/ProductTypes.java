package unnamed;

/**
 * Predicates on an instrument's product class (info.pro, the CTP product class as a char code):
 * 49 ('1') futures, 50 ('2') options, 54 ('6') spot options. Options are listed in the option
 * groups but not traded through the futures order screens: the contract search and the order
 * keyboard leave them out, and stop orders and hedge orders refuse them.
 */
public class ProductTypes {
    public static final int FUTURES = 49;
    public static final int OPTIONS = 50;
    public static final int SPOT_OPTIONS = 54;

    public static boolean isFutures(int pro) {
        return pro == FUTURES;
    }

    public static boolean isOptionProduct(int pro) {
        return pro == OPTIONS || pro == SPOT_OPTIONS;
    }

    /**
     * Same as isFutures (OrderRecord2 and TradeRecord keep it beside OrderRecord's isFutures).
     */
    public static boolean isProductType(int pro) {
        return isFutures(pro);
    }

    public static class ProductSupport {
        public static boolean isFutures(int pro) {
            return ProductTypes.isFutures(pro);
        }
    }

    public static class Checker {
        /**
         * True for futures: the order text then names the instrument by its id, else by its name.
         */
        public static boolean check(int pro) {
            return isFutures(pro);
        }
    }
}
