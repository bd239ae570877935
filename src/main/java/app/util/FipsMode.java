package app.util;

import com.google.crypto.tink.config.internal.TinkFipsUtil;

/** Whether an algorithm may run under the current FIPS setting. */
public final class FipsMode {
    private FipsMode() {
    }

    /**
     * code 1: the algorithm is not FIPS-approved, so only when FIPS-only mode is off; code 2: it
     * needs a FIPS module when FIPS-only mode is on. Any other code is unsupported.
     */
    public static boolean isSupported(int code) {
        switch (code) {
            case 1:
                return !TinkFipsUtil.useOnlyFips();
            case 2:
                // Outside FIPS-only mode this is always true; inside it, only when a FIPS module
                // is available.
                return !TinkFipsUtil.useOnlyFips() || TinkFipsUtil.fipsModuleAvailable();
            default:
                // An unknown code reports unsupported rather than throwing.
                return false;
        }
    }
}
