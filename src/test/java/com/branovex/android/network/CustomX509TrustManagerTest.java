/*
 * Starts a TLS server on a loopback port, using a self-signed key pair loaded from the
 * local-server.p12 test resource, and checks CustomX509TrustManager.createSSLSocketFactory against
 * it. A daemon thread accepts each connection, completes the handshake, writes the single byte 42
 * and closes. A factory built from a trust store holding the server's certificate completes the
 * handshake and reads that byte; one built from an empty trust store must fail with SSLException.
 */
package com.branovex.android.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.InetAddress;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLServerSocket;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * A TLS server on 127.0.0.1 with a self-signed certificate (test data): trusted only through the
 * app's own trust store.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomX509TrustManagerTest {

    /**
     * Opens the PKCS12 resource and also unlocks its private key for the key manager.
     */
    private static final char[] PASSWORD = "changeit".toCharArray();

    private KeyStore serverKeys;
    private SSLServerSocket server;

    @Before
    public void startServer() throws Exception {
        serverKeys = KeyStore.getInstance("PKCS12");
        try (InputStream in = getClass().getResourceAsStream("local-server.p12")) {
            serverKeys.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(serverKeys, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        // Null trust managers and random source select the defaults; the server needs only its key
        // managers because it does not ask clients for certificates.
        context.init(kmf.getKeyManagers(), null, null);
        server = (SSLServerSocket) context.getServerSocketFactory().createServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop ends once stopServer closes the socket: accept then throws, the catch
                // swallows it, and isClosed becomes true.
                while (!server.isClosed()) {
                    try (SSLSocket socket = (SSLSocket) server.accept()) {
                        // An explicit handshake makes a client that refuses the certificate fail
                        // here rather than at the write.
                        socket.startHandshake();
                        socket.getOutputStream().write(42);
                        socket.getOutputStream().flush();
                    } catch (Exception e) {
                        // a refused handshake ends this connection only
                    }
                }
            }
        });
        // A daemon thread, so the accept loop does not keep the JVM alive if close never happens.
        thread.setDaemon(true);
        thread.start();
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    @Test
    public void serverIsTrustedThroughTheAppTrustStore() throws Exception {
        KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
        trustStore.load(null, null);
        // Only the certificate is copied, not the private key, under the alias the p12 resource
        // uses.
        trustStore.setCertificateEntry("local", serverKeys.getCertificate("local"));

        assertEquals(42, readFromServer(CustomX509TrustManager.createSSLSocketFactory(trustStore)));
    }

    @Test
    public void serverIsRefusedWithoutItInTheTrustStore() throws Exception {
        // Loaded from no stream, so the store exists but trusts no certificate.
        KeyStore emptyTrustStore = KeyStore.getInstance(KeyStore.getDefaultType());
        emptyTrustStore.load(null, null);
        try {
            readFromServer(CustomX509TrustManager.createSSLSocketFactory(emptyTrustStore));
            fail("A self-signed server must not be trusted");
        } catch (SSLException expected) {
            // refused
        }
    }

    private int readFromServer(SSLSocketFactory factory) throws Exception {
        try (SSLSocket socket = (SSLSocket) factory.createSocket("127.0.0.1", server.getLocalPort())) {
            // A five-second read timeout makes a server that never writes fail the test instead of
            // hanging it.
            socket.setSoTimeout(5000);
            socket.startHandshake();
            // read returns one byte as 0 to 255, here 42, or -1 if the stream ended first.
            return socket.getInputStream().read();
        }
    }
}
