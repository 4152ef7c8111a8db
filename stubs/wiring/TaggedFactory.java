// Stand-in for a dependency-injection factory chosen by a tag (made-up name wiring.TaggedFactory),
// built only by SoundEffects' unused component constructor.
package wiring;

import di.Source;

public class TaggedFactory implements Source {
    public TaggedFactory(int tag, Object base) {
    }
}
