package com.google.android.exoplayer2.cas;

/**
 * Empty abstract class with no members; it cannot be instantiated.
 */
public abstract class FrameworkMediaCas$$ExternalSyntheticApiModelOutline1 {}
