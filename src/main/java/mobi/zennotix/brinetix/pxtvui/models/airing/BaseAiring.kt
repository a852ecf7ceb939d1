package mobi.zennotix.brinetix.pxtvui.models.airing

import android.os.Parcelable
import java.util.Date

/**
 * The fields every airing model shares: its id, time window and live/replay state.
 */
abstract class BaseAiring : Parcelable {
    var id: String? = null
    var start: Date? = null
    var end: Date? = null
    var isLive: Boolean = false
    var isCanReplay: Boolean = false

    /**
     * True once the start lies before now; false without a start.
     */
    fun hasStartedAiringInThePast(): Boolean = start?.before(Date()) ?: false
}
