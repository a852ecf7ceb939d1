/*
 * Persists a device UUID, a context id and a last-active timestamp in the private
 * "youbora_infinity" SharedPreferences file, with each getter and setter mapped to one fixed key.
 */
package com.npaw.youbora.lib6.persistence.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class InfinitySharedPreferencesManager implements InfinityStorageContract {

    private final String STRING_DEFAULT_VALUE = null;
    /**
     * Returned when a key has never been saved, so getLastActive gives -1 before the first
     * saveLastActive.
     */
    private final Long LONG_DEFAULT_VALUE = (long) -1;

    private SharedPreferences sharedPreferences;

    public InfinitySharedPreferencesManager(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        sharedPreferences = context.getSharedPreferences("youbora_infinity", 0);
    }

    private Long getLong(String key) {
        return sharedPreferences.getLong(key, LONG_DEFAULT_VALUE);
    }

    private String getString(String key) {
        return sharedPreferences.getString(key, STRING_DEFAULT_VALUE);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk asynchronously, so a read
     * right after a save sees the new value.
     */
    private void saveLong(String key, Long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    private void saveString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public String getDeviceUUID() {
        return getString("device_uuid");
    }

    @Override
    public Long getLastActive() {
        return getLong("last_active_id");
    }

    @Override
    public void saveContext(String contextId) {
        saveString("context_id", contextId);
    }

    public void saveDeviceUUID(String uuid) {
        saveString("device_uuid", uuid);
    }

    @Override
    public void saveLastActive() {
        saveLong("last_active_id", System.currentTimeMillis());
    }

}
