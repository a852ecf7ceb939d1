/*
 * Shows the terms screen and reports the user's choice. The layout is inflated from its binding,
 * and each of the two buttons gets a debounced listener. Each listener first forwards the decision
 * to the view model and then sends a tracking action for the terms screen under the onboarding
 * category. Screen tracking runs again on every resume, not just on the first display.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.terms

import android.os.Bundle
import android.view.View

import mobi.zennotix.brinetix.pxtvui.databinding.ActivityTermsAndConditionsBinding
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenContext
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState

class TermsAndConditionsActivity : BaseViewModelActivity<TermsAndConditionsViewModel>() {
    /**
     * Overrides the base activity's tracking state with the terms-and-conditions value.
     */
    override val analyticsTrackState: TrackState = TrackState.TERMS_CONDITIONS
    override val viewModelClass: Class<TermsAndConditionsViewModel> =
        TermsAndConditionsViewModel::class.java

    /**
     * Calls super first, then inflates the layout and sets it as content; the with-block lets
     * buttonCancel and buttonAgree resolve directly on the binding.
     */
    override fun create(savedInstanceState: Bundle?) {
        super.create(savedInstanceState)

        with(ActivityTermsAndConditionsBinding.inflate(layoutInflater)) {
            setContentView(root)

            // The cancel button counts as disagreeing; the handler goes in the listener subclass's
            // onClickCallBack instead of a plain lambda.
            buttonCancel.setOnClickListener(object : DebounceClickListener() {
                override fun onClickCallBack(view: View) {
                    disagreeToTermsAndConditions()
                }
            })

            buttonAgree.setOnClickListener(object : DebounceClickListener() {
                override fun onClickCallBack(view: View) {
                    agreeToTermsAndConditions()
                }
            })
        }
    }

    /**
     * The view model is told before tracking is sent, so if its handler throws, no agree action is
     * reported.
     */
    private fun agreeToTermsAndConditions() {
        viewModel.onUserAgreesToTermsAndConditions()
        // Unlike the cancel event, this action also carries the in-app browsing screen context
        // value.
        AdobeTrackingHelper.track(
            TrackingData.startActionWithDefaults(TrackAction.Agree())
                .setScreenName(ScreenName.TERMS_CONDITIONS)
                .setScreenCategoryLayer2(ScreenCategory.ONBOARDING)
                .setScreenCategoryLayer3(ScreenCategory.TERMS_CONDITIONS)
                .setScreenContext(ScreenContext.IN_APP_BROWSING.value)
                .build()
        )
    }

    /**
     * Mirrors the agree path but sends a Cancel action and sets no screen context.
     */
    private fun disagreeToTermsAndConditions() {
        viewModel.onUserDisagreesToTermsAndConditions()
        AdobeTrackingHelper.track(
            TrackingData.startActionWithDefaults(TrackAction.Cancel())
                .setScreenName(ScreenName.TERMS_CONDITIONS)
                .setScreenCategoryLayer2(ScreenCategory.ONBOARDING)
                .setScreenCategoryLayer3(ScreenCategory.TERMS_CONDITIONS)
                .build()
        )
    }

    /**
     * Tracks the screen each time the activity resumes, so coming back from another screen reports
     * it again.
     */
    override fun onResume() {
        super.onResume()

        trackScreen()
    }
}
