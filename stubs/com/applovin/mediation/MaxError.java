// Stand-in for an AppLovin SDK type (not served).
package com.applovin.mediation;

public interface MaxError {
}
