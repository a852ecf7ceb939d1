/*
 * Declares the state the consent screen observes and its two button actions, which do nothing
 * unless a subclass overrides them.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.tailormadeconsent

import androidx.lifecycle.LiveData
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel

abstract class TailorMadeConsentViewModel: BaseViewModel() {

    open fun consentAccepted() {}
    open fun consentRejected() {}

    abstract val consentHeader: LiveData<String>
    abstract val consentDescription: LiveData<String>
    abstract val moreInformation: LiveData<String>

    abstract val showLoading: LiveData<Boolean>
    abstract val finishActivity: LiveData<Void>
}
