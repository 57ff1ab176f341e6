/*
 * Generic callback that receives one item of type T per call.
 */
package app.callbacks;

public interface ValueCallback<T> {

    void onItem(T item);

}
