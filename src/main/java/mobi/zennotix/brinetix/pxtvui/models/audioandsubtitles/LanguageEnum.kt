/*
 * Contract for a language value: a string-resource label plus an array of codes.
 */
package mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles

import androidx.annotation.StringRes

interface LanguageEnum {

    @get:StringRes
    val languageResource: Int

    val languageCode: Array<String>
}
