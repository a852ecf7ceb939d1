// Stand-in for the NexPlayer SDK's NexStreamInformation (proprietary engine, not served): one stream of the content.
package com.lanlaza.nexplayerengine;

/**
 * One stream of the content: its type (0 audio, 1 video, 2 text), its tracks and the current one.
 */
public class NexStreamInformation {
    public int mType;
    public int mCurrTrackID = -1;
    public NexTrackInformation[] mArrTrackInformation = new NexTrackInformation[0];
}
