/*
 * Wraps each response body in a ProgressResponseBody that reports reads to the given listener,
 * leaving the request untouched.
 */
package app.preload.interceptor;

import app.preload.body.ProgressResponseBody;
import app.preload.callback.ProgressListener;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public class ProgressInterceptor implements Interceptor {

    public final ProgressListener listener;

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        Response.Builder builder = response.newBuilder();
        // Replacing the body is what lets the listener see bytes as PreloadCallback reads them.
        builder.body(new ProgressResponseBody(response.body(), listener));
        return builder.build();
    }
}
