package app.ads2;

/**
 * A mutable int that can be shared by reference. It starts at 0.
 */
public final class CounterHolder {
    public int count = 0;
}
