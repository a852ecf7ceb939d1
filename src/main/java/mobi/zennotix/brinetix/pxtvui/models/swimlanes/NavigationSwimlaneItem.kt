/*
 * Extends SwimlaneItem with a navigation type and a content item id, both fixed at construction.
 * The short constructor leaves the inherited fields to the parent's no-argument constructor, while
 * the long one passes id, content type, swimlane object and display type to the parent. Equality
 * and hashing both start from SwimlaneItem's result and then add these two fields, which keeps
 * them consistent.
 */
package mobi.zennotix.brinetix.pxtvui.models.swimlanes

import mobi.zennotix.brinetix.pxtvui.enums.NavigationType
import mobi.zennotix.brinetix.pxtvui.enums.SwimlaneContentType
import mobi.zennotix.brinetix.pxtvui.enums.SwimlaneDisplayType

/**
 * Navigation item that is dedicated to be used as page navigation
 */
open class NavigationSwimlaneItem : SwimlaneItem {
	/**
	 * The navigation type
	 */
	val navigationType: NavigationType

	/**
	 * The content item id
	 */
	val contentItemId: String

	/**
	 * *Default* constructor
	 */
	constructor(navigationType: NavigationType, contentItemId: String) : super() {
		this.navigationType = navigationType
		this.contentItemId = contentItemId
	}

	/**
	 * *Full* constructor
	 */
	constructor(id: String?, contentType: SwimlaneContentType?, swimlaneObject: SwimlaneObject<*>?, displayType: SwimlaneDisplayType?, navigationType: NavigationType, contentItemId: String) : super(id, contentType, swimlaneObject, displayType) {
		this.navigationType = navigationType
		this.contentItemId = contentItemId
	}

	/**
	 * Override equals
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is NavigationSwimlaneItem) {
			return false
		}
		// Parent state is compared first, in the same order that hashCode mixes it in.
		return if (!super.equals(other)) {
			false
		} else navigationType == other.navigationType &&
				contentItemId == other.contentItemId
	}

	override fun hashCode(): Int {
		var result = super.hashCode()
		// Each field is folded in with the multiply-by-31 step; for example, a parent hash of 1
		// and a navigation hash of 2 give 31*1+2 = 33 before the id is added.
		result = 31 * result + navigationType.hashCode()
		result = 31 * result + contentItemId.hashCode()
		return result
	}
}
