/*
 * A request body that reads a file in 4096-byte chunks, writes each chunk to the sink and then
 * tells the listener the percentage sent. Its content type comes from the file name and its length
 * from the file's size.
 */
package com.zoho.desk.asap.livechat.network;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import com.zoho.desk.conversation.util.ZDUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * An upload's file, sent in chunks; the listener hears the percentage sent after each chunk.
 */
public class FileRequestBody extends RequestBody {

    public interface ProgressListener {
        void onProgress(int progress);
    }

    public final File file;
    public final ProgressListener listener;

    public FileRequestBody(File file, ProgressListener listener) {
        this.file = file;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        // MediaType.parse returns null for a string it cannot parse, and the body then goes
        // without a content type.
        return MediaType.parse(ZDUtil.getMimeType(file.getName()));
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long length = file.length();
        long sent = 0;
        byte[] buffer = new byte[4096];
        try (InputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                sent += read;
                // The percentage is bytes sent times 100 over the length, rounded down: 5000 of
                // 10000 bytes gives 50. Math.max keeps an empty file from dividing by zero, and
                // the product is a long, so it does not overflow.
                listener.onProgress((int) (100 * sent / Math.max(length, 1)));
            }
        }
    }
}
