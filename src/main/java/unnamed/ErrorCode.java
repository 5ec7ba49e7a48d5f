/*
 * Maps single-letter error codes A to W to their messages, which mix failures with the success
 * code H. fromCode resolves a code string through a map filled when the enum loads, and getMessage
 * gives the text to show.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * 错误码枚举
 */
public enum ErrorCode {
    /**
     * 参数为空
     */
    A("A", "参数为空"),

    B("B", "管理员账户不存在"),

    C("C", "分组名称不存在"),

    D("D", "分组归属关系不明确"),

    E("E", "操作账户名称为空"),

    F("F", "操作账户已存在"),

    G("G", "分组不属于账户管理员"),

    /**
     * H carries a success message, so callers cannot treat every code here as an error.
     */
    H("H", "操作成功"),

    I("I", "操作账户不属于账户管理员"),

    J("J", "操作账户有持仓"),

    K("K", "操作账户没有持仓"),

    L("L", "模板不存在"),

    M("M", "未知异常"),

    N("N", "连接失败"),

    O("O", "操作账户不存在"),

    P("P", "出金金额大于可用资金"),

    Q("Q", "出金金额大于劣后资金"),

    R("R", "出金金额大于优先资金"),

    S("S", "出入金额度必须大于零"),

    T("T", "webservice接口关闭"),

    U("U", "访问ip不在登录账号白名单内"),

    V("V", "不是受信任的开放厂商来源"),

    W("W", "操作账户名称过长");

    // 错误码与枚举之间的映射
    private static final Map<String, ErrorCode> codeMap = new HashMap<>();

    static {
        for (ErrorCode it : ErrorCode.values()) {
            codeMap.put(it.code, it);
        }
    }

    private String code;
    private String message;

    ErrorCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Lookup is exact and case-sensitive: strings with no matching constant, such as "X" or "a",
     * return null.
     */
    public static ErrorCode fromCode(String code) {
        return codeMap.get(code);
    }
}
