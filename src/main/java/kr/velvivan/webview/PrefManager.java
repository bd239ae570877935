/*
 * Thin wrapper over one SharedPreferences file shared by the whole process through a static field.
 * A constructor call opens the file if no earlier call has, so at least one instance must be built
 * before the static getters and setters do anything. Until then reads return false or the text
 * null, and writes are dropped. The setters save with apply, in the background, while the launch
 * counter saves with commit, on the calling thread.
 */
package kr.velvivan.webview;

import app.util.Checks;

import android.content.Context;
import android.content.SharedPreferences;

import ads.PrefManagerCompanion;

public final class PrefManager {
    public static final int ADS_SHOW_TIME = 3;
    public static final PrefManagerCompanion Companion = new PrefManagerCompanion();
    /**
     * Set by the first constructor call and never replaced, so the context passed to later
     * constructors is ignored.
     */
    private static SharedPreferences pref;
    private SharedPreferences.Editor editor;

    public PrefManager(Context context) {
        if (pref == null) {
            // The file stays private to the app.
            pref = context.getSharedPreferences("WebView", Context.MODE_PRIVATE);
        }
    }

    public static boolean getBoolean(String key) {
        SharedPreferences sharedPreferences = pref;
        if (sharedPreferences != null) {
            return sharedPreferences.getBoolean(key, false);
        }
        return false;
    }

    /** Whether a value was ever written under the key. */
    public static boolean contains(String key) {
        SharedPreferences sharedPreferences = pref;
        return sharedPreferences != null && sharedPreferences.contains(key);
    }

    /**
     * A missing key gives an empty string. If the preferences were never opened, String.valueOf
     * turns the null into the four letters null, so a caller comparing with an empty string sees a
     * non-empty value in that case.
     */
    public static String getString(String key) {
        SharedPreferences sharedPreferences = pref;
        return String.valueOf(sharedPreferences != null ? sharedPreferences.getString(key, "") : null);
    }

    /**
     * Each call opens its own editor and applies one change without waiting for the write to
     * finish.
     */
    public static void putBoolean(String key, boolean value) {
        SharedPreferences sharedPreferences = pref;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            if (edit != null) {
                SharedPreferences.Editor putBoolean = edit.putBoolean(key, value);
                if (putBoolean != null) {
                    putBoolean.apply();
                }
            }
        }
    }

    public static void putString(String key, String value) {
        Checks.checkParameterNotNull(value, "value");
        SharedPreferences sharedPreferences = pref;
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            if (edit != null) {
                SharedPreferences.Editor putString = edit.putString(key, value);
                if (putString != null) {
                    putString.apply();
                }
            }
        }
    }

    /**
     * Reads the int under XD (0 when absent), stores it plus one and commits synchronously; with a
     * stored 4 the new value is 5. The editor is kept in a field between the put and the commit.
     */
    public final void incrementLaunchCount() {
        SharedPreferences sharedPreferences = pref;
        if (sharedPreferences != null) {
            Checks.checkNotNull(sharedPreferences);
            int launchCount = sharedPreferences.getInt("XD", 0);
            SharedPreferences sharedPreferences2 = pref;
            Checks.checkNotNull(sharedPreferences2);
            SharedPreferences.Editor edit = sharedPreferences2.edit();
            this.editor = edit;
            if (edit != null) {
                edit.putInt("XD", launchCount + 1);
            }
            SharedPreferences.Editor editor = this.editor;
            if (editor != null) {
                editor.commit();
            }
        }
    }
}
