// Stands in for the ad SDK's Firebase analytics ids.
package ads_mobile_sdk;

public class FirebaseAnalyticsIds {
    public final String appEventId;
    public final String gmpAppId;
    public final String appInstanceId;

    public FirebaseAnalyticsIds(String appEventId, String gmpAppId, String appInstanceId) {
        this.appEventId = appEventId;
        this.gmpAppId = gmpAppId;
        this.appInstanceId = appInstanceId;
    }
}
