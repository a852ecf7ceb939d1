// Stand-in for the ExoPlayer fork's EncryptionKeyCache (not public in ExoPlayer 2.14.2): keeps the AES-128 keys of HLS segments.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps HLS segment keys by their URI, the most recently used last; holds at most
 * {@link #MAX_SIZE} keys.
 */
public class EncryptionKeyCache {

    public static final int MAX_SIZE = 8;

    private final LinkedHashMap<Uri, byte[]> keys = new LinkedHashMap<Uri, byte[]>(MAX_SIZE, 1f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<Uri, byte[]> eldest) {
            return size() > MAX_SIZE;
        }
    };

    public synchronized boolean containsUri(Uri uri) {
        return keys.containsKey(uri);
    }

    public synchronized byte[] get(Uri uri) {
        return uri == null ? null : keys.get(uri);
    }

    public synchronized byte[] put(Uri uri, byte[] key) {
        return keys.put(uri, key);
    }

    public synchronized byte[] remove(Uri uri) {
        return keys.remove(uri);
    }
}
