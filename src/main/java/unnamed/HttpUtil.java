/*
 * Wraps asynchronous OkHttp calls in RxJava Observables. getInstance builds the single HttpUtil,
 * whose constructor configures a static OkHttpClient from HttpSession's cookie jar, interceptors
 * and timeouts; every request then goes through doGet or doPost and finally enqueue. Nothing is
 * sent until an Observable is subscribed, and each subscription issues a new request. get emits a
 * plain ApiResponse, while getObject, postList and getList pass a ResponseCallback that parses the
 * body with fastjson into a BaseHttpResp of the requested type, or emits a BaseHttpResp carrying
 * an error code.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;

import android.util.Log;

import com.test.iAppTrade.service.information.BaseHttpResp;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Singleton that builds one shared OkHttpClient from HttpSession and exposes requests as
 * Observables. Each request emits one result value and then completes, instead of signalling
 * onError.
 */
public class HttpUtil {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed object.
     */
    private static volatile HttpUtil instance;

    private HttpSession config;

    /**
     * Static but assigned only in the private constructor, so enqueue works only after getInstance
     * has run once.
     */
    private static OkHttpClient client;

    private HttpUtil() {
        config = HttpSession.getInstance();
        // Adds the header to the shared session, whose header map attachHeaders later copies onto
        // POST requests.
        config.addHeader("Accept-Language", "zh-Hans-CN;q=1");
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Each optional session setting is applied only when present; otherwise the OkHttp
        // defaults stay in place.
        if (config.getCookieJar() != null) {
            builder.cookieJar(config.getCookieJar());
        }
        if (config.getInterceptors() != null) {
            for (Interceptor interceptor : config.getInterceptors()) {
                builder.addInterceptor(interceptor);
            }
        }
        if (config.getNetworkInterceptor() != null) {
            builder.addNetworkInterceptor(config.getNetworkInterceptor());
        }
        // Both session timeouts are interpreted as milliseconds.
        builder.connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS).readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS);
        client = builder.build();
    }

    public static HttpUtil getInstance() {
        if (instance == null) {
            synchronized (HttpUtil.class) {
                if (instance == null) {
                    instance = new HttpUtil();
                }
            }
        }
        return instance;
    }

    public Observable<ApiResponse> get(final String url) {
        return Observable.create(new ObservableOnSubscribe<ApiResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<ApiResponse> emitter) {
                // Passing null params sends the URL without a query string.
                doGet(url, null, new Callback() {
                    @Override
                    public void onFailure(Call apiRequest, IOException e) {
                        // Network failures arrive as an ApiResponse that carries the exception,
                        // not through onError.
                        emitter.onNext(new ApiResponse(apiRequest, e));
                        emitter.onComplete();
                    }

                    @Override
                    public void onResponse(Call apiRequest, Response response) {
                        if (response.isSuccessful()) {
                            try {
                                // string() reads and closes the body; if reading fails, the
                                // fallback is an ApiResponse holding only the call.
                                emitter.onNext(new ApiResponse(apiRequest, response.body().string()));
                            } catch (Exception e) {
                                emitter.onNext(new ApiResponse(apiRequest));
                            }
                        } else {
                            Log.e("HttpUtil", "请求出错" + response);
                            // Closing the unread response releases its connection.
                            response.close();
                            emitter.onNext(new ApiResponse(apiRequest));
                        }
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /**
     * do post request to api server
     *
     * @param url     API url
     * @param params  Data Params
     * @param clazz   Result Object
     * @param <T>     Result Object Type
     * @return Observable<BaseHttpResp < T>>
     */
    public <T> Observable<BaseHttpResp<T>> getObject(final String url, final Map<String, Object> params, final Class<T> clazz) {
        return Observable.create(new ObservableOnSubscribe<BaseHttpResp<T>>() {

            @Override
            public void subscribe(ObservableEmitter<BaseHttpResp<T>> e) {
                // Sends a POST with params as a form body and parses the reply into
                // BaseHttpResp<T>, because list is false.
                doPost(url, params, new ResponseCallback(url, e, clazz, false));
            }
        });
    }

    /**
     * do post request to api server
     *
     * @param url     API url
     * @param params  Data Params
     * @param clazz   Result Object
     * @param <T>     Result Object Type
     * @return Observable<BaseHttpResp < List < T>>>
     */
    public <T> Observable<BaseHttpResp<List<T>>> postList(final String url, final Map<String, Object> params, final Class<T> clazz) {
        return Observable.create(new ObservableOnSubscribe<BaseHttpResp<List<T>>>() {
            @Override
            public void subscribe(ObservableEmitter<BaseHttpResp<List<T>>> e) {
                // Takes the same POST path as getObject, but list true makes createType build
                // BaseHttpResp<List<T>>.
                doPost(url, params, new ResponseCallback(url, e, clazz, true));
            }
        });
    }

    /**
     * do get request to api server
     *
     * @param url     API url
     * @param params  Data Params
     * @param clazz   Result Object
     * @param <T>     Result Object Type
     * @return Observable<BaseHttpResp < List < T>>>
     */
    public <T> Observable<BaseHttpResp<List<T>>> getList(final String url, final Map<String, Object> params, final Class<T> clazz) {
        return Observable.create(new ObservableOnSubscribe<BaseHttpResp<List<T>>>() {
            @Override
            public void subscribe(ObservableEmitter<BaseHttpResp<List<T>>> e) {
                // Here the params go into the URL query string instead of a form body.
                doGet(url, params, new ResponseCallback(url, e, clazz, true));
            }
        });
    }

    /**
     * construct response type of type
     *
     * @param clazz the result Object
     * @param list  is response a list, if not just a object
     * @param <T>   Result Object Type
     * @return the response's Type
     */
    private static <T> Type createType(Class<T> clazz, boolean list) {
        Type type;
        if (list) {
            // For clazz Foo and list true this yields BaseHttpResp<List<Foo>>; with list false it
            // is BaseHttpResp<Foo>. fastjson needs the full parameterized type because the generic
            // argument is erased at runtime.
            Type valueType = new ParameterizedTypeImpl(new Type[]{clazz}, null, List.class);
            type = new ParameterizedTypeImpl(new Type[]{valueType}, null, BaseHttpResp.class);
        } else {
            type = new ParameterizedTypeImpl(new Type[]{clazz}, null, BaseHttpResp.class);
        }
        return type;
    }

    private void doGet(String url, Map<String, Object> params, Callback callback) {
        String query = ValueUtils.EMPTY;
        if (params != null) {
            // For params a=1 and b=2 this builds ?a=1&b=2& with a trailing ampersand; order
            // follows the map's iteration, and values use their string form.
            StringBuilder builder = new StringBuilder("?");
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                builder.append(entry.getKey());
                builder.append("=");
                builder.append(entry.getValue());
                builder.append("&");
            }
            query = builder.toString();
            builder.delete(0, builder.length());
        }
        // GET requests carry only this Accept-Language header, because attachHeaders is not called
        // on this path.
        enqueue(new Request.Builder().url(url + query).addHeader("Accept-Language", "zh-Hans-CN;q=1").get().build(), callback);
    }

    private void doPost(String url, Map<String, Object> params, Callback callback) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry entry : params.entrySet()) {
                // Keys are cast to String, and a null value becomes the text "null".
                formBuilder.add((String) entry.getKey(), String.valueOf(entry.getValue()));
                Log.d("HttpUtil", entry.getKey() + ":" + entry.getValue());
            }
        }
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .addHeader("Accept-Language", "zh-Hans-CN;q=1")
                .post(formBuilder.build());
        attachHeaders(requestBuilder);
        enqueue(requestBuilder.build(), callback);
    }

    private void attachHeaders(Request.Builder requestBuilder) {
        if (config.getHeaders() != null) {
            // A null or empty session map leaves the builder's headers as they are.
            if (!config.getHeaders().isEmpty()) {
                // headers() replaces every header set so far, so the request carries exactly the
                // session headers, including in place of the Accept-Language added in doPost.
                requestBuilder.headers(Headers.of(config.getHeaders()));
            }

        }
    }


    private static void enqueue(Request request, Callback callback) {
        // OkHttp runs the callback on its dispatcher thread, so emissions reach subscribers there
        // unless they switch schedulers.
        client.newCall(request).enqueue(callback);
    }

    /**
     * Callback that parses the response into a BaseHttpResp and emits it
     *
     * @param <T> Result Object Type
     */
    static class ResponseCallback<T> implements Callback {

        /**
         * Starts false and the constructor does not set it; when true, the branches below emit a
         * String instead of a BaseHttpResp.
         */
        boolean raw = false;
        /**
         * Raw type, so the same callback can emit BaseHttpResp values of any shape, or a String.
         */
        ObservableEmitter emitter;
        Class<T> responseClass;
        boolean list;
        String url;

        ResponseCallback(String url, ObservableEmitter emitter, Class<T> responseClass, boolean list) {
            this.emitter = emitter;
            this.responseClass = responseClass;
            this.list = list;
            this.url = url;
        }


        @Override
        public void onFailure(Call apiRequest, IOException e) {
            try {
                if (raw) {
                    emitter.onNext("请求失败");
                } else {
                    // Code 0 marks a network failure; onResponse uses 1 for a non-2xx status, 3
                    // for a JSON parse error and 4 for any other error.
                    emitter.onNext(new BaseHttpResp(0, "网络连接出错"));
                }
                Logger.error("HttpUtil", String.format("[%s] request fail ERROR_NET", url), e);
                emitter.onComplete();
            } catch (Exception ex) {
                // Exceptions thrown while emitting are logged here instead of propagating back
                // into OkHttp.
                Logger.error("HttpUtil", String.format("[%s] request fail ERROR_NET", url), ex);
            }
        }

        @Override
        public void onResponse(Call apiRequest, Response response) throws IOException {
            String json;
            try {
                // string() consumes and closes the body, so it is read once up front; a read error
                // is handled as a network failure with code 0.
                json = response.body().string();
            } catch (IOException e) {
                onFailure(apiRequest, e);
                return;
            }
            Log.d("HttpUtil", String.format("response [%s] [%s] [%d] [%s]",
                    url, response.headers().toString(), response.code(), json));
            // isSuccessful means a status from 200 to 299; bodies with other statuses are logged
            // but not parsed.
            if (response.isSuccessful()) {
                try {
                    if (raw) {
                        emitter.onNext(json);
                    } else {
                        Type type = HttpUtil.createType(responseClass, list);
                        BaseHttpResp httpResp = JsonUtils.fromJson(json, type);
                        emitter.onNext(httpResp);
                    }
                } catch (JSONException e) {
                    Logger.warn("HttpUtil", String.format("[%s] parse response fail [%s] %s", url, json, Log.getStackTraceString(e)));
                    emitter.onNext(new BaseHttpResp(3, "响应解析失败"));
                } catch (Throwable e) {
                    Logger.warn("HttpUtil", String.format("[%s] handle response error [%s] %s", url, json, Log.getStackTraceString(e)));
                    emitter.onNext(new BaseHttpResp(4, "未知错误"));
                }
            } else {
                if (raw) {
                    emitter.onNext("请求失败");
                } else {
                    emitter.onNext(new BaseHttpResp(1, "请求失败"));
                }
            }
            // Reached on every path except the early return above, which completes through
            // onFailure.
            emitter.onComplete();
        }
    }
}
