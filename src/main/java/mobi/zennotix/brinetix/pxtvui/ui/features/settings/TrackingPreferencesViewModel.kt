package mobi.zennotix.brinetix.pxtvui.ui.features.settings

import android.net.Uri
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel
import mobi.zennotix.brinetix.pxtvui.utils.livedata.SingleLiveEvent

/**
 * Subclasses build the URL and post it to openBrinetixConsentsEvent; the activity opens it.
 */
abstract class TrackingPreferencesViewModel : BaseViewModel() {

    val openBrinetixConsentsEvent: SingleLiveEvent<Uri> = SingleLiveEvent()

    /**
     * Open the tracking preferences page.
     */
    abstract fun openBrinetixConsentUrl()
}
