// Stand-in for the ads SDK's maximum ad content rating (the SDK is not served): called members only.
package adapi;

public enum ContentRating {
    MAX_AD_CONTENT_RATING_UNSPECIFIED
}
