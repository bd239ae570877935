// Stand-in for androidx.profileinstaller.ProfileInstallerInitializer.
package androidx.profileinstaller;

import android.content.Context;

public class ProfileInstallerInitializer {
    /** The app ships no baseline profile, so there is nothing to write. */
    public static void writeProfile(Context context) {
    }
}
