/*
 * Declares the two decisions the terms screen forwards; concrete subclasses define what each does.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.terms

import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel

abstract class TermsAndConditionsViewModel : BaseViewModel() {
    abstract fun onUserAgreesToTermsAndConditions()
    abstract fun onUserDisagreesToTermsAndConditions()
}
