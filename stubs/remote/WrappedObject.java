// Stand-in for Google Play services' ObjectWrapper: wraps an object (the activity) for a remote call.
package remote;

public final class WrappedObject {
    public WrappedObject(Object value) {
    }
}
