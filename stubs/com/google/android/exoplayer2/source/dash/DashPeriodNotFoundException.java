// Stand-in for the ExoPlayer fork's DashPeriodNotFoundException (not in ExoPlayer 2.14.2): a DASH period the player needs is gone from the manifest.
package com.google.android.exoplayer2.source.dash;

import java.io.IOException;

/**
 * A period the player is playing or about to play is no longer in the DASH manifest.
 */
public class DashPeriodNotFoundException extends IOException {

    public DashPeriodNotFoundException(String message) {
        super(message);
    }
}
