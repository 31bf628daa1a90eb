package app.preload.callback;

/**
 * Told by ProgressResponseBody after every read of a download.
 */
public interface ProgressListener {
    /**
     * @param bytesRead bytes read since the download started
     * @param done      true once the body has been read to its end
     */
    void onProgress(long bytesRead, boolean done);
}
