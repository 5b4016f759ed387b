/*
 * Single-method callback for handing an exception to its registered receiver.
 */
package encoding;

public interface ErrorListener {
    void onError(Exception exception);
}
