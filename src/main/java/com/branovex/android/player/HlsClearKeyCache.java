package com.branovex.android.player;

import android.net.Uri;

import com.google.android.exoplayer2.source.hls.EncryptionKeyCache;

/**
 * A cache that can be used to cache the keys that are retrieved for clear key encrypted HLS streams.
 *
 */
public abstract class HlsClearKeyCache {

    /**
     * One proxy per cache instance, created with it and never replaced. It hands every call on to
     * this cache.
     */
    private final EncryptionKeyCache exoCacheProxy = new EncryptionKeyCache() {
        @Override
        public boolean containsUri(Uri uri) {
            return HlsClearKeyCache.this.containsUri(uri);
        }

        @Override
        public byte[] get(Uri uri) {
            return HlsClearKeyCache.this.get(uri);
        }

        @Override
        public byte[] put(Uri uri, byte[] key) {
            return HlsClearKeyCache.this.put(uri, key);
        }

        @Override
        public byte[] remove(Uri uri) {
            return HlsClearKeyCache.this.remove(uri);
        }
    };

    /**
     * Package-private; the same proxy instance is returned for the lifetime of this cache, so
     * callers may hold on to it.
     */
    EncryptionKeyCache getExoCache()
    {
        return exoCacheProxy;
    }

    /**
     * Determines whether this cache already contains a key for the specified URI.
     *
     * @param uri The key URI.
     * @return `true` if the cache already contains a key for the URI.
     */
    public abstract boolean containsUri(Uri uri);

    /**
     * Caches a key's byte array for the specified URI.
     *
     * The key must either be the complete list of bytes or null.
     *
     * @param uri The key URI.
     * @param keyBytes The key's byte array.
     * @return Returns the key's byte array.
     */
    public abstract byte[] put(Uri uri, byte[] keyBytes);

    /**
     * Return the key's byte array for the specified URI from the cache.
     *
     * The caller of this method must not hold a reference to the key byte array. This method will release
     * its reference to the byte array once the method has been processed and the byte array must
     * not be used after this method is returned to calling code.
     *
     * @param uri The key URI.
     * @return The key's byte array or `null` if no key is cached for the specified URI.
     */
    public abstract byte[] get(Uri uri);

    /**
     * Removes the key's byte array for the specified URI from the cache.
     *
     * @param uri The key URI.
     * @return The key's byte array or `null` if no key is cached for the specified URI.
     */
    public abstract byte[] remove(Uri uri);
}
