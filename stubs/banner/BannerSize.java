// Stand-in for the ads SDK's banner size (the SDK is not served): width and height in dp.
package banner;

public final class BannerSize {
    public static final BannerSize DIALOG_BANNER = new BannerSize(300, 250);
    public static final BannerSize HOME_BANNER = new BannerSize(320, 50);

    public final int width;
    public final int height;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
