// Stands in for the ad SDK's InitializationStatus.
package ads_mobile_sdk;

import initialization.InitializationState;

public class InitializationStatus {
    public final InitializationState state;
    public final String description;
    public final int latency;

    public InitializationStatus(InitializationState state, String description, int latency) {
        this.state = state;
        this.description = description;
        this.latency = latency;
    }
}
