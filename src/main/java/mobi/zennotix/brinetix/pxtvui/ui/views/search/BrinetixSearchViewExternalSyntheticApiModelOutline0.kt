package mobi.zennotix.brinetix.pxtvui.ui.views.search

/**
 * It declares no members and, being abstract, cannot be instantiated.
 */
abstract class BrinetixSearchViewExternalSyntheticApiModelOutline0
