/*
 * Builds the launch intents for the player screens. Each public function hands its activity class
 * to playerIntent, which sets the explicit target and puts the content id under the one shared
 * extra, so the screens differ only by class. No flags are added, and nothing is started here.
 */
package mobi.zennotix.brinetix.pxtvui.extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import mobi.zennotix.brinetix.pxtvui.ui.features.player.airing.AiringPlayerActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.player.channel.ChannelPlayerActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.player.dtg.DownloadPlayerActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.player.recording.RecordingPlayerActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.player.vod.VodEpisodePlayerActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.player.vod.VodMoviePlayerActivity

// The content id extra every player screen reads (BasePlayerActivity.loadContent).
private const val EXTRA_DATA_ID = "data_id"

/**
 * The context only supplies the package for the explicit component, and the id goes in unchanged,
 * even if it is empty.
 */
private fun Context.playerIntent(activity: Class<out Activity>, contentId: String): Intent =
    Intent(this, activity).putExtra(EXTRA_DATA_ID, contentId)

/**
 * There is one line per screen, so a new player screen needs only its class here.
 */
fun Context.getIntentForAiringPlayer(contentId: String): Intent = playerIntent(AiringPlayerActivity::class.java, contentId)

fun Context.getIntentForChannelPlayer(contentId: String): Intent = playerIntent(ChannelPlayerActivity::class.java, contentId)

fun Context.getIntentForDownloadPlayer(contentId: String): Intent = playerIntent(DownloadPlayerActivity::class.java, contentId)

fun Context.getIntentForRecordingPlayer(contentId: String): Intent = playerIntent(RecordingPlayerActivity::class.java, contentId)

fun Context.getIntentForVodEpisodePlayer(contentId: String): Intent = playerIntent(VodEpisodePlayerActivity::class.java, contentId)

fun Context.getIntentForVodMoviePlayer(contentId: String): Intent = playerIntent(VodMoviePlayerActivity::class.java, contentId)
