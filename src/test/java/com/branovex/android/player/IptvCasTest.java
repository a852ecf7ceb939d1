/*
 * Tests CAS handling for IPTV against a shadowed android.media.MediaCas. In the first test, the
 * IPTV plugin is given an analytics dispatcher that records onCasError messages, and it opens a
 * UDP service whose CasConfiguration points at /cas/licence on the local server. The shadow's
 * provision posts a licence-request event, and the SDK forwards its bytes to that server, which
 * records the body and User-Agent and answers 403. The test then checks the error text, that
 * nothing was sent back to the device, and that removing an asset's licence reaches the shadow's
 * sendEvent. The second test uses recording proxies to check the calls WvCasSessionManager makes
 * on the CAS it is given, both directly and through its Builder.
 */
package com.branovex.android.player;

import static com.branovex.android.player.PlayerControllerLicenceTest.runUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.MediaCas;
import android.os.Handler;
import android.os.Looper;

import com.branovex.android.PlayerSDK;
import com.branovex.android.cas.CasConfiguration;
import com.branovex.utils.IOUtils;
import com.google.android.exoplayer2.analytics.IptvAnalyticsListener;
import com.google.android.exoplayer2.cas.ExoMediaCas;
import com.google.android.exoplayer2.cas.FrameworkMediaDescrambler;
import com.google.android.exoplayer2.cas.WvCasSessionManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * IPTV with CAS: opening a CAS-protected service sets up the CAS session from the player config; the device's CAS
 * asks for a licence, which the SDK sends to the licence server on 127.0.0.1. That server refuses, and the refusal
 * reaches the app as a CAS error; removing the licence of an asset goes to the device's CAS.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = IptvCasTest.DeviceCas.class)
public class IptvCasTest {

    /**
     * The exact bytes the shadowed device CAS hands over with its event; the licence server must
     * receive them unchanged as the request body.
     */
    private static final byte[] DEVICE_LICENCE_REQUEST = {0x08, 0x01, 0x12, 0x04, 'e', 'm', 'm', '1'};

    private final Application app = RuntimeEnvironment.getApplication();
    private final CountDownLatch refuse = new CountDownLatch(1);
    private HttpServer server;

    @After
    public void stop() throws InterruptedException {
        // Released here too, so that a failed test does not leave the latch held during settle();
        // a second countDown has no effect.
        refuse.countDown();
        PlayerControllerLicenceTest.settle();
        // server stays null in the test that builds no HTTP server, so it is stopped only when
        // set.
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void theDevicesLicenceRequestGoesToTheCasLicenceServer() throws Exception {
        server = PlayerControllerLicenceTest.localServer(refuse);
        // A concurrent map, because the server thread writes to it while the test thread reads it
        // after runUntil.
        Map<String, Object> licenceRequest = new ConcurrentHashMap<>();
        server.createContext("/cas/licence", exchange -> {
            licenceRequest.put("agent", exchange.getRequestHeaders().getFirst("User-Agent"));
            licenceRequest.put("body", IOUtils.toByteArray(exchange.getRequestBody()));
            PlayerControllerLicenceTest.answer(exchange, 403, "no licence".getBytes(StandardCharsets.UTF_8));
        });
        PlayerSDK.register(new IPTVPlayerPlugin());
        // The plugin is looked up again from the SDK's list, taking the first IPTVPlayerPlugin
        // there, so the dispatcher is set on an instance the SDK holds.
        IPTVPlayerPlugin plugin = (IPTVPlayerPlugin) PlayerSDK.getPlayerPlugins().stream()
                .filter(p -> p instanceof IPTVPlayerPlugin).findFirst().get();
        List<String> casErrors = new CopyOnWriteArrayList<>();
        IptvAnalyticsListener.EventDispatcher dispatcher = new IptvAnalyticsListener.EventDispatcher();
        // A dynamic proxy stands in for the whole listener interface: only onCasError is recorded,
        // taking its first argument as the message, and every other callback returns null.
        dispatcher.addListener(new Handler(Looper.getMainLooper()), (IptvAnalyticsListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IptvAnalyticsListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onCasError")) {
                        casErrors.add((String) args[0]);
                    }
                    return null;
                }));
        // The dispatcher is attached before initSdk and before open, so it is in place before any
        // CAS activity begins.
        plugin.setDispatcher(dispatcher);
        PlayerControllerLicenceTest.initSdk(app);

