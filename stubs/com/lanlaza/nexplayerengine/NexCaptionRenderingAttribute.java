// Stand-in for the NexPlayer SDK's NexCaptionRenderingAttribute (proprietary engine, not served): how one piece of a caption is drawn.
package com.lanlaza.nexplayerengine;

/**
 * How one piece of a caption is drawn.
 */
public class NexCaptionRenderingAttribute {
}
