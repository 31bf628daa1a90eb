/*
 * Runs the real MainActivity under Robolectric to check two rules across the helper families:
 * flags come only from a fetched config, and a bound VIP code is stored but not verified. The
 * first test serves a config from a local server and points the app at it through the saved update
 * URL; the second posts a code to the activity's handler and reads back what was stored.
 */
package app.util;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.belvalix.betterfly.view.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import d.g.a.a.i2.b0;

/** The rules the helper families hold for every screen: config flags and the VIP-code check. */
@RunWith(RobolectricTestRunner.class)
public class FamiliesTest {

    /** The drawer screen fetches the config (message 111) and saves it; only then flags are set. */
    @Test
    public void flagsFollowTheFetchedConfig() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Before any fetch the flag reads as unset.
        assertFalse(AdHelper.hasFlag(context, "is_show_fullvideo"));
        byte[] config = "{\"is_show_fullvideo\":true,\"mi_is_hide_vip\":false}".getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, config.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(config);
            }
        });
        server.start();
        try {
            // Saved before the activity starts, so its config fetch goes to this server.
            new shared.base.app.data.AppPrefs().setUpdateUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            Robolectric.buildActivity(MainActivity.class).setup();
            // Polls up to 250 × 20 ms, 5 s, idling the main looper so the fetched config can be
            // saved, and stops as soon as the flag is set.
            for (int i = 0; i < 250 && !AdHelper.hasFlag(context, "is_show_fullvideo"); i++) {
                Thread.sleep(20);
                shadowOf(getMainLooper()).idle();
            }
        } finally {
            // stop(0) closes the server at once, in finally, so a failing setup does not leave it
            // bound.
            server.stop(0);
        }
        assertTrue(b0.d(context, "is_show_fullvideo"));
        // A key the config sets false reads false, and a key absent from the config also reads
        // false.
        assertFalse(lib.ext.core.base.helper.AdHelper.isEnabled(context, "mi_is_hide_vip"));
        assertFalse(AdHelper.hasFlag(context, "is_kkb_qq_6.3.2_free_tag"));
    }

    /** No key ships: a bound code is kept but never verified, on either check. */
    @Test
    public void everyVipCodeIsRefused() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Message 19 carries the code to bind; idling runs its handling before the checks.
        activity.messageHandler.obtainMessage(19, "VIP-2024").sendToTarget();
        shadowOf(getMainLooper()).idle();
        assertEquals("VIP-2024", activity.settingsCache.getVipCode());
        assertFalse(activity.settingsCache.isVerified());
        assertFalse(support.app.main.util.CheckUtil.matches(support.app.main.util.CheckUtil.getSource(), "VIP-2024"));
    }
}
