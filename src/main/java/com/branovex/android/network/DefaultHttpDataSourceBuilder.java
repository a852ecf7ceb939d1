/*
 * Supplies CustomHttpDataSource instances for the HttpDataSourceBuilder contract, passing every
 * argument straight to the matching constructor.
 */
package com.branovex.android.network;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/**
 * Creates {@link CustomHttpDataSource}s.
 */
public class DefaultHttpDataSourceBuilder implements HttpDataSourceBuilder {

    @Override
    public HttpDataSource get(String userAgent, Map<String, String> queryParameters, TransferListener listener,
                              NetworkConfiguration networkConfiguration, int type) {
        // Each call builds a new data source; no instance is cached or shared between calls.
        return new CustomHttpDataSource(userAgent, queryParameters, listener, networkConfiguration, type);
    }

    @Override
    public HttpDataSource get(String userAgent, Map<String, String> queryParameters, TransferListener listener,
                              NetworkConfiguration networkConfiguration, int type, SSLSocketFactory sslSocketFactory) {
        // Same as above, but also hands the given SSL socket factory to the data source.
        return new CustomHttpDataSource(userAgent, queryParameters, listener, networkConfiguration, type, sslSocketFactory);
    }
}
