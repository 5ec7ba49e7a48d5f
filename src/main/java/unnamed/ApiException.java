/*
 * Unchecked exception holding an integer error code and a cause. Its message is not stored;
 * getMessage works it out from the code each time it is called.
 */
package unnamed;

public class ApiException extends RuntimeException {

    private int errorCode;
    private Throwable cause;

    /**
     * errorCode picks the message; with Integer.MIN_VALUE the message is the cause's.
     */
    public ApiException(int errorCode, Throwable cause) {
        this.errorCode = errorCode;
        this.cause = cause;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage() {
        // A code that ValueUtils.isMinInt accepts passes the cause's own message through. Codes 1,
        // 0 and 3 map to fixed texts, and any other code gets the default text.
        if(ValueUtils.isMinInt(errorCode)) {
            return cause.getMessage();
        }
        switch (errorCode) {
            case 1:
                return "请求失败";
            case 0:
                return "网络连接出错";
            case 3:
                return "响应解析失败";
            default:
                return "未知错误";
        }
    }


}
