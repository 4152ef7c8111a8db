// Stand-in for a dependency-injection factory (made-up name di.CoreFactory), built only by
// SoundEffects' unused component constructor.
package di;

public class CoreFactory {
    public CoreFactory(Object base, Source cachedSource, Object coreSource, Object coreBinding,
            Delegate delegate, Object sharedSource) {
    }
}
