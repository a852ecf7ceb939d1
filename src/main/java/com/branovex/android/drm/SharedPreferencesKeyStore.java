/*
 * Stores offline DRM licence records as JSON strings in a private preferences file, keyed by
 * offline id, and rebuilds them on read. add encodes the key set id in Base64 and writes each
 * timing field under a fixed key name. get reads the same key names back, and delete drops the
 * entry.
 */
package com.branovex.android.drm;

import com.branovex.android.player.DrmKeyStorage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps offline licences in the application's shared preferences, one JSON entry per offline id.
 */
public class SharedPreferencesKeyStore implements KeyStore {

    static final String PREFERENCES_NAME = "com.branovex.android.drm.keystore";

    private final SharedPreferences preferences;

    public SharedPreferencesKeyStore(Context context) {
        // Uses the application context so the store does not hold on to a shorter-lived context
        // such as an activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void add(String offlineId, DrmKeyStorage drmKeyStorage) {
        try {
            JSONObject json = new JSONObject();
            // NO_WRAP keeps the Base64 text on one line; get must decode with the same flag.
            json.put("keySetId", Base64.encodeToString(drmKeyStorage.keySetId, Base64.NO_WRAP));
            json.put("offsetMs", drmKeyStorage.offsetMs);
            json.put("expirationDateMs", drmKeyStorage.expirationDateMs);
            json.put("phoneDateMs", drmKeyStorage.phoneDateMs);
            json.put("elapsedRealtimeMs", drmKeyStorage.elapsedRealtimeMs);
            json.put("hasTimingInfo", drmKeyStorage.hasTimingInfo);
            // Replaces any earlier entry for the same id; apply() updates memory at once and
            // writes to disk in the background.
            preferences.edit().putString(offlineId, json.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public DrmKeyStorage get(String offlineId) {
        String value = preferences.getString(offlineId, null);
        if (value == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(value);
            return DrmKeyStorage.create(Base64.decode(json.getString("keySetId"), Base64.NO_WRAP),
                    json.getLong("offsetMs"), json.getLong("expirationDateMs"), json.getLong("phoneDateMs"),
                    json.getLong("elapsedRealtimeMs"), json.getBoolean("hasTimingInfo"));
        } catch (JSONException e) {
            // A missing key or a malformed value both yield null, so a corrupt entry looks the
            // same as no entry.
            return null;
        }
    }

    @Override
    public void delete(String offlineId) {
        preferences.edit().remove(offlineId).apply();
    }
}
