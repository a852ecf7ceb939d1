// Stand-in for the NexPlayer SDK's NexTrackInformation (proprietary engine, not served): one track of a stream.
package com.lanlaza.nexplayerengine;

/**
 * One track (rendition) of a stream.
 */
public class NexTrackInformation {
    public int mTrackID;
    public int mBandWidth;
}
