// Stand-in for an AppLovin SDK type (not served).
package com.applovin.sdk;

public interface AppLovinPostbackListener {
}
