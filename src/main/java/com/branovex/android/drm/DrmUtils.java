/*
 * Chooses which DRM scheme to use for video and audio, converts key IDs and init data between
 * Widevine, PlayReady and Wiseplay forms, and posts license requests over HTTP. The
 * supported-scheme list and the per-scheme security levels are computed lazily on first use under
 * one lock, then reused by every selection method. That first call can block for up to about ten
 * seconds while schemes are probed. Key-ID helpers feed each other: PSSH payloads are stripped,
 * parsed as Widevine protobuf or PlayReady record structures, and byte-reordered into UUIDs.
 * License POSTs can be cut short by a main-thread handler that disconnects the connection when the
 * acquisition timeout elapses.
 */
package com.branovex.android.drm;

import android.annotation.TargetApi;
import android.media.DeniedByServerException;
import android.media.MediaCrypto;
import android.media.NotProvisionedException;
import android.media.UnsupportedSchemeException;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;

import com.branovex.android.PlayerSDK;
import com.branovex.android.SdkConsts;
import com.branovex.android.network.Response;
import com.branovex.android.network.ResponseModifier;
import com.branovex.android.network.UserAgent;
import com.branovex.logutils.Log;
import com.branovex.utils.IOUtils;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil;
import com.google.android.exoplayer2.util.Util;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONArray;
import org.json.JSONObject;

public class DrmUtils {
    private static final String TAG = DrmUtils.class.getSimpleName();
    /**
     * Guards lazy initialization of both caches below. getDeviceSecurityLevel re-enters it through
     * isDrmSupported, which works because Java monitors are reentrant.
     */
    private static final Object LOCK = new Object();
    /**
     * Maps each Drm to its SecurityLevel; built on the first getDeviceSecurityLevel call and never
     * rebuilt.
     */
    private static SimpleArrayMap deviceSecurityLevel;
    /**
     * Probe results, filled once under LOCK; a CopyOnWriteArrayList because the Widevine probe
     * thread adds to it from another thread.
     */
    private static List supportedDrmCached;

