// Stand-in for a dependency-injection delegating provider (made-up name di.Delegate), used only by
// SoundEffects' unused component constructor: target is bound once, later.
package di;

public class Delegate {
    public Source target;
}
