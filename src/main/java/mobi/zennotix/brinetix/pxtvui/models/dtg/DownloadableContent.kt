/*
 * Declares what a downloadable asset must expose: read-only identity and viewing fields, mutable
 * language and accessibility flags, and two text formatters that need a Context.
 */
package mobi.zennotix.brinetix.pxtvui.models.dtg

import android.content.Context
import java.util.Date
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge

interface DownloadableContent {

    val id: String?

    val contentTitle: String?

    val contentSubtitle: String?

    val thumbnailUrl: String?

    /**
     * Advised minimum age [AdvisedMinimumAge] of the content, can be null
     */
    val advisedMinimumAge: AdvisedMinimumAge?

    val expirationDate: Date?

    val hasStartedWatching: Boolean

    /**
     * Unlike the fields above these are var, so implementers must allow them to be set after
     * creation.
     */
    var availableSubtitleLanguages: String?

    var availableAudioLanguages: String?

    var hasSupportForHearingImpaired: Boolean

    var hasSupportForVisuallyImpaired: Boolean

    var isHd: Boolean

    fun formatDownloadText(context: Context): String

    fun formatMetaData(context: Context): String

}
