/*
 * Gives access to a playback presenter for a given source type.
 */
package com.galvimex.dioptra.core

interface IVideoPlaybackPresenter<SOURCE_TYPE, out PLAYBACK : VideoPlayback<SOURCE_TYPE>> {

    val presenter: PLAYBACK
}
