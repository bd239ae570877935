// Stand-in for the ads SDK's show error (the SDK is not served): opaque to the app.
package app.adload;

public class AdShowError {
}
