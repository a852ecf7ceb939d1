/*
 * Turns callbacks from the NexPlayer engine into PlayerEvent and PlayerError calls on an optional
 * listener, and leaves every other callback empty. Integer player states go through
 * convertToStreamState, and results of the open commands go through
 * postStreamStateWhenOpenedWithErrorCode. The last signal level is kept in playerSignalStatus so
 * that onBufferingBegin stays quiet while that level is 2. When the listener is null, no call
 * reaches it.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.nexplayer

import android.util.Log
import com.lanlaza.nexplayerengine.NexClosedCaption
import com.lanlaza.nexplayerengine.NexDateRangeData
import com.lanlaza.nexplayerengine.NexID3TagInformation
import com.lanlaza.nexplayerengine.NexPictureTimingInfo
import com.lanlaza.nexplayerengine.NexPlayer
import com.lanlaza.nexplayerengine.NexSessionData
import mobi.zennotix.brinetix.pxtvui.enums.PlayerError
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerEvent
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerEventListener
import java.nio.charset.StandardCharsets

class NexPlayerListenerAdapter(
    private val playerEventListener: PlayerEventListener?
) : NexPlayer.IListener {
    /**
     * Holds the last level seen by onSignalStatusChanged. It starts at -1, so buffering is
     * reported until a signal callback arrives.
     */
    private var playerSignalStatus: Int = -1

    /**
     * Used by both onBufferingEnd and onStateChanged, so both map states the same way.
     */
    private fun convertAndPostStreamState(state: Int) {
        playerEventListener?.onPlayerEvent(convertToStreamState(state))
    }

    /**
     * Maps an integer state to an event: 3 and 5 both give PLAYING, 4 gives PAUSED, 2 gives
     * STOPPED, and 0 and 1 give NONE. Any other number, such as 6 or -1, gives UNKNOWN.
     */
    private fun convertToStreamState(state: Int): PlayerEvent {
        Log.i("STREAMSTA", "STREAMSTATE $state")

        return when (state) {
            3, 5 -> PlayerEvent.PLAYING
            4 -> PlayerEvent.PAUSED
            2 -> PlayerEvent.STOPPED
            1, 0 -> PlayerEvent.NONE

            else -> PlayerEvent.UNKNOWN
        }
    }

    /**
     * Called only for the open commands. A NONE code means the open succeeded and posts OPENED, a
     * missing audio codec gets its own error, and every other code is reported as GENERAL.
     */
    private fun postStreamStateWhenOpenedWithErrorCode(nexErrorCode: NexPlayer.NexErrorCode) {
        when (nexErrorCode) {
            NexPlayer.NexErrorCode.NONE -> playerEventListener?.onPlayerEvent(PlayerEvent.OPENED)
            NexPlayer.NexErrorCode.NOT_SUPPORT_AUDIO_CODEC -> playerEventListener?.onPlayerError(PlayerError.AUDIO_CODEC)
            else -> playerEventListener?.onPlayerError(PlayerError.GENERAL)
        }
    }

    /**
     * For cmd 1 or 2 every result is posted, success included. For any other cmd only a non-NONE
     * code is posted, so cmd 5 with NONE posts nothing.
     */
    override fun onAsyncCmdComplete(nexPlayer: NexPlayer?, cmd: Int, errorCode: Int, option: Int, userData: Int) {
        val nexErrorCode = NexPlayer.NexErrorCode.fromIntegerValue(errorCode)
        // commands 1 and 2 are the open commands
        if (cmd == 1 || cmd == 2) {
            postStreamStateWhenOpenedWithErrorCode(nexErrorCode)
        }

        // This applies to every command except the open commands handled above, which post their
        // own specific error.
        if (cmd != 1 && cmd != 2 && nexErrorCode != NexPlayer.NexErrorCode.NONE) {
            playerEventListener?.onPlayerError(PlayerError.GENERAL)
        }
    }

    /**
     * While the last signal level is 2, which was already reported as a NETWORK error, buffering
     * is not posted.
     */
    override fun onBufferingBegin(nexPlayer: NexPlayer?) {
        if (playerSignalStatus != 2) {
            playerEventListener?.onPlayerEvent(PlayerEvent.BUFFERING)
        }
    }

    /**
     * Reads the player's current state instead of assuming playback resumed, so if buffering ends
     * while paused the listener gets PAUSED. Nothing is posted when the player reference is null.
     */
    override fun onBufferingEnd(nexPlayer: NexPlayer?) {
        nexPlayer?.let {
            convertAndPostStreamState(nexPlayer.state)
        }
    }

    override fun onEndOfContent(nexPlayer: NexPlayer?) {
        playerEventListener?.onPlayerEvent(PlayerEvent.ENDED)
    }

    /**
     * Uses the same split as the open commands, and a null error falls through to GENERAL.
     */
    override fun onError(nexPlayer: NexPlayer?, error: NexPlayer.NexErrorCode?) {
        when (error) {
            NexPlayer.NexErrorCode.NOT_SUPPORT_AUDIO_CODEC -> playerEventListener?.onPlayerError(PlayerError.AUDIO_CODEC)
            else -> playerEventListener?.onPlayerError(PlayerError.GENERAL)
        }
    }

    override fun onTime(nexPlayer: NexPlayer?, time: Int) {
        playerEventListener?.onTime(time)
    }

    /**
     * Decodes the text of an ID3 tag and posts it as a string. A tag with no text posts nothing.
     */
    override fun onTimedMetaRenderRender(nexPlayer: NexPlayer?, tagInformation: NexID3TagInformation?) {
        val data = tagInformation?.text

        data.notNull {
            // Only these five exact encoding names are matched, so any other name, including one
            // in different letter case, yields null.
            val charset = when (it.encodingTypeName) {
                "US-ASCII" -> StandardCharsets.US_ASCII
                "ISO-8859-1" -> StandardCharsets.ISO_8859_1
                "UTF-8" -> StandardCharsets.UTF_8
                "UTF-16BE" -> StandardCharsets.UTF_16BE
                "UTF-16" -> StandardCharsets.UTF_16
                else -> null
            }

            val textData = it.textData
            // With no matched charset, the one-argument String constructor decodes with the
            // platform default charset.
            val dataAsString = if (charset != null) {
                String(textData, charset)
            } else {
                String(textData)
            }

            playerEventListener?.onPlayerID3MarkerEvent(dataAsString)
        }
    }

    /**
     * Every call with level 2 posts a NETWORK error, repeats included. The level is stored
     * whatever its value, and onBufferingBegin reads it.
     */
    override fun onSignalStatusChanged(nexPlayer: NexPlayer?, category: Int, level: Int) {
        if (level == 2) {
            playerEventListener?.onPlayerError(PlayerError.NETWORK)
        } else if (playerSignalStatus == 2) {
        }

        playerSignalStatus = level
    }

    /**
     * Only level is used as the state, and category is ignored.
     */
    override fun onStateChanged(nexPlayer: NexPlayer?, category: Int, level: Int) {
        convertAndPostStreamState(level)
    }

    override fun onModifyHttpRequest(nexPlayer: NexPlayer?, requestDataType: Int, request: Any?): String {
        return ""
    }

    override fun onAudioRenderCreate(nexPlayer: NexPlayer?, samplingRate: Int, channelCount: Int) {
    }

    override fun onAudioRenderDelete(nexPlayer: NexPlayer?) {
    }

    override fun onAudioRenderPrepared(nexPlayer: NexPlayer?) {
    }

    override fun onBuffering(nexPlayer: NexPlayer?, progress: Int) {
    }

    override fun onDataInactivityTimeOut(nexPlayer: NexPlayer?) {
    }

    override fun onDateRangeData(nexPlayer: NexPlayer?, dateRangeData: Array<out NexDateRangeData>?) {
    }

    override fun onDownloaderAsyncCmdComplete(nexPlayer: NexPlayer?, cmd: Int, errorCode: Int, userData: Int) {
    }

    override fun onDownloaderError(nexPlayer: NexPlayer?, type: Int, errorCode: Int) {
    }

    override fun onDownloaderEventBegin(nexPlayer: NexPlayer?, type: Int, userData: Int) {
    }

    override fun onDownloaderEventComplete(nexPlayer: NexPlayer?, type: Int) {
    }

    override fun onDownloaderEventProgress(nexPlayer: NexPlayer?, type: Int, userData: Int, downloadedSize: Long, totalSize: Long) {
    }

    override fun onDownloaderEventState(nexPlayer: NexPlayer?, type: Int, state: Int) {
    }

    override fun onHTTPRequest(nexPlayer: NexPlayer?, request: String?) {
    }

    override fun onHTTPResponse(nexPlayer: NexPlayer?, responseHeaders: String?) {
    }

    override fun onPauseSupervisionTimeOut(nexPlayer: NexPlayer?) {
    }

    override fun onPictureTimingInfo(nexPlayer: NexPlayer?, pictureTimingInfo: Array<out NexPictureTimingInfo>?) {
    }

    override fun onProgramTime(nexPlayer: NexPlayer?, encodedUTCTime: String?, timeZone: Long) {
    }

    override fun onRTSPCommandTimeOut(nexPlayer: NexPlayer?) {
    }

    override fun onRecording(nexPlayer: NexPlayer?, progressTimeMs: Int, totalTimeMs: Int) {
    }

    override fun onRecordingEnd(nexPlayer: NexPlayer?, resultCode: Int) {
    }

    override fun onRecordingErr(nexPlayer: NexPlayer?, resultCode: Int) {
    }

    override fun onSessionData(nexPlayer: NexPlayer?, sessionData: Array<out NexSessionData>?) {
    }

    override fun onStartAudioTask(nexPlayer: NexPlayer?) {
    }

    override fun onStartVideoTask(nexPlayer: NexPlayer?) {
    }

    override fun onStatusReport(nexPlayer: NexPlayer?, message: Int, param: Int) {
    }

    override fun onTextRenderInit(nexPlayer: NexPlayer?, trackCount: Int) {
    }

    override fun onTextRenderRender(nexPlayer: NexPlayer?, trackIndex: Int, caption: NexClosedCaption?) {
    }

    override fun onTimeshift(nexPlayer: NexPlayer?, resultCode: Int, numberOfSegments: Int) {
    }

    override fun onTimeshiftErr(nexPlayer: NexPlayer?, resultCode: Int) {
    }

    override fun onVideoRenderCapture(nexPlayer: NexPlayer?, width: Int, height: Int, pixelByteSize: Int, bitmap: Any?) {
    }

    override fun onVideoRenderCreate(nexPlayer: NexPlayer?, width: Int, height: Int, buffer: Any?) {
    }

    override fun onVideoRenderDelete(nexPlayer: NexPlayer?) {
    }

    override fun onVideoRenderPrepared(nexPlayer: NexPlayer?) {
    }

    override fun onVideoRenderRender(nexPlayer: NexPlayer?) {
    }
}
