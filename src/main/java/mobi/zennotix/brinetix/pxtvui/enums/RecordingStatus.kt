package mobi.zennotix.brinetix.pxtvui.enums

import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory

/**
 * Declaration order fixes ordinal values, so reordering changes any ordinal-based comparison.
 * Each status carries its filter button (label, view id), its empty list message and art, and the
 * screen category it is tracked under.
 */
enum class RecordingStatus(
    @StringRes val labelId: Int,
    @IdRes val viewId: Int,
    @StringRes val emptyMessageId: Int,
    @DrawableRes val emptyDrawableId: Int,
    val screenCategory: ScreenCategory
) {
    PLAYABLE(R.string.filter_playable, R.id.my_videos_filter_playable, R.string.my_videos_playable_recordings_empty_message,
        R.drawable.ic_myvideos_empty_playable_list, ScreenCategory.MY_VIDEOS_PLAYABLE_RECORDINGS),
    RECORDED(R.string.filter_recorded, R.id.my_videos_filter_recorded, R.string.my_videos_recorded_recordings_empty_message,
        R.drawable.ic_myvideos_empty_recorded_list, ScreenCategory.MY_VIDEOS_RECORDED_RECORDINGS),
    PLANNED(R.string.filter_planned, R.id.my_videos_filter_planned, R.string.my_videos_planned_recordings_empty_message,
        R.drawable.ic_myvideos_empty_planned_list, ScreenCategory.MY_VIDEOS_PLANNED_RECORDINGS)
}
