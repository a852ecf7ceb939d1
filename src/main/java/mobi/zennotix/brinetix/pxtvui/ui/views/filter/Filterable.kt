/*
 * Data a filter button displays; FilterRadioGroup overwrites id with the button's view id.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.filter

interface Filterable {
    var id: Int?
    val label: String
    val enumType: String
    val numberOfItems: Int
}
