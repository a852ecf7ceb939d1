/*
 * Callback contract for player state events, errors, playback time and ID3 marker strings. It also
 * covers user control actions, including presses on disabled buttons, scrubbing, app pause, resume
 * and destroy, and a geolocation permission success.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player

import mobi.zennotix.brinetix.pxtvui.enums.PlayerError

interface PlayerEventListener {
    fun onPlayerEvent(playerEvent : PlayerEvent)
    fun onPlayerError(playerError : PlayerError)
    fun onTime(milliSeconds : Int)
    fun onPlayerID3MarkerEvent(id3Marker: String)

    fun userPressedPlay()
    fun userPressedPause()
    fun userPressedTryAgain()
    fun userPressedGoToLive()
    fun userPressedMute()
    fun userPressedUnmute()
    fun userScrubbedTo(position: Int)
    fun userPressedDisabledPlayButton()
    fun userPressedDisabledPauseButton()
    fun userPressedDisabledRewindButton()
    fun userPressedDisabledFastForwardButton()
    fun appHasPaused()
    fun appHasResumed()
    fun userPressedStop()
    fun onGeoLocationPermissionResultSuccess()
    fun appIsDestroyed()
}
