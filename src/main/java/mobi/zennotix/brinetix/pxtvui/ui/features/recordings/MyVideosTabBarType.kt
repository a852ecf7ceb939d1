/*
 * Lists the three tabs of the videos screen, each carrying the string resource used as its title.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.recordings

import androidx.annotation.StringRes

import mobi.zennotix.brinetix.pxtvui.R

enum class MyVideosTabBarType(@StringRes val titleId: Int) {
    RECORDINGS(R.string.my_videos_recordings_tab_title),
    DOWNLOADS(R.string.my_videos_downloads_tab_title),
    CONTINUE_WATCHING(R.string.my_videos_continue_watching_tab_title)
}
