// Stand-in for an AppLovin SDK type (not served).
package com.applovin.impl.sdk;

public final class l_2 {
}
