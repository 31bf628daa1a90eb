/*
 * Receives per-second speed samples and the final speed, each with a quarter of it.
 */
package app.preload.callback;

public interface ProgressCallback {
    void onSample(long speed, long speedSegment);
    void onResult(long speed, long speedSegment);
}
