// Stand-in for the NexPlayer SDK's NexPictureTimingInfo (proprietary engine, not served): the picture timing of a decoded frame.
package com.lanlaza.nexplayerengine;

/**
 * The picture timing of a decoded frame.
 */
public class NexPictureTimingInfo {
}
