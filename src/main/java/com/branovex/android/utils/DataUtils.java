/*
 * Converts between Android Bundles and org.json objects. JSONtoBundle flattens a JSON object into
 * string entries. bundleToJSON walks a Bundle, recursing into nested Bundles and turning
 * collections into arrays.
 */
package com.branovex.android.utils;

import android.os.Bundle;

import com.branovex.logutils.Log;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class DataUtils {
    private DataUtils() {

    }

    /**
     * Each value is read with getString, so numbers, booleans and nested objects arrive as their
     * string form. A null object yields an empty Bundle, and a JSONException thrown by getString
     * propagates to the caller.
     */
    public static Bundle JSONtoBundle(JSONObject jsonObject) throws JSONException {
        Bundle b = new Bundle();
        if (jsonObject != null) {
            final Iterator<String> it = jsonObject.keys();
            String key;
            while (it.hasNext()) {
                key = it.next();
                b.putString(key, jsonObject.getString(key));
            }
        }
        return b;
    }

    public static JSONObject bundleToJSON(Bundle bundle) {
        JSONObject json = new JSONObject();
        if (bundle != null && !bundle.isEmpty()) {
            Set<String> keys = bundle.keySet();
            Iterator<String> it = keys.iterator();
            while (it.hasNext()) {
                String key = it.next();
                Object val = bundle.get(key);
                try {
                    if (val instanceof Bundle) {
                        json.put(key, bundleToJSON((Bundle) val));
                    } else if (val instanceof Collection) {
                        json.put(key, new JSONArray((Collection<?>) val));
                    } else {
                        json.put(key, val);
                    }
                } catch (JSONException e) {
                    // A value that JSONObject rejects is logged and skipped. The loop carries on,
                    // so the result can lack keys the Bundle had.
                    Log.e("DataUtils", "Couldn't add entry to JSON: " + key + " : " + val);
                }
            }
        }
        return json;
    }
}
