// Stands in for the ad SDK's JSON getters: a missing or JSON-null member answers the default.
package ads_mobile_sdk;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public abstract class JsonUtils {
    private static JsonElement member(JsonObject json, String key) {
        JsonElement element = json == null ? null : json.get(key);
        return element == null || element.isJsonNull() ? null : element;
    }

    public static String getString(JsonObject json, String key, String defaultValue) {
        JsonElement element = member(json, key);
        return element == null ? defaultValue : element.getAsString();
    }

    public static long getLong(JsonObject json, String key) {
        JsonElement element = member(json, key);
        return element == null ? 0L : element.getAsLong();
    }

    public static boolean getBoolean(JsonObject json, String key, boolean defaultValue) {
        JsonElement element = member(json, key);
        return element == null ? defaultValue : element.getAsBoolean();
    }

    /** Null also when the member is not an array. */
    public static JsonArray getArray(JsonObject json, String key) {
        JsonElement element = member(json, key);
        return element != null && element.isJsonArray() ? element.getAsJsonArray() : null;
    }

    /** Null when the index is out of range or the entry is not an object. */
    public static JsonObject getObject(JsonArray array, int index) {
        if (index < 0 || index >= array.size() || !array.get(index).isJsonObject()) {
            return null;
        }
        return array.get(index).getAsJsonObject();
    }
}
