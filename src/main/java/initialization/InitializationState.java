package initialization;

/** How far the ad SDK's initialization got. */
public enum InitializationState {
    /**
     * The state before initialization has begun.
     */
    NOT_STARTED,
    READY
}
