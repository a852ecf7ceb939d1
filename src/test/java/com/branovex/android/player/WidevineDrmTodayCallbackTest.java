/*
 * Sends a Widevine key request through WidevineDrmTodayCallback to a local HTTP server that
 * records it and answers 403. The test then checks two things: the refusal comes back as a
 * DrmTodayException carrying that status, and the request carried the challenge, the asset id, the
 * auth token and Base64 JSON custom data. The server is started before each test and stopped after
 * it. Its handler fills the request fields that the test reads once executeKeyRequest has
 * returned.
 */
package com.branovex.android.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.util.Base64;

import com.branovex.android.drm.DrmTodayConfiguration;
import com.branovex.android.drm.DrmTodayException;
import com.branovex.utils.IOUtils;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Widevine licence request through DRMtoday: the SDK builds the request; the licence server
 * stand-in on 127.0.0.1 records it and refuses, as every licence stand-in does.
 */
@RunWith(RobolectricTestRunner.class)
public class WidevineDrmTodayCallbackTest {

    /**
     * Bound to the loopback address; the port it picks at start goes into the configuration's URL.
     */
    private HttpServer licenceServer;
    /**
     * The last exchange the handler saw; after the response only its method, URI and headers are
     * read.
     */
    private HttpExchange request;
    private byte[] requestBody;

    @Before
    public void startLicenceServer() throws Exception {
        // Port 0 lets the system choose a free port, and backlog 0 takes the default.
        licenceServer = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        licenceServer.createContext("/", exchange -> {
            request = exchange;
            // The body is read before the response is sent, so the whole challenge is captured.
            requestBody = IOUtils.toByteArray(exchange.getRequestBody());
            byte[] body = "{\"message\":\"no licence\"}".getBytes(StandardCharsets.UTF_8);
            // The length argument is the body's exact byte count, so the response goes out with a
            // fixed length.
            exchange.sendResponseHeaders(403, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        licenceServer.start();
    }

    @After
    public void stopLicenceServer() {
        // A delay of 0 stops at once without waiting for open exchanges.
        licenceServer.stop(0);
    }

    @Test
    public void keyRequestCarriesTheViewersIdentityAndTheRefusalItsStatus() throws Exception {
        // The base URL ends in a slash; the asserted path shows the callback adds the Widevine
        // proxy path after it.
        DrmTodayConfiguration configuration = new DrmTodayConfiguration.Builder(
                "http://127.0.0.1:" + licenceServer.getAddress().getPort() + "/", "user-7", "session-3", "merchant-1")
                .assetId("channel-1").authToken("token-9").get();
        WidevineDrmTodayCallback callback = new WidevineDrmTodayCallback(configuration, null, null, 2000, 2000, -1, null);
        byte[] challenge = {1, 2, 3, 4};

        try {
            // The key request holds the four-byte challenge and an empty default URL.
            callback.executeKeyRequest(C.WIDEVINE_UUID, new ExoMediaDrm.KeyRequest(challenge, ""));
            fail("the licence server stand-in refuses");
        } catch (DrmTodayException e) {
            // The exception's error code is the HTTP status the server answered with.
            assertEquals(403, e.getErrorCode());
        }

        assertEquals("POST", request.getRequestMethod());
        assertEquals("/license-proxy-widevine/cenc/", request.getRequestURI().getPath());
        assertEquals("assetId=channel-1", request.getRequestURI().getQuery());
        assertArrayEquals(challenge, requestBody);
        assertEquals("token-9", request.getRequestHeaders().getFirst("x-dt-auth-token"));
        // The custom-data header holds Base64 of a JSON object with the user, session and
        // merchant.
        JSONObject customData = new JSONObject(new String(
                Base64.decode(request.getRequestHeaders().getFirst("dt-custom-data"), Base64.DEFAULT), StandardCharsets.UTF_8));
        assertEquals("user-7", customData.getString("userId"));
        assertEquals("session-3", customData.getString("sessionId"));
        assertEquals("merchant-1", customData.getString("merchant"));
    }
}
