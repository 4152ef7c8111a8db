// Stand-in for a dependency-injection factory joining two sources (made-up name di.LinkedFactory),
// built only by SoundEffects' unused component constructor.
package di;

public class LinkedFactory {
    public LinkedFactory(Source cachedSource, CoreFactory coreFactory) {
    }
}
