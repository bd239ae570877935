// Stand-in for an AppLovin SDK type (not served).
package com.applovin.impl.mediation.ads;

public final class a_2 {
    public static final class a_3 {
    }
}
