// Stand-in for a dependency-injection factory that gives one fixed value (made-up name
// factory.ValueFactory), built only by SoundEffects' unused component constructor.
package factory;

public class ValueFactory {
    public ValueFactory(Object value) {
    }
}
