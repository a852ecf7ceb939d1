package mobi.zennotix.brinetix.pxtvui.extensions

import android.content.Context
import android.content.Intent
import mobi.zennotix.brinetix.pxtvui.enums.TabBarType
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.BottomNavigationActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.player.airing.AiringPlayerActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.player.channel.ChannelPlayerActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.player.dtg.DownloadPlayerActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.player.recording.RecordingPlayerActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.player.vod.VodEpisodePlayerActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.player.vod.VodMoviePlayerActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.recordings.MyVideosTabBarType

// Every player screen reads its content id from "data_id" (BasePlayerActivity.loadContent).
private fun Context.getIntentForPlayer(activity: Class<*>, contentId: String): Intent =
    Intent(this, activity).putExtra("data_id", contentId)

fun Context.getIntentForAiringPlayer(contentId: String) = getIntentForPlayer(AiringPlayerActivity::class.java, contentId)

fun Context.getIntentForVodEpisodePlayer(contentId: String) = getIntentForPlayer(VodEpisodePlayerActivity::class.java, contentId)

fun Context.getIntentForVodMoviePlayer(contentId: String) = getIntentForPlayer(VodMoviePlayerActivity::class.java, contentId)

fun Context.getIntentForChannelPlayer(contentId: String) = getIntentForPlayer(ChannelPlayerActivity::class.java, contentId)

fun Context.getIntentForRecordingPlayer(contentId: String) = getIntentForPlayer(RecordingPlayerActivity::class.java, contentId)

fun Context.getIntentForDownloadPlayer(contentId: String) = getIntentForPlayer(DownloadPlayerActivity::class.java, contentId)

/**
 * Brings the running BottomNavigationActivity forward on My Videos, Downloads tab (the extras its
 * checkIntents and onNewIntent read).
 */
fun Context.getIntentForMyDownloads(): Intent =
    Intent(this, BottomNavigationActivity::class.java)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        .putExtra("extra_selected_menu_item_type", TabBarType.MYVIDEOS)
        .putExtra("extra_selected_my_videos_tab", MyVideosTabBarType.DOWNLOADS)