        PlayerController controller = new PlayerView(app).getPlayerController();
        CasConfiguration cas = new CasConfiguration(0x4AD4, PlayerControllerLicenceTest.base(server) + "/cas/licence", null, new byte[]{1});
        // No play() is called; opening a CAS-protected service is what sets up the CAS session and
        // so starts the licence exchange.
        controller.open(new PlayerConfig.Builder("udp://127.0.0.1:5004").contentType(4).casConfiguration(cas).get());

        // The test waits for the first CAS error; by then the licence server has answered, so the
        // recorded body and User-Agent can be checked.
        assertTrue(runUntil(() -> !casErrors.isEmpty()));
        assertArrayEquals(DEVICE_LICENCE_REQUEST, (byte[]) licenceRequest.get("body"));
        assertEquals("Widevine CDM v1.0", licenceRequest.get("agent"));
        assertTrue(casErrors.get(0), casErrors.get(0).contains("403"));
        // The 403 answer must not be passed on to the device's CAS, so sendEvent has recorded
        // nothing yet.
        assertTrue("no licence handed to the device: " + DeviceCas.sent, DeviceCas.sent.isEmpty());

        // Removal goes to the shadow's sendEvent, recorded as event 2008 with the asset id as
        // UTF-8 text.
        plugin.removeWVCASLicense("asset-1");
        assertEquals("2008:asset-1", DeviceCas.sent.get(0));
        controller.destroy();
    }

    @Test
    public void aManagerBuiltThroughTheBuilderProvisionsTheGivenCas() throws Exception {
        List<String> calls = new CopyOnWriteArrayList<>();
        // Each manager's constructor sets its event listener and then provisions, in that order,
        // on the CAS it was given.
        WvCasSessionManager<FrameworkMediaDescrambler> first = new WvCasSessionManager<>(0x4AD4, recordingCas("first", calls), null, "", null);
        // first.new Builder() is an inner builder of an existing manager; the expected calls show
        // the built manager works on the CAS passed to setMediaCas, not on the first one.
        WvCasSessionManager<FrameworkMediaDescrambler> built = first.new Builder().setCaId(0x4AD4).setMediaCas(recordingCas("built", calls)).build(null);

        assertEquals(Arrays.asList("first setEventListener", "first provision", "built setEventListener", "built provision"), calls);
        first.release();
        built.release();
    }

    @SuppressWarnings("unchecked")
    private static ExoMediaCas<FrameworkMediaDescrambler> recordingCas(String name, List<String> calls) {
        // Every method called on the proxy is logged as "name method" and answered with null.
        return (ExoMediaCas<FrameworkMediaDescrambler>) Proxy.newProxyInstance(ExoMediaCas.class.getClassLoader(),
                new Class<?>[]{ExoMediaCas.class}, (proxy, method, args) -> {
                    calls.add(name + " " + method.getName());
                    return null;
                });
    }

    /**
     * The device's CAS: provisioned already, it asks for a licence once provisioning is requested, and records the
     * events the SDK sends it.
     */
    @Implements(MediaCas.class)
    public static class DeviceCas {
        /**
         * Static, so events from every shadowed MediaCas instance land in one list, which is
         * thread-safe for the test thread to read.
         */
        static final List<String> sent = new CopyOnWriteArrayList<>();
        @RealObject
        private MediaCas realCas;
        private MediaCas.EventListener listener;

        /**
         * An empty constructor body, so no device CAS is opened for the given system id.
         */
        @Implementation
        protected void __constructor__(int caSystemId) {
        }

        @Implementation
        protected void setEventListener(MediaCas.EventListener listener, Handler handler) {
            this.listener = listener;
        }

        @Implementation
        protected void provision(String provisionString) {
            // The event is posted to the main looper rather than raised inside provision, so it
            // arrives after provision returns, through the listener saved by setEventListener; if
            // provision ran before setEventListener, the posted call would find a null listener.
            new Handler(Looper.getMainLooper()).post(() -> listener.onEvent(realCas, 2000, 0, DEVICE_LICENCE_REQUEST));
        }

        @Implementation
        protected void sendEvent(int event, int arg, byte[] data) {
            // Recorded as "event:text", with the data decoded as UTF-8, the form the test compares
            // against.
            sent.add(event + ":" + new String(data, StandardCharsets.UTF_8));
        }
    }
}
