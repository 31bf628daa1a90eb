/*
 * Reports download progress. The wrapped body's source is buffered once, and each read adds its
 * byte count to a running total that is handed to the listener. Done is set at the end of the
 * stream. Type and length come straight from the wrapped body.
 */
package app.preload.body;

import app.preload.callback.ProgressListener;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import java.io.IOException;

/**
 * Wraps a response body and tells the listener how many bytes have been read after each read.
 */
public class ProgressResponseBody extends ResponseBody {

    public final ResponseBody body;
    public final ProgressListener listener;
    public BufferedSource source;

    public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The source is built on the first call and then reused, so the running total carries
        // across repeated calls to source().
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(body.source()) {
                long totalBytesRead = 0;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesRead = super.read(sink, byteCount);
                    // -1 marks the end of the stream and must not lower the total. For example,
                    // reads of 8192 and then -1 report 8192 twice, the second time with done set
                    // to true.
                    totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                    listener.onProgress(totalBytesRead, bytesRead == -1);
                    return bytesRead;
                }
            });
        }
        return source;
    }
}
