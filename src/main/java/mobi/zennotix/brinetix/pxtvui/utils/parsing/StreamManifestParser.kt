/*
 * Reads an XML manifest whose root is MPD and returns one AdaptationSet for each AdaptationSet
 * element in the first Period, holding its integer id and whether it contains an Accessibility
 * child. parse sets up the pull parser and hands the root tag to readManifest, which descends into
 * the first Period. readPeriod then collects entries through readAdaptationSet, and skip discards
 * every other subtree. Each read method must be entered with the parser on its own start tag, and
 * it leaves the parser on the matching end tag. The stream is closed when parse returns or throws.
 */
package mobi.zennotix.brinetix.pxtvui.utils.parsing

import android.util.Xml
import java.io.IOException
import java.io.InputStream
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class StreamManifestParser {
    /**
     * With namespace processing off, a null namespace makes require check only the tag name and
     * event type.
     */
    private var ns: String? = null
    private val mpdTag = "MPD"
    private val periodTag = "Period"
    private val adaptationSetTag = "AdaptationSet"
    private val idTag = "id"

    @Throws(IOException::class, XmlPullParserException::class)
    fun parse(inputStream: InputStream): List<AdaptationSet> {
        inputStream.use {
            val parser: XmlPullParser = Xml.newPullParser()
            // Prefixed tags therefore keep their prefix in parser.name, so the unprefixed tag
            // names only match unprefixed elements.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            parser.setInput(inputStream, null)
            // Moves past the prolog and whitespace to the root start tag, and throws if the first
            // thing found is not a tag.
            parser.nextTag()
            return readManifest(parser)
        }
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun readManifest(parser: XmlPullParser): List<AdaptationSet> {
        parser.require(XmlPullParser.START_TAG, ns, mpdTag)
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            when (parser.name) {
                // Returning here stops at the first Period, so later Periods are never read; a
                // manifest with no Period yields an empty list.
                periodTag -> return readPeriod(parser)
                else -> skip(parser)
            }
        }
        return emptyList()
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun skip(parser: XmlPullParser) {
        // skip must start on a START_TAG, and it consumes the whole subtree up to its matching
        // END_TAG.
        if (parser.eventType != XmlPullParser.START_TAG) {
            throw IllegalStateException()
        }
        // For example, on <A><B/></A> the depth goes 1, 2 at B's start, 1 at B's end and 0 at A's
        // end, so the parser stops on A's end tag.
        var depth = 1
        while (depth != 0) {
            when (parser.next()) {
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.START_TAG -> depth++
            }
        }
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun readAdaptationSet(parser: XmlPullParser) : AdaptationSet {
        parser.require(XmlPullParser.START_TAG, ns, adaptationSetTag)
        // The id attribute must hold a decimal integer; a non-numeric value makes toInt throw
        // NumberFormatException, which leaves parse.
        val id = parser.getAttributeValue(null, idTag).toInt()
        var hasAccessibilityTag = false
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            when (parser.name) {
                "Accessibility" -> {
                   // The Accessibility subtree is consumed first, so the loop resumes at the next
                   // sibling; more than one Accessibility child still gives just true.
                   skip(parser)
                    hasAccessibilityTag = true
                }
                else -> skip(parser)
            }
        }
        return AdaptationSet(id, hasAccessibilityTag)
    }

    @Throws(IOException::class, XmlPullParserException::class)
    private fun readPeriod(parser: XmlPullParser) : List<AdaptationSet> {
        val adaptationSets = ArrayList<AdaptationSet>()
        // Every non-AdaptationSet child of the Period is skipped, and with no AdaptationSet
        // elements the list comes back empty.
        parser.require(XmlPullParser.START_TAG, ns, periodTag)
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) {
                continue
            }
            when (parser.name) {
                adaptationSetTag -> adaptationSets.add(readAdaptationSet(parser))
                else -> skip(parser)
            }
        }
        return adaptationSets
    }

    data class AdaptationSet(val id: Int, val hasAccessibilityValue: Boolean)
}
