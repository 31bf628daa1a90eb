/*
 * Receives the resolver's result text before any download starts.
 */
package app.preload.callback;

public interface StringCallback {
    void onResult(String result);
}
