/*
 * Checks the HTTP data sources against a local server that records every request it gets. One test
 * sends a POST through a 307 redirect and checks that the method, body, factory query parameter
 * and header reach both hops and that the listener reports the hop. One routes a plain GET through
 * ModifierDataSourceFactory and checks what the response modifier sees. One reads over HTTPS from
 * a second server whose certificate is trusted only through the socket factory passed in. The
 * shared server is created before each test and stopped after it.
 */
package com.branovex.android.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.branovex.utils.IOUtils;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The player's HTTP data sources against a server stand-in on 127.0.0.1: query parameters and
 * headers of the factory on every request, redirects followed and reported, responses shown to
 * the response modifiers, HTTPS trusted through the caller's socket factory.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultDataSourceFactoryTest {

    /**
     * Recreated for every test, so each test starts with a fresh server on a new port.
     */
    private HttpServer server;
    /**
     * One line per request in the form "METHOD URI BODY X-Token", for example "POST
     * /moved?session=s1 ping t1"; a request without the header ends in "null".
     */
    private final List<String> requests = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which the tests read back through
        // getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", exchange -> {
            // The body is read before answering, so a POST body is recorded and the request stream
            // is drained first.
            byte[] requestBody = IOUtils.toByteArray(exchange.getRequestBody());
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + new String(requestBody, StandardCharsets.UTF_8)
                    + " " + exchange.getRequestHeaders().getFirst("X-Token"));
            // "/moved" answers 307 with a relative Location; the length -1 tells HttpServer that
            // no response body follows.
            if (exchange.getRequestURI().getPath().equals("/moved")) {
                exchange.getResponseHeaders().add("Location", "/segments/1.ts");
                exchange.sendResponseHeaders(307, -1);
                exchange.close();
                return;
            }
            // Every other path gets a 200 with the 7-byte body "segment", with its length declared
            // up front.
            byte[] body = "segment".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // A delay of 0 closes the server at once instead of waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void postRedirectIsFollowedWithTheQueryParametersAndReported() throws Exception {
        final List<String> redirects = new ArrayList<>();
        // The listener only records what it is told, as "type code fromPath toPath".
        DefaultDataSourceFactory factory = new DefaultDataSourceFactory(RuntimeEnvironment.getApplication(), null, new HttpListener() {
            @Override
            public void onRedirect(int type, int responseCode, URL originalUrl, URL redirectedUrl) {
                redirects.add(type + " " + responseCode + " " + originalUrl.getPath() + " " + redirectedUrl.getPath());
            }
        }, null);
        // Parameters set on the factory are expected on every request its data sources make,
        // including the request that follows the redirect.
        factory.addQueryParameter("session", "s1");
        factory.addHeaderParameter("X-Token", "t1");
        DataSource dataSource = factory.createDataSource(1);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();

        DataSpec post = new DataSpec.Builder().setUri(Uri.parse(base + "/moved"))
                .setHttpMethod(DataSpec.HTTP_METHOD_POST).setHttpBody("ping".getBytes(StandardCharsets.UTF_8)).build();
        // The stream opens the data source on its first read, and toByteArray reads through the
        // redirect to the final body.
        DataSourceInputStream in = new DataSourceInputStream(dataSource, post);
        byte[] body = IOUtils.toByteArray(in);
        in.close();

        assertArrayEquals("segment".getBytes(StandardCharsets.UTF_8), body);
        // Two requests prove the redirect was followed; both entries must keep the POST method,
        // the "ping" body, the session query and the token header.
        assertEquals(2, requests.size());
        assertEquals("POST /moved?session=s1 ping t1", requests.get(0));
        assertEquals("POST /segments/1.ts?session=s1 ping t1", requests.get(1));
        assertEquals(1, redirects.size());
        assertEquals("1 307 /moved /segments/1.ts", redirects.get(0));
    }

    @Test
    public void responseModifiersSeeTheResponseWithoutRequestModifiers() throws Exception {
        final List<String> responses = new ArrayList<>();
        List<ResponseModifier> responseModifiers = new ArrayList<>();
        responseModifiers.add(new ResponseModifier() {
            @Override
            public Response onResponse(Response response) {
                // Records the code and path it is shown and returns null; the body must still be
                // read unchanged afterwards.
                responses.add(response.responseCode + " " + response.uri.getPath());
                return null;
            }
        });
        // The request modifier list is empty, so only the response modifier takes part in this
        // request.
        ModifierDataSourceFactory factory = new ModifierDataSourceFactory(new DefaultDataSourceFactory(RuntimeEnvironment.getApplication()),
                1, new ArrayList<RequestModifier>(), responseModifiers);
        DataSourceInputStream in = new DataSourceInputStream(factory.createDataSource(),
                new DataSpec(Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/segments/3.ts")));

        assertArrayEquals("segment".getBytes(StandardCharsets.UTF_8), IOUtils.toByteArray(in));
        in.close();
        // One entry means the modifier ran once for the single 200 response from /segments/3.ts.
        assertEquals(1, responses.size());
        assertEquals("200 /segments/3.ts", responses.get(0));
    }

    @Test
    public void httpsGoesThroughTheCallersSocketFactory() throws Exception {
        char[] password = "changeit".toCharArray();
        // The server's key and certificate come from the PKCS12 test resource; the same password
        // unlocks the file and the key.
        KeyStore serverKeys = KeyStore.getInstance("PKCS12");
        try (InputStream keys = getClass().getResourceAsStream("local-server.p12")) {
            serverKeys.load(keys, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(serverKeys, password);
        SSLContext serverContext = SSLContext.getInstance("TLS");
        // The server context has key managers only; null trust managers and random source take the
        // platform defaults.
        serverContext.init(kmf.getKeyManagers(), null, null);
        HttpsServer tls = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        tls.createContext("/", exchange -> {
            byte[] body = "segment".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        tls.start();
        // load(null, null) creates an empty store, so after the next line it holds only the
        // certificate under alias "local" from the server's own file.
        KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
        trustStore.load(null, null);
        trustStore.setCertificateEntry("local", serverKeys.getCertificate("local"));
        try {
            // The data source gets its TLS settings from the socket factory built on that
            // one-certificate store; a full read of "segment" shows the handshake was accepted.
            ExtendedDataSource dataSource = new ExtendedDataSource(RuntimeEnvironment.getApplication(), null, "agent", false,
                    CustomX509TrustManager.createSSLSocketFactory(trustStore));
            DataSourceInputStream in = new DataSourceInputStream(dataSource,
                    new DataSpec(Uri.parse("https://127.0.0.1:" + tls.getAddress().getPort() + "/segments/2.ts")));

            assertArrayEquals("segment".getBytes(StandardCharsets.UTF_8), IOUtils.toByteArray(in));
            in.close();
        } finally {
            // Stopped in finally because @After stops only the plain server, not this one.
            tls.stop(0);
        }
    }
}
