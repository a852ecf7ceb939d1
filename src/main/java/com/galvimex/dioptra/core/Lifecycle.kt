package com.galvimex.dioptra.core

/**
 * Host lifecycle callbacks handed on by VideoPlayerView; each defaults to doing nothing.
 */
interface Lifecycle {
    fun onCreate() {}
    fun onStart() {}
    fun onResume() {}
    fun onPause() {}
    fun onStop() {}
    fun onDestroy() {}
}
