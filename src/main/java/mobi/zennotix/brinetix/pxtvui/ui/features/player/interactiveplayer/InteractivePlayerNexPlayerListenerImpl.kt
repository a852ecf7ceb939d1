/*
 * Adapts the engine's full IListener callback set to the narrower
 * InteractivePlayerNexEventListener: a few callbacks are forwarded, and the rest are empty bodies.
 * Playback time goes to onNexPlayerTime, and end of content becomes the ENDED state. Integer state
 * changes are mapped to PlayerEvent values. Asynchronous command results become either OPENED or
 * an error report. Errors reach the listener by three routes: data inactivity timeouts, failed
 * open commands and failed commands of any other type. The class keeps no state besides the target
 * listener, so each callback is forwarded on its own without reference to earlier ones.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.interactiveplayer

import com.galvimex.dioptra.core.PlayerState
import com.lanlaza.nexplayerengine.NexClosedCaption
import com.lanlaza.nexplayerengine.NexDateRangeData
import com.lanlaza.nexplayerengine.NexID3TagInformation
import com.lanlaza.nexplayerengine.NexPictureTimingInfo
import com.lanlaza.nexplayerengine.NexPlayer
import com.lanlaza.nexplayerengine.NexPlayer.IListener
import com.lanlaza.nexplayerengine.NexPlayer.NexErrorCode
import com.lanlaza.nexplayerengine.NexSessionData
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerEvent

/**
 * Every engine callback lands here, and only the ones with bodies have any effect on the
 * interactive player.
 */
class InteractivePlayerNexPlayerListenerImpl(private val nexEventListener: InteractivePlayerNexEventListener): IListener{
    override fun onPictureTimingInfo(player: NexPlayer?, infos: Array<out NexPictureTimingInfo>?) {
    }

    override fun onProgramTime(player: NexPlayer?, programTag: String?, offset: Long) {
    }

    override fun onSessionData(player: NexPlayer?, datas: Array<out NexSessionData>?) {
    }

    override fun onDateRangeData(player: NexPlayer?, datas: Array<out NexDateRangeData>?) {
    }

    override fun onDownloaderAsyncCmdComplete(player: NexPlayer?, msg: Int, param1: Int, param2: Int) {
    }

    override fun onBuffering(player: NexPlayer?, progress: Int) {
    }

    override fun onDownloaderEventBegin(player: NexPlayer?, param1: Int, param2: Int) {
    }

    override fun onStartVideoTask(player: NexPlayer?) {
    }

    override fun onTimedMetaRenderRender(player: NexPlayer?, information: NexID3TagInformation?) {
    }

    override fun onTimeshift(player: NexPlayer?, currentTime: Int, totalTime: Int) {

    }

    override fun onAudioRenderPrepared(player: NexPlayer?) {
    }

    override fun onDownloaderEventState(player: NexPlayer?, param1: Int, param2: Int) {
    }

    override fun onDownloaderEventProgress(player: NexPlayer?, param1: Int, param2: Int, downloadedSize: Long, totalSize: Long) {
    }

    override fun onVideoRenderPrepared(player: NexPlayer?) {
    }

    override fun onBufferingEnd(player: NexPlayer?) {
    }

    override fun onVideoRenderCapture(player: NexPlayer?, width: Int, height: Int, pixelByte: Int, bitmap: Any?) {
    }

    override fun onDownloaderEventComplete(player: NexPlayer?, param: Int) {
    }

    /**
     * Passes the engine's time value through unchanged; the receiver decides what unit and use it
     * has.
     */
    override fun onTime(player: NexPlayer?, time: Int) {
        nexEventListener.onNexPlayerTime(time = time)
    }

    override fun onAudioRenderCreate(player: NexPlayer?, samplingRate: Int, channelCount: Int) {
    }

    override fun onSignalStatusChanged(player: NexPlayer?, previousStatus: Int, newStatus: Int) {
    }

    override fun onTextRenderInit(player: NexPlayer?, trackCount: Int) {
    }

    override fun onTextRenderRender(player: NexPlayer?, trackIndex: Int, caption: NexClosedCaption?) {
    }

    override fun onVideoRenderDelete(player: NexPlayer?) {
    }

    override fun onRecording(player: NexPlayer?, recordingDuration: Int, recordingSize: Int) {
    }

    override fun onStartAudioTask(player: NexPlayer?) {
    }

    override fun onError(player: NexPlayer?, error: NexErrorCode?) {

        // Only DATA_INACTIVITY_TIMEOUT is forwarded; any other code, including null, produces no
        // callback from this method.
        if(error == NexErrorCode.DATA_INACTIVITY_TIMEOUT){

            nexEventListener.onNexplayerError(errorCode = error)

        }
    }

