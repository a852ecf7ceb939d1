// Stand-in for the NexPlayer SDK's NexContentInformation (proprietary engine, not served): what the engine knows of the open content.
package com.lanlaza.nexplayerengine;

/**
 * What the engine knows of the open content.
 */
public class NexContentInformation {
    public int mVideoWidth;
    public int mVideoHeight;
    public NexStreamInformation[] mArrStreamInformation;
}
