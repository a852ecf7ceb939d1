/*
 * Where a line number selection was started: from the overlay or from settings.
 */
package mobi.zennotix.brinetix.pxtvui.enums

enum class LineNumberSelectionSource {
    OVERLAY,
    SETTINGS
}
