package util;

import com.google.gson.JsonObject;

/**
 * A name with an optional info object.
 */
public class NamedInfo {
    /**
     * Optional, so this may be null. Both fields are fixed at construction.
     */
    public final JsonObject info;
    public final String name;

    public NamedInfo(JsonObject info, String name) {
        this.info = info;
        this.name = name;
    }
}
