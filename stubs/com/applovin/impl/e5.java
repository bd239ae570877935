// Stand-in for an AppLovin SDK type (not served).
package com.applovin.impl;

public final class e5 {
    public static final class a_2 {
    }
}
