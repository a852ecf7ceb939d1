// Stand-in for the ExoPlayer fork's DefaultHttpDataSource extras (not in ExoPlayer 2.14.2): SSL socket factory, redirect listener, connection access; hands on to DefaultHttpDataSource.
package com.google.android.exoplayer2.upstream;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.C;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * A {@link DefaultHttpDataSource} whose connections use a given SSL socket factory, that reports
 * each redirect it follows to a {@link HttpRedirectListener}, and that lets subclasses reach the
 * open connection and the bytes left to read.
 */
public class ForkHttpDataSource extends DefaultHttpDataSource {

    @Nullable private final SSLSocketFactory sslSocketFactory;
    @Nullable private HttpRedirectListener redirectListener;
    @Nullable private HttpURLConnection connection;
    private long bytesToRead;
    private long bytesRead;

    public ForkHttpDataSource(String userAgent, int connectTimeoutMillis, int readTimeoutMillis, boolean allowCrossProtocolRedirects,
                              @Nullable RequestProperties defaultRequestProperties, @Nullable SSLSocketFactory sslSocketFactory) {
        super(userAgent, connectTimeoutMillis, readTimeoutMillis, allowCrossProtocolRedirects, defaultRequestProperties);
        this.sslSocketFactory = sslSocketFactory;
    }

    public void setRedirectListener(@Nullable HttpRedirectListener redirectListener) {
        this.redirectListener = redirectListener;
    }

    /**
     * Opens the source. ExoPlayer 2.14.2 always keeps the body of an error response in the
     * thrown {@link InvalidResponseCodeException}, so the flag changes nothing.
     */
    public long open(DataSpec dataSpec, boolean readErrorResponseBody) throws HttpDataSourceException {
        return openConnectionFor(dataSpec);
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        return openConnectionFor(dataSpec);
    }

    private long openConnectionFor(DataSpec dataSpec) throws HttpDataSourceException {
        connection = null;
        bytesRead = 0;
        bytesToRead = super.open(dataSpec);
        return bytesToRead;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws HttpDataSourceException {
        int read = super.read(buffer, offset, readLength);
        if (read > 0) {
            bytesRead += read;
        }
        return read;
    }

    @Override
    public void close() throws HttpDataSourceException {
        try {
            super.close();
        } finally {
            connection = null;
            bytesToRead = 0;
            bytesRead = 0;
        }
    }

    /**
     * Each hop of a redirect chain that one open follows opens a new connection here; the
     * connection before it, which answered with a redirect, is reported first.
     */
    @Override
    HttpURLConnection openConnection(URL url) throws IOException {
        HttpURLConnection previous = connection;
        if (previous != null) {
            int responseCode = previous.getResponseCode();
            if ((responseCode >= 300 && responseCode <= 303) || responseCode == 307 || responseCode == 308) {
                onRedirect(responseCode, previous.getURL(), url);
            }
        }
        HttpURLConnection newConnection = super.openConnection(url);
        if (sslSocketFactory != null && newConnection instanceof HttpsURLConnection) {
            ((HttpsURLConnection) newConnection).setSSLSocketFactory(sslSocketFactory);
        }
        connection = newConnection;
        return newConnection;
    }

    protected void onRedirect(int responseCode, URL originalUrl, URL redirectedUrl) {
        if (redirectListener != null) {
            redirectListener.onRedirect(responseCode, originalUrl, redirectedUrl);
        }
    }

    @Nullable
    protected final HttpURLConnection getConnection() {
        return connection;
    }

    /**
     * @return The bytes still to read from the open response, or {@link C#LENGTH_UNSET} when its
     *     length is unknown.
     */
    protected final long bytesRemaining() {
        return bytesToRead == C.LENGTH_UNSET ? bytesToRead : bytesToRead - bytesRead;
    }
}
