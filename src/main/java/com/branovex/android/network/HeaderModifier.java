package com.branovex.android.network;

/**
 * A data source whose request headers can be replaced.
 */
public interface HeaderModifier {

    void setHeader(String name, String value);

    void clearAllHeaders();
}
