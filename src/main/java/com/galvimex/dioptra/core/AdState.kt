/*
 * The states an ad moves through: idle, preparing, buffering, ready, and finally ended or skipped.
 */
package com.galvimex.dioptra.core

enum class AdState { IDLE, PREPARING, BUFFERING, READY, ENDED, SKIPPED }
