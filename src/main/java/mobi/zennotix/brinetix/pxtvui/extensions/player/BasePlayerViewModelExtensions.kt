/*
 * Simulates an error after a delay by posting the given ErrorType to one of the view model's
 * LiveData channels. The kind of error picks the channel: device registration, player overlay,
 * full screen, dialog or toast. Each call starts its own one-shot Timer, so the post happens on
 * that timer's background thread after waitTime milliseconds.
 */
package mobi.zennotix.brinetix.pxtvui.extensions.player

import androidx.lifecycle.MutableLiveData
import java.util.Timer
import java.util.TimerTask
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.ui.features.player.BasePlayerViewModel
import mobi.zennotix.brinetix.pxtvui.utils.livedata.Event

fun BasePlayerViewModel.mockError(error: ErrorType, waitTime: Long) {
    // Not a daemon thread, so the timer thread stays alive until the task runs and cancels it.
    val timer = Timer("mockError", false)
    timer.schedule(object : TimerTask() {
        override fun run() {
            // Cancelling from inside the task ends this timer's thread once run returns; the task
            // itself still finishes.
            timer.cancel()
            // Error types not listed in any branch fall to the empty else, so nothing is posted
            // for them.
            when (error) {
                ErrorType.DEVICE_REGISTERED_TOO_SOON -> {
                    // postValue is used rather than setValue because this runs on the timer
                    // thread; LiveData delivers the value on the main thread later.
                    deviceRegistrationError.postValue(error)
                }
                ErrorType.STREAM_ENCODING_RADIO,
                ErrorType.STREAM_MULTIPLE_DISPLAYS,
                ErrorType.STREAM_GENERAL,
                ErrorType.STREAM_UNSUPPORTED,
                ErrorType.STREAM_UNSUPPORTED_PLAYER_RELOAD,
                ErrorType.EMPTY_STATE,
                ErrorType.GENERIC,
                ErrorType.GENERIC_CANT_SAVED_CONSENT,
                ErrorType.STREAM_ENCODING,
                ErrorType.LOCATION_DENIED -> playerOverlayErrorEvent.postValue(error)
                // The when takes only its first matching branch, so each error reaches exactly one
                // channel; a type listed here goes to fullScreenError and nowhere else.
                ErrorType.NETWORK_ERROR,
                ErrorType.LOCATION_NOT_GRANTED,
                ErrorType.LOCATION_MISSING,
                ErrorType.LOCATION_VIOLATION,
                ErrorType.LOCATION_FRAUD,
                ErrorType.REQUEST_LOCATION,
                ErrorType.ACCOUNT_CONFIGURATION,
                ErrorType.MAXIMUM_NUMBER_OF_STREAM_INSTANCES_REACHED,
                ErrorType.NETWORK_ERROR_WITHOUT_DOWNLOADS_BUTTON,
                ErrorType.ITEM_NOT_FOUND,
                ErrorType.STREAM_DATA_RESTRICTED,
                ErrorType.ID_INVALID,
                ErrorType.ID_INVALID_CHANNEL -> {
                    fullScreenError.postValue(error)
                }
                ErrorType.CHROMECAST_NOT_SUPPORTED,
                ErrorType.CHROMECAST_NOT_SUPPORTED_DISCONNECT_VOD,
                ErrorType.CHROMECAST_NOT_SUPPORTED_DISCONNECT_INTERACTIVE_VIDEO,
                ErrorType.CHROMECAST_NOT_SUPPORTED_DISCONNECT_DTG,
                ErrorType.D2G_ERROR_WIFI,
                ErrorType.D2G_ERROR_INTERNET,
                ErrorType.D2G_ERROR_INSUFFICIENT_STORAGE,
                ErrorType.D2G_ERROR_READ_FROM_REMOTE,
                ErrorType.D2G_ERROR_WRITE_TO_MEMORY,
                ErrorType.D2G_ERROR_LIMIT,
                ErrorType.D2G_WARNING_LIMIT,
                ErrorType.D2G_ERROR_UNDEFINED,
                ErrorType.D2G_ERROR_TOO_MANY,
                ErrorType.PLAY_STORE_WEBVIEW_UPDATE_CONFLICT,
                ErrorType.PARENTAL_CONTROL_BLOCK -> {
                    dialogError.postValue(error)
                }
                // toastErrorEvent is cast because its declared type does not expose postValue, and
                // unlike the other channels the error is wrapped in an Event before posting.
                ErrorType.FAILED_DELETION,
                ErrorType.FAILED_RECORDING_SERIES,
                ErrorType.PAUSE_UNAVAILABLE,
                ErrorType.SUBSCRIPTION_MISSING_REPLAY,
                ErrorType.SUBSCRIPTION_MISSING_REPLAY_PLUS,
                ErrorType.FAILED_RECORDING,
                ErrorType.ACTION_NOT_ALLOWED -> {
                    (toastErrorEvent as MutableLiveData<Event<ErrorType>>).postValue(Event(error))
                }
                else -> {

                }
            }
        }
    }, waitTime)
}
