// Stands in for the ad SDK's native-ad view signal collector.
package ads_mobile_sdk;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.JsonObject;

import java.util.Map;

public class NativeAdUtil {
    /** Each asset view's visibility by asset name, and the media scale type. */
    public JsonObject collectAssetSignals(FrameLayout layout, ImageView.ScaleType scaleType, Map assetViews) {
        JsonObject json = new JsonObject();
        for (Object entry : assetViews.entrySet()) {
            Map.Entry asset = (Map.Entry) entry;
            json.addProperty(String.valueOf(asset.getKey()), ((View) asset.getValue()).getVisibility() == View.VISIBLE);
        }
        json.addProperty("scale_type", scaleType.name());
        return json;
    }

    public JsonObject collectLayoutSignals(FrameLayout layout) {
        JsonObject json = new JsonObject();
        json.addProperty("width", layout.getWidth());
        json.addProperty("height", layout.getHeight());
        return json;
    }

    public JsonObject collectPositionSignals(FrameLayout layout) {
        JsonObject json = new JsonObject();
        json.addProperty("x", layout.getX());
        json.addProperty("y", layout.getY());
        return json;
    }

    public JsonObject collectViewSignals(FrameLayout layout) {
        JsonObject json = new JsonObject();
        json.addProperty("shown", layout.isShown());
        return json;
    }

    public JsonObject collectDeviceSignals() {
        JsonObject json = new JsonObject();
        json.addProperty("density", Resources.getSystem().getDisplayMetrics().density);
        return json;
    }
}
