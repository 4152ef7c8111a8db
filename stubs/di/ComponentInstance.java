// Stand-in for a dependency-injection component instance (made-up name di.ComponentInstance),
// a type only on SoundEffects' unused component constructor.
package di;

public class ComponentInstance {
}
