package com.branovex.android.drm;

import android.media.MediaDrm;

import androidx.collection.SimpleArrayMap;

import com.branovex.android.SdkConsts;
import com.branovex.logutils.Log;

import java.util.UUID;

/**
 * Reads the security levels of the device's DRMs (API 18 and above).
 */
final class DrmUtilsV18 {

    private static final String TAG = "DrmUtilsV18";

    private DrmUtilsV18() {
    }

    /**
     * Puts the level of Widevine, PlayReady and Wiseplay, for those the device supports.
     */
    static void initSecurityLevelsV18(SimpleArrayMap deviceSecurityLevel) {
        put(deviceSecurityLevel, Drm.Widevine, SdkConsts.WIDEVINE_UUID);
        put(deviceSecurityLevel, Drm.Playready, SdkConsts.PLAYREADY_UUID);
        put(deviceSecurityLevel, Drm.Wiseplay, SdkConsts.WISEPLAY_UUID);
    }

    @SuppressWarnings("unchecked")
    private static void put(SimpleArrayMap levels, Drm drm, UUID uuid) {
        if (!DrmUtils.isDrmSupported(drm)) {
            return;
        }
        MediaDrm mediaDrm = null;
        try {
            mediaDrm = new MediaDrm(uuid);
            String level = mediaDrm.getPropertyString("securityLevel");
            levels.put(drm, toSecurityLevel(level));
        } catch (Exception e) {
            Log.w(TAG, "Unable to read the security level of " + drm + ": " + e.getMessage());
        } finally {
            if (mediaDrm != null) {
                mediaDrm.release();
            }
        }
    }

    /**
     * Maps Widevine's L1/L2/L3 (and PlayReady's SL3000/SL2000) to a level.
     */
    static SecurityLevel toSecurityLevel(String level) {
        if ("L1".equals(level) || "SL3000".equals(level)) {
            return SecurityLevel.SECURE_MEDIA_PATH;
        } else if ("L2".equals(level)) {
            return SecurityLevel.SECURE_DECODE;
        }
        return SecurityLevel.SOFTWARE;
    }
}
