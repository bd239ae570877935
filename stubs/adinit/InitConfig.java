// Stand-in for the ads SDK's initialization settings (the SDK is not served): called members only.
package adinit;

import adapi.AdRequestConfig;

import android.os.Bundle;

public final class InitConfig {
    public final String applicationId;
    public final AdRequestConfig requestConfig;
    public final Bundle extras;

    public InitConfig(String applicationId, AdRequestConfig requestConfig, Bundle extras) {
        this.applicationId = applicationId;
        this.requestConfig = requestConfig;
        this.extras = extras;
    }
}
