package com.dornemex.kmm.gaba.base.cmd

/**
 * Identity of a command: a new command with the same key cancels the running one.
 */
data class GabaKey(val value: String)
