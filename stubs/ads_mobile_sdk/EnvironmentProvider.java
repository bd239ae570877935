// Stands in for the ad SDK's environment provider (obfuscated go).
package ads_mobile_sdk;

public abstract class EnvironmentProvider {
    /** The environment this process runs in; production unless set otherwise. */
    public static volatile Environment environment = Environment.PRODUCTION;

    public static Environment current() {
        return environment;
    }

    public static Environment a() {
        return environment;
    }
}
