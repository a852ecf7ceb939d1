/*
 * Converts types from the Branovex player library into the app's own PlayerError and PlayerEvent
 * values. It also sets Widevine DRM on a player config builder and searches DASH descriptors for
 * an accessibility value. Each function is a standalone extension with no shared state.
 */
package mobi.zennotix.brinetix.pxtvui.extensions.player

import android.os.Bundle
import com.branovex.android.drm.Drm
import com.branovex.android.drm.DrmConfiguration
import com.branovex.android.player.DashDescriptor
import com.branovex.android.player.PlayerConfig
import com.branovex.android.player.PlayerController
import com.branovex.android.player.exceptions.BranovexPlayerException
import mobi.zennotix.brinetix.pxtvui.enums.PlayerError
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerEvent

/**
 * Maps the exception's numeric type to a coarse PlayerError category; a code that appears in no
 * list, for example 40, falls to else and is GENERAL as well.
 */
fun BranovexPlayerException.toPlayerError(): PlayerError {
    return when (type) {
        1,
        2,
        3 -> PlayerError.AUDIO_CODEC
        4,
        6,
        35 -> PlayerError.HDCP_FAILED
        7,
        11,
        16,
        20,
        24,
        34,
        37,
        38 -> PlayerError.NETWORK
        13,
        15,
        18,
        19,
        25,
        32 -> PlayerError.DRM_FAILED
        0,
        5,
        8,
        9,
        10,
        12,
        14,
        17,
        21,
        22,
        23,
        26,
        27,
        28,
        29,
        30,
        31,
        33,
        36 -> PlayerError.GENERAL
        else -> PlayerError.GENERAL
    }
}

/**
 * Returns the builder from drmConfiguration so calls can be chained; the device id goes into the
 * extra Bundle under the key deviceId and is stored as null when none is given.
 */
fun PlayerConfig.Builder.brinetixDrm(licenseServer: String, deviceId: String?): PlayerConfig.Builder {
    return drmConfiguration(
        DrmConfiguration(
            licenseServer,
            true,
            Drm.Widevine,
            null,
            null,
            Bundle().apply {
                putString("deviceId", deviceId)
            }
        )
    )
}

/**
 * The when has no else, so every State must be listed; adding a State value stops this from
 * compiling until it is mapped here.
 */
fun PlayerController.State.toPlayerEvent(): PlayerEvent {
    return when (this) {
        PlayerController.State.Idle -> PlayerEvent.NONE
        PlayerController.State.Preparing -> PlayerEvent.OPENED
        PlayerController.State.Buffering -> PlayerEvent.BUFFERING
        PlayerController.State.Pausing -> PlayerEvent.PAUSED
        PlayerController.State.Playing -> PlayerEvent.PLAYING
        PlayerController.State.Finished -> PlayerEvent.ENDED
    }
}

/**
 * Stops at the first match; an empty list, or one with no type 3 entry of that value, gives false.
 */
fun List<DashDescriptor>.containsAccessibilityDescriptor(descriptorValue: String): Boolean {
    forEach {
        // Descriptor type 3 marks an accessibility descriptor
        if (it.type == 3 && it.value == descriptorValue) {
            return true
        }
    }

    return false
}
