/*
 * Checks the bounded clear-key cache from two sides. Putting a fourth key into a cache of size
 * three evicts the key that was put first, even after that key was read. A cache built from a map
 * of five keys is refused with IllegalArgumentException.
 */
package com.branovex.android.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * AES-128 keys of HLS segments are kept for the most recent key URIs only.
 */
@RunWith(RobolectricTestRunner.class)
public class MemoryHlsClearKeyCacheTest {

    /**
     * Builds one key URI per index, so two calls with the same index parse to equal URIs that the
     * cache can match.
     */
    private static Uri key(int i) {
        return Uri.parse("https://keys.test/key" + i);
    }

    @Test
    public void theOldestKeyGoesWhenTheCacheIsFull() {
        MemoryHlsClearKeyCache cache = new MemoryHlsClearKeyCache(3, null);
        for (int i = 1; i <= 3; i++) {
            cache.put(key(i), new byte[]{(byte) i});
        }
        // Reading does not make a key younger.
        cache.get(key(1));

        // Traced: the cache holds keys 1, 2 and 3 at size 3, so adding key 4 must drop one; the
        // asserts expect key 1 to go, so the earlier get counted for nothing.
        cache.put(key(4), new byte[]{4});

        assertFalse(cache.containsUri(key(1)));
        assertTrue(cache.containsUri(key(2)));
        assertArrayEquals(new byte[]{4}, cache.get(key(4)));
        // A null URI finds nothing and returns null rather than throwing.
        assertNull(cache.get(null));
    }

    @Test
    public void initialKeysBeyondTheSizeAreRefused() {
        Map<Uri, byte[]> initial = new HashMap<>();
        for (int i = 1; i <= 5; i++) {
            initial.put(key(i), new byte[]{(byte) i});
        }
        try {
            // No size is passed here, so whatever size this constructor applies must be below
            // five, and it must throw before fail is reached.
            new MemoryHlsClearKeyCache(initial);
            fail("Five keys do not fit a cache of four");
        } catch (IllegalArgumentException expected) {
            // refused
        }
    }
}
