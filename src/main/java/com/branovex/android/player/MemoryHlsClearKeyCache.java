/*
 * Keeps HLS clear keys in memory, keyed by key URI, in an insertion-ordered map that drops its
 * oldest entry once its size passes maxCacheSize, which defaults to 4. The cache is Parcelable: it
 * writes the size limit and then the map, and it reads them back in the same order.
 */
package com.branovex.android.player;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class MemoryHlsClearKeyCache extends HlsClearKeyCache implements Parcelable {

    public static final Creator<MemoryHlsClearKeyCache> CREATOR = new Creator<MemoryHlsClearKeyCache>() {
        public MemoryHlsClearKeyCache createFromParcel(Parcel source) {
            return new MemoryHlsClearKeyCache(source);
        }

        public MemoryHlsClearKeyCache[] newArray(int size) {
            return new MemoryHlsClearKeyCache[size];
        }
    };

    private final HashMap<Uri, byte[]> cache;

    private final int maxCacheSize;

    /**
     * Creates a new instance with a max cache size of {@code 4}.
     */
    public MemoryHlsClearKeyCache() {
        this(4, null);
    }

    /**
     * Creates a new instance with a max cache size of {@code 4} and initializes it with data from
     * {@code initialDataMap}.
     *
     * @param initialDataMap initial data to set for this cache
     */
    public MemoryHlsClearKeyCache(Map<Uri, byte[]> initialDataMap) {
        this(4, initialDataMap);
    }

    /**
     * @param maxCacheSize cache size
     */
    public MemoryHlsClearKeyCache(int maxCacheSize, Map<Uri, byte[]> initialDataMap) {
        this.maxCacheSize = maxCacheSize;
        // removeEldestEntry is checked after every insertion. With a limit of 4, putting a fifth
        // distinct URI evicts the first one inserted. Overwriting an existing URI keeps that URI's
        // original place in the order.
        cache = new LinkedHashMap<Uri, byte[]>() {
            @Override
            protected boolean removeEldestEntry(Map.Entry eldest) {
                return size() > maxCacheSize;
            }
        };
        if (initialDataMap != null) {
            // An oversized initial map throws IllegalArgumentException instead of being trimmed by
            // eviction. For example, 5 entries against a limit of 4 fail.
            if(initialDataMap.size() > maxCacheSize){
                throw new IllegalArgumentException("Provided cache has size of "
                        + initialDataMap.size() + " and maxCacheSize is set to " + maxCacheSize);
            }
            for (Map.Entry<Uri, byte[]> entry : initialDataMap.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
    }


    protected MemoryHlsClearKeyCache(Parcel source) {
        // The limit must be read before the map so that the eviction rule exists before readMap
        // fills the cache. This matches the order used by writeToParcel.
        this(source.readInt(), null);
        source.readMap(cache, LinkedHashMap.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maxCacheSize);
        dest.writeMap(cache);
    }

    @Override
    public byte[] get(Uri uri) {
        //Note that HashMap supports null keys
        if(uri == null){
            // put, containsUri and remove pass null through to the map, but get returns null for a
            // null URI without looking it up.
            return null;
        }
        return cache.get(uri);
    }

    @Override
    public byte[] put(Uri uri, byte[] value) {
        // Returns the value previously stored for the URI, or null. Inserting a new URI may evict
        // the oldest entry.
        return cache.put(uri, value);
    }

    @Override
    public boolean containsUri(Uri uri) {
        return cache.containsKey(uri);
    }

    @Override
    public byte[] remove(Uri uri) {
        return cache.remove(uri);
    }
}
