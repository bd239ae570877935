// Stand-in for an obfuscated Google mediation adapter for AppLovin interface (not served).
package com.google.ads.mediation.applovin;

public interface e_2 {
    void onInitializeSuccess();
}
