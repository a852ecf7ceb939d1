/*
 * Immutable value pairing a String number with a Boolean flag.
 */
package mobi.zennotix.brinetix.pxtvui.models

data class LineNumber(val number: String, val shouldUseNewApplication: Boolean)
