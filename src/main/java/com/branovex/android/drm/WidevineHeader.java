/*
 * Models the Widevine PSSH data message and converts it to and from protobuf wire bytes with
 * protobuf-nano. clear sets the defaults. writeTo and computeSerializedSize emit only the fields
 * that differ from those defaults. mergeFrom reads tags until the input ends and skips fields it
 * does not know, and parseFrom is the entry point for decoding.
 */
package com.branovex.android.drm;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * The Widevine PSSH data (WidevineCencHeader protocol buffer message), written for protobuf-nano.
 */
public final class WidevineHeader {

    /**
     * Only a holder for the nested message type, so it is never instantiated.
     */
    private WidevineHeader() {
    }

    public static final class WidevineCencHeader extends MessageNano {

        public static final int UNENCRYPTED = 0;
        public static final int AESCTR = 1;

        /**
         * Field 1.
         */
        public int algorithm;
        /**
         * Field 2 (repeated).
         */
        public byte[][] keyId;
        /**
         * Field 3.
         */
        public String provider;
        /**
         * Field 4.
         */
        public byte[] contentId;
        /**
         * Field 6.
         */
        public String policy;
        /**
         * Field 7.
         */
        public int cryptoPeriodIndex;

        public WidevineCencHeader() {
            clear();
        }

        /**
         * Resets every field to its default; cachedSize -1 marks the serialized size as not yet
         * computed, so getCachedSize computes it afresh.
         */
        public WidevineCencHeader clear() {
            algorithm = UNENCRYPTED;
            keyId = new byte[0][];
            provider = "";
            contentId = new byte[0];
            policy = "";
            cryptoPeriodIndex = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Default values are left out of the output; each condition here must match the one in
            // computeSerializedSize, or the precomputed size would not match the bytes written.
            if (algorithm != UNENCRYPTED) {
                output.writeInt32(1, algorithm);
            }
            if (keyId != null) {
                for (byte[] id : keyId) {
                    if (id != null) {
                        output.writeBytes(2, id);
                    }
                }
            }
            if (provider != null && !provider.isEmpty()) {
                output.writeString(3, provider);
            }
            if (contentId != null && contentId.length > 0) {
                output.writeBytes(4, contentId);
            }
            if (policy != null && !policy.isEmpty()) {
                output.writeString(6, policy);
            }
            if (cryptoPeriodIndex != 0) {
                output.writeUInt32(7, cryptoPeriodIndex);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (algorithm != UNENCRYPTED) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, algorithm);
            }
            if (keyId != null) {
                for (byte[] id : keyId) {
                    if (id != null) {
                        size += CodedOutputByteBufferNano.computeBytesSize(2, id);
                    }
                }
            }
            if (provider != null && !provider.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(3, provider);
            }
            if (contentId != null && contentId.length > 0) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, contentId);
            }
            if (policy != null && !policy.isEmpty()) {
                size += CodedOutputByteBufferNano.computeStringSize(6, policy);
            }
            if (cryptoPeriodIndex != 0) {
                size += CodedOutputByteBufferNano.computeUInt32Size(7, cryptoPeriodIndex);
            }
            return size;
        }

        @Override
        public WidevineCencHeader mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads one tag at a time; a tag is the field number shifted left by three, ORed with
            // the wire type.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    // Tag 0 means the input is exhausted.
                    case 0:
                        return this;
                    // Field 1 with wire type 0 (varint): 1 << 3 | 0 = 8.
                    case 8:
                        algorithm = input.readInt32();
                        break;
                    // Field 2 with wire type 2 (length-delimited): 2 << 3 | 2 = 18. Each
                    // occurrence grows the array by one, so two key ids take it from length 0 to 1
                    // to 2, in the order they appear.
                    case 18:
                        byte[][] ids = Arrays.copyOf(keyId, keyId.length + 1);
                        ids[keyId.length] = input.readBytes();
                        keyId = ids;
                        break;
                    case 26:
                        provider = input.readString();
                        break;
                    case 34:
                        contentId = input.readBytes();
                        break;
                    // Field 6, length-delimited: 6 << 3 | 2 = 50. Field 5 has no case and goes to
                    // the default branch.
                    case 50:
                        policy = input.readString();
                        break;
                    case 56:
                        cryptoPeriodIndex = input.readUInt32();
                        break;
                    default:
                        // Unknown fields are skipped and dropped; skipField returns false on an
                        // end-group tag, which ends this message.
                        if (!input.skipField(tag)) {
                            return this;
                        }
                }
            }
        }

        public static WidevineCencHeader parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            // Starts from a cleared instance, so fields absent from data keep their defaults;
            // malformed bytes throw InvalidProtocolBufferNanoException.
            return MessageNano.mergeFrom(new WidevineCencHeader(), data);
        }
    }
}
