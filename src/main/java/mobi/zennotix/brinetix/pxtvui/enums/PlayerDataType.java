/*
 * Lists the kinds of content the player may carry, with UNKNOWN as the remaining case.
 */
package mobi.zennotix.brinetix.pxtvui.enums;

public enum PlayerDataType
{
    CAST,
    CHANNEL,
    RECORDING,
    AIRING,
    VODEPISODE,
    VODMOVIE,
    INTERACTIVE_AIRING,
    INTERACTIVE_CHANNEL,
    INTERACTIVE_RECORDING,
    DOWNLOAD,
    SPORTVIDEO,
    UNKNOWN
}
