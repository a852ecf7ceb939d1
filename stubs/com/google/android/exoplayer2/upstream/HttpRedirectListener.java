// Stand-in for the ExoPlayer fork's HttpRedirectListener (not in ExoPlayer 2.14.2): told when an HTTP request is redirected.
package com.google.android.exoplayer2.upstream;

import java.net.URL;

/**
 * Told when an HTTP request is redirected.
 */
public interface HttpRedirectListener {

    void onRedirect(int responseCode, URL originalUrl, URL redirectedUrl);
}
