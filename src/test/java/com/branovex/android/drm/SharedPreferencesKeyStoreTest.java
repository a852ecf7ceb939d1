/*
 * Stores DRM key data in SharedPreferencesKeyStore and reads it back through a new instance on the
 * same context, which shows the entries persist beyond the instance that wrote them. Deleting an
 * entry removes it for later instances, an unknown key gives null, and an entry made without
 * timing info reads back with hasTimingInfo false and an expiration of Long.MAX_VALUE.
 */
package com.branovex.android.drm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.branovex.android.player.DrmKeyStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesKeyStoreTest {

    @Test
    public void offlineLicenceOutlivesTheStoreInstanceUntilDeleted() {
        Context context = RuntimeEnvironment.getApplication();
        // 0xff is included so a negative byte, -1, must survive the round trip unchanged.
        byte[] keySetId = {1, 2, 3, (byte) 0xff};
        new SharedPreferencesKeyStore(context).add("movie-1",
                new DrmKeyStorage(keySetId, 500, 1_060_000, 1_000_500, 42));

        // A new instance shows the data persists beyond the object that wrote it.
        KeyStore reopened = new SharedPreferencesKeyStore(context);
        DrmKeyStorage stored = reopened.get("movie-1");
        assertArrayEquals(keySetId, stored.keySetId);
        assertEquals(500, stored.offsetMs);
        assertEquals(1_060_000, stored.expirationDateMs);
        assertTrue(stored.hasTimingInfo);
        assertNull(reopened.get("movie-2"));

        reopened.delete("movie-1");
        // A fresh instance, not the one that deleted, confirms the removal reached storage.
        assertNull(new SharedPreferencesKeyStore(context).get("movie-1"));
    }

    @Test
    public void licenceWithoutTimingInfoNeverExpires() {
        Context context = RuntimeEnvironment.getApplication();
        KeyStore store = new SharedPreferencesKeyStore(context);
        store.add("live", DrmKeyStorage.createWithoutTimingInfo(new byte[]{9}));

        DrmKeyStorage stored = store.get("live");
        assertFalse(stored.hasTimingInfo);
        assertEquals(Long.MAX_VALUE, stored.expirationDateMs);
    }
}
