package startup;

/** Process-wide start-up switches. */
public final class StartupFlags {
    /** Set when the ads SDK needs no (further) initialization. */
    public static volatile boolean skipAdsInit;

    /**
     * No instances; the class holds only the static flag.
     */
    private StartupFlags() {
    }
}
