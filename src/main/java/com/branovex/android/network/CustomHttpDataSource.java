/*
 * Opens HTTP requests with a fixed set of query parameters appended to every URL, follows 307 and
 * 308 redirects itself, and tries to drain unread response bytes on close. open appends the
 * parameters, tags the thread's socket traffic when untagged and delegates to the superclass. A
 * rejected response code sends control into a loop over tryParseRedirect, which resolves the
 * Location header with handleRedirect, re-appends the parameters and opens the new URL. The
 * NetworkConfiguration supplies connect and read timeouts per data type at construction and the
 * drain time limit at close.
 */
package com.branovex.android.network;

import android.net.TrafficStats;
import android.net.Uri;

import com.branovex.android.PlayerSDK;
import com.branovex.logutils.Log;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.ForkHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLSocketFactory;

@SuppressWarnings("WeakerAccess")
class CustomHttpDataSource extends ForkHttpDataSource {

    private final NetworkConfiguration networkConfiguration;
    /**
     * Raw map of query parameter names to values; entries are read as strings, and a null or empty
     * map leaves request URLs unchanged.
     */
    private final Map queryParameters;

    CustomHttpDataSource(String userAgent, Map queryParameters, TransferListener listener, NetworkConfiguration networkConfiguration, int dataType) {
        // Timeouts are chosen once per instance from the data type, so one NetworkConfiguration
        // can give different limits to different kinds of requests.
        super(userAgent, networkConfiguration.connectionTimeoutMs(dataType), networkConfiguration.readTimeoutMs(dataType), false, null, null);
        if (listener != null) {
            addTransferListener(listener);
        }
        this.queryParameters = queryParameters;
        this.networkConfiguration = networkConfiguration;
    }

