// Stand-in for an AppLovin SDK type (not served).
package com.applovin.impl;

public final class j5 {
}
