package app.ads2;

/**
 * One thumbnail of the level grid: the drawable it shows. It starts at 0.
 */
public final class ThumbItem {
    public int imageResId = 0;
}
