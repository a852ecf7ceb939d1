// Stand-in for the ExoPlayer fork's ExoMediaDescrambler (not in ExoPlayer 2.14.2): a descrambler of CAS-protected samples.
package com.google.android.exoplayer2.cas;

/**
 * Descrambles the samples of content protected by a conditional access system.
 */
public interface ExoMediaDescrambler {
}
