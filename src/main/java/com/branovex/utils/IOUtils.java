package com.branovex.utils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Stream helpers.
 */
public final class IOUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private IOUtils() {
    }

    /**
     * Closes the given stream, ignoring null and any error.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // Nothing to do
        }
    }

    /**
     * Copies the whole input to the output and returns the number of bytes copied.
     */
    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
            total += read;
        }
        return total;
    }

    /**
     * Reads the whole input; a null input gives an empty array.
     */
    public static byte[] toByteArray(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            copy(in, out);
        }
        return out.toByteArray();
    }

    /**
     * Reads the whole input as UTF-8 text; a null input gives an empty string.
     */
    public static String toString(InputStream in) throws IOException {
        return new String(toByteArray(in), UTF_8);
    }
}
