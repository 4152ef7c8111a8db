// Stand-in for Google Play services' ObjectWrapper: carries an object (the activity) to a remote call.
package remote;

public final class WrappedObject {
    public final Object value;

    public WrappedObject(Object value) {
        this.value = value;
    }
}
