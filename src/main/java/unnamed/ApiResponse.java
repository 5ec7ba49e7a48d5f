/*
 * Holds the result of an OkHttp call. The constructor used sets the status. SUCCESS also fills
 * body, NETWORK_ERROR also fills exception, and FAIL keeps only the call.
 */
package unnamed;

import okhttp3.Call;

public class ApiResponse {

    public Call request;
    public String body;
    public Status status;
    public Exception exception;

    public ApiResponse(Call request,Exception e) {
        this.status = Status.NETWORK_ERROR;
        this.request = request;
        exception = e;
    }

    public ApiResponse(Call request,String body) {
        this.status = Status.SUCCESS;
        this.request = request;
        this.body = body;

    }

    public ApiResponse(Call request) {
        this.request = request;
        this.status = Status.FAIL;
    }

    /**
     * These codes follow their own scheme: SUCCESS carries 200, and the two failure states use 1
     * and 2.
     */
    public enum  Status{
        SUCCESS(200,"请求成功"),
        FAIL(1,"请求出错"),
        NETWORK_ERROR(2,"网络出错");

        public int code;
        public String message;
        Status(int code,String message) {
            this.code = code;
            this.message = message;
        }
    }
}
