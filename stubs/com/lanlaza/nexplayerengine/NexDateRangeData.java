// Stand-in for the NexPlayer SDK's NexDateRangeData (proprietary engine, not served): a date range tag of an HLS playlist.
package com.lanlaza.nexplayerengine;

/**
 * A date range tag of an HLS playlist.
 */
public class NexDateRangeData {
}
