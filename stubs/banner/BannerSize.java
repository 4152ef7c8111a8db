// Stand-in for Google Mobile Ads' AdSize: width and height in dp; l is the invalid size, d marks
// an adaptive size.
package banner;

public final class BannerSize {
    public static final BannerSize LARGE_BANNER = new BannerSize(320, 100);
    public static final BannerSize l = new BannerSize(0, 0);

    public final int width;
    public final int height;
    public boolean d;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
