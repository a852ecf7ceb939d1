/*
 * Maps a swimlane content type, plus an episode flag for subscription and transactional video
 * content, onto the matching player data type.
 */
package mobi.zennotix.brinetix.pxtvui.utils.enums;

import mobi.zennotix.brinetix.pxtvui.enums.PlayerDataType;
import mobi.zennotix.brinetix.pxtvui.enums.SwimlaneContentType;

public class SwimlaneContentToPlayerDataTypeConverter {
    public static PlayerDataType getPlayerDataTypeFromSwimlaneType(SwimlaneContentType swimlaneContentType, Boolean isEpisode) {
        switch (swimlaneContentType) {
            case SWIMLANE_TYPE_SVOD:
            case SWIMLANE_TYPE_TVOD:
                // isEpisode is unboxed here, so passing null throws NullPointerException. A null
                // content type also throws in the switch.
                if (isEpisode)
                    return PlayerDataType.VODEPISODE;
                else
                    return PlayerDataType.VODMOVIE;
            case SWIMLANE_TYPE_AIRING:
                return PlayerDataType.AIRING;
            case SWIMLANE_TYPE_CHANNEL:
                return PlayerDataType.CHANNEL;
            case SWIMLANE_TYPE_RECORDING:
                return PlayerDataType.RECORDING;
            // Any other content type returns null, so callers must handle that case.
            default:
                return null;
        }
    }
}
