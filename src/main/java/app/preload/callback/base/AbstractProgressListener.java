package app.preload.callback.base;

import android.os.Handler;

import app.preload.callback.ProgressListener;
import app.preload.callback.base.handler.WeakMainHandler;
import app.preload.callback.base.message.ProgressMessage;

/**
 * Base progress listener whose messages are handled on the main thread.
 */
public abstract class AbstractProgressListener implements ProgressListener {

    public int progressId;
    public Handler handler;

    public boolean paused = false;
    /**
     * Set when the listener is created, which is when a preload run starts.
     */
    public long startTime = System.currentTimeMillis();
    public boolean finished = false;
    public int samplesSent = 0;

    public AbstractProgressListener() {

        progressId = progressId;
        // The handler keeps only a weak reference to this listener.
        handler = new ProgressMessageHandler(this, progressId);
    }

    /**
     * Posts a sample (what 1) holding the bytes read so far once in every second of the run; the
     * handler divides it by the sample's number, so it stores bytes per second. At the body's end
     * it posts the run's mean speed in bytes per second as finished (what 3).
     */
    @Override
    public void onProgress(long bytesRead, boolean done) {
        if (finished) {
            return;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (done) {
            finished = true;
            handler.obtainMessage(3, new ProgressMessage(bytesRead * 1000 / Math.max(elapsed, 1), true)).sendToTarget();
        } else if (elapsed >= (samplesSent + 1) * 1000L) {
            samplesSent++;
            handler.obtainMessage(1, new ProgressMessage(bytesRead, false)).sendToTarget();
        }
    }

    public static class ProgressMessageHandler extends WeakMainHandler {

        public int messageId;

        public ProgressMessageHandler(AbstractProgressListener listener, int messageId) {
            super(listener);
            this.messageId = messageId;
        }
    }
}
