// Stand-in for the ads SDK's request configuration (the SDK is not served): called members only.
package adapi;

import java.util.List;

public final class AdRequestConfig {
    public final ContentRating maxContentRating;
    public final List<String> testDeviceIds;
    public final ConfigOption option;

    public AdRequestConfig(ContentRating maxContentRating, List<String> testDeviceIds, ConfigOption option) {
        this.maxContentRating = maxContentRating;
        this.testDeviceIds = testDeviceIds;
        this.option = option;
    }
}
