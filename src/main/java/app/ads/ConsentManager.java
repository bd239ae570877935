/*
 * Keeps one consent manager for the whole process, wrapping the User Messaging Platform consent
 * information for the application context. Callers reach it through Companion.getInstance, which
 * builds it lazily under a lock the first time it is asked for.
 */
package app.ads;

import android.content.Context;

import app.util.Checks;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentManager {
  /**
   * The field is volatile so that a thread seeing a non-null value on the unlocked read also sees
   * a fully built manager.
   */
  public static volatile ConsentManager instance;
  public static final Object lock = new Object();

  public static final Companion Companion = new Companion();

  public final Context appContext;
  public final ConsentInformation consentInformation;

  public ConsentManager(Context context) {
    this.appContext = context;
    ConsentInformation consentInformation =
        UserMessagingPlatform.getConsentInformation(context);
    Checks.checkNotNullExpressionValue(consentInformation, "getConsentInformation(...)");
    this.consentInformation = consentInformation;
  }

  /** Gives the one manager of the process, built on first use. */
  public static final class Companion {
    public final ConsentManager getInstance(Context context) {
      ConsentManager manager = instance;
      if (manager == null) {
        synchronized (lock) {
          // The field is read again under the lock, because another thread may have built the
          // manager between the first check and entering the block.
          manager = instance;
          if (manager == null) {
            // The application context is stored rather than the caller's context, so an activity
            // passed in is not held for the life of the process.
            manager = new ConsentManager(context.getApplicationContext());
            instance = manager;
          }
        }
      }
      return manager;
    }
  }
}
