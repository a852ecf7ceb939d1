/*
 * Parses and writes WidevineCencHeader, a protobuf nano message. The first test decodes hand-built
 * wire bytes, including a field the message does not declare, and checks each known field. The
 * second serialises a header with two key ids and a policy through MessageNano.toByteArray and
 * parses it again. It checks that repeated key ids keep their order and that an unset crypto
 * period index reads as 0.
 */
package com.branovex.android.drm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.protobuf.nano.MessageNano;

import org.junit.Test;

public class WidevineHeaderTest {

    private static final byte[] KEY_ID = {0x10, 0x11, 0x12, 0x13, 0x14, 0x15, 0x16, 0x17,
            0x18, 0x19, 0x1a, 0x1b, 0x1c, 0x1d, 0x1e, 0x1f};

    @Test
    public void readsKeyIdsProviderAndCryptoPeriodFromPsshData() throws Exception {
        // algorithm = 1, key_id, provider "p", content_id {7}, an unknown field 5, crypto_period_index = 300.
        byte[] pssh = concat(new byte[]{0x08, 0x01, 0x12, 0x10}, KEY_ID,
                new byte[]{0x1a, 0x01, 'p', 0x22, 0x01, 0x07, 0x28, 0x02, 0x38, (byte) 0xac, 0x02});

        // Parsing must step over the undeclared field rather than fail, or the fields after it
        // would not be read.
        WidevineHeader.WidevineCencHeader header = WidevineHeader.WidevineCencHeader.parseFrom(pssh);

        assertEquals(1, header.algorithm);
        assertEquals(1, header.keyId.length);
        assertArrayEquals(KEY_ID, header.keyId[0]);
        assertEquals("p", header.provider);
        assertArrayEquals(new byte[]{7}, header.contentId);
        assertEquals(300, header.cryptoPeriodIndex);
    }

    @Test
    public void writtenHeaderReadsBackWithEveryKeyId() throws Exception {
        WidevineHeader.WidevineCencHeader header = new WidevineHeader.WidevineCencHeader();
        header.algorithm = 1;
        // Key ids of different lengths, so a mix-up between the two would show in the length
        // checks.
        header.keyId = new byte[][]{KEY_ID, new byte[]{1, 2}};
        header.policy = "hd";

        WidevineHeader.WidevineCencHeader read =
                WidevineHeader.WidevineCencHeader.parseFrom(MessageNano.toByteArray(header));

        assertEquals(2, read.keyId.length);
        assertArrayEquals(new byte[]{1, 2}, read.keyId[1]);
        assertEquals("hd", read.policy);
        // An unset int field is not written, so it parses back as the default 0.
        assertEquals(0, read.cryptoPeriodIndex);
    }

    /**
     * Sums all part lengths first to size the result once, then copies each part at the running
     * offset.
     */
    private static byte[] concat(byte[]... parts) {
        int length = 0;
        for (byte[] part : parts) {
            length += part.length;
        }
        byte[] result = new byte[length];
        int offset = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, result, offset, part.length);
            offset += part.length;
        }
        return result;
    }
}
