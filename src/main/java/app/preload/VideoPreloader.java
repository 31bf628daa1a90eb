/*
 * Measures download speed by fetching url over the network and turning progress reported by the
 * response body into per-second samples and a final result. startTest resets the sample state,
 * optionally runs a resolver, arms a timeout and enqueues the call. Progress messages handled on
 * the main looper fill sampleSpeeds, and a forced finish cancels the call, sets stopped, reports
 * through progressCallback and then clears it.
 */
package app.preload;

import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import app.preload.callback.ProgressCallback;
import app.preload.callback.StringCallback;
import app.preload.dns.DnsResolver;
import app.preload.interceptor.ProgressInterceptor;
import app.preload.util.HandlerUtils;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.concurrent.TimeUnit;

/**
 * Fields such as url, pingCommand, callbacks and sampleLimit are public and must be set before startTest.
 */
public class VideoPreloader {

    public String url;
    public String pingCommand;
    public OkHttpClient httpClient;

    public long timeoutDelay;
    public ProgressCallback progressCallback;
    public StringCallback resolverCallback;

    public SparseArray<Long> sampleSpeeds = new SparseArray<Long>();
    public long averageSpeed = 0;
    public int sampleCount = 0;
    public boolean stopped = false;

    public Call activeCall;

    public int sampleLimit;

    /**
     * Created with no looper argument, so it binds to the thread that constructs the preloader; on
     * what 1000 it forces finish with speed 0 unless the run already stopped.
     */
    public Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1000) {
                if (!stopped) {
                    finish(0, true);
                }
            }
        }
    };

    public VideoPreloader(PreloaderBuilder builder) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(2, TimeUnit.SECONDS);
        this.httpClient = clientBuilder.build();
    }


    public void startTest() {
        // Resets per-run state so samples from an earlier run are not mixed in.
        sampleCount = 0;
        averageSpeed = 0;
        stopped = false;
        sampleSpeeds = new SparseArray<Long>();


        // With no resolverCallback the download starts at once; otherwise it starts only if the
        // resolver reports success, and any exception leaves it unstarted.
        boolean resolved = true;
        if (resolverCallback != null) {
            resolved = false;
            try {
                // wait at most 5 seconds for the resolver thread
                DnsResolver resolver = new DnsResolver(pingCommand);
                Thread resolverThread = new Thread(resolver);
                resolverThread.start();
                // Blocks the calling thread for up to 5 seconds, then uses whatever result and
                // success flag the resolver holds.
                resolverThread.join(5000);
                resolverCallback.onResult(resolver.result);
                resolved = resolver.success;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (resolved) {
            if (progressCallback != null) {

                // Arms the timeout so a run that never reaches its sample limit or the end of the
                // body still reports, averaging any stored samples or giving 0.
                HandlerUtils.sendEmptyMessageDelayed(timeoutHandler, 1000, timeoutDelay);

                PreloadProgressAdapter adapter = new PreloadProgressAdapter(this);
                Request.Builder requestBuilder = new Request.Builder().url(this.url);
                // FORCE_NETWORK renders as no-cache, so the request bypasses caches and the
                // measured speed reflects the network.
                String cacheControlValue = CacheControl.FORCE_NETWORK.toString();
                if (cacheControlValue.length() == 0) {
                    requestBuilder.removeHeader("Cache-Control");
                } else {
                    requestBuilder.header("Cache-Control", cacheControlValue);
                }
                Request request = requestBuilder.build();

                ProgressInterceptor responseInterceptor = new ProgressInterceptor(adapter);
                OkHttpClient.Builder clientBuilder = this.httpClient.newBuilder();
                clientBuilder.addInterceptor(responseInterceptor);
                this.activeCall = clientBuilder.build().newCall(request);
                activeCall.enqueue(new PreloadCallback(this));
            }
        }
    }

    /**
     * Does nothing unless force is true. Example: stored samples 1000000 and 1200000 sum to
     * 2200000 and give onResult(1100000, 275000); with no samples, a nonzero speed is reported as
     * onResult(speed, speed/4).
     */
    public final void finish(long speed, boolean force) {
        if (force) {

            if (this.activeCall != null) {
                this.activeCall.cancel();
            }

            // Setting stopped ends the read loop in PreloadCallback and makes later timeout
            // messages do nothing.
            this.stopped = true;

            HandlerUtils.removeMessages(timeoutHandler, 1000);

            long speedSum = 0;
            // Keys were stored as 0 to sampleCount-1 in order, so get(i) by key visits every
            // sample.
            for (int i = 0; i < sampleSpeeds.size(); i++) {
                speedSum += sampleSpeeds.get(i);
            }

            if (progressCallback != null) {

                if (sampleSpeeds.size() > 0) {

                    progressCallback.onResult(speedSum / sampleSpeeds.size(), speedSum / sampleSpeeds.size() / 4);

                } else {
                    if (0 != speed) {
                        progressCallback.onResult(speed, speed / 4);
                    } else {
                        progressCallback.onResult(0, 0);
                    }
                }
                // Clearing the callback means later forced finishes in the same run report
                // nothing.
                progressCallback = null;

                HandlerUtils.removeMessages(timeoutHandler, 1000);
            }
        }
    }
}
