/*
 * Turns tracks and playback speed into display strings for the settings rows.
 */
package com.galvimex.onrewind.ui.settings

import android.content.Context
import com.galvimex.dioptra.core.AudioTrack
import com.galvimex.dioptra.core.VideoTrack
import com.galvimex.onrewind.R
import java.text.DecimalFormat

object FormatterUtils {

    fun formatAudioTrack(context: Context, track: AudioTrack) =
        track.lang ?: ""

    /**
     * An adaptive track wins first, then a positive height such as 720, else the bitrate divided
     * by 1000, so 2500000 shows as 2500.
     */
    fun formatVideoTrack(context: Context, track: VideoTrack) = when {
        track.isAdaptive -> context.getString(R.string.onrewind_settings_video_quality_auto)
        track.height > 0 ->
            context.getString(R.string.onrewind_video_quality_pattern, track.height)
        else ->
            context.getString(
                R.string.onrewind_video_quality_bitrate_pattern,
                track.bitrate / 1000
            )
    }

    fun formatPlaybackSpeed(context: Context, speed: Float): String {
        return if (speed == 1.0f) context.getString(R.string.onrewind_settings_speed_normal)
        else
            speedFormat.format(speed)
    }

    /**
     * At most two decimals and no trailing zeros: 1.5f prints 1.5, and 1.333f prints 1.33.
     */
    private val speedFormat = DecimalFormat("0.##")
}
