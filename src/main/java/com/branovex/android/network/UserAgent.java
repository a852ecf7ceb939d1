package com.branovex.android.network;

import android.os.Build;
import android.provider.Settings;

import com.branovex.android.PlayerSDK;
import com.branovex.logutils.Log;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UserAgent {

    /**
     * The model of the device is included into the User-Agent
     */
    public static final int MODEL = 1;
    /**
     * The api version is included into the User-Agent
     */
    public static final int API_VERSION = 1 << 1;
    /**
     * The exo version is included into the User-Agent
     */
    public static final int EXO_VERSION = 1 << 2;
    /**
     * The device id is included into the User-Agent
     */
    public static final int DEVICE_ID = 1 << 3;

    /**
     * If {@code true} will strip non-ASCII characters from User-Agent
     */
    public static boolean STRIP_NON_ASCII_CHARACTERS = true;

    /**
     * Convenience annotation to mark user-agent flags
     */
    @Documented
    @Retention(RetentionPolicy.SOURCE)
    public @interface UserAgentFlags {
    }

    /**
     * DEVICE_ID is off by default; turning it on logs a notice through setFields.
     */
    private static int enabledFields = MODEL | API_VERSION | EXO_VERSION;

    /**
     * HashMap iteration order is unspecified, so extra entries may appear in any order.
     */
    private final static Map EXTRA_VALUES = new HashMap();

    /**
     * Registers additional fields for the user-agent eg ("foo", "bar") => foo/bar
     *
     * @param key   The key for the value
     * @param value The value to associate
     */
    public static void register(String key, String value) {
        // A null value removes the key instead of storing null, which encode could not handle.
        if (key == null) {
            throw new NullPointerException("NULL key can not be registered");
        } else if (value != null) {
            EXTRA_VALUES.put(key, value);
        } else if (EXTRA_VALUES.containsKey(key)) {
            EXTRA_VALUES.remove(key);
        }
    }

    /**
     * Which fields to include into the user agent string
     *
     * @param supportedFields one or more of
     *                        {@link UserAgent#DEVICE_ID},
     *                        {@link UserAgent#MODEL},
     *                        {@link UserAgent#EXO_VERSION} and
     *                        {@link UserAgent#API_VERSION} OR'ed together
     */
    public static void setFields(@UserAgentFlags final int supportedFields) {
        if ((supportedFields & DEVICE_ID) != 0) {
            Log.i("UserAgent", "DEVICE_ID is enabled to be reported as part of the SDK User-Agent");
        }
        UserAgent.enabledFields = supportedFields;
    }

    /**
     * Enables support for the given fields by OR'ing them into the current field selection
     * @param fields the fields to enable
     */
    public static void enableFields(@UserAgentFlags final int fields) {
        // Goes through setFields so that enabling DEVICE_ID is logged.
        setFields(enabledFields | fields);
    }

    /**
     * Disables support for the given fields by removing them from the current field selection
     * @param fields the fields to disable
     */
    public static void disableFields(@UserAgentFlags final int fields) {
        // Example: fields 7 with API_VERSION (2) disabled gives 5.
        setFields(enabledFields & ~fields);
    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        // Built-in fields always appear in this order: model, API level, ExoPlayer version, device
        // id, then extras.
        if ((enabledFields & MODEL) != 0) {
            builder.append(model());
        }
        if ((enabledFields & API_VERSION) != 0) {
            builder.append(apiVersion());
        }
        if ((enabledFields & EXO_VERSION) != 0) {
            builder.append(exoVersion());
        }
        if ((enabledFields & DEVICE_ID) != 0) {
            builder.append(deviceId());
        }

        for (Iterator<Map.Entry<String, String>> iterator = EXTRA_VALUES.entrySet().iterator(); iterator.hasNext(); ) {
            final Map.Entry<String, String> entry = iterator.next();
            builder.append(encode(entry.getKey(), entry.getValue()));
        }

        // Every encoded part ends with a space, and trim drops the last one. With the defaults
        // this gives "branoVexAndroidSDK/4.2.76 (Model/ABC Api/29 ExoPlayerLib/2.11.7)". With no
        // fields it gives "branoVexAndroidSDK/4.2.76 ()".
        final String ua = versionName() + "(" + builder.toString().trim() + ")";
        // Keeps only printable ASCII from 0x20 to 0x7E, so tabs and non-Latin characters in model
        // names or extras are dropped.
        return STRIP_NON_ASCII_CHARACTERS ? ua.replaceAll("[^\\x20-\\x7E]", "") : ua;
    }

    private String encode(String key, String value) {
        // Only spaces become underscores; slashes and other characters pass through unchanged. A
        // null key or value throws NullPointerException.
        return key.replaceAll(" ", "_") + "/" + value.replaceAll(" ", "_") + " ";
    }

    private String versionName() {
        return encode("branoVexAndroidSDK", "4.2.76");
    }

    private String exoVersion() {
        return encode("ExoPlayerLib", "2.11.7");
    }

    private String deviceId() {
        try {
            // If getString returns null, encode throws inside this try, so the result is also
            // "Device/UNAVAILABLE".
            final String deviceId = android.provider.Settings.Secure.getString(PlayerSDK.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            return encode("Device", deviceId);
        } catch(Throwable t) {
            return encode("Device", "UNAVAILABLE");
        }
    }

    private String model() {
        return encode("Model", android.os.Build.MODEL);
    }

    private String apiVersion() {
        return encode("Api", Integer.toString(Build.VERSION.SDK_INT));
    }

    public static int getEnabledFields() {
        return enabledFields;
    }
}