    /**
     * Same as the other constructor, but passes the given socket factory to the superclass instead
     * of null.
     */
    CustomHttpDataSource(String userAgent, Map queryParameters, TransferListener listener, NetworkConfiguration networkConfiguration, int dataType, SSLSocketFactory sslSocketFactory) {
        super(userAgent, networkConfiguration.connectionTimeoutMs(dataType), networkConfiguration.readTimeoutMs(dataType), false, null, sslSocketFactory);
        if (listener != null) {
            addTransferListener(listener);
        }
        this.queryParameters = queryParameters;
        this.networkConfiguration = networkConfiguration;
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        // The original spec is used unchanged when there are no parameters; otherwise a copy is
        // built that keeps body, positions, length, key and flags and differs only in the URI.
        DataSpec dataSpecToUse = dataSpec;
        // Add query parameters
        if (queryParameters != null && queryParameters.size() > 0) {

            // Convert the base URL
            Uri baseUri = dataSpec.uri;
            // buildUpon keeps the existing path and query, so new parameters are appended after
            // any already present; e.g. a URI with query x=1 and the map {y=2} ends with x=1&y=2.
            Uri.Builder uriBuilder = baseUri.buildUpon();
            // Add all query parameters
            Set<Map.Entry> parameters = queryParameters.entrySet();
            for (Map.Entry<String, String> entry : parameters) {
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            // Create the new location URL
            dataSpecToUse = new DataSpec(uriBuilder.build(), dataSpec.httpBody, dataSpec.absoluteStreamPosition, dataSpec.position,
                    dataSpec.length, dataSpec.key, dataSpec.flags);

        }

        try {
            // Tag the thread's sockets with the thread id if no tag is set yet
            if (TrafficStats.getThreadStatsTag() < 0) {
                long threadId = Thread.currentThread().getId();
                // Thread ids are longs; only ids below Integer.MAX_VALUE fit the int cast without
                // truncation, so larger ids leave the thread untagged.
                if (threadId < Integer.MAX_VALUE) {
                    TrafficStats.setThreadStatsTag((int) threadId);
                }
            }
            // The first request passes PlayerSDK.ENABLE_ERROR_RESPONSE_BODY; redirected hops later
            // open through the one-argument overload.
            return super.open(dataSpecToUse, PlayerSDK.ENABLE_ERROR_RESPONSE_BODY);
        } catch (HttpDataSource.InvalidResponseCodeException e) {
            // Holds the most recent failure; each iteration tries to follow the redirect it
            // describes.
            HttpDataSource.InvalidResponseCodeException exception = e;
            // Follow at most 20 redirects
            for (int checkCount = 0; checkCount < 20; checkCount++) {
                try {
                    // Each hop resolves the Location against the URI of the request that
                    // answered it.
                    return tryParseRedirect(exception, exception.dataSpec);
                } catch (HttpDataSource.InvalidResponseCodeException e2) {
                    // tryParseRedirect rethrows its argument unchanged when the response is not a
                    // followable redirect, so identity with the current exception means the chain
                    // has ended and that error is final; a different instance comes from the next
                    // hop's own failed open.
                    if (exception == e2) {
                        throw exception;
                    }
                    exception = e2;
                }
            }
            // Reached after 20 hops that each answered with another error code, so the last hop's
            // exception is reported.
            throw exception;
        }
    }

    private long tryParseRedirect(HttpDataSource.InvalidResponseCodeException invalidException, DataSpec dataSpec) throws HttpDataSourceException {
        // Only 307 and 308 are handled here; any other code, including 301 and 302, is rethrown as
        // is so the caller sees the original failure.
        if (invalidException.responseCode != 307 && invalidException.responseCode != 308) {
            throw invalidException;
        }

        List<String> locations = invalidException.headerFields.get("Location");
        // A missing Location header, or one with several values, is treated as not followable.
        if (locations == null || locations.size() != 1) {
            throw invalidException;
        }

        URL url;
        try {
            // The base for resolving a relative Location is the URI of the request that received
            // the redirect response.
            url = new URL(dataSpec.uri.toString());
        } catch (MalformedURLException e) {
            Log.e("CustomHttpDataSource", "Unable to parse URL from from data-spec uri: " + dataSpec.uri);
            throw invalidException;
        }

        URL redirected;
        try {
            redirected = handleRedirect(url, locations.get(0));
        } catch (IOException e2) {
            // Failures to resolve the Location (null, malformed or a non-HTTP scheme) become an
            // open-type HttpDataSourceException; open catches only InvalidResponseCodeException,
            // so this ends redirect handling at once.
            throw new HttpDataSource.HttpDataSourceException("Unable to connect to " + dataSpec.uri.toString(), e2, dataSpec, HttpDataSource.HttpDataSourceException.TYPE_OPEN);
        }

        // The hop is reported before the new request is made, so it is reported even if that
        // request fails.
        onRedirect(invalidException.responseCode, url, redirected);


        // Create new query parameter
        Uri.Builder uriBuilder = Uri.parse(redirected.toString()).buildUpon();
        // and add the query parameters
        if (queryParameters != null && queryParameters.size() > 0) {
            // Parameters are appended again because the Location value need not carry them.
            Set<Map.Entry> parameters = queryParameters.entrySet();
            for (Map.Entry<String, String> entry : parameters) {
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }

        // Create the new location URL
        DataSpec dataSpec2 = new DataSpec(uriBuilder.build(), dataSpec.httpBody, dataSpec.absoluteStreamPosition, dataSpec.position, dataSpec.length,
                dataSpec.key, dataSpec.flags);

        // Calls the superclass open directly, not this class's override, so the new request is not
        // rewritten again and its failure surfaces to the loop in open.
        return super.open(dataSpec2);
    }

    /**
     * Resolves location relative to originalUrl, so a relative path keeps the scheme and host;
     * e.g. a location of b.m3u8 against path /v/a.m3u8 gives path /v/b.m3u8 on the same host.
     */
    private static URL handleRedirect(URL originalUrl, String location) throws MalformedURLException, ProtocolException {
        if (location == null) {
            throw new ProtocolException("Null location redirect");
        } else {
            URL url = new URL(originalUrl, location);
            String protocol = url.getProtocol();
            // Absolute locations with any scheme other than http or https are refused.
            if (!"https".equals(protocol) && !"http".equals(protocol)) {
                throw new ProtocolException("Unsupported protocol redirect: " + protocol);
            } else {
                return url;
            }
        }
    }

    /**
     * This method will check if the connection should get drained before closing it.
     */
    @Override
    public void close() throws HttpDataSourceException {
        // Draining happens only when the response body was not fully read, a connection exists and
        // a positive drain time limit is configured; otherwise the superclass closes at once.
        URLConnection connection = getConnection();
        //noinspection ConstantConditions
        if (bytesRemaining() > 0 && connection != null && networkConfiguration.drainConnectionTimeoutMs > 0) {
            // Thread.interrupted clears the interrupt flag, so it is set again before returning to
            // keep the interruption visible to callers.
            if (Thread.interrupted()) {
                Log.d("CustomHttpDataSource", "Skipping drain of connection on interrupted thread!");
                Thread.currentThread().interrupt();
                super.close();
                return;
            }
            // Try to "drain" the connection
            long connectionDrainStartTime = System.currentTimeMillis();
            // Reads up to 8 KiB at a time and discards the bytes.
            byte[] buffer = new byte[8 * 1024];
            try {
                InputStream openedInputStream = connection.getInputStream();
                // The time limit is checked only after each read returns, so a single blocking
                // read can run past it.
                while (true) {
                    if (openedInputStream.read(buffer) == -1) {
                        Log.d("CustomHttpDataSource", "Successfully drained the open connection in " + (System.currentTimeMillis() - connectionDrainStartTime) + "ms");
                        break;
                    }
                    // Stop draining once the configured drain timeout is exceeded
                    if ((System.currentTimeMillis() - connectionDrainStartTime) > networkConfiguration.drainConnectionTimeoutMs) {
                        Log.i("CustomHttpDataSource", "Unable to drain the connection in time. The connection will likely not be reused! Time: " + (System.currentTimeMillis() - connectionDrainStartTime) + "ms");
                        break;
                    }
                }
            } catch (IOException e) {
                // Drain errors are only logged; super.close still runs below.
                Log.e("CustomHttpDataSource", "Error while draining closed connection.", e);
            }
        }
        super.close();
    }
}
