/*
 * Receives each new on/off state, and a separate call signalling completion.
 */
package app.callbacks;

public interface ToggleCallback {

    void onStateChanged(boolean newOnState);
    void onDone();

}
