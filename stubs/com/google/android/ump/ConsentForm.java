// Stand-in for Google UMP's ConsentForm (UMP is not served): called members only.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
