package com.branovex.android.network;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.Map;

/**
 * Creates data sources for a data type (see {@link Request.RequestType}) and carries the header
 * and query parameters added to every request.
 */
public interface DataSourceFactory extends DataSource.Factory {

    DataSource createDataSource(int type);

    void addHeaderParameter(String key, String value);

    void clearHeaderParameters();

    void addQueryParameter(String key, String value);

    void clearQueryParameters();

    Map<String, String> getHeaderParameter();

    Map<String, String> getQueryParameter();
}
