/*
 * Names fund-transfer kinds by numeric code, with bank-side codes in the 102xxx range and
 * futures-side codes in the 202xxx range, each labeled as deposit or withdrawal. Lookups go
 * through a static map and fall back to Unknown, so getLabelByCode and isBankToFuture never
 * receive null.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public enum FundTransferType {

    Bank_BankToFuture(102001, "入金"),
    Bank_FutureToBank(102002, "出金"),
    Future_BankToFuture(202001, "入金"),
    Future_FutureToBank(202002, "出金"),
    Unknown(-1, "位置状态");


    private static Map<Integer, FundTransferType> codeMap = new HashMap<>();

    static {
        for(FundTransferType it : FundTransferType.values()) {
            // Unknown is kept out of the map, so code -1 also resolves only through the fallback
            // in fromCode.
            if(it != Unknown) {
                codeMap.put(it.code, it);
            }
        }
    }


    private int code;
    private String label;

    FundTransferType(int code, String label) {
        this.code = code;
        this.label = label;
    }


    public int getCode() {
        return code;
    }
    public String getLabel() {
        return label;
    }

    public static FundTransferType fromCode(int code) {
        if(codeMap.containsKey(code)) {
            return codeMap.get(code);
        } else {
            return Unknown;
        }
    }

    public static String getLabelByCode(int code) {
        return fromCode(code).getLabel();
    }



    /**
     * True for both 102001 and 202001; 102002, 202002 and unrecognized codes give false.
     */
    public static boolean isBankToFuture(int code) {
        return fromCode(code) == Bank_BankToFuture || fromCode(code) == Future_BankToFuture;
    }


}
