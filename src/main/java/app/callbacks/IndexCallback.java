/*
 * Receives a selected position as a plain int index value.
 */
package app.callbacks;

public interface IndexCallback {

    void onIndexSelected(int index);

}
