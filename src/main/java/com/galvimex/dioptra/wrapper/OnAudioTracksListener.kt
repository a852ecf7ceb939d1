package com.galvimex.dioptra.wrapper

/**
 * Declares no callbacks; the presenter registers an object that overrides nothing.
 */
interface OnAudioTracksListener
