package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.List;

/**
 * A parsed JSON array whose elements are read as JsonObject.
 */
public class JsonUtil {
    private final JSONArray array;

    private JsonUtil(JSONArray array) {
        this.array = array;
    }

    public static JsonUtil parse(String json) {
        return new JsonUtil(JSON.parseArray(json));
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return JSON.parseArray(json, clazz);
    }

    public int size() {
        return array == null ? 0 : array.size();
    }

    public JsonObject get(int index) {
        return new JsonObject(array.getJSONObject(index));
    }
}
