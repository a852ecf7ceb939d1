package com.branovex.android.downloader;

/**
 * A download plugin registered with the SDK (see PlayerSDK#register(Downloadable)).
 */
public interface Downloadable {
}
