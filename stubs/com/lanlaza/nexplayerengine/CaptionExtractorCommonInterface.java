// Stand-in for the NexPlayer SDK's CaptionExtractorCommonInterface (proprietary engine, not served): the common form of caption extractors.
package com.lanlaza.nexplayerengine;

/**
 * The common form of the engine's caption extractors.
 */
interface CaptionExtractorCommonInterface {
}
