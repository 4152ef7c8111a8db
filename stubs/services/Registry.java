// Stand-in for a library's service registry (made-up name services.Registry), read only by
// SoundEffects' unused six-argument constructor: instance.settings.current() gives the settings.
package services;

public final class Registry {
    public static final Registry instance = new Registry();
    public final Settings settings = new Settings();

    public static final class Settings {
        public Object current() {
            return null;
        }
    }
}
