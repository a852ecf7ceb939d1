/*
 * Tests that HttpMediaCasCallback posts a key request's data to its licence URL with the headers
 * set through setKeyRequestProperty, sends provisioning data in the provisioning URL, and fails
 * with the HTTP code when the server refuses. Before each test, startServer binds a loopback
 * socket and serves it from a daemon thread. Each connection is parsed by read and readLine into a
 * Recorded, queued on requests, and answered with the current status and answer. A test sets
 * status or answer before its request and then polls the queue with a five second timeout.
 */
package com.google.android.exoplayer2.cas;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * CAS licence and provisioning requests, answered by a licence server stand-in on 127.0.0.1
 * that records each request.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpMediaCasCallbackTest {

    /**
     * One parsed request. Header names are stored lowercased, so a test looks up "user-agent"
     * whatever case the client sent.
     */
    private static final class Recorded {
        String requestLine;
        final Map<String, String> headers = new HashMap<>();
        byte[] body;
    }

    private ServerSocket server;
    private final BlockingQueue<Recorded> requests = new LinkedBlockingQueue<>();
    /**
     * Volatile because the test thread writes status and answer while the server thread reads them
     * for each reply.
     */
    private volatile int status = 200;
    private volatile byte[] answer = {1, 2, 3};

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which url() reads back; a backlog of 10 pending
        // connections is allowed and only loopback is bound.
        server = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop ends when stopServer closes the socket: the blocked accept then throws,
                // and the catch returns.
                while (!server.isClosed()) {
                    try (Socket socket = server.accept()) {
                        // The request is queued before the reply is written, so by the time the
                        // callback has its response the request is already in the queue.
                        requests.add(read(socket.getInputStream()));
                        OutputStream out = socket.getOutputStream();
                        // Content-Length equals answer.length, so the client reads exactly the
                        // body; with Connection: close the try-with-resources close marks the end
                        // of each exchange.
                        out.write(("HTTP/1.1 " + status + " X\r\nContent-Length: " + answer.length
                                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                        out.write(answer);
                        out.flush();
                    } catch (Exception e) {
                        // Any failure, including the exception from a closed socket, ends the
                        // server thread instead of looping on it.
                        return;
                    }
                }
            }
        });
        // A daemon thread cannot keep the JVM alive if a test ends while it is blocked in accept.
        thread.setDaemon(true);
        thread.start();
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void licenceRequestPostsTheCasDataWithTheHeadersSet() throws Exception {
        HttpMediaCasCallback callback = new HttpMediaCasCallback(url("/cas/licence"), null);
        callback.setKeyRequestProperty("User-Agent", "PlayerTest");
        callback.setKeyRequestProperty("X-Session", "s1");
        byte[] casData = {9, 8, 7, 6};

        byte[] licence = callback.executeKeyRequest(new ExoMediaCas.KeyRequest(casData, null));

        assertArrayEquals(new byte[]{1, 2, 3}, licence);
        // poll gives null if nothing arrives within five seconds, and the next line then fails
        // with a NullPointerException.
        Recorded request = requests.poll(5, TimeUnit.SECONDS);
        assertEquals("POST /cas/licence HTTP/1.1", request.requestLine);
        assertArrayEquals(casData, request.body);
        assertEquals("PlayerTest", request.headers.get("user-agent"));
        assertEquals("s1", request.headers.get("x-session"));
    }

    @Test
    public void provisioningSendsTheSignedRequestInTheUrl() throws Exception {
        // The constructor's URL must go unused: the request is expected at the provisioning URL
        // carried by the ProvisionRequest.
        HttpMediaCasCallback callback = new HttpMediaCasCallback(url("/unused"), null);

        callback.executeProvisionRequest(new ExoMediaCas.ProvisionRequest(
                "abc".getBytes(StandardCharsets.UTF_8), url("/provision?key=test")));

        Recorded request = requests.poll(5, TimeUnit.SECONDS);
        // The existing query key=test is kept and the data "abc" is appended as signedRequest
        // after "&". The trailing space ends the request target, so no further parameters may
        // follow.
        assertTrue(request.requestLine, request.requestLine.startsWith("POST /provision?key=test&signedRequest=abc "));
    }

    @Test
    public void refusedLicenceRequestFails() throws Exception {
        // Only the status changes; the default three-byte body is still sent, so only the presence
        // of "403" in the message is checked.
        status = 403;
        HttpMediaCasCallback callback = new HttpMediaCasCallback(url("/cas/licence"), null);
        try {
            callback.executeKeyRequest(new ExoMediaCas.KeyRequest(new byte[]{1}, null));
            fail("A refused licence request must fail");
        } catch (Exception expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("403"));
        }
    }

    @Test
    public void refusedLicenceRequestWithAnEmptyBodyFailsWithItsCode() throws Exception {
        status = 403;
        // With an empty body, the exact message carrying the code is expected.
        answer = new byte[0];
        HttpMediaCasCallback callback = new HttpMediaCasCallback(url("/cas/licence"), null);
        try {
            callback.executeKeyRequest(new ExoMediaCas.KeyRequest(new byte[]{1}, null));
            fail("A refused licence request must fail");
        } catch (Exception expected) {
            assertEquals("License server returned HTTP error code 403", expected.getMessage());
        }
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getLocalPort() + path;
    }

    /**
     * Reads the request line, then header lines until the first empty one, then exactly
     * Content-Length bytes. For example, "Content-Length: 4" gives a four-byte body that readFully
     * waits for, and a missing header gives an empty body.
     */
    private static Recorded read(InputStream stream) throws Exception {
        DataInputStream in = new DataInputStream(stream);
        Recorded recorded = new Recorded();
        recorded.requestLine = readLine(in);
        String line;
        while (!(line = readLine(in)).isEmpty()) {
            int colon = line.indexOf(':');
            recorded.headers.put(line.substring(0, colon).trim().toLowerCase(Locale.US), line.substring(colon + 1).trim());
        }
        String length = recorded.headers.get("content-length");
        recorded.body = new byte[length == null ? 0 : Integer.parseInt(length)];
        in.readFully(recorded.body);
        return recorded;
    }

    /**
     * Reads byte by byte up to '\n' and drops '\r', so CRLF and LF both end a line. Because
     * nothing reads ahead, the body bytes stay in the stream for readFully. At end of stream it
     * returns what it has, which is empty if nothing was read, and that ends the header loop.
     */
    private static String readLine(DataInputStream in) throws Exception {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString("UTF-8");
    }
}
