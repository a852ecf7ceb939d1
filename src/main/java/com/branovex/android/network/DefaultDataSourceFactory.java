/*
 * Keeps the header and query parameters set on it, and on each createDataSource call builds a new
 * HTTP data source from them with the user agent, transfer listener, network configuration and an
 * optional socket factory from the player controller. Parameters are copied at creation, so later
 * changes affect only data sources created afterwards. When an HttpListener is given, redirects
 * from sources that accept a redirect listener are forwarded to it tagged with the data type.
 */
package com.branovex.android.network;

import android.content.Context;

import androidx.collection.SimpleArrayMap;

import com.branovex.android.PlayerSDK;
import com.branovex.android.SdkConsts;
import com.branovex.android.player.PlayerController;
import com.branovex.android.utils.SslUtils;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.ForkHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.HttpRedirectListener;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

/**
 * A {@link DataSourceFactory} which creates HTTP data sources through
 * {@link PlayerSDK#HTTP_DATASOURCE_BUILDER} and wraps them in an {@link ExtendedDataSource}.
 */
@SuppressWarnings("WeakerAccess")
public class DefaultDataSourceFactory implements DataSourceFactory {

    /**
     * Both maps are created lazily on the first non-null value, so null means nothing was ever
     * added.
     */
    private SimpleArrayMap queryParameters;
    private SimpleArrayMap requestParameters;

    private String userAgent;

    private TransferListener transferListener;
    private Context context;
    private PlayerController playerController;

    private HttpListener httpListener;
    private NetworkConfiguration networkConfiguration;

    public DefaultDataSourceFactory(Context context) {
        this(context, null, null, null);
    }

    public DefaultDataSourceFactory(Context context, TransferListener transferListener) {
        this(context, transferListener, null, null);
    }

    public DefaultDataSourceFactory(Context context, TransferListener transferListener, HttpListener httpListener, PlayerController playerController) {
        this.context = context;
        this.transferListener = transferListener;
        this.httpListener = httpListener;
        this.playerController = playerController;
        // The configuration reference is taken once here; without a controller the SDK default is
        // used.
        this.networkConfiguration = playerController == null ? SdkConsts.DEFAULT_PLAYER_NETWORK_CONFIGURATION : playerController.getNetworkConfiguration();
    }

    @Override
    public DataSource createDataSource() {
        // Uses data type 2 when the caller gives none.
        return createDataSource(2);
    }

    @Override
    public DataSource createDataSource(int type) {
        HttpDataSource dataSource;
        // A non-null factory from the controller selects the builder overload that takes it;
        // otherwise the builder is called without one.
        SSLSocketFactory sslSocketFactory = SslUtils.getSslSocketFactory(playerController);
        if (sslSocketFactory != null) {
            dataSource = PlayerSDK.HTTP_DATASOURCE_BUILDER.get(getUserAgent(), getQueryParameter(), transferListener, networkConfiguration, type, sslSocketFactory);
        } else {
            dataSource = PlayerSDK.HTTP_DATASOURCE_BUILDER.get(getUserAgent(), getQueryParameter(), transferListener, networkConfiguration, type);
        }
        // Headers are set one by one on the new source; the factory keeps its own map.
        if (requestParameters != null) {
            for (int i = 0; i < requestParameters.size(); i++) {
                dataSource.setRequestProperty((String) requestParameters.keyAt(i), (String) requestParameters.valueAt(i));
            }
        }
        // Sources from the builder that are not ForkHttpDataSource get no redirect listener, so
        // their redirects are not reported to httpListener.
        if (httpListener != null && dataSource instanceof ForkHttpDataSource) {
            ((ForkHttpDataSource) dataSource).setRedirectListener(new TypedRedirectListener(type, httpListener));
        }
        // The HTTP source is returned wrapped, together with the context, transfer listener and
        // controller.
        return new ExtendedDataSource(context, transferListener, dataSource, playerController);
    }

    @Override
    public void addHeaderParameter(String key, String value) {
        if (key == null) return;
        // A null key is ignored, a null value removes the key, and a repeated key replaces its
        // earlier value; e.g. adding X with 1 then X with null leaves no X header.
        if (value == null) {
            // A null value removes the parameter
            if (requestParameters != null) {
                int index = requestParameters.indexOfKey(key);
                if (index >= 0) {
                    requestParameters.removeAt(index);
                }
            }
            return;
        }
        if (requestParameters == null) {
            requestParameters = new SimpleArrayMap();
        }
        requestParameters.put(key, value);
    }

    @Override
    public void clearHeaderParameters() {
        if (requestParameters != null) {
            // The map is emptied but kept, so getHeaderParameter then returns a new empty HashMap
            // rather than the shared empty map.
            requestParameters.clear();
        }
    }

    @Override
    public void addQueryParameter(String key, String value) {
        if (key == null) return;
        // Same null and duplicate rules as addHeaderParameter.
        if (value == null) {
            // A null value removes the parameter
            if (queryParameters != null) {
                int index = queryParameters.indexOfKey(key);
                if (index >= 0) {
                    queryParameters.removeAt(index);
                }
            }
            return;
        }
        if (queryParameters == null) {
            queryParameters = new SimpleArrayMap();
        }
        queryParameters.put(key, value);
    }

    @Override
    public void clearQueryParameters() {
        if (queryParameters != null) {
            queryParameters.clear();
        }
    }

    @Override
    public Map<String, String> getHeaderParameter() {
        // Collections.emptyMap is immutable, while the populated case returns a fresh mutable
        // HashMap that callers may change without affecting the factory.
        if (requestParameters == null) {
            return Collections.emptyMap();
        }
        Map<String, String> retVal = new HashMap<>();
        for (int i = 0; i < requestParameters.size(); i++) {
            retVal.put((String) requestParameters.keyAt(i), (String) requestParameters.valueAt(i));
        }
        return retVal;
    }

    @Override
    public Map<String, String> getQueryParameter() {
        // Same contract as getHeaderParameter; this copy is what each new data source receives as
        // its query parameters.
        if (queryParameters == null) {
            return Collections.emptyMap();
        }
        Map<String, String> retVal = new HashMap<>();
        for (int i = 0; i < queryParameters.size(); i++) {
            retVal.put((String) queryParameters.keyAt(i), (String) queryParameters.valueAt(i));
        }
        return retVal;
    }

    /**
     * Return the user agent for this factory.
     *
     * @return the user agent for this factory.
     */
    protected String getUserAgent() {
        // Built once and cached for the factory's lifetime.
        if (userAgent == null) {
            userAgent = new UserAgent().toString();
        }
        return userAgent;
    }

    /**
     * Adapts the three-argument redirect callback to HttpListener by adding the data type the
     * source was created with.
     */
    private static final class TypedRedirectListener implements HttpRedirectListener {

        private final int type;

        private final HttpListener delegate;

        private TypedRedirectListener(int type, HttpListener delegate) {
            this.type = type;
            this.delegate = delegate;
        }

        @Override
        public void onRedirect(int responseCode, URL originalUrl, URL redirectedUrl) {
            delegate.onRedirect(type, responseCode, originalUrl, redirectedUrl);
        }
    }
}
