// Stand-in for an AppLovin SDK class (not served): constructor only.
package com.applovin.impl;

public final class M0_2 {
    public final int a;

    public M0_2(int a) {
        this.a = a;
    }
}
