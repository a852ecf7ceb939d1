/*
 * Checks NetworkConfiguration and RetryConfiguration. One test parcels a configuration and reads
 * it back whole. One maps request types to connect, read and call timeouts, giving each timeout a
 * distinct value so every assertion shows which setter was used. Two more cover when an exception
 * or response code is retried, and how a counter made from a RetryConfiguration spaces out and
 * ends its attempts.
 */
package com.branovex.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.android.exoplayer2.upstream.RetryCounter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.SocketTimeoutException;

@RunWith(RobolectricTestRunner.class)
public class NetworkConfigurationTest {

    @Test
    public void parcelRoundTripKeepsEveryTimeoutAndRetryConfiguration() {
        // Status codes 500 and 503 and one exception class name are given, so the round trip must
        // also keep both arrays.
        RetryConfiguration drmRetries = new RetryConfiguration(4, 500, 1.5f, 0f, 3000,
                new int[]{500, 503}, new String[]{SocketTimeoutException.class.getName()});
        NetworkConfiguration configuration = new NetworkConfiguration.Builder()
                .manifestReadTimeoutMs(1100)
                .segmentsConnectionTimeoutMs(1200)
                .segmentsReadTimeoutMs(1300)
                .drmConnectionTimeoutMs(1400)
                .drmReadTimeoutMs(1500)
                .drmAcquisitionTimeoutMs(1600)
                .iptvReadTimeoutMs(1700)
                .thumbnailReadTimeoutMs(1800)
                .segmentsCallTimeoutMs(1900)
                .drmRetryConfiguration(drmRetries)
                .get();

        // setDataPosition(0) rewinds the parcel after writing; without it createFromParcel would
        // read from the end. recycle returns the parcel to the pool.
        Parcel parcel = Parcel.obtain();
        configuration.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        NetworkConfiguration restored = NetworkConfiguration.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // A different instance that is still equal shows the values were copied through the parcel
        // and not shared.
        assertNotSame(configuration, restored);
        assertEquals(configuration, restored);
        assertEquals(1500, restored.drmReadTimeoutMs);
        assertEquals(1700, restored.iptvReadTimeoutMs);
        assertEquals(1900, restored.segmentsCallTimeoutMs);
        assertEquals(drmRetries, restored.drmRetryConfiguration);
        // 503 still being a retry code after the round trip shows the code array survived.
        assertTrue(restored.drmRetryConfiguration.retryCode(503));
    }

    @Test
    public void timeoutsAreChosenByRequestType() {
        // Each timeout is a distinct small number, so a returned value names its setter: 1
        // manifest read, 3 segment read, 7 segment call.
        NetworkConfiguration configuration = new NetworkConfiguration.Builder()
                .manifestReadTimeoutMs(1)
                .segmentsConnectionTimeoutMs(2)
                .segmentsReadTimeoutMs(3)
                .drmConnectionTimeoutMs(4)
                .drmReadTimeoutMs(5)
                .iptvReadTimeoutMs(6)
                .segmentsCallTimeoutMs(7)
                .get();

        // DRM licence (3) and provisioning (4) requests share the DRM timeouts.
        assertEquals(4, configuration.connectionTimeoutMs(3));
        assertEquals(5, configuration.readTimeoutMs(4));
        // IPTV has its own read timeout but connects with the segment timeout.
        assertEquals(6, configuration.readTimeoutMs(6));
        // Type 6 returns 2, the segment connection timeout, as there is no IPTV connection setter.
        assertEquals(2, configuration.connectionTimeoutMs(6));
        // Type 0 uses the manifest read timeout (1) and type 1 the segment read timeout (3).
        assertEquals(1, configuration.readTimeoutMs(0));
        assertEquals(3, configuration.readTimeoutMs(1));
        // Only segment requests get the call timeout.
        assertEquals(7, configuration.callTimeoutMs(1));
        // -1 is returned for the types without a call timeout, here 6 and 0.
        assertEquals(-1, configuration.callTimeoutMs(6));
        assertEquals(-1, configuration.callTimeoutMs(0));
    }

    @Test
    public void retryExceptionMatchesExactClassesAlongTheCauseChain() {
        // Response codes are null and the only listed exception is SocketTimeoutException, given
        // by class name.
        RetryConfiguration configuration = new RetryConfiguration(3, 10, 2f, 0f, 100,
                null, new String[]{SocketTimeoutException.class.getName()});

        // The listed exception is found as the cause of the wrapping IOException, so the cause
        // chain is searched and not only the outer exception.
        assertTrue(configuration.retryException(new IOException("wrapped", new SocketTimeoutException())));
        // An IOException with no listed class anywhere in its chain is not retried.
        assertFalse(configuration.retryException(new IOException("other")));
        // A subclass of a listed exception is not retried.
        assertFalse(configuration.retryException(new SocketTimeoutException() { }));
        // Without codes no response code is retried.
        assertFalse(configuration.retryCode(500));
    }

    @Test
    public void counterGrowsTheDelayUpToTheMaximumAndStopsAfterMaxAttempts() {
        // Four attempts, a 100 ms first delay, a factor of 3 and a 500 ms maximum.
        RetryCounter counter = new RetryConfiguration(4, 100, 3f, 0f, 500).toCounter();

        // Trace: 100, then 100 × 3 = 300, then 900 held at 500, then 500 again; the fifth call
        // returns -1 because four attempts are used up.
        assertEquals(100, counter.attempt());
        assertEquals(300, counter.attempt());
        assertEquals(500, counter.attempt());
        assertEquals(500, counter.attempt());
        assertEquals(-1, counter.attempt());
        // reset starts the sequence again from the first delay.
        counter.reset();
        assertEquals(100, counter.attempt());
    }
}
