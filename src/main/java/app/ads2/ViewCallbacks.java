/*
 * Four no-argument callbacks; each implementation decides what the events do.
 */
package app.ads2;

public interface ViewCallbacks {
    void onSkip();

    void onShow();

    void onLoad();

    void onClose();
}
