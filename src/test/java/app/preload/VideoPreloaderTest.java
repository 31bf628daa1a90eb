/*
 * Tests VideoPreloader against a local HTTP server whose body size and speed are set by its URL,
 * with the callbacks captured by Recorder. Each test builds a preloader through preloader(), which
 * sets the ping command, target URL, sample limit and timeout, then calls startTest and drives the
 * main looper with waitFor or idleFor. The cases cover a run ended by the sample limit, the
 * averaging of samples, a stalled download ended by the timeout, and a failed ping that stops the
 * run before any request.
 */
package app.preload;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.preload.callback.ProgressCallback;
import app.preload.callback.StringCallback;
import app.preload.callback.base.message.ProgressMessage;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class VideoPreloaderTest {

    /**
     * Created by the first serve call and reused by later calls, each asking for its own path.
     */
    static HttpServer server;
    /**
     * Counts requests reaching the server; a test reads it before startTest to learn when its own
     * request arrived.
     */
    static final AtomicInteger hits = new AtomicInteger();

    /** The address, on a server on 127.0.0.1, of a body of chunks of 4 KB sent one every pauseMs. */
    public static String serve(int chunks, long pauseMs) throws IOException {
        if (server == null) {
            // Port 0 lets the system pick a free port, read back from getAddress when building the
            // URL.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            // A cached pool gives each request its own thread, so a handler sleeping between
            // chunks does not hold up another request.
            server.setExecutor(Executors.newCachedThreadPool());
            server.createContext("/", exchange -> {
                hits.incrementAndGet();
                // The path is /chunks/pauseMs, so splitting on / gives an empty first part and
                // then the two numbers: /200/25 yields 200 and 25.
                String[] path = exchange.getRequestURI().getPath().split("/");
                // A length of 0 sends the body chunked, with no length given in advance.
                exchange.sendResponseHeaders(200, 0);
                // A write after the client has closed throws, which ends this response without
                // failing the server.
                try (OutputStream out = exchange.getResponseBody()) {
                    // Each chunk waits pauseMs and then writes 4096 zero bytes: 200 chunks at 25
                    // ms send 800 KB over about 5 s.
                    for (int i = 0; i < Integer.parseInt(path[1]); i++) {
                        Thread.sleep(Long.parseLong(path[2]));
                        out.write(new byte[4096]);
                        out.flush();
                    }
                } catch (Exception clientGone) {
                }
            });
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + chunks + "/" + pauseMs;
    }

    /** Runs the main looper until done holds, for 10 s at most. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms give the 10 s bound; running out of time returns without failing,
        // leaving the test's own asserts to report it.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            // Idling the main looper runs the callbacks the preloader posted there; the sleep
            // gives the network threads time to read.
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Captures each callback: samples in arrival order, the final speed pair, and the ping output.
     */
    static class Recorder implements ProgressCallback, StringCallback {
        final List<Long> samples = new ArrayList<>();
        long[] result;
        String ping;

        public void onSample(long speed, long speedSegment) {
            samples.add(speed);
        }

        public void onResult(long speed, long speedSegment) {
            result = new long[]{speed, speedSegment};
        }

        public void onResult(String response) {
            ping = response;
        }
    }

    static VideoPreloader preloader(Recorder recorder, String url, int sampleLimit, long timeout) {
        VideoPreloader preloader = new VideoPreloader(null);
        // echo makes the ping command print one fixed line without any network.
        preloader.pingCommand = "echo PING 127.0.0.1";
        preloader.url = url;
        preloader.sampleLimit = sampleLimit;
        preloader.timeoutDelay = timeout;
        preloader.resolverCallback = recorder;
        preloader.progressCallback = recorder;
        return preloader;
    }

    @Test
    public void pingsThenSamplesEachSecondAndStopsAtTheLimit() throws Exception {
        Recorder recorder = new Recorder();
        // About 5 s of body outlasts two one-second samples, so the run must end by the limit, not
        // by the body's end; the 60 s timeout plays no part.
        VideoPreloader preloader = preloader(recorder, serve(200, 25), 2, 60000);
        preloader.startTest();
        // The ping output is in place as soon as startTest returns, with echo's trailing newline.
        assertEquals("PING 127.0.0.1\n", recorder.ping);
        waitFor(() -> recorder.result != null);

        assertEquals(2, recorder.samples.size());
        // The result pairs the mean of the samples with that mean divided by 4.
        long mean = (recorder.samples.get(0) + recorder.samples.get(1)) / 2;
        assertArrayEquals(new long[]{mean, mean / 4}, recorder.result);
        // Reaching the limit marks the preloader stopped and cancels the request still being read.
        assertTrue(preloader.stopped && preloader.activeCall.isCanceled());
    }

    @Test
    public void resultIsTheMeanOfTheStoredSamples() {
        Recorder recorder = new Recorder();
        VideoPreloader preloader = preloader(recorder, null, 3, 0);
        PreloadProgressAdapter adapter = new PreloadProgressAdapter(preloader);
        // bytes read after 1, 2 and 3 seconds
        for (long bytes : new long[]{800, 800, 1800}) {
            adapter.handler.obtainMessage(1, new ProgressMessage(bytes, false)).sendToTarget();
        }
        shadowOf(getMainLooper()).idle();
        // Each sample is the bytes read so far divided by the seconds passed: 800/1, 800/2 and
        // 1800/3.
        assertEquals(Arrays.asList(800L, 400L, 600L), recorder.samples);
        // (800 + 400 + 600) / 3 = 600, and 600 / 4 = 150.
        assertArrayEquals(new long[]{600, 150}, recorder.result);
    }

    @Test
    public void stalledServerEndsThroughTheTimeout() throws Exception {
        int before = hits.get();
        Recorder recorder = new Recorder();
        // One chunk after 60 s means no byte arrives within the 2 s timeout.
        VideoPreloader preloader = preloader(recorder, serve(1, 60000), 6, 2000);
        preloader.startTest();
        // Waiting for the hit makes sure the request is open before the clock moves.
        waitFor(() -> hits.get() > before);
        // Moving the main looper's clock by the timeout fires it; with no bytes read, the result
        // is 0 and 0.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));

        assertArrayEquals(new long[]{0, 0}, recorder.result);
        assertTrue(preloader.activeCall.isCanceled());
    }

    @Test
    public void failedPingSendsNoRequest() {
        Recorder recorder = new Recorder();
        VideoPreloader preloader = preloader(recorder, "http://127.0.0.1:9/", 6, 2000);
        // A command that cannot run gives an empty ping result.
        preloader.pingCommand = "no-such-ping-command";
        preloader.startTest();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));

        assertEquals("", recorder.ping);
        // No call is made and no result is sent, even after the whole timeout span.
        assertNull(preloader.activeCall);
        assertNull(recorder.result);
    }
}
