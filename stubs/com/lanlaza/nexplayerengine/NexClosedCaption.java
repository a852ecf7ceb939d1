// Stand-in for the NexPlayer SDK's NexClosedCaption (proprietary engine, not served): a closed caption the engine decoded.
package com.lanlaza.nexplayerengine;

/**
 * A closed caption the engine decoded.
 */
public class NexClosedCaption {
}
