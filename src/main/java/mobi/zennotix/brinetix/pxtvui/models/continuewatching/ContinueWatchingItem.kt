package mobi.zennotix.brinetix.pxtvui.models.continuewatching

import mobi.zennotix.brinetix.pxtvui.enums.ContinueWatchingContentType
import mobi.zennotix.brinetix.pxtvui.models.airing.Airing
import mobi.zennotix.brinetix.pxtvui.models.channel.Channel
import mobi.zennotix.brinetix.pxtvui.models.program.Program
import mobi.zennotix.brinetix.pxtvui.models.recording.Recording
import mobi.zennotix.brinetix.pxtvui.models.series.Series
import mobi.zennotix.brinetix.pxtvui.models.vod.Vod
import mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils

/**
 * Class that handles the continue watching item.
 */
open class ContinueWatchingItem(
    var id: String?,
    var continueWatchingContentType: ContinueWatchingContentType?,
    var continueWatchingObject: ContinueWatchingObject<out Any>?
) {

    /**
     * Returns the continueWatchingObject as Vod or null if it is not an instance of Vod.
     *
     * @return the Vod or null if it is not an instance of Vod
     */
    fun continueWatchingObjectAsVod(): Vod? =
        if (continueWatchingObject?.data is Vod) continueWatchingObject?.data as Vod else null

    /**
     * Returns the continueWatchingObject as Airing or null if it is not an instance of Airing.
     *
     * @return the Airing or null if it is not an instance of Airing
     */
    fun continueWatchingObjectAsAiring(): Airing? =
        if (continueWatchingObject?.data is Airing) continueWatchingObject?.data as Airing else null

    /**
     * Returns the continueWatchingObject as Channel or null if it is not an instance of Channel.
     *
     * @return the Channel or null if it is not an instance of Channel
     */
    fun continueWatchingObjectAsChannel(): Channel? =
        if (continueWatchingObject?.data is Channel) continueWatchingObject?.data as Channel else null

    /**
     * Returns the continueWatchingObject as Series or null if it is not an instance of Series.
     *
     * @return the Series or null if it is not an instance of Series
     */
    fun continueWatchingObjectAsSeries(): Series? =
        if (continueWatchingObject?.data is Series) continueWatchingObject?.data as Series else null

    /**
     * Returns the continueWatchingObject as Recording or null if it is not an instance of Recording.
     *
     * @return the Recording or null if it is not an instance of Recording
     */
    fun continueWatchingObjectAsRecording(): Recording? =
        if (continueWatchingObject?.data is Recording) continueWatchingObject?.data as Recording else null

    /**
     * Returns the continueWatchingObject as Program or null if it is not an instance of Program.
     *
     * @return the Program or null if it is not an instance of Program
     */
    fun continueWatchingObjectAsProgram(): Program? =
        if (continueWatchingObject?.data is Program) continueWatchingObject?.data as Program else null

    /**
     * True only when the content type and the actual type of data agree and the chain reaches a
     * visibility object. A wrong cast, a null link or any other type (Series, or a null type)
     * gives false.
     */
    fun isContinueWatchingItemParentalControlBlocked(): Boolean {
        return when (continueWatchingContentType) {
            ContinueWatchingContentType.CONTINUE_WATCHING_TYPE_AIRING -> {
                BooleanUtils.isTrue(continueWatchingObjectAsAiring()?.program?.programMetaVisibility?.shouldShowParentalBlockPopup())
            }
            ContinueWatchingContentType.CONTINUE_WATCHING_TYPE_CHANNEL -> {
                // For a channel this checks the program airing now, so the result can change as
                // currentAiring is replaced.
                BooleanUtils.isTrue(continueWatchingObjectAsChannel()?.currentAiring?.program?.programMetaVisibility?.shouldShowParentalBlockPopup())
            }
            ContinueWatchingContentType.CONTINUE_WATCHING_TYPE_RECORDING -> {
                // A recording is checked through the program of its airing, not through the
                // recording itself.
                BooleanUtils.isTrue(continueWatchingObjectAsRecording()?.airing?.program?.programMetaVisibility?.shouldShowParentalBlockPopup())
            }
            ContinueWatchingContentType.CONTINUE_WATCHING_TYPE_PROGRAM -> {
                BooleanUtils.isTrue(continueWatchingObjectAsProgram()?.programMetaVisibility?.shouldShowParentalBlockPopup())
            }
            ContinueWatchingContentType.CONTINUE_WATCHING_TYPE_SVOD -> {
                // SVOD content has no program, so it uses its own vodMetadataVisibility instead.
                BooleanUtils.isTrue(continueWatchingObjectAsVod()?.vodMetadataVisibility?.shouldShowParentalBlockPopup())
            }
            else -> false
        }
    }

    /**
     * Checks the ContinueWatchingItem are the same if all their inner variables are the same.
     *
     * @param other the other Object
     * @return equal or not
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContinueWatchingItem) return false

        if (id != other.id) return false
        if (continueWatchingContentType != other.continueWatchingContentType) return false
        // This delegates to ContinueWatchingObject equality, which compares data. For a Channel
        // payload, that means only Channel's four identity fields.
        if (continueWatchingObject != other.continueWatchingObject) return false

        return true
    }

    /**
     * Combines the same three fields equals checks, with null counted as 0, so equal items hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (continueWatchingContentType?.hashCode() ?: 0)
        result = 31 * result + (continueWatchingObject?.hashCode() ?: 0)
        return result
    }

}
