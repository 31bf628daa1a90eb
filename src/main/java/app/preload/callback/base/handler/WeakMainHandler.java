/*
 * Turns progress messages posted by a listener into preloader state on the main thread: what 1
 * stores a sample and may end the run, and what 3 ends it with the body's mean speed. The listener
 * is held weakly, so messages that arrive after it has been collected are dropped.
 */
package app.preload.callback.base.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.preload.PreloadProgressAdapter;
import app.preload.VideoPreloader;
import app.preload.callback.ProgressCallback;
import app.preload.callback.base.AbstractProgressListener;
import app.preload.callback.base.message.ProgressMessage;

import java.lang.ref.WeakReference;

public abstract class WeakMainHandler extends Handler {

    public final WeakReference<AbstractProgressListener> ownerRef;

    public WeakMainHandler(AbstractProgressListener owner) {
        // Bound to the main looper, so samples and finish run on the main thread whichever thread
        // read the body.
        super(Looper.getMainLooper());
        ownerRef = new WeakReference<AbstractProgressListener>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // a new sample: store its average until the sample limit is reached
            case 1: {
                AbstractProgressListener listener = ownerRef.get();
                if (listener != null) {
                    ProgressMessage message = ((ProgressMessage) msg.obj);
                    long speed = message.speed;
                    boolean finished = message.finished;
                    // Assumes the listener is a PreloadProgressAdapter, as startTest creates it.
                    VideoPreloader preloader = ((PreloadProgressAdapter) listener).preloader;
                    int count = preloader.sampleCount;
                    if (count < preloader.sampleLimit) {
                        // speed holds the total bytes read, so dividing by the sample number gives
                        // bytes per second: 3000000 bytes at the third sample (count 2) stores
                        // 1000000 and reports onSample(1000000, 250000).
                        long average = preloader.averageSpeed = speed / (count + 1);
                        preloader.sampleSpeeds.put(count, average);
                        preloader.sampleCount++;
                        ProgressCallback callback = preloader.progressCallback;
                        if (callback != null) {
                            long current = preloader.averageSpeed;
                            callback.onSample(current, current / 4);
                        }
                    }
                    // Sample messages carry finished false, so this forces finish only once
                    // sampleCount reaches sampleLimit; with a limit of 0 or less it forces on the
                    // first sample, and finish then reports the raw byte count.
                    preloader.finish(speed, !(preloader.sampleCount < preloader.sampleLimit && !finished));
                }
                break;
            }
            case 2: {
                if (ownerRef.get() != null) {
                    long speed = ((ProgressMessage) msg.obj).speed;
                }
                break;
            }
            case 3: {
                AbstractProgressListener listener = ownerRef.get();
                if (listener != null) {
                    ProgressMessage message = ((ProgressMessage) msg.obj);
                    long speed = message.speed;
                    boolean finished = message.finished;
                    ((PreloadProgressAdapter) listener).preloader.finish(speed, finished);
                }
                break;
            }
            default:
                super.handleMessage(msg);
                break;
        }
    }
}
