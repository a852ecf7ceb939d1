/*
 * Base for identifying a view by its parent id and its own id.
 */
package com.dornemex.onrewind.ui.tutorial2

abstract class ViewInfo(open val parentId: Int, open val viewId: Int)
