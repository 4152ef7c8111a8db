// Stand-in for a dependency-injection component (made-up name di.MainComponent), read only by
// SoundEffects' unused component constructor.
package di;

public class MainComponent {
    public Object baseFactory;
    public Object sharedSource;
    public Object coreSource;
    public Object coreBinding;
    public Object componentSource;
}
