/*
 * Wraps data sources made by a delegate factory so that each open passes a Request through request
 * modifiers, applies the resulting headers to the wrapped source, and hands the outcome to
 * response modifiers. Header and query parameter calls go straight to the delegate factory. When
 * both modifier lists are null or empty, the delegate's source is returned unwrapped. Inside open,
 * request modifiers run in list order, each seeing the previous result. Response modifiers run
 * even when the wrapped open fails, and the failure is rethrown only afterwards.
 */
package com.branovex.android.network;

import android.net.Uri;

import com.branovex.logutils.Log;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModifierDataSourceFactory implements DataSourceFactory {

    private final DataSourceFactory delegate;
    /**
     * Type used by the no-argument createDataSource; it is also passed into each Request and
     * Response.
     */
    private final int type;
    private final List<RequestModifier> requestModifiers;
    private final List<ResponseModifier> responseListeners;
    private final NetworkConfiguration networkConfiguration;

    public ModifierDataSourceFactory(DataSourceFactory delegate, int type,
                                     List<RequestModifier> requestModifierList, List<ResponseModifier> responseListenerList) {
        this(delegate, type, requestModifierList, responseListenerList, new NetworkConfiguration.Builder().get());
    }

    public ModifierDataSourceFactory(DataSourceFactory delegate, int type,
                                     List<RequestModifier> requestModifierList, List<ResponseModifier> responseListenerList, NetworkConfiguration networkConfiguration) {
        this.delegate = delegate;
        this.type = type;
        this.requestModifiers = requestModifierList;
        this.responseListeners = responseListenerList;
        this.networkConfiguration = networkConfiguration;
    }

    @Override
    public DataSource createDataSource() {
        return createDataSource(type);
    }

    @Override
    public DataSource createDataSource(int type) {
        // Wrapping is skipped only when both lists are null or empty; if either has an entry, a
        // ModifierDataSource is returned.
        if(requestModifiers == null || requestModifiers.size() == 0) {
            if(responseListeners == null || responseListeners.size() == 0) {
                Log.w("ModifierFactory", "No active player controller found, delegating without modifications");
                return delegate.createDataSource(type);
            }
        }

        // The header map is read from the delegate factory now and becomes the starting header set
        // of each Request this source builds.
        return new ModifierDataSource(delegate.createDataSource(type), type, requestModifiers, responseListeners, getHeaderParameter());
    }

    @Override
    public void addHeaderParameter(String key, String value) {
        // This factory keeps no parameter state of its own; changes and reads all go to the
        // delegate factory.
        delegate.addHeaderParameter(key, value);
    }

    @Override
    public void clearHeaderParameters() {
        delegate.clearHeaderParameters();
    }

    @Override
    public void addQueryParameter(String key, String value) {
        delegate.addQueryParameter(key, value);
    }

    @Override
    public void clearQueryParameters() {
        delegate.clearQueryParameters();
    }

    @Override
    public Map<String, String> getHeaderParameter() {
        return delegate.getHeaderParameter();
    }

    @Override
    public Map<String, String> getQueryParameter() {
        return delegate.getQueryParameter();
    }

    /**
     * Every method except open passes straight through to the wrapped source.
     */
    static class ModifierDataSource implements DataSource {
        private final DataSource delegate;
        private final int type;
        private final List<RequestModifier> requestModifiers;
        private final List<ResponseModifier> responseModifiers;
        private final Map<String, String> headerParameter;

        ModifierDataSource(DataSource delegate, int type, List<RequestModifier> requestModifiers,
                           List<ResponseModifier> responseListenerList, Map<String, String> headerParameter) {
            this.delegate = delegate;
            this.type = type;
            this.requestModifiers = requestModifiers;
            this.responseModifiers = responseListenerList;
            this.headerParameter = headerParameter;
        }

        @Override
        public Map<String, List<String>> getResponseHeaders() {
            return delegate.getResponseHeaders();
        }

        @Override
        public void addTransferListener(TransferListener transferListener) {
            delegate.addTransferListener(transferListener);
        }

        @Override
        public long open(DataSpec dataSpec) throws IOException {
            // Kept because dataSpec is reassigned below, and the untouched incoming spec is still
            // needed for the custom data.
            final DataSpec originalSpec = dataSpec;
            // Without request and response modifiers, the spec goes to the delegate unchanged.
            if((requestModifiers == null || requestModifiers.size() == 0) && (responseModifiers == null || responseModifiers.size() == 0)) {
                Log.w("ModifierFactory", "No active player controller found, delegating without modification");
                return delegate.open(dataSpec);
            }

            // Prepare the incoming request
            Request request = new Request(type, dataSpec.uri, headerParameter == null? new HashMap<>(
            ): headerParameter);
            // A modifier returning null keeps the previous request. For example, with modifiers A
            // then B, where A rewrites the URI and B returns null, A's request is used.
            for (RequestModifier modifier : requestModifiers == null ? Collections.<RequestModifier>emptyList() : requestModifiers) {
                Request tmpRequest = modifier.onRequest(request);
                if(tmpRequest == null) {
                    Log.w("ModifierFactory", "Request modifier " + modifier.toString()
                            + " returned null. Using previous request");
                } else {
                    request = tmpRequest;
                }
            }

            // Apply headers to the underlying data source
            if(delegate instanceof HttpDataSource) {
                HttpDataSource httpDataSource = (HttpDataSource) delegate;
                // Clearing first means only the headers of the final request are sent, and
                // properties set on the delegate earlier are dropped.
                httpDataSource.clearAllRequestProperties();
                for (Map.Entry<String, String> entry : request.headers.entrySet()) {
                    httpDataSource.setRequestProperty(entry.getKey(), entry.getValue());
                }
            } else if(delegate instanceof HeaderModifier) {
                HeaderModifier modifier = (HeaderModifier) delegate;
                // ExtendedDataSource takes this branch, since it is a HeaderModifier but not an
                // HttpDataSource. Delegates of neither kind get no headers.
                modifier.clearAllHeaders();
                for (Map.Entry<String, String> entry : request.headers.entrySet()) {
                    modifier.setHeader(entry.getKey(), entry.getValue());
                }
            }

            // In any case we modify the request at least in the sense that we let it
            // pass through the data source below
            // The custom data always points at the first spec in a chain of wrappers. A spec that
            // already has an original passes that original on rather than itself.
            dataSpec = dataSpec.buildUpon()
                    .setUri(request.getUri())
                    .setCustomData(originalSpec.customData instanceof DataSpec ? originalSpec.customData : originalSpec)
                    .build();

            // -1 marks a response code that is not yet known, and result stays -1 if the open
            // fails.
            int responseCode = -1;
            Map<String, List<String>> headers = null;
            IOException exception = null;
            long result = -1;
            try {
                // The failure is caught rather than propagated so that response modifiers still
                // see the outcome before it is rethrown.
                result =  delegate.open(dataSpec);
            } catch (IOException e) {
                // This exception carries the status and headers of a rejected response, such as a
                // 404. They are used directly because the delegate may not expose them after a
                // failed open.
                if(e instanceof HttpDataSource.InvalidResponseCodeException) {
                    final HttpDataSource.InvalidResponseCodeException httpException =
                            (HttpDataSource.InvalidResponseCodeException) e;
                    headers = httpException.headerFields;
                    responseCode = httpException.responseCode;
                }
                exception = e;
            }

            // Runs whenever the list is non-null, even if empty. That case occurs when only
            // request modifiers were given.
            if(responseModifiers != null) {
                // If there are no headers set we take the ones from the real source.
                if(headers == null) {
                    // On success, or on a failure without a response code, headers come from the
                    // delegate itself.
                    headers = delegate.getResponseHeaders();
                }
                if(responseCode == -1) {
                    // ExtendedDataSource is checked by its own type because it does not implement
                    // HttpDataSource yet offers getResponseCode. Non-HTTP delegates give -1.
                    responseCode = delegate instanceof ExtendedDataSource ? ((ExtendedDataSource) delegate).getResponseCode()
                            : delegate instanceof HttpDataSource ? ((HttpDataSource) delegate).getResponseCode() : -1;
                }
                // Built with the rewritten URI, not the incoming one, so modifiers see the address
                // that was actually requested.
                Response response = new Response(type, dataSpec.uri, headers,
                        responseCode, null);
                // Each modifier receives the latest non-null Response. A null return is logged and
                // skipped.
                for (ResponseModifier responseModifier : responseModifiers) {
                    Response tmpResponse = responseModifier.onResponse(response);
                    if(tmpResponse != null) {
                        response = tmpResponse;
                    } else {
                        Log.w("ModifierFactory", "ResponseModifier " + responseModifier +
                                " returned a null response. Ignoring.");
                    }
                }
            }
            // The stored exception surfaces only here, after every response modifier has run.
            if (exception != null) {
                throw exception;
            } else {
                return result;
            }
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            return delegate.read(buffer, offset, length);
        }

        @Override
        public Uri getUri() {
            return delegate.getUri();
        }

        @Override
        public void close() throws IOException {
            delegate.close();
        }

        public int getResponseCode() {
            return -1;
        }
    }
}
