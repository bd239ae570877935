// Stands in for the ad SDK's native-ad signal.
package ads_mobile_sdk;

import com.google.gson.JsonObject;

public class NativeAdSignal {
    public final JsonObject assets;
    public final JsonObject layout;
    public final JsonObject position;
    public final JsonObject view;
    public final JsonObject device;

    public NativeAdSignal(JsonObject assets, JsonObject layout, JsonObject position, JsonObject view, JsonObject device) {
        this.assets = assets;
        this.layout = layout;
        this.position = position;
        this.view = view;
        this.device = device;
    }
}
