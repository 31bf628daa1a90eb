/*
 * Reads and discards the preload response so the progress-reporting body wrapped around it gets
 * consumed, stopping early once the preloader sets stopped; failures are ignored here.
 */
package app.preload;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.io.InputStream;

public class PreloadCallback implements Callback {

    public final VideoPreloader preloader;

    public PreloadCallback(VideoPreloader preloader) {
        this.preloader = preloader;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        InputStream input = response.body().byteStream();
        byte[] buffer = new byte[1024];
        // read and discard the body until the preloader is stopped
        while (!preloader.stopped && input.read(buffer, 0, buffer.length) != -1) {
        }
        // Closes the response whether reading hit end of body or was cut short by finish.
        response.close();
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

}
