// Stand-in for the NexPlayer SDK's NexSessionData (proprietary engine, not served): a session data tag of an HLS playlist.
package com.lanlaza.nexplayerengine;

/**
 * A session data tag of an HLS playlist.
 */
public class NexSessionData {
}
