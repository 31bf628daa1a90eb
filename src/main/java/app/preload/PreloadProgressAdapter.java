/*
 * Ties a progress listener to its preloader so the main-thread handler can reach the preloader's
 * sample state.
 */
package app.preload;

import app.preload.callback.base.AbstractProgressListener;

public class PreloadProgressAdapter extends AbstractProgressListener {

    public final VideoPreloader preloader;

    public PreloadProgressAdapter(VideoPreloader preloader) {
        this.preloader = preloader;
    }

}
