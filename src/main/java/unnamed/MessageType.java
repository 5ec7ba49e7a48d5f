/*
 * Tags each Message2 kind with a fixed numeric code from 0 to 3, held in a package-visible field.
 */
package unnamed;

public enum MessageType {

    /**
     * 文本消息
     */
    MESSAGE_TEXT(0),

    /**
     * 二进制消息
     */
    MESSAGE_BINARY(1),

    /**
     * 连接状态
     */
    CONNECTSTATUS(2),
    /**
     * 异常信息
     */
    ERROR_MESSAGE(3);

    int code;

    MessageType(int code) {
        this.code = code;
    }
}
