/*
 * Holds the downloads-tab flag and receives the fragment's hidden-state changes.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.myvideos

import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel

abstract class MyVideosViewModel : BaseViewModel() {
    abstract fun onHiddenChanged(hidden: Boolean)

    var shouldShowDownloads = false
}
