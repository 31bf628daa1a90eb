package app.preload.callback.base.message;

/**
 * What a progress listener posts to its handler.
 */
public class ProgressMessage {

    public final long speed;
    public final boolean finished;

    public ProgressMessage(long speed, boolean finished) {
        this.speed = speed;
        this.finished = finished;
    }
}
