package unnamed;

import com.alibaba.fastjson.JSONObject;

/**
 * A parsed JSON object as the packet and HTTP code reads it: values come back as text or numbers.
 */
public class JsonObject {
    final JSONObject object;

    JsonObject(JSONObject object) {
        this.object = object;
    }

    public boolean containsKey(String key) {
        return object.containsKey(key);
    }

    public String get(String key) {
        return object.getString(key);
    }

    public String getString(String key) {
        return object.getString(key);
    }

    public Number getNumber(String key) {
        return object.getBigDecimal(key);
    }

    /**
     * The nested object under key, as JSON text.
     */
    public String getJsonObject(String key) {
        return object.getString(key);
    }

    @Override
    public String toString() {
        return object.toJSONString();
    }
}
