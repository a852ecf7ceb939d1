package com.dornemex.onrewind.ui

/**
 * Declares no members and, being abstract, cannot be instantiated directly.
 */
public abstract class OnRewindPlayerViewExternalSyntheticApiModelOutline1
