/*
 * Kinds of content a continue watching entry can hold: airing, channel, series, recording,
 * program, SVOD or TVOD.
 */
package mobi.zennotix.brinetix.pxtvui.enums

enum class ContinueWatchingContentType {
    CONTINUE_WATCHING_TYPE_AIRING,
    CONTINUE_WATCHING_TYPE_CHANNEL,
    CONTINUE_WATCHING_TYPE_SERIES,
    CONTINUE_WATCHING_TYPE_RECORDING,
    CONTINUE_WATCHING_TYPE_PROGRAM,
    CONTINUE_WATCHING_TYPE_SVOD,
    CONTINUE_WATCHING_TYPE_TVOD
}
