/*
 * Holds a content card's display fields and builds its banner line from them.
 */
package mobi.zennotix.brinetix.pxtvui.models.digitalcontent

import android.content.Context
import java.util.Calendar
import mobi.zennotix.brinetix.pxtvui.utils.datetime.CalendarUtils

open class NodeItem(var id: String, var imageUrl: String? = null, var title: String, var description: String? = null, var cardType: String, var date: Calendar, var absoluteUri: String) {

    /**
     * Joins cardType and the from-now date text, separated by " | ".
     */
    fun getMetaDataForBanner(context: Context, calendarUtils: CalendarUtils): String {
        return cardType + " | " + calendarUtils.getFromNowFormattedText(date, context)
    }

}