    /**
     * Each byte becomes two uppercase hex digits, with negative bytes shown as their unsigned
     * value, e.g. {0x0A, -1} gives "0AFF". A null array yields the text null and an empty one an
     * empty string.
     */
    public static String bytesToString(byte[] data) {
        if (data == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        for (byte value : data) {
            builder.append(String.format("%02X", value));
        }
        return builder.toString();
    }

    /**
     * Returns false for a null drm whatever the status; otherwise defers to the status-only check.
     */
    public static boolean isDisabled(Drm drm, KeyStatus status) {
        if (drm == null) {
            return false;
        }
        return isDisabled(status);
    }

    /**
     * NotFound always disables a key. OutputNotAllowed disables it unless either HDCP flag on
     * PlayerSDK asks for an exception or a reopen instead. Every other status leaves it enabled.
     */
    public static boolean isDisabled(KeyStatus status) {
        if (status == KeyStatus.NotFound) {
            return true;
        }
        if (status == KeyStatus.OutputNotAllowed) {
            boolean reopenOnHdcp = PlayerSDK.FORCE_HDCP_EXCEPTION || PlayerSDK.FORCE_REOPEN_ON_HDCP_STATE_CHANGE;
            return !reopenOnHdcp;
        }
        return false;
    }

    /**
     * A null drm is treated as BestAvailable, and any concrete Drm is returned unchanged even if
     * the device does not support it. The supported list always holds Clearkey, so the
     * BestAvailable path does not return null.
     */
    public static Drm selectBestDrm(Drm drm) {
        if (drm == null) {
            drm = Drm.BestAvailable;
        }
        if (drm == Drm.BestAvailable) {// How do we determine the best in here? First Widevine L1, then PlayReady, then clear key
            List<Drm> supported = getSupportedDRM();
            return  selectBestDrm(supported);
        }
        return drm;
    }

    /**
     * On API 19 and lower this always answers false. Above it, the framework exception type is
     * referenced only from inside DrmUtilsV19.
     */
    public static boolean isUnsupportedSchemeException(Exception e) {
        if (Util.SDK_INT <= 19) {
            return false;
        } else {
            return DrmUtilsV19.isUnsupportedSchemeException(e);
        }
    }

    public static boolean isNotProvisionedException(Exception e) {
        if (Util.SDK_INT <= 19) {
            return false;
        } else {
            return DrmUtilsV19.isNotProvisionedException(e);
        }
    }

    public static boolean isDeniedByServerException(Exception e) {
        if (Util.SDK_INT <= 19) {
            return false;
        } else {
            return DrmUtilsV19.isDeniedByServerException(e);
        }
    }

    /**
     * Priority is Widevine, then PlayReady, Oma, Wiseplay and Clearkey; returns null only when the
     * list holds none of these.
     */
    @Nullable
    private static Drm selectBestDrm(List<Drm> supported) {
        Drm best = null;
        if (supported.contains(Drm.Widevine)) {
            best = Drm.Widevine;
            SecurityLevel securityLevel = getDeviceSecurityLevel(Drm.Widevine);
            // A Widevine level of SECURE_MEDIA_PATH keeps Widevine without looking at PlayReady.
            if (securityLevel == SecurityLevel.SECURE_MEDIA_PATH) {
                // This is the best possible
            } else if (supported.contains(Drm.Playready)) {
                SecurityLevel playreadyLevel = getDeviceSecurityLevel(Drm.Playready);
                // PlayReady replaces Widevine only when both levels are known and PlayReady's
                // numeric level is smaller. For example, level fields of 3 for Widevine and 1 for
                // PlayReady pick PlayReady, while a missing level on either side keeps Widevine.
                if (playreadyLevel != null && securityLevel != null && playreadyLevel.level < securityLevel.level) {
                    best = Drm.Playready;
                }
            }
        } else if (supported.contains(Drm.Playready)) {
            best = Drm.Playready;
        } else if (supported.contains(Drm.Oma)) {
            best = Drm.Oma;
        } else if (supported.contains(Drm.Wiseplay)) {
            best = Drm.Wiseplay;
        } else if (supported.contains(Drm.Clearkey)) {
            best = Drm.Clearkey;
        }
        return best;
    }

    /**
     * exclusions must be non-null, since contains is called for each supported entry and Clearkey
     * is always present. If every supported scheme is excluded, the result is null.
     */
    public static Drm selectBestDrm(Set<Drm> exclusions) {
        List<Drm> available = new ArrayList<>();
        List<Drm> supported = getSupportedDRM();
        for (Drm drm : supported) {
            if (!exclusions.contains(drm)) {
                available.add(drm);
            }
        }
        return selectBestDrm(available);
    }

    public static Drm selectAudioDrm(Drm videoDrm, Drm audioDrm) {
        return selectAudioDrmFiltered(videoDrm, audioDrm, null);
    }

    public static Drm selectAudioDrm(Drm videoDrm, Drm audioDrm, Set<Drm> exclusions) {
        return selectAudioDrmFiltered(videoDrm, audioDrm, exclusions);
    }

    /**
     * Null or empty exclusions return the cached unmodifiable list itself; otherwise a fresh
     * filtered copy is built on each call.
     */
    private static List<Drm> getSupportedDRM(Set<Drm> exclusions) {
        if (exclusions != null && !exclusions.isEmpty()) {
            List<Drm> filtered = new ArrayList<>();
            List<Drm> supported = getSupportedDRM();
            for (Drm drm : supported) {
                if (!exclusions.contains(drm)) {
                    filtered.add(drm);
                }
            }
            return filtered;
        } else {
            return getSupportedDRM();
        }
    }

    /**
     * Order matters: a missing audio DRM first inherits the video DRM, then BestAvailable is
     * resolved against the filtered list. Only then may the Fire TV rule override the result,
     * which it does regardless of what audioDrm was.
     */
    private static Drm selectAudioDrmFiltered(Drm videoDrm, Drm audioDrm, Set exclusions) {
        if (audioDrm == null) {
            audioDrm = videoDrm;
        }
        if (audioDrm == Drm.BestAvailable) {
            audioDrm = selectBestDrm(getSupportedDRM(exclusions));
        }
        // On Amazon Fire TV devices, PlayReady video is paired with Widevine or OMA audio where available.
        if (videoDrm == Drm.Playready && Build.MANUFACTURER.equals("Amazon") && Build.MODEL.startsWith("AFT")) {
            List<Drm> supported = getSupportedDRM(exclusions);
            if (supported.contains(Drm.Widevine)) {
                audioDrm = Drm.Widevine;
            } else if (supported.contains(Drm.Oma)) {
                audioDrm = Drm.Oma;
            }
        }
        // If neither Widevine nor Oma is available on Fire TV, the earlier choice is kept.
        return audioDrm;
    }

    /**
     * Always supplies a header map so modifiers can see the response headers. Modifiers run in
     * list order, each receiving the Response returned by the previous one, and the last one's
     * data is returned. Without modifiers the raw body is returned.
     */
    public static byte[] executeModifierPost(String url, byte[] payload, Map<String, String> headers, HashMap<String, List<String>> rHeaders, int connectTimeout, int readTimeout, int acquisitionTimeout, SSLSocketFactory socketFactory, List<ResponseModifier> responseModifiers, int id) throws IOException {
        if (rHeaders == null) {
            rHeaders = new HashMap<>();
        }
        Pair<byte[], Integer> result = executePost(url, payload, headers, rHeaders, connectTimeout, readTimeout, acquisitionTimeout, socketFactory);
        byte[] data = result.first;
        if (responseModifiers != null) {
            Uri uri = Uri.parse(url);
            Response response = new Response(id, uri, rHeaders, result.second, data);
            for (ResponseModifier responseModifier : responseModifiers) {
                response = responseModifier.onResponse(response);
            }
            data = response.getData();
        }
        return data;
    }

    public static Pair<byte[], Integer> executePost(Uri drmConfig, byte[] payload, Map<String, String> headers) throws IOException {
        return executePost(drmConfig.toString(), payload, headers);
    }

    /**
     * Passing -1 for all three timeouts and null for the header sink and socket factory leaves the
     * connection's default timeouts and SSL setup in place.
     */
    public static Pair<byte[], Integer> executePost(String drmConfig, byte[] payload, Map<String, String> headers) throws IOException {
        return executePost(drmConfig, payload, headers, null, -1, -1, -1, null);
    }

    /**
     * Returns the response body and HTTP status code, and copies response headers into rHeaders
     * only on success. On an HTTP or I/O error it throws an HttpExecutorException carrying code,
     * error body and headers. If the acquisition timer has fired, a plain timeout IOException is
     * thrown instead.
     */
    @SuppressWarnings("all")
    public static Pair<byte[], Integer> executePost(String drmConfig, byte[] payload, Map<String, String> headers, Map<String, List<String>> rHeaders, int connectTimeout, int readTimeout, int acquisitionTimeout, SSLSocketFactory socketFactory) throws IOException {
        final URL mediaDrmUrl = new URL(drmConfig);
        HttpURLConnection urlConnection = null;
        AtomicBoolean cancelledFlag = null;
        try {
            urlConnection = (HttpURLConnection) mediaDrmUrl.openConnection();
            if (urlConnection instanceof HttpsURLConnection && socketFactory != null) {
                ((HttpsURLConnection) urlConnection).setSSLSocketFactory(socketFactory);
            }
            // The timer starts before the request is configured or sent, so acquisitionTimeout
            // bounds the whole exchange: connect, upload and download. When it fires, the
            // connection is disconnected from the main thread, which makes the blocked call here
            // fail.
            if (acquisitionTimeout != -1) {
                TimeoutHandler timeoutHandler = getTimeoutHandler();
                cancelledFlag = timeoutHandler.scheduleTimeout(urlConnection, acquisitionTimeout);
            }
            urlConnection.setRequestMethod("POST");
            // Output is enabled only when there is a body to send; the method stays POST even with
            // a null payload.
            urlConnection.setDoOutput(payload != null);
            urlConnection.setDoInput(true);
            if (connectTimeout != -1) {
                urlConnection.setConnectTimeout(connectTimeout);
            }
            if (readTimeout != -1) {
                urlConnection.setReadTimeout(readTimeout);
            }
            UserAgent userAgent = new UserAgent();
            // User-Agent is set before the caller's headers, so a caller entry with the same name
            // replaces it.
            urlConnection.setRequestProperty("User-Agent", userAgent.toString());
            if (headers != null) {
                for (Map.Entry<String, String> stringEntry : headers.entrySet()) {
                    urlConnection.setRequestProperty(stringEntry.getKey(), stringEntry.getValue());
                }
            }
            // Closing the buffered stream flushes the whole body before the response is requested.
            if (payload != null) {
                OutputStream os = new BufferedOutputStream(urlConnection.getOutputStream());
                os.write(payload);
                os.close();
            }
            // Start connection
            BufferedInputStream inputStream;// Opening the input stream will trigger the connection
            try {
                // Note: in case of redirect, we might need to evaluate any new headers set by the target
                inputStream = new BufferedInputStream(urlConnection.getInputStream());
                if (rHeaders != null) {
                    rHeaders.putAll(urlConnection.getHeaderFields());
                }
                // The status code is read after the body; if it cannot be read, the pair carries
                // -1.
                return new Pair<>(IOUtils.toByteArray(inputStream), getResponseCode(urlConnection));
            } catch (IOException e) {
                String responseString = null;
                // Checked first so that a disconnect caused by the acquisition timer is reported
                // as a timeout rather than as an HTTP error.
                maybeThrowTimedOutException(cancelledFlag);
                try {
                    BufferedInputStream errorStream = new BufferedInputStream(urlConnection.getErrorStream());
                    responseString = IOUtils.toString(errorStream);
                } catch (IOException ioE) {
                    Log.e(TAG, "Error parsing Drm response body: " + ioE.getMessage());
                }
                // -1 here means no status could be read, which the log shows as undefined.
                int responseCode = getResponseCode(urlConnection);
                Log.e(TAG, "Drm error: " + (responseCode != -1 ? responseCode : "undefined") + ", message: " + responseString);
                throw new HttpExecutorException(responseCode, responseString, urlConnection.getHeaderFields(), e);
            }
        } catch (Exception e) {
            // Also catches the HttpExecutorException thrown above and any failure before the
            // request. A fired timer turns each of these into the timeout IOException; otherwise
            // the original exception is rethrown.
            maybeThrowTimedOutException(cancelledFlag);
            throw e;
        } finally {
            if (urlConnection != null) {
                // Disconnects on every path, success or failure.
                urlConnection.disconnect();
            }
        }
    }

    /**
     * Returns -1 instead of throwing when the status line cannot be read, so error reporting can
     * continue.
     */
    private static int getResponseCode(HttpURLConnection urlConnection) {
        int responseCode = -1;
        try {
            responseCode = urlConnection.getResponseCode();
        } catch (IOException responseCodeIOE) {
            Log.e(TAG, "Error parsing Drm response code: " + responseCodeIOE.getMessage());
        }
        return responseCode;
    }

    /**
     * Converts the UUID to its 16 big-endian bytes and builds a header with that single key ID.
     */
    public static byte[] generateWidvineCencHeader(UUID keyId, byte[] contentId, String provider, String policy) {
        return generateWidvineCencHeader(DrmUtils.getBytes(keyId), provider, contentId, policy);
    }

    /**
     * Creates a CENC KID from a Playready KID.
     *
     * @param b64PlayreadyKID the KID in Playready standard encoded as Base64 String.
     * @return the CENC variant of the KID
     */
    public static UUID cencFromPlayreadyKID(String b64PlayreadyKID) {
        // Only this overload checks the length. The byte[] overload relies on System.arraycopy
        // throwing for arrays shorter than 16.
        byte[] decoded = Base64.decode(b64PlayreadyKID, Base64.DEFAULT);
        if (decoded.length != 16) {
            throw new IllegalArgumentException("Expected a byte array of length 16 after decoding KID!. Got " + decoded.length + " bytes!");
        }
        return createUuid(playreadyToCenc(decoded));
    }

    /**
     * Creates a CENC KID from a Playready KID.
     *
     * @param playreadyKID the KID in Playready standard as byte array.
     * @return the CENC variant of the KID
     */
    public static UUID cencFromPlayreadyKID(byte[] playreadyKID) {
        return createUuid(playreadyToCenc(playreadyKID));
    }

    /***
     * Extracts the KID (KeyID) from a PlayReady data structure.
     * @param base64EncodedPlayreadyKID the PlayReady data encoded as Base64 String
     * @return The KeyID as UUID format or null if there was no KID present.
     */
    public static UUID getKIDFromPlayreadySchemeData(String base64EncodedPlayreadyKID) {
        byte[] decode = Base64.decode(base64EncodedPlayreadyKID, Base64.DEFAULT);
        return getKIDFromPlayreadySchemeData(decode);
    }

    /**
     * Extracts the KID (KeyID) from a PlayReady data structure.
     * @param playreadyKID the PlayReady data
     * @return The KeyID as UUID format or null if there was no KID present.
     */
    public static UUID getKIDFromPlayreadySchemeData(byte[] playreadyKID) {
        // Layout read here, all little-endian: a 4-byte total length that must equal the array
        // length, and a 2-byte record count. Each record then has a 2-byte type, a 2-byte byte
        // length and the record bytes.
        ByteBuffer buffer = ByteBuffer.wrap(playreadyKID);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        int length = buffer.getInt();
        if (length != playreadyKID.length) {
            throw new IllegalArgumentException("Data length and expected length do not match: " + playreadyKID.length + " != " + length);
        }
        short count = buffer.getShort();
        for (int i = 0; i < count; i++) {
            char type = buffer.getChar();
            char recordLength = buffer.getChar();
            // Type 1 records hold UTF-16LE XML. Only the low byte of each character is kept, which
            // matches for ASCII text. The KID element's Base64 text is decoded and byte-reordered
            // into a CENC UUID. If either KID tag is missing, indexOf gives -1 and substring
            // throws.
            if (type == 0x0001) {
                // We probably need to use UTF-16 or something,
                // but in our case we are sure that we can map the UTF-16 to UTF-8
                // easily.
                StringBuilder builder = new StringBuilder();
                for (int j = 0; j < recordLength; j += 2) {
                    builder.append((char) buffer.get());
                    buffer.get();// Skip the second character
                }
                String xml = builder.toString();
                String KID_TAG_START = "<KID>";
                String KID_TAG_END = "</KID>";
                xml = xml.substring(xml.indexOf(KID_TAG_START) + KID_TAG_START.length(), xml.indexOf(KID_TAG_END));
                UUID uuid = cencFromPlayreadyKID(xml);
                return uuid;
            }
            // Other record types are skipped by jumping over their bytes; if no type 1 record is
            // found, the result is null.
            buffer.position(buffer.position() + recordLength);
        }
        return null;
    }

    /**
     * Extracts the KID from a Playready SchemeData instance.
     *
     * @param schemeData the SchemeData with scheme UUID {@link SdkConsts#PLAYREADY_UUID}.
     * @return the KID (KeyID) from the given {@link DrmInitData.SchemeData} or null if none was found
     */
    public static UUID getKIDFromPlayreadySchemeData(DrmInitData.SchemeData schemeData) {
        // A full PSSH box is unwrapped to its PlayReady payload; data that is not such a box is
        // parsed as is. Any parse failure, including a missing KID tag or a wrong length, is
        // logged and yields null.
        byte[] b = schemeData.data;
        if (b != null) {
            try {
                byte[] extracted = PsshAtomUtil.parseSchemeSpecificData(b, SdkConsts.PLAYREADY_UUID);
                return getKIDFromPlayreadySchemeData(extracted != null ? extracted : b);
            } catch (Exception e) {
                Log.w(TAG, "Error extracting KID from Playready data: " + e.getMessage());
            }
        }
        return null;
    }

    /**
     * Writes algorithm 1 and exactly one key ID into the protobuf message; provider, content ID
     * and policy are copied unchanged.
     */
    public static byte[] generateWidvineCencHeader(byte[] keyId, String provider, byte[] contentId, String policy) {
        WidevineHeader.WidevineCencHeader widevineCencHeader = new WidevineHeader.WidevineCencHeader();
        widevineCencHeader.algorithm = 1;
        widevineCencHeader.policy = policy;
        widevineCencHeader.contentId = contentId;
        widevineCencHeader.provider = provider;
        widevineCencHeader.keyId = new byte[1][];
        widevineCencHeader.keyId[0] = keyId;
        return MessageNano.toByteArray(widevineCencHeader);
    }

    public static byte[] generatePlayreadyHeader(byte[] widevineCencHeaderData, String playreadyURL) {
        byte[] playreadyHeader = null;
        try {
            // Returns null when the bytes are not a valid Widevine protobuf, or when the parsed
            // header has no key ID.
            WidevineHeader.WidevineCencHeader widevineCencHeader = WidevineHeader.WidevineCencHeader.parseFrom(widevineCencHeaderData);
            playreadyHeader = DrmUtils.generatePlayreadyHeader(widevineCencHeader, playreadyURL);
        } catch (InvalidProtocolBufferNanoException e) {
            Log.w(TAG, "Unable to read Widevine PSSH Header!");
        }
        return playreadyHeader;
    }

    /***
     * Creates a Wiseplay header from the given Widevine header by copying only the appropriate fields.
     * @param widevineCencHeaderData the Widevine header data
     * @param wiseplayURL the Wiseplay URL
     * @return Returns a Wiseplay header if widevineCencHeaderData was a valid Widevine header, null otherwise.
     */
    public static byte[] generateWiseplayHeader(byte[] widevineCencHeaderData, String wiseplayURL) {
        byte[] wiseplayHeader = null;
        try {
            WidevineHeader.WidevineCencHeader widevineCencHeader = WidevineHeader.WidevineCencHeader.parseFrom(widevineCencHeaderData);
            if (widevineCencHeader.keyId == null || widevineCencHeader.keyId.length == 0) {
                Log.e(TAG, "No KeyID found in Widevine header! Can not create Wiseplay Header");
                return null;
            }

            // All key IDs are included, unlike the PlayReady header, which uses only the first.
            // Any exception while building the JSON, not just a parse failure, is logged and
            // yields null.
            JSONObject wiseplayJson = new JSONObject();
            JSONArray kidList = new JSONArray();
            for (byte[] keyID : widevineCencHeader.keyId) {
                kidList.put(Base64.encodeToString(keyID, Base64.NO_WRAP));
            }

            wiseplayJson.put("version", "V1.0");
            wiseplayJson.put("contentID", Base64.encodeToString(widevineCencHeader.contentId, Base64.NO_WRAP));
            wiseplayJson.put("kids", kidList);
            wiseplayJson.put("enschema", "cenc");

            // Encoded with the platform default charset.
            wiseplayHeader = wiseplayJson.toString().getBytes();
        } catch (Exception e) {
            Log.w(TAG, "Unable to read Wiseplay PSSH Header!");
        }
        return wiseplayHeader;
    }

    /**
     * Extracts the scheme specific PSSH data from the given data, or returns the data unchanged
     * if it can not be parsed as a PSSH atom.
     *
     * @param drmScheme the drm scheme; must not be null.
     * @param data the data
     * @return the PSSH data (which should be passed to DRM systems)
     */
    public static byte[] extractPsshData(UUID drmScheme, byte[] data) {
        // Return if data is null
        if (data == null) {
            return null;
        }
        // A null data returns before this check, so a null scheme only throws when there is data
        // to parse.
        if (drmScheme == null) {
            throw new NullPointerException("DRM scheme can not be null!");
        }
        // A full PSSH box for drmScheme returns its inner payload; a box for another scheme, or
        // raw header bytes, come back unchanged.
        byte[] psshData = PsshAtomUtil.parseSchemeSpecificData(data, drmScheme);
        if (psshData != null) {
            return psshData;
        } else {
            return data;
        }
    }

    /**
     * Writes the UUID big-endian: byte 0 is the top byte of the most significant half and byte 15
     * the bottom byte of the least significant half. createUuid reverses this.
     */
    public static byte[] getBytes(UUID keyId) {
        long mostSigBits = keyId.getMostSignificantBits();
        long leastSigBits = keyId.getLeastSignificantBits();

        byte[] keyIdBytes = new byte[16];

        for (int i = 0; i < 8; ++i) {
            keyIdBytes[i] = (byte) (mostSigBits >>> (8 * (7 - i)) & 255L);
        }

        // Here 7 - i is negative, but Java masks long shift counts to their low six bits. For i =
        // 8 the count -8 becomes 56, and for i = 15 the count -64 becomes 0, so the bytes come out
        // in the same order as in the first loop.
        for (int i = 8; i < 16; ++i) {
            keyIdBytes[i] = (byte) (leastSigBits >>> (8 * (7 - i)) & 255L);
        }
        return keyIdBytes;
    }

    public static UUID createUuid(String base64Encoded) {
        byte[] data = Base64.decode(base64Encoded, Base64.DEFAULT);
        return createUuid(data);
    }

    /**
     * Reads two big-endian longs from the first 16 bytes. Shorter input throws
     * BufferUnderflowException, and bytes past 16 are ignored.
     */
    public static UUID createUuid(byte[] data) {
        ByteBuffer buff = ByteBuffer.wrap(data);
        long high = buff.getLong();
        long low = buff.getLong();
        UUID uuid = new UUID(high, low);
        return uuid;
    }

    /**
     * Returns the security level of a given DRM. Can be null if no DRM was
     * specified or not supported.
     * @param drm The Drm to check
     * @return The {@link SecurityLevel} of the given DRM. Can be null for
     * unsupported DRMs.
     */
    public static SecurityLevel getDeviceSecurityLevel(Drm drm) {
        SecurityLevel result = null;
        synchronized (LOCK) {
            // Built on the first call even when drm is null; isDrmSupported may run the whole
            // supported-DRM probe first, under the same lock.
            if (deviceSecurityLevel == null) {
                deviceSecurityLevel = new SimpleArrayMap(3);
                if (isDrmSupported(Drm.Oma)) {
                    // Default for OMA is 'software'.
                    deviceSecurityLevel.put(Drm.Oma, SecurityLevel.SOFTWARE);
                }
                DrmUtilsV18.initSecurityLevelsV18(deviceSecurityLevel);
                // Runs after the version-specific initializer, so on Fire TV devices PlayReady is
                // reported as SECURE_MEDIA_PATH whatever that step stored.
                if (Build.MANUFACTURER.equals("Amazon") && Build.MODEL.startsWith("AFT")) {
                    deviceSecurityLevel.put(Drm.Playready, SecurityLevel.SECURE_MEDIA_PATH);
                }
            }
            if (drm != null) {
                result = (SecurityLevel) deviceSecurityLevel.get(drm);
            }
        }
        return result;
    }

    /**
     * Returns the supported DRMs for this device. The result is computed once and cached.
     * @return An unmodifiable list of supported DRMs. See {@link DrmUtils#getDeviceSecurityLevel(Drm)}
     * for the {@link SecurityLevel} of each DRM.
     */
    public static List<Drm> getSupportedDRM() {
        // Holding LOCK for the whole probe makes concurrent first callers wait for one shared
        // result instead of probing twice.
        synchronized (LOCK) {
            if (supportedDrmCached == null) {
                supportedDrmCached = new CopyOnWriteArrayList<>();
                // Clearkey is always listed, so the list is never empty.
                supportedDrmCached.add(Drm.Clearkey);
                if (PlayerSDK.isPluginRegistered(Drm.Oma)) {
                    supportedDrmCached.add(Drm.Oma);
                }

                // Forced checks run on their own thread; each scheme releases the semaphore once.
                Semaphore semaphore = new Semaphore(0);
                // Only Widevine is probed on a separate thread with a real MediaDrm. PlayReady and
                // Wiseplay are checked synchronously with MediaCrypto inside check, so their
                // permits are already released when it returns.
                SchemeChecker.check(Drm.Widevine, true, 10000, semaphore);
                SchemeChecker.check(Drm.Playready, false, 10000, semaphore);
                SchemeChecker.check(Drm.Wiseplay, false, 10000, semaphore);
                try {
                    // Waits up to 10 s for all three permits. On timeout or interrupt the list is
                    // cached without a Widevine answer; a late result is still added if the probe
                    // itself took no longer than its own timeout.
                    if (!semaphore.tryAcquire(3, 10000, TimeUnit.MILLISECONDS)) {
                        Log.w(TAG, "Didn't achieve to check Drm support in time!");
                    }
                } catch (InterruptedException e) {
                    Log.w(TAG, "Didn't achieve to check Drm support in time!");
                }
            }
            // The unmodifiable view wraps the live list, so it reflects any entry the probe thread
            // adds afterwards.
            return Collections.unmodifiableList(supportedDrmCached);
        }
    }

    public static boolean isDrmSupported(Drm drm) {
        // Triggers the one-time probe if it has not run yet.
        return getSupportedDRM().contains(drm);
    }

    /**
     * Only the first key ID is used, and a header that parses but has no key ID gives null. A key
     * ID shorter than 16 bytes throws from createUuid, which this method does not catch.
     */
    public static UUID getKIDFromWidevineHeader(byte[] widevineHeaderData) {
        try {
            WidevineHeader.WidevineCencHeader header = WidevineHeader.WidevineCencHeader.parseFrom(widevineHeaderData);
            if (header.keyId != null && header.keyId.length > 0) {
                byte[] bytes = header.keyId[0];
                return DrmUtils.createUuid(bytes);
            }
        } catch (InvalidProtocolBufferNanoException e) {
            Log.e(TAG, "Unable to parse Widevine header from given data!");
        }
        return null;
    }

    /**
     * Extracts the KID from a Widevine {@link DrmInitData.SchemeData} object.
     *
     * @param schemeData the SchemeData with scheme UUID {@link SdkConsts#WIDEVINE_UUID}.
     * @return the KID (KeyID) from the given {@link DrmInitData.SchemeData} or null if none was found.
     */
    public static UUID getKIDFromWidevineSchemeData(DrmInitData.SchemeData schemeData) {
        // Any failure, including the short key ID case, is logged and yields null.
        byte[] b = schemeData.data;
        if (b != null) {
            try {
                // Strip the PSSH atom header if present; otherwise the data is used as is.
                byte[] extracted = PsshAtomUtil.parseSchemeSpecificData(b, SdkConsts.WIDEVINE_UUID);
                return getKIDFromWidevineHeader(extracted != null ? extracted : schemeData.data);
            } catch (Exception e) {
                Log.w(TAG, "Error extracting KID from Widevine data: " + e.getMessage());
            }
        }
        return null;
    }

    /**
     * True whenever the bytes parse as a Widevine protobuf message. No field is checked, so any
     * input the parser does not reject is accepted.
     */
    public static boolean isWidevineHeader(byte[] data) {
        try {
            WidevineHeader.WidevineCencHeader header = WidevineHeader.WidevineCencHeader.parseFrom(data);
            if (header != null) {
                return true;
            }
        } catch (InvalidProtocolBufferNanoException e) {
            return false;
        }
        return false;
    }

    /**
     * True only if the bytes have the PlayReady record layout and a type 1 record with a KID; any
     * exception during that parse counts as false.
     */
    public static boolean isPlayreadyHeader(byte[] data) {
        try {
            UUID pkid = getKIDFromPlayreadySchemeData(data);
            return pkid != null;
        } catch (Exception e) {
            return false;
        }
    }

    /***
     * Creates a Playready header from a Widevine header, using the KID of the Widevine header.
     * @param widevineCencHeader the Widevine header
     * @param url the license acquisition URL
     * @return the new Playready header, or null if the Widevine header has no KID
     */
    static byte[] generatePlayreadyHeader(WidevineHeader.WidevineCencHeader widevineCencHeader, String url) {
        if (widevineCencHeader.keyId == null || widevineCencHeader.keyId.length == 0) {
            Log.e(TAG, "No KeyID found in Widevine header! Can not create Playready Header");
            return null;
        }

        if (widevineCencHeader.keyId.length > 1) {
            Log.w(TAG, "More than one KeyID found in Widevine Header! Using only the first one!");
        }
        // Escape the URL so it can not break the XML structure
        String escapedUrl = url == null ? null : url.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        // The Widevine KID is reordered with playreadyToCenc, whose swap is its own inverse,
        // giving PlayReady byte order. A null url becomes the text null inside LA_URL through
        // string concatenation.
        String xml = "<WRMHEADER xmlns=\"http://schemas.microsoft.com/DRM/2007/03/PlayReadyHeader\" version=\"4.0.0.0\"><DATA><PROTECTINFO><KEYLEN>16</KEYLEN><ALGID>AESCTR</ALGID></PROTECTINFO><KID>" + Base64.encodeToString(playreadyToCenc(widevineCencHeader.keyId[0]), Base64.NO_WRAP) + "</KID><LA_URL>" + escapedUrl + "</LA_URL></DATA></WRMHEADER>";

        byte[] bytes = xml.getBytes();
        // The size is the UTF-16 XML plus 10 header bytes: 4 for the total length, 2 for the
        // record count, 2 for the type and 2 for the record length. For example, 300 XML bytes
        // give 600 + 10 = 610.
        int objectSize = 2 * bytes.length + 4 + 2 + 2 + 2;
        ByteBuffer buffer = ByteBuffer.allocate(objectSize);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(objectSize);
        buffer.putShort((short) 1); // one record
        buffer.putShort((short) 0x0001); // PlayReady record type 0x0001
        buffer.putShort((short) (2 * bytes.length)); // record length
        for (int i = 0; i < bytes.length; i++) { // UTF-16
            // Pairing each byte with a zero high byte is valid UTF-16LE only for single-byte
            // characters, the same assumption the parser makes when reading.
            buffer.put(bytes[i]);
            buffer.put((byte) 0);
        }
        return buffer.array();
    }

    /**
     * Only Widevine is affected by the L3 flags. If setting the security level throws, the
     * instance is released and a new one is created without it, so callers get a default-level
     * MediaDrm rather than an error.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static BranovexMediaDrm createMediaDrm(UUID drmScheme, boolean forceWidevineL3) {
        BranovexMediaDrm mediaDrm = BranovexMediaDrm.newInstance(drmScheme);
        if (SdkConsts.WIDEVINE_UUID.equals(drmScheme)) {
            if (PlayerSDK.FORCE_WIDEVINE_L3 || forceWidevineL3) {
                try {
                    mediaDrm.setPropertyString("securityLevel", "L3");
                } catch (Exception e) {
                    Log.e(TAG, "Unable to force Widevine L3: " + e.getMessage());
                    mediaDrm.release();
                    // Try to create again
                    mediaDrm = BranovexMediaDrm.newInstance(drmScheme);
                }
            }
        }
        return mediaDrm;
    }

    /**
     * Reverses bytes 0-3 and swaps bytes 4-5 and 6-7, leaving 8-15 as they are: 00 01 02 03 04 05
     * 06 07 becomes 03 02 01 00 05 04 07 06. Applying it twice restores the input, so it converts
     * in either direction. The input needs at least 16 bytes.
     */
    private static byte[] playreadyToCenc(byte[] playreadyKID) {
        byte[] cencKID = new byte[16];
        System.arraycopy(playreadyKID, 0, cencKID, 0, 16);
        cencKID[0] = playreadyKID[3];
        cencKID[1] = playreadyKID[2];
        cencKID[2] = playreadyKID[1];
        cencKID[3] = playreadyKID[0];
        cencKID[4] = playreadyKID[5];
        cencKID[5] = playreadyKID[4];
        cencKID[6] = playreadyKID[7];
        cencKID[7] = playreadyKID[6];
        return cencKID;
    }

    /**
     * Carries the HTTP status (-1 when unreadable), the error body (null when it could not be
     * read) and the response headers. The cause is stored only in this field and is not passed to
     * the IOException constructor, so getCause() does not return it.
     */
    public static final class HttpExecutorException extends IOException {
        public final int responseCode;
        public final String responseBody;
        public final Map responseHeaders;
        public final Throwable cause;

        public HttpExecutorException(int responseCode, String responseBody, Map<String, List<String>> responseHeaders, Throwable cause) {
            this.responseCode = responseCode;
            this.responseBody = responseBody;
            this.responseHeaders = responseHeaders;
            this.cause = cause;
        }
    }

    /***
     * Little helper class that executes the check for the supported DRMs.
     * Forced checks run in another thread because they MIGHT block for some
     * time on a few devices.
     */
    private static final class SchemeChecker extends Thread {
        private final Semaphore semaphore;
        /**
         * Maximum duration of a forced probe in milliseconds; a result that arrives later is
         * discarded.
         */
        private final long timeoutMs;
        private final boolean forceCheck;
        private final Drm drm;

        /**
         * Rejects any Drm other than Widevine, PlayReady or Wiseplay, the only schemes
         * getUUIDforDrm maps to a UUID.
         */
        private SchemeChecker(Drm drm, boolean force, long timeoutMs, Semaphore semaphore) {
            super(SchemeChecker.class.getSimpleName() + "Thread-" + drm);
            if (drm == Drm.Widevine || drm == Drm.Playready || drm == Drm.Wiseplay) {
                this.drm = drm;
                this.forceCheck = force;
                this.timeoutMs = timeoutMs;
                this.semaphore = semaphore;
            } else {
                throw new IllegalArgumentException("Drm must be Widevine, Playready or Wiseplay");
            }
        }

        /**
         * Releases exactly one permit per call, either inline or when the thread ends, which the
         * three-permit wait in getSupportedDRM counts on. The non-forced path writes to
         * supportedDrmCached, so that field must already be set.
         */
        public static void check(Drm drm, boolean force, long timeoutMs, Semaphore semaphore) {
            // Forced checks create a MediaDrm and run on their own thread, others run directly.
            if (force) {
                new SchemeChecker(drm, true, timeoutMs, semaphore).start();
            } else {
                boolean isDrmSupported = isDrmSupported(drm, false);
                if (isDrmSupported) {
                    supportedDrmCached.add(drm);
                }
                semaphore.release();
            }
        }

        /**
         * The result is kept only if the probe took no longer than timeoutMs, measured with
         * nanoTime; the permit is released either way.
         */
        @Override
        public void run() {
            // A normal check should not take much time. But let's be sure this never hangs.
            long startTime = System.nanoTime();
            long timeoutNS = TimeUnit.NANOSECONDS.convert(timeoutMs, TimeUnit.MILLISECONDS);
            boolean isDrmSupported = isDrmSupported(drm, forceCheck);
            // If we didn't timeout
            if (System.nanoTime() <= startTime + timeoutNS) {
                if (isDrmSupported) {
                    supportedDrmCached.add(drm);
                }
            }
            semaphore.release();
        }

        /**
         * Returns null for any Drm without a MediaDrm scheme UUID, such as Clearkey or Oma.
         */
        @Nullable
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
        private static UUID getUUIDforDrm(Drm drm) {
            switch (drm) {
                case Widevine:
                    return SdkConsts.WIDEVINE_UUID;
                case Playready:
                    return SdkConsts.PLAYREADY_UUID;
                case Wiseplay:
                    return SdkConsts.WISEPLAY_UUID;
                default:
                    return null;
            }
        }

        /**
         * Without force, the MediaCrypto report is the answer. With force, that report is only
         * logged, and support means a MediaDrm could be created for the UUID; the instance is
         * released at once.
         */
        private static boolean isDrmSupported(Drm drm, boolean force) {
            UUID uuid = getUUIDforDrm(drm);
            if (uuid == null) {
                return false;
            }
            boolean isCryptoSchemeSupported = MediaCrypto.isCryptoSchemeSupported(uuid);
            Log.i(TAG, "DRM scheme " + drm + " is reported as " + (isCryptoSchemeSupported ? "" : "not ") + "supported");
            if (force) {
                Log.i(TAG, "Forced checking DRM scheme " + drm);
                BranovexMediaDrm mediaDrm;
                try {
                    mediaDrm = DrmUtils.createMediaDrm(uuid, false);
                } catch (Exception forceE) {
                    Log.i(TAG, "DRM scheme is not supported: " + forceE.getMessage());
                    return false;
                }
                // Release the MediaDrm again so nothing leaks
                if (mediaDrm != null) {
                    mediaDrm.release();
                }
                return true;
            }
            return isCryptoSchemeSupported;
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static abstract class DrmUtilsV19 {
        /**
         * Each test is a plain instanceof check against the android.media exception type.
         */
        private static boolean isUnsupportedSchemeException(Exception e) {
            return e instanceof UnsupportedSchemeException;
        }

        private static boolean isNotProvisionedException(Exception e) {
            return e instanceof NotProvisionedException;
        }

        public static boolean isDeniedByServerException(Exception e) {
            return e instanceof DeniedByServerException;
        }
    }

    /**
     * Called in both catch blocks, so a failure caused by the timer's disconnect surfaces as this
     * timeout IOException.
     */
    private static void maybeThrowTimedOutException(AtomicBoolean cancelledFlag) throws IOException {
        if (cancelledFlag != null && cancelledFlag.get()) {
            throw new IOException("License fetch exceeded acquisition timeout");
        }
    }


    /**
     * The holder class delays creating the handler until the first timed request, and class
     * initialization makes that creation happen only once.
     */
    private static TimeoutHandler getTimeoutHandler() {
        return TimeoutHandlerHolder.INSTANCE;
    }

    private static abstract class TimeoutHandlerHolder {
        private static final TimeoutHandler INSTANCE = new TimeoutHandler();
    }

    /**
     * Bound to the main looper, so timeouts fire on the main thread whichever thread runs the
     * request.
     */
    private static final class TimeoutHandler extends Handler {
        TimeoutHandler() {
            super(Looper.getMainLooper());
        }

        /**
         * The delay is passed to sendMessageDelayed, which counts milliseconds. The connection is
         * held through a WeakReference so a pending message does not keep it reachable; the
         * returned flag is what executePost checks.
         */
        private AtomicBoolean scheduleTimeout(HttpURLConnection conn, long timeoutS) {
            AtomicBoolean timedOut = new AtomicBoolean(false);
            sendMessageDelayed(obtainMessage(1, new Pair<>(new WeakReference<>(conn), timedOut)), timeoutS);
            return timedOut;
        }

        @Override
        public void handleMessage(Message message) {
            // Message code 1 is the only one handled. The flag is set before disconnecting, so the
            // catch block already sees it when the blocked request fails; if the connection has
            // been collected, nothing happens.
            if (message.what == 1) {
                Pair<WeakReference<HttpURLConnection>, AtomicBoolean> wrapper = (Pair<WeakReference<HttpURLConnection>, AtomicBoolean>) message.obj;
                HttpURLConnection conn = wrapper.first.get();
                if (conn != null) {
                    wrapper.second.set(true);
                    conn.disconnect();
                }
            }
        }
    }

}
