package util;

import ads_mobile_sdk.StateUpdate;

/**
 * Holds the state being built: the last update applied.
 */
public class StateHolder {
    public StateUpdate state;

    /**
     * Replaces rather than merges, so only the latest update is kept.
     */
    public void apply(StateUpdate update) {
        state = update;
    }
}
