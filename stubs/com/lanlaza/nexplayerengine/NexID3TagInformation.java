// Stand-in for the NexPlayer SDK's NexID3TagInformation (proprietary engine, not served): timed ID3 metadata the engine read.
package com.lanlaza.nexplayerengine;

/**
 * Timed ID3 metadata the engine read.
 */
public class NexID3TagInformation {
}