    override fun onVideoRenderCreate(player: NexPlayer?, width: Int, height: Int, rgbBuffer: Any?) {

    }

    override fun onDownloaderError(player: NexPlayer?, errorCode: Int, param: Int) {
    }

    /**
     * Reports completion as a player state rather than a PlayerEvent, so it reaches
     * setInteractivePlayerState instead of onPlayerEvent.
     */
    override fun onEndOfContent(player: NexPlayer?) {
        nexEventListener.setInteractivePlayerState(PlayerState.ENDED)
    }

    override fun onVideoRenderRender(player: NexPlayer?) {

    }

    override fun onStatusReport(player: NexPlayer?, msg: Int, param: Int) {
    }

    override fun onRecordingEnd(player: NexPlayer?, success: Int) {
    }

    override fun onRecordingErr(player: NexPlayer?, error: Int) {
    }

    override fun onHTTPResponse(player: NexPlayer?, response: String?) {
    }

    override fun onStateChanged(player: NexPlayer?, previousState: Int, newState: Int) {

        // Only the new state is used; previousState is ignored, so a repeated state is reported
        // again as the same event.
        convertAndPostStreamState(newState)
    }


    override fun onBufferingBegin(player: NexPlayer?) {
    }

    override fun onTimeshiftErr(player: NexPlayer?, reason: Int) {
    }

    override fun onAudioRenderDelete(player: NexPlayer?) {
    }

    override fun onAsyncCmdComplete(
        player: NexPlayer?,
        commandType: Int,
        errorCode: Int,
        arg0: Int,
        arg1: Int
    ) {
        // The raw integer is converted once and shared by both branches below.
        val error = NexErrorCode.fromIntegerValue(errorCode)

        // commands 1 and 2 are the open commands
        when (commandType) {
            // For example, commandType 2 with errorCode converting to NONE posts OPENED, and with
            // any other code it posts that error. Command types 1 and 2 never reach the check
            // below because it excludes them.
            1, 2 -> {
                postStreamStateWhenOpenedWithErrorCode(error)
            }
        }
        // This check runs for every command type except the open commands, which report their own
        // errors above, so any other result than NONE is reported here.
        if (error != NexErrorCode.NONE && commandType != 1 && commandType != 2) {
            // For example, commandType 5 with a non-NONE code reports that code, while commandType
            // 5 with NONE reports nothing.
            nexEventListener.onNexplayerError(error)
        }


    }
    override fun onRTSPCommandTimeOut(player: NexPlayer?) {

    }

    override fun onModifyHttpRequest(
        player: NexPlayer?,
        param: Int,
        request: Any?
    ): String {
        return ""
    }

    /**
     * Going through onError means the DATA_INACTIVITY_TIMEOUT filter there lets this through, so
     * it ends in onNexplayerError like the engine's own error callback.
     */
    override fun onDataInactivityTimeOut(player: NexPlayer?) {
        // just emit an error
        onError(player = player, error = NexErrorCode.DATA_INACTIVITY_TIMEOUT)
    }

    override fun onHTTPRequest(player: NexPlayer?, request: String?) {
    }

    override fun onPauseSupervisionTimeOut(player: NexPlayer?) {
    }

    /**
     * Each open result yields exactly one callback: OPENED on NONE, otherwise the error itself.
     */
    private fun postStreamStateWhenOpenedWithErrorCode(errorCode: NexErrorCode) {
        when (errorCode) {
            NexErrorCode.NONE -> {
                // successful
                nexEventListener.onPlayerEvent(playerEvent = PlayerEvent.OPENED)
            }
            else -> {
                nexEventListener.onNexplayerError(errorCode)
            }
        }
    }

    /**
     * Every state change yields one onPlayerEvent call, even when the mapping gives NONE or
     * UNKNOWN.
     */
    private fun convertAndPostStreamState(state: Int) {
        val playerEvent = convertToStreamState(state)
        nexEventListener.onPlayerEvent(playerEvent = playerEvent)
    }



    // maps the NexPlayer state codes to player events
    private fun convertToStreamState(state: Int): PlayerEvent {

        // Two codes share each of NONE and PLAYING. For example, newState 4 gives PAUSED, newState
        // 5 gives PLAYING, and an unlisted value such as 9 gives UNKNOWN.
        return when (state) {
            0 -> PlayerEvent.NONE
            1 -> PlayerEvent.NONE
            2 -> PlayerEvent.STOPPED
            3 -> PlayerEvent.PLAYING
            4 -> PlayerEvent.PAUSED
            5 -> PlayerEvent.PLAYING
            else -> PlayerEvent.UNKNOWN
        }
    }
}
