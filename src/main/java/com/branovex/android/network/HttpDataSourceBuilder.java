/*
 * Abstracts how HTTP data sources are built. Both methods take the same arguments, and the second
 * adds an SSL socket factory for the connection.
 */
package com.branovex.android.network;

import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/**
 * Creates the HTTP data sources of the player.
 */
public interface HttpDataSourceBuilder {

    HttpDataSource get(String userAgent, Map<String, String> queryParameters, TransferListener listener,
                       NetworkConfiguration networkConfiguration, int type);

    HttpDataSource get(String userAgent, Map<String, String> queryParameters, TransferListener listener,
                       NetworkConfiguration networkConfiguration, int type, SSLSocketFactory sslSocketFactory);
}
