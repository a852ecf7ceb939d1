/*
 * Checks the licence requests the SDK builds for a device challenge, sending them to a local
 * licence server that keeps the last exchange and body and always answers 403. PlayReady with a
 * plain URL is checked for a SOAP POST carrying the extra header parameters. Wiseplay through
 * DRMtoday is checked for its proxy path, asset query and custom data header. Each test expects
 * the 403 to come back as the matching DRM exception before it inspects the recorded request.
 */
package com.branovex.android.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;

import com.branovex.android.SdkConsts;
import com.branovex.android.drm.Drm;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.drm.DrmException;
import com.branovex.android.drm.DrmTodayConfiguration;
import com.branovex.android.drm.DrmTodayException;
import com.branovex.utils.IOUtils;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * PlayReady and Wiseplay licence requests as the SDK builds them for the device's challenge (PlayReady has no
 * device stand-in here): PlayReady through a plain URL is a SOAP licence call, Wiseplay through DRMtoday goes to
 * its proxy with the viewer's identity. The licence server stand-in on 127.0.0.1 records them and refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class DrmLicenceRequestTest {

    /**
     * Sent as the key request data; the server must receive these bytes unchanged as the request
     * body.
     */
    private static final byte[] CHALLENGE = "<challenge/>".getBytes(StandardCharsets.UTF_8);

    private HttpServer licenceServer;
    /**
     * The last exchange seen by the server; the tests read its method, URI and headers once the
     * callback has returned or thrown.
     */
    private HttpExchange request;
    private byte[] requestBody;

    @Before
    public void startLicenceServer() throws Exception {
        licenceServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        licenceServer.createContext("/", exchange -> {
            request = exchange;
            // The body is read here, before answering, because it cannot be read after the
            // exchange is finished.
            requestBody = IOUtils.toByteArray(exchange.getRequestBody());
            // Every request is answered with 403 and a short body, so every licence call ends in
            // an error.
            PlayerControllerLicenceTest.answer(exchange, 403, "no licence".getBytes(StandardCharsets.UTF_8));
        });
        licenceServer.start();
    }

    @After
    public void stopLicenceServer() {
        licenceServer.stop(0);
    }

    @Test
    public void playReadyThroughAPlainUrlIsASoapLicenceCall() throws Exception {
        Bundle parameters = new Bundle();
        parameters.putString("X-Operator", "operator-1");
        // Extra parameters in the Bundle are expected to appear as request headers.
        DrmConfiguration configuration = new DrmConfiguration(PlayerControllerLicenceTest.base(licenceServer) + "/rightsmanager.asmx",
                true, Drm.Playready, null, null, parameters);
        SimpleMediaDrmCallback callback = new SimpleMediaDrmCallback(configuration, null, null, 2000, 2000, -1, null);

        try {
            // The call is expected to throw; fail runs only if it returns normally.
            callback.executeKeyRequest(SdkConsts.PLAYREADY_UUID, new ExoMediaDrm.KeyRequest(CHALLENGE, ""));
            fail("the licence server stand-in refuses");
        } catch (DrmException e) {
            // The licence server's HTTP status comes back as the exception's error code.
            assertEquals(403, e.getErrorCode());
        }

        assertEquals("POST", request.getRequestMethod());
        assertEquals("/rightsmanager.asmx", request.getRequestURI().getPath());
        assertEquals("text/xml", request.getRequestHeaders().getFirst("Content-Type"));
        // The SOAP action header marks the body as a licence acquisition call; the challenge
        // itself goes in unchanged with a text/xml type.
        assertEquals("http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense", request.getRequestHeaders().getFirst("SOAPAction"));
        assertEquals("operator-1", request.getRequestHeaders().getFirst("X-Operator"));
        assertArrayEquals(CHALLENGE, requestBody);
    }

    @Test
    public void wiseplayThroughDrmTodayGoesToItsProxy() throws Exception {
        // The base URL ends with "/", and the request path is expected to be
        // "/license-proxy-wiseplay/" right under it.
        DrmTodayConfiguration configuration = new DrmTodayConfiguration.Builder(
                PlayerControllerLicenceTest.base(licenceServer) + "/", "user-7", "session-3", "merchant-1").assetId("channel-1").get();
        // Takes the same trailing arguments as the PlayReady callback above.
        WiseplayDrmTodayCallback callback = new WiseplayDrmTodayCallback(configuration, null, null, 2000, 2000, -1, null);

        try {
            callback.executeKeyRequest(SdkConsts.WISEPLAY_UUID, new ExoMediaDrm.KeyRequest(CHALLENGE, ""));
            fail("the licence server stand-in refuses");
        } catch (DrmTodayException e) {
            assertEquals(403, e.getErrorCode());
        }

        assertEquals("/license-proxy-wiseplay/", request.getRequestURI().getPath());
        // The asset id from the configuration is sent as the only query parameter.
        assertEquals("assetId=channel-1", request.getRequestURI().getQuery());
        assertTrue(request.getRequestHeaders().containsKey("dt-custom-data"));
        assertArrayEquals(CHALLENGE, requestBody);
    }
}
