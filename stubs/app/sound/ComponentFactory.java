// Stand-in for a dependency-injection component factory (app.sound.ComponentFactory), built only
// by SoundEffects' unused component constructor.
package app.sound;

import di.Source;

public class ComponentFactory implements Source {
    public ComponentFactory(Object base, Object componentSource, Object cachedSource,
            Object sharedSource, Object instanceFactory, Object linkedFactory) {
    }
}
