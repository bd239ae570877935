package util;

import com.google.gson.JsonObject;

/**
 * A parsed ad response; any of the first four may be null.
 */
public class AdResponse {
    public final String adHtml;
    public final String baseUrl;
    public final JsonObject adJson;
    public final String adMid;
    /**
     * A plain boolean, so it always has a value, unlike the fields above.
     */
    public final boolean hasSlotAdMid;

    public AdResponse(String adHtml, String baseUrl, JsonObject adJson, String adMid, boolean hasSlotAdMid) {
        this.adHtml = adHtml;
        this.baseUrl = baseUrl;
        this.adJson = adJson;
        this.adMid = adMid;
        this.hasSlotAdMid = hasSlotAdMid;
    }
}
