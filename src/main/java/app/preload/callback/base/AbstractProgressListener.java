package app.preload.callback.base;

import android.os.Handler;

import app.preload.callback.ProgressListener;
import app.preload.callback.base.handler.WeakMainHandler;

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

    public AbstractProgressListener() {

        progressId = progressId;
        // The handler keeps only a weak reference to this listener.
        handler = new ProgressMessageHandler(this, progressId);
    }

    public static class ProgressMessageHandler extends WeakMainHandler {

        public int messageId;

        public ProgressMessageHandler(AbstractProgressListener listener, int messageId) {
            super(listener);
            this.messageId = messageId;
        }
    }
}
