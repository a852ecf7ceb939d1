package com.branovex.android.player;

import static com.branovex.android.player.PlayerControllerLicenceTest.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;

import com.branovex.android.PlayerSDK;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * IPTV: an MPEG-TS service sent over UDP to this machine plays through the IPTV plugin the app registers (clear, with
 * the device's decoders), with the language its programme map gives, up to the licence refusal. No renderer of this
 * SDK takes a CAS configuration, so scrambled services are not reached.
 */
@RunWith(RobolectricTestRunner.class)
public class IptvPlaybackTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final CountDownLatch refuse = new CountDownLatch(1);
    private HttpServer server;
    private volatile boolean sending = true;

    @After
    public void stop() {
        sending = false;
        refuse.countDown();
        server.stop(0);
    }

    @Test
    public void aServiceSentOverUdpPlaysInItsLanguage() throws Exception {
        server = PlayerControllerLicenceTest.localServer(refuse);
        addMp2Decoder();
        PlayerSDK.register(new IPTVPlayerPlugin(true));
        PlayerControllerLicenceTest.initSdk(app);
        int port;
        try (DatagramSocket probe = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
            port = probe.getLocalPort();
        }
        Thread sender = new Thread(() -> send(port));
        sender.start();

        PlayerController controller = new PlayerView(app).getPlayerController();
        BranovexPlayerException[] fatal = new BranovexPlayerException[1];
        List<PlayerController.State> states = new CopyOnWriteArrayList<>();
        controller.addPlayerListener(new AbstractPlayerListener() {
            @Override
            public void onStateChanged(PlayerController.State state) {
                states.add(state);
            }

            @Override
            public void onFatalErrorOccurred(BranovexPlayerException error) {
                fatal[0] = error;
            }
        });
        controller.open(new PlayerConfig.Builder("udp://127.0.0.1:" + port).contentType(4).get());
        controller.play();

        assertTrue(runUntil(() -> states.contains(PlayerController.State.Playing)));
        assertEquals("de", controller.getAudioTracks().get(0).getLanguage());
        refuse.countDown();
        assertTrue(runUntil(() -> fatal[0] != null));
        assertEquals(23, fatal[0].getType());
    }

    /**
     * The device's MPEG-1 layer II audio decoder.
     */
    static void addMp2Decoder() {
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.decoder.mpeg-L2")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createAudioFormat("audio/mpeg-L2", 48000, 1))
                        .setProfileLevels(new CodecProfileLevel[]{new CodecProfileLevel()}).build())
                .build());
    }

    /**
     * Sends a service of one MPEG-1 layer II audio stream (PID 0x101, German), a programme table and a frame of
     * silence per datagram, every 24 ms.
     */
    private void send(int port) {
        byte[] pat = section(0x00, new byte[]{0x00, 0x01, (byte) 0xE1, 0x00});
        byte[] pmt = section(0x02, new byte[]{(byte) 0xE1, 0x01, (byte) 0xF0, 0x00,
                0x03, (byte) 0xE1, 0x01, (byte) 0xF0, 0x06, 0x0A, 0x04, 'd', 'e', 'u', 0x00});
        try (DatagramSocket socket = new DatagramSocket()) {
            for (int i = 0; sending; i++) {
                ByteBuffer datagram = ByteBuffer.allocate(3 * 188);
                datagram.put(packet(0x000, i, pat)).put(packet(0x100, i, pmt)).put(packet(0x101, i, pes(i * 2160L)));
                socket.send(new DatagramPacket(datagram.array(), datagram.capacity(), InetAddress.getByName("127.0.0.1"), port));
                Thread.sleep(24);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A PES packet of one 96-byte MPEG-1 layer II frame (32 kbit/s, 48 kHz, mono) with its time stamp.
     */
    static byte[] pes(long pts) {
        ByteBuffer b = ByteBuffer.allocate(14 + 96);
        b.put(new byte[]{0x00, 0x00, 0x01, (byte) 0xC0, 0x00, 8 + 96, (byte) 0x80, (byte) 0x80, 0x05});
        b.put((byte) (0x21 | ((pts >> 29) & 0x0E))).putShort((short) (((pts >> 14) & 0xFFFE) | 1)).putShort((short) (((pts << 1) & 0xFFFE) | 1));
        b.put(new byte[]{(byte) 0xFF, (byte) 0xFD, 0x14, (byte) 0xC0});
        return b.array();
    }

    /**
     * A table section (PAT or PMT of programme 1) with its CRC.
     */
    static byte[] section(int tableId, byte[] body) {
        ByteBuffer b = ByteBuffer.allocate(8 + body.length + 4);
        b.put((byte) tableId).putShort((short) (0xB000 | (5 + body.length + 4))).putShort((short) 1).put((byte) 0xC1).put((byte) 0).put((byte) 0);
        b.put(body);
        int crc = 0xFFFFFFFF;
        for (int i = 0; i < b.position(); i++) {
            crc ^= (b.get(i) & 0xFF) << 24;
            for (int bit = 0; bit < 8; bit++) {
                crc = crc < 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
        }
        b.putInt(crc);
        byte[] payload = new byte[1 + b.capacity()];
        System.arraycopy(b.array(), 0, payload, 1, b.capacity());
        return payload;
    }

    /**
     * A transport packet starting a payload unit, filled up to 188 bytes with adaptation field stuffing.
     */
    static byte[] packet(int pid, int counter, byte[] payload) {
        byte[] p = new byte[188];
        int stuffing = 184 - payload.length;
        p[0] = 0x47;
        p[1] = (byte) (0x40 | (pid >> 8));
        p[2] = (byte) pid;
        p[3] = (byte) (0x30 | (counter & 0x0F));
        p[4] = (byte) (stuffing - 1);
        if (stuffing > 1) {
            p[5] = 0x00;
            Arrays.fill(p, 6, 4 + stuffing, (byte) 0xFF);
        }
        System.arraycopy(payload, 0, p, 4 + stuffing, payload.length);
        return p;
    }
}
