// Stand-in for Google Mobile Ads' AdSize: width and height in dp; INVALID is the invalid size,
// adaptive marks an adaptive size.
package banner;

public final class BannerSize {
    public static final BannerSize LARGE_BANNER = new BannerSize(320, 100);
    public static final BannerSize INVALID = new BannerSize(0, 0);

    public final int width;
    public final int height;
    public boolean adaptive;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
