// Stand-in for an AppLovin SDK type (not served).
package com.applovin.impl.sdk.network;

public final class d_2 {
}
