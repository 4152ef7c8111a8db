package app.ads2;

/**
 * One more-apps row. The strings are null until set, and offline defaults to true.
 */
public final class MoreAppEntry {
    public String img;
    public String playstore;
    public String title;
    public boolean offline = true;
}
