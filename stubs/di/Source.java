// Stand-in for a dependency-injection provider type (made-up name di.Source), used only by
// SoundEffects' unused component constructor.
package di;

public interface Source {
}
