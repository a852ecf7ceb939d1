/*
 * Maps MatchcastState to the camera picker's UI state and wires its clicks back to the feature as
 * inputs. Each mapFrom call builds new labels, backgrounds and buttons. It marks the main stream
 * and each camera as selected when its id equals selectedStreamId. Clicks reach the feature only
 * through the two lambdas made once per mapper, so every mapped state shares them.
 */
package com.dornemex.onrewind.feature.matchcast

import com.dornemex.kmm.gaba.base.store.InputConsumer
import com.dornemex.kmm.gaba.base.store.StateUiMapper
import com.dornemex.onrewind.domain.models.event.Stream
import com.dornemex.onrewind.resources.ResourceProviders
import com.dornemex.resources.entity.ui.BackgroundKMM
import com.dornemex.resources.entity.ui.BorderKMM
import com.dornemex.resources.entity.ui.ButtonKMM
import com.dornemex.resources.entity.ui.DrawableKMM
import com.dornemex.resources.entity.ui.Label
import com.dornemex.resources.entity.ui.ShapeKMM
import com.dornemex.resources.entity.util.onClick

/**
 * The field with a camera for each additional stream that has a place on it, and the button back
 * to the main stream.
 */
class MatchcastUiStateMapper(
    private val rp: ResourceProviders,
    private val consumer: InputConsumer<MatchcastInput>
) : StateUiMapper<MatchcastState, MatchcastUiState> {

    /**
     * The main-stream button calls this lambda with its stream id, and each camera receives it as
     * _select. It sends SelectStream, which the feature ignores for the id already selected.
     */
    private val select: (String) -> Unit = { consumer.proceed(MatchcastInput.Ui.SelectStream(it)) }
    private val close: () -> Unit = { consumer.proceed(MatchcastInput.Ui.Close) }

    /**
     * The field image is the football one whatever the streams are, and a null main stream gives
     * no main-stream button.
     */
    override fun mapFrom(from: MatchcastState) = MatchcastUiState(
        title = Label(rp.string.onrewindMatchcastTitle, rp.style.onrewindMatchcastTitle),
        background = BackgroundKMM(
            DrawableKMM.Gradient(
                rp.color.onrewindMatchcastContentStartGradientGradientColor0,
                rp.color.onrewindMatchcastContentStartGradientGradientColor1,
                DrawableKMM.Gradient.Direction.StartToEnd
            )
        ),
        closeIcon = rp.image.onrewindIcClose,
        mainStream = from.mainStream?.let { mapMainStream(it, it.id == from.selectedStreamId) },
        fieldBackground = rp.image.onrewindMatchcastFieldBkgFootball,
        additionalStreams = from.additionalStreams.mapNotNull { mapCamera(it, it.id == from.selectedStreamId) },
        _close = close,
    )

    /**
     * Selection switches the fill colour, the border colour and the label style. The shape always
     * stays a rounded rectangle with corner 3 and a border of width 1.
     */
    private fun mapMainStream(stream: Stream, selected: Boolean) = MatchcastUiState.MainStreamUi(
        button = ButtonKMM(
            background = BackgroundKMM(
                DrawableKMM.Solid(if (selected) rp.color.onrewindMatchcastMainViewBkgSelected else rp.color.onrewindMatchcastMainViewBkgUnselected),
                ShapeKMM.RoundCornerRect(3f),
                BorderKMM(
                    if (selected) rp.color.onrewindMatchcastMainViewBkgSelectedBorder else rp.color.onrewindMatchcastMainViewBkgUnselectedBorder,
                    1f
                )
            ),
            label = Label(
                rp.string.onrewindMatchcastMainView,
                if (selected) rp.style.onrewindMatchcastMainViewSelected else rp.style.onrewindMatchcastMainViewUnselected
            ),
            clickHandler = onClick { select(stream.id) }
        ),
        isSelected = selected,
    )

    /** A stream without coordinates has no place on the field and is left out. */
    private fun mapCamera(stream: Stream, selected: Boolean): SteamInfoUiState? {
        val coordinates = stream.coordinates ?: return null
        // The camera is drawn as an oval with a border of width 1. Its x and y are its place on
        // the field and its r is passed as rotation; for example, coordinates (0.5, 0.2, 90) give
        // x 0.5, y 0.2 and rotation 90.
        return SteamInfoUiState(
            id = stream.id,
            isSelected = selected,
            cameraBackground = BackgroundKMM(
                DrawableKMM.Solid(if (selected) rp.color.onrewindMatchcastCameraBkgSelected else rp.color.onrewindMatchcastCameraBkgUnselected),
                ShapeKMM.Oval,
                BorderKMM(
                    if (selected) rp.color.onrewindMatchcastCameraBkgSelectedBorder else rp.color.onrewindMatchcastCameraBkgUnselectedBorder,
                    1f
                )
            ),
            cameraIcon = if (selected) rp.image.onrewindMatchcastCameraIconSelected else rp.image.onrewindMatchcastCameraIconUnselected,
            x = coordinates.x,
            y = coordinates.y,
            rotation = coordinates.r,
            _select = select,
        )
    }
}
