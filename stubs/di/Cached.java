// Stand-in for a dependency-injection caching wrapper (made-up name di.Cached), used only by
// SoundEffects' unused component constructor: wrap gives the source back.
package di;

public final class Cached {
    public static Source wrap(Source source) {
        return source;
    }
}
