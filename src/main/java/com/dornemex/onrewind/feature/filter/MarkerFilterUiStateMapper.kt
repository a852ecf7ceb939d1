/*
 * Builds the marker filter popup's UI state from a MarkerFilterState: a list of filter items plus
 * a title, page indicator, close icon, background and a confirm button. Each mapFrom call reads
 * texts, styles, colours and images from the resource providers, and hands item backgrounds and
 * the page indicator to the injected mappers. User actions flow back the other way: item toggles,
 * the confirm button and close each send a MarkerFilterInput.Ui value into the consumer.
 */
package com.dornemex.onrewind.feature.filter

import com.dornemex.kmm.gaba.base.store.InputConsumer
import com.dornemex.kmm.gaba.base.store.StateUiMapper
import com.dornemex.onrewind.kmm.mapper.PageIndicatorStateMapper
import com.dornemex.onrewind.kmm.mapper.PickerItemBackgroundStateMapper
import com.dornemex.onrewind.resources.ResourceProviders
import com.dornemex.resources.entity.ui.BackgroundKMM
import com.dornemex.resources.entity.ui.BorderKMM
import com.dornemex.resources.entity.ui.ButtonKMM
import com.dornemex.resources.entity.ui.DrawableKMM
import com.dornemex.resources.entity.ui.Label
import com.dornemex.resources.entity.ui.ShapeKMM
import com.dornemex.resources.entity.util.onClick

class MarkerFilterUiStateMapper(
    private val rp: ResourceProviders,
    private val itemBackgroundMapper: PickerItemBackgroundStateMapper,
    private val pageIndicatorMapper: PageIndicatorStateMapper,
    private val consumer: InputConsumer<MarkerFilterInput>,
) : StateUiMapper<MarkerFilterState, MarkerFilterUiState> {

    /**
     * Callbacks are built once per mapper, so every item and every mapped state shares the same
     * lambda instances; the toggle callbacks take the item id and wrap it in the matching input.
     */
    private val _toggleMarkerTypeSelection: (String) -> Unit =
        { consumer.proceed(MarkerFilterInput.Ui.ToggleMarkerTypeSelection(it)) }
    private val _toggleChallengerSelection: (String) -> Unit =
        { consumer.proceed(MarkerFilterInput.Ui.ToggleChallengerSelection(it)) }
    private val _applySelection: () -> Unit = {
        consumer.proceed(MarkerFilterInput.Ui.ApplySelection)
    }

    private val _close: () -> Unit =
        { consumer.proceed(MarkerFilterInput.Ui.Close) }

    @Suppress("LongMethod")
    override fun mapFrom(state: MarkerFilterState): MarkerFilterUiState = with(rp) {
        // Resulting order is up to two challengers, then enabled non-main marker types, then
        // disabled non-main ones; marker types flagged isMain are never listed.
        val items = buildList {
            // Challengers appear only when there are at least two, and then only the first two in
            // list order; with zero or one challenger no challenger item is added, and for
            // challengers A, B, C the list starts with A and B.
            if (state.challengers.size >= 2) {
                addAll(
                    state.challengers.take(2).map { challenger ->
                        val isSelectedChallenger =
                            challenger.id == state.activeSelection.selectedChallengerId

                        // Selection is matched by id against activeSelection.selectedChallengerId,
                        // so a null selection leaves every challenger unselected.
                        val challengerTitleTextStyle = if (isSelectedChallenger) {
                            style.onrewindFilterItemTitleSelected
                        } else {
                            style.onrewindFilterItemTitleUnselected
                        }

                        // Both the title style and the background follow the selection flag, and
                        // the name is uppercased with Kotlin's locale-independent uppercase().
                        MarkerFilterItemUi.Challenger(
                            id = challenger.id,
                            title = Label(
                                challenger.name
                                    .uppercase(),
                                challengerTitleTextStyle,
                            ),
                            background = itemBackgroundMapper.mapFrom(isSelectedChallenger),
                            imageUrl = challenger.pictureUrl,
                            isSelected = challenger.id ==
                                state.activeSelection.selectedChallengerId,
                            _toggle = _toggleChallengerSelection,
                        )
                    },
                )
            }

            // Enabled marker types are listed before the disabled ones.
            addAll(
                state.markerTypes
                    .filterNot { it.isMain }
                    .filter { it.id in state.enabledMarkerTypeIds }
                    .map { markerType ->
                        val isSelectedMarker =
                            markerType == state.activeSelection.selectedMarkerType

                        // The selected marker type is found by comparing the whole MarkerType with
                        // activeSelection.selectedMarkerType using ==, not by id; a null selection
                        // matches nothing.
                        val markerTypeTextStyle = if (isSelectedMarker) {
                            style.onrewindFilterItemTitleSelected
                        } else {
                            style.onrewindFilterItemTitleUnselected
                        }

                        // Because of the enabled-id filter above, isEnabled always evaluates to
                        // true in this block.
                        MarkerFilterItemUi.MarkerType(
                            id = markerType.id,
                            title = Label(
                                markerType.name
                                    .uppercase(),
                                markerTypeTextStyle,
                            ),
                            background = itemBackgroundMapper.mapFrom(isSelectedMarker),
                            imageUrl = markerType.iconUrl,
                            isSelected = isSelectedMarker,
                            isEnabled = markerType.id in state.enabledMarkerTypeIds,
                            _toggle = _toggleMarkerTypeSelection,
                        )
                    },
            )

            // This second pass over the same list keeps the non-main types whose id is not
            // enabled, so together the two passes list each non-main type once, with the original
            // order kept within each group.
            addAll(
                state.markerTypes
                    .filterNot { it.isMain }
                    .filterNot { it.id in state.enabledMarkerTypeIds }
                    .map { markerType ->
                        val isSelectedMarker =
                            markerType == state.activeSelection.selectedMarkerType

                        val markerTypeTextStyle = if (isSelectedMarker) {
                            style.onrewindFilterItemTitleSelected
                        } else {
                            style.onrewindFilterItemTitleUnselected
                        }

                        // Here isEnabled always evaluates to false, yet the item still carries the
                        // toggle callback.
                        MarkerFilterItemUi.MarkerType(
                            id = markerType.id,
                            title = Label(
                                markerType.name
                                    .uppercase(),
                                markerTypeTextStyle,
                            ),
                            background = itemBackgroundMapper.mapFrom(isSelectedMarker),
                            imageUrl = markerType.iconUrl,
                            isSelected = isSelectedMarker,
                            isEnabled = markerType.id in state.enabledMarkerTypeIds,
                            _toggle = _toggleMarkerTypeSelection,
                        )
                    },
            )
        }

        // The submit button sends ApplySelection through onClick and the close action sends Close;
        // the mapper itself never changes the state.
        MarkerFilterUiState(
            title = Label(
                string.onrewindFilterMarkersTitle,
                style.onrewindPlayerPopupTitle,
            ),
            pageIndicator = pageIndicatorMapper.mapFrom(),
            _close = _close,
            closeIcon = this.image.onrewindIcClose,
            background = color.onrewindPopupBkg,
            filters = items,
            submit = ButtonKMM(
                background = BackgroundKMM(
                    DrawableKMM.Solid(color.onrewindMarkerFilterConfirmBkg),
                    ShapeKMM.RoundCornerRect(3f),
                    BorderKMM(
                        color.onrewindMarkerFilterConfirmBkgBorder,
                        2f,
                    ),
                ),
                label = Label(
                    string.onrewindFilterConfirm,
                    style.onrewindMarkerFilterConfirm,
                ),
                clickHandler = onClick(_applySelection),
            ),
        )
    }
}
