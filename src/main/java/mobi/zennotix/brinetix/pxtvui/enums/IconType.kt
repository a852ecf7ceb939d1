/*
 * Pairs each metadata badge with the drawable to show and the id of the view slot that shows it.
 * Entries with the same viewId target the same slot, and only their drawable tells them apart: the
 * four ages share one slot, the six recording states share one, and the three download states
 * share one.
 */
package mobi.zennotix.brinetix.pxtvui.enums

import mobi.zennotix.brinetix.pxtvui.R

/**
 * Both values are resource ids from the module's R class: iconResId is a drawable and viewId is a
 * view id.
 */
enum class IconType private constructor(val iconResId: Int, val viewId: Int) {
    AGE_10(R.drawable.ic_age_10, R.id.metadata_icon_id_age),
    AGE_12(R.drawable.ic_age_12, R.id.metadata_icon_id_age),
    AGE_16(R.drawable.ic_age_16, R.id.metadata_icon_id_age),
    AGE_18(R.drawable.ic_age_18, R.id.metadata_icon_id_age),
    LOCKED(R.drawable.ic_locked, R.id.metadata_icon_id_locked),
    DISABLED(R.drawable.ic_play_disabled, R.id.metadata_icon_id_play_disabled),
    REPLAY(R.drawable.ic_recording_replay, R.id.metadata_icon_id_replay),
    HD(R.drawable.ic_hd, R.id.metadata_icon_id_hd),
    /**
     * Single and series recordings use the same recording slot.
     */
    RECORDING_PLANNED(R.drawable.ic_recording_planned, R.id.metadata_icon_id_recording),
    RECORDING_RECORDING(R.drawable.ic_recording_recording, R.id.metadata_icon_id_recording),
    RECORDING_RECORDED(R.drawable.ic_recording_recorded, R.id.metadata_icon_id_recording),
    RECORDING_SERIES_PLANNED(R.drawable.ic_recording_planned_series, R.id.metadata_icon_id_recording),
    RECORDING_SERIES_RECORDING(R.drawable.ic_recording_recording_series, R.id.metadata_icon_id_recording),
    RECORDING_SERIES_RECORDED(R.drawable.ic_recording_recorded_series, R.id.metadata_icon_id_recording),
    CLOSED_CAPTIONING(R.drawable.ic_closed_caption, R.id.metadata_icon_id_closed_caption),
    AUDIO_DESCRIPTION(R.drawable.ic_audio_description, R.id.metadata_icon_id_audio_desc),
    /**
     * The busy, finished and failed download states reuse one view id.
     */
    DOWNLOAD_BUSY(R.drawable.ic_download_state_busy, R.id.metadata_icon_id_download),
    DOWNLOAD_FINISHED(R.drawable.ic_download_state_finished, R.id.metadata_icon_id_download),
    DOWNLOAD_FAILED(R.drawable.ic_download_state_failed, R.id.metadata_icon_id_download)
}
