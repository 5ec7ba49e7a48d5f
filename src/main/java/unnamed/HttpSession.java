/*
 * Keeps process-wide HTTP client settings in one lazily created instance: default headers,
 * timeouts, a cookie jar and interceptors, all read through getters. Headers are added through
 * chained addHeader calls.
 */
package unnamed;

import okhttp3.CookieJar;

import okhttp3.Interceptor;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpSession {

    private static volatile HttpSession instance;
    private HttpSession() { }

    /**
     * Double-checked locking. Because the field is volatile, the unlocked first check sees a fully
     * built instance, and the lock ensures only one instance is ever created.
     */
    public static HttpSession getInstance() {
        if(instance == null) {
            synchronized (HttpSession.class) {
                if(instance == null) {
                    instance = new HttpSession();
                }
            }
        }
        return instance;
    }

    private  CookieJar cookieJar;
    private Map<String,String> headers = new HashMap<>();
    private long connectTimeout;
    private long readTimeout;
    private Interceptor networkInterceptor;
    private List<Interceptor> interceptors;



    public HttpSession addHeader(String key, String value) {
        if(headers==null) {
            headers = new HashMap<>();
        }
        headers.put(key,value);
        return this;
    }

    /**
     * Each call writes Accept-Language into the live map, replacing any value added under that
     * key. It returns the map itself, so a caller's changes alter the session.
     */
    public Map<String, String> getHeaders() {
        headers.put("Accept-Language", "zh-Hans-CN;q=1");
        return headers;
    }

    public List<Interceptor> getInterceptors() {
        return interceptors;
    }

    public Interceptor getNetworkInterceptor() {
        return networkInterceptor;
    }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public long getReadTimeout() {
        return readTimeout;
    }

    public CookieJar getCookieJar() {
        return cookieJar;
    }


}
