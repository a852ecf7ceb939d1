/*
 * Builds the error overlay model from either a feature-level event error or a player error. Each
 * model pairs a message label and icon with optional retry and close buttons. Both paths use the
 * same two button factories, whose handlers feed the lifecycle consumer: retry goes through
 * onAppear and close sends ErrorClose.
 */
package com.dornemex.onrewind.feature.player.mapper.ui

import com.dornemex.kmm.gaba.base.store.lifecycle.LifecycleInputConsumer
import com.dornemex.onrewind.domain.models.event.EventError
import com.dornemex.onrewind.domain.models.player.MediaControllerMode
import com.dornemex.onrewind.domain.models.player.PlayerState
import com.dornemex.onrewind.domain.models.player.isFullscreen
import com.dornemex.onrewind.domain.util.ConnectivityUtil
import com.dornemex.onrewind.feature.player.PlayerFeatureState
import com.dornemex.onrewind.feature.player.PlayerInput
import com.dornemex.onrewind.feature.player.model.ui.ErrorUiState
import com.dornemex.onrewind.resources.ResourceProviders
import com.dornemex.resources.entity.StringKMM
import com.dornemex.resources.entity.toStringKMM
import com.dornemex.resources.entity.ui.BackgroundKMM
import com.dornemex.resources.entity.ui.ButtonKMM
import com.dornemex.resources.entity.ui.DrawableKMM
import com.dornemex.resources.entity.ui.Label
import com.dornemex.resources.entity.ui.ShapeKMM
import com.dornemex.resources.entity.util.onClick

internal class ErrorStateUiMapper(
    private val rp: ResourceProviders,
    private val connectivityUtil: ConnectivityUtil,
    private val consumer: LifecycleInputConsumer<PlayerInput>
) {

    /**
     * The message is chosen in order. An IO error while offline gives the no-connection text.
     * Otherwise a null or empty message, including a null eventError, gives the generic text.
     * Otherwise the error's own message is shown. Example: an IO error with the network up and
     * message "timeout" shows "timeout".
     */
    fun mapFrom(state: PlayerFeatureState): ErrorUiState {
        val errorMessage = when {
            state.observableState.eventError?.type == EventError.ErrorType.IO && !connectivityUtil.isNetworkConnected() -> StringKMM.fromText("NT No connection!")
            state.observableState.eventError?.message.isNullOrEmpty() -> StringKMM.fromText("NT Something went wrong!")
            else -> StringKMM.fromText(state.observableState.eventError?.message.orEmpty())
        }

        // Retry is always present on this path; close is added only in ENRICHED mode or in
        // fullscreen.
        return ErrorUiState(
            Label(errorMessage, rp.style.onrewindErrorText),
            rp.image.onrewindErrorIcon,
            mapRetryButton(),
            if (state.observableState.videoPlayerState.controllerMode == MediaControllerMode.ENRICHED || state.observableState.videoPlayerState.screenMode.isFullscreen())
                mapCancelButton() else null
        )
    }

    /**
     * Buttons exist only for recoverable errors; a non-recoverable error shows just the message
     * and icon.
     */
    fun mapFrom(error: PlayerState.Error): ErrorUiState {
        var button: ButtonKMM? = null
        var cancelButton: ButtonKMM? = null
        if (error.isRecoverable) {
            button = mapCancelButton()
            cancelButton = mapRetryButton()
        }

        // As in the state-based overload, the retry button is passed third and the close button
        // fourth.
        return ErrorUiState(
            Label(
                error.cause?.toStringKMM() ?: rp.string.onrewindPlaybackErrorDefaultMessage,
                rp.style.onrewindErrorText
            ),
            rp.image.onrewindErrorIcon,
            cancelButton,
            button
        )
    }

    private fun mapRetryButton(): ButtonKMM {
        return ButtonKMM(
            BackgroundKMM(
                DrawableKMM.Solid(rp.color.onrewindErrorButtonRetryBkg),
                ShapeKMM.RoundCornerRect(3f)
            ),
            Label(rp.string.onrewindErrorRetry, rp.style.onrewindErrorButtonRetryText),
            clickHandler = onClick(_retry)
        )
    }

    private fun mapCancelButton(): ButtonKMM {
        return ButtonKMM(
            BackgroundKMM(
                DrawableKMM.Solid(rp.color.onrewindErrorButtonCloseBkg),
                ShapeKMM.RoundCornerRect(3f)
            ),
            Label(rp.string.onrewindErrorClose, rp.style.onrewindErrorButtonCloseText),
            clickHandler = onClick(_close)
        )
    }

    /**
     * Retry reruns the consumer's appear step instead of sending its own input.
     */
    private val _retry = { consumer.onAppear() }
    private val _close = { consumer.proceed(PlayerInput.Ui.ErrorClose) }
}
