/*
 * Shows the privacy settings screen: a back toolbar plus rows for third-party consents, tracking
 * preferences, and terms and conditions. The last two rows start their activities directly. The
 * consents row goes through the view model, which answers through `openThirdPartyConsentsEvent`,
 * and this activity observes that event to show the consents screen. Consent handling comes from a
 * `ThirdPartyConsentsHandlerImplementation` instance through Kotlin delegation, and the screen is
 * tracked on each resume.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import mobi.zennotix.brinetix.pxtvui.databinding.ActivitySettingsPrivacyBinding
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents.ThirdPartyConsentsHandler
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents.ThirdPartyConsentsHandlerImplementation
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents.ThirdPartyConsentsInitParam
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState

/**
 * Each activity instance creates its own handler instance, which supplies
 * `showThirdPartyConsents`.
 */
class SettingsPrivacyActivity : BaseViewModelActivity<SettingsPrivacyViewModel>(),
    ThirdPartyConsentsHandler by ThirdPartyConsentsHandlerImplementation() {

    override val viewModelClass: Class<SettingsPrivacyViewModel> = SettingsPrivacyViewModel::class.java

    override val analyticsTrackState: TrackState = TrackState.SETTINGS_PRIVACY

    override fun create(savedInstanceState: Bundle?) {
        super.create(savedInstanceState)

        val binding = ActivitySettingsPrivacyBinding.inflate(layoutInflater).also { setContentView(it.root) }

        binding.toolbar.setNavigationOnClickListener { finish() }

        // The click does not open the screen itself. It asks the view model, whose reply arrives
        // through the event observed below.
        binding.itemThirdPartyConsentsSelectable.setOnClickListener(object : DebounceClickListener() {
            override fun onClickCallBack(view: View) {
                viewModel.openThirdPartyConsentsScreen()
            }
        })

        binding.itemTrackingPreferences.setOnClickListener(object : DebounceClickListener() {
            override fun onClickCallBack(view: View) {
                startActivity(
                    Intent(
                        this@SettingsPrivacyActivity,
                        TrackingPreferencesActivity::class.java
                    )
                )
            }
        })

        binding.itemTermAndConditions.setOnClickListener(object : DebounceClickListener() {
            override fun onClickCallBack(view: View) {
                startActivity(
                    Intent(
                        this@SettingsPrivacyActivity,
                        SettingsTermsAndConditionsActivity::class.java
                    )
                )
            }
        })

        // The flag is read only once, at creation, so changing it later has no effect on this
        // screen instance.
        binding.itemThirdPartyConsentsGroup.isVisible = viewModel.shouldShowThirdPartyConsentsItem

        // The observer is tied to this activity's lifecycle and passes each emitted init parameter
        // to `openThirdPartyConsents`.
        viewModel.openThirdPartyConsentsEvent.observe(
            this, Observer(this::openThirdPartyConsents)
        )
    }

    internal fun openThirdPartyConsents(initParam: ThirdPartyConsentsInitParam) {
        // Once the consents screen is closed, report and apply the resulting consent state
        showThirdPartyConsents(this, initParam) {
            viewModel.trackThirdPartyConsentValues(consentData)
            viewModel.updateThirdPartyLibs(consentData)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including when the user returns from the tracking, terms or
        // consents screens opened here.
        trackScreen()
    }
}
