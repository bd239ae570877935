// Stand-in for an ads SDK request configuration option (the SDK is not served): called members only.
package adapi;

public enum ConfigOption {
    DEFAULT
}
