/*
 * Switches a composite playback between a local and a cast player as cast sessions start, resume,
 * end or suspend. The position collected from progress is the start time each switch hands over;
 * setting source clears it, so a new source starts at its own start time. onStart registers the
 * session listener and joins any running session; onStop removes it.
 */
package com.dornemex.onrewind.chromecast

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.common.images.WebImage
import com.dornemex.onrewind.domain.models.player.PlaybackMode
import com.dornemex.onrewind.ui.player.core.Source
import com.dornemex.onrewind.ui.player.core.SourceWrapperWithCustomTime
import com.dornemex.onrewind.ui.player.core.VideoPlayback
import com.dornemex.onrewind.ui.player.core.composite.CompositeVideoPlayback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Plays locally while no cast session runs and on the cast receiver while one does. The mode
 * follows the session; the current source moves to the side that plays and starts where the
 * other side was.
 */
class CastCompositeVideoPlayback(
    localPlayback: VideoPlayback<Uri>,
    private val castPlayback: CastVideoPlayback,
    scope: CoroutineScope,
) : CompositeVideoPlayback<Uri, MediaInfo>(localPlayback, castPlayback, scope) {

    /**
     * Last reported progress, or null after a source change until a new value arrives.
     */
    private var position: Long? = null

    override var source: Source<Uri>? = null
        set(value) {
            field = value
            position = null
            // Only the side matching the current mode receives the new source; the cast side loads
            // it from the source's own start time.
            if (playbackMode.value == PlaybackMode.LOCAL) localPlayback.source = value
            else castPlayback.source = value?.toCastSource(value.startTime, ignoreLoading = false)
        }

    init {
        scope.launch { progress.collect { position = it.progress } }
    }

    /**
     * Only started, resumed, ended and suspended sessions switch sides; the transitional and
     * failure callbacks do nothing.
     */
    private val sessionListener = object : SessionManagerListener<CastSession> {
        override fun onSessionStarted(session: CastSession, sessionId: String) = playRemotely(session)
        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) = playRemotely(session)
        override fun onSessionEnded(session: CastSession, error: Int) = playLocally()
        override fun onSessionSuspended(session: CastSession, reason: Int) = playLocally()
        override fun onSessionStarting(session: CastSession) = Unit
        override fun onSessionStartFailed(session: CastSession, error: Int) = Unit
        override fun onSessionEnding(session: CastSession) = Unit
        override fun onSessionResuming(session: CastSession, sessionId: String) = Unit
        override fun onSessionResumeFailed(session: CastSession, error: Int) = Unit
    }

    /**
     * The receiver takes over from the local player. A receiver that already plays this stream
     * (a resumed session) is only followed, not reloaded.
     */
    fun playRemotely(session: CastSession) {
        // Without a remote media client nothing can be cast to, so mode and players stay as they
        // are.
        val client = session.remoteMediaClient ?: return
        val current = source
        // Source and position are captured before the local player is cleared and the mode
        // changes.
        val startTime = position
        localPlayback.source = null
        castPlayback.remoteMediaClient = client
        playbackMode.value = PlaybackMode.REMOTE
        castPlayback.source = current?.let {
            // True when the receiver's contentId already equals this stream's url, as after a
            // resumed session, so the stream is not loaded again.
            it.toCastSource(startTime, ignoreLoading = client.mediaInfo?.contentId == it.stream.toString())
        }
    }

    /**
     * The local player takes over again, from where the receiver was.
     */
    fun playLocally() {
        // Repeated end or suspend callbacks, and onStart without a session, stop here when already
        // local.
        if (playbackMode.value == PlaybackMode.LOCAL) return
        val startTime = position
        castPlayback.remoteMediaClient = null
        castPlayback.source = null
        playbackMode.value = PlaybackMode.LOCAL
        // The wrapper replaces the start time with the last position, falling back to the source's
        // own start time when none was reported.
        @Suppress("UNCHECKED_CAST")
        localPlayback.source = source?.let { SourceWrapperWithCustomTime(it, startTime ?: it.startTime) as Source<Uri> }
    }

    private fun Source<Uri>.toCastSource(startTime: Long?, ignoreLoading: Boolean): CastSource {
        // For example a url ending in .m3u8 is inferred as HLS; any format other than DASH, HLS or
        // SmoothStreaming is sent as MP4.
        val contentType = when (Util.inferContentType(stream)) {
            C.TYPE_DASH -> MimeTypes.APPLICATION_MPD
            C.TYPE_HLS -> MimeTypes.APPLICATION_M3U8
            C.TYPE_SS -> MimeTypes.APPLICATION_SS
            else -> MimeTypes.VIDEO_MP4
        }
        val castMetadata = MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE).apply {
            metadata?.title?.let { putString(MediaMetadata.KEY_TITLE, it) }
            metadata?.posterUrl?.let { addImage(WebImage(Uri.parse(it))) }
        }
        val mediaInfo = MediaInfo.Builder(stream.toString())
            .setStreamType(if (isLive) MediaInfo.STREAM_TYPE_LIVE else MediaInfo.STREAM_TYPE_BUFFERED)
            .setContentType(contentType)
            .setMetadata(castMetadata)
            .build()
        return CastSource(id, mediaInfo, startTime, playWhenReady, duration, isLive, metadata, ignoreLoading)
    }

    /**
     * Both playbacks live as long as this one; a session that already runs is joined at start.
     */
    override fun onStart(owner: LifecycleOwner) {
        localPlayback.onStart(owner)
        castPlayback.onStart(owner)
        CastContext.getSharedInstance()?.sessionManager?.let { manager ->
            manager.addSessionManagerListener(sessionListener, CastSession::class.java)
            // A running session is taken over at once; otherwise playLocally, a no-op when already
            // local.
            manager.currentCastSession?.let(::playRemotely) ?: playLocally()
        }
    }

    /**
     * Only the local player follows resume and pause; the cast side is not told.
     */
    override fun onResume(owner: LifecycleOwner) = localPlayback.onResume(owner)

    override fun onPause(owner: LifecycleOwner) = localPlayback.onPause(owner)

    override fun onStop(owner: LifecycleOwner) {
        // The listener is removed first, so no session callback switches sides while the players
        // stop.
        CastContext.getSharedInstance()?.sessionManager
            ?.removeSessionManagerListener(sessionListener, CastSession::class.java)
        localPlayback.onStop(owner)
        castPlayback.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        localPlayback.onDestroy(owner)
        castPlayback.onDestroy(owner)
    }
}
