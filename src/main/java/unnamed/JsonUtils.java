package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.PropertyFilter;

import java.lang.reflect.Type;

/**
 * The app's JSON entry point, over fastjson.
 */
public class JsonUtils {

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    public static String toJson(Object object, PropertyFilter filter) {
        return JSON.toJSONString(object, filter);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JSON.parseObject(json, clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        return JSON.parseObject(json, type);
    }

    public static <T> T fromJson(JsonObject object, Class<T> clazz) {
        return object.object.toJavaObject(clazz);
    }

    /**
     * Untyped parse: a JSON object comes back as a Map, an array as a List.
     */
    @SuppressWarnings("unchecked")
    public static <T> T fromJson(String json) {
        return (T) JSON.parse(json);
    }

    public static JsonObject parseObject(String json) {
        return new JsonObject(JSON.parseObject(json));
    }

    /**
     * Null when the text is empty or not a JSON object.
     */
    public static JsonObject parse(String json) {
        Object parsed = JSON.parse(json);
        return parsed instanceof JSONObject ? new JsonObject((JSONObject) parsed) : null;
    }
}
