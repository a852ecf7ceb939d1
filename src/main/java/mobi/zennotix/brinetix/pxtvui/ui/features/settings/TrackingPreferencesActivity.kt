/*
 * Shows the tracking preferences screen and opens the consent page in another app. A tap on the
 * selectable item goes through a DebounceClickListener to the view model's openBrinetixConsentUrl.
 * The view model then posts a Uri to openBrinetixConsentsEvent, which this activity observes and
 * passes to openTrackingPreferencesUrl. The activity returns no analytics state, yet it calls
 * trackScreen on every resume.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import mobi.zennotix.brinetix.pxtvui.databinding.ActivityTrackingPreferencesBinding
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState

class TrackingPreferencesActivity : BaseViewModelActivity<TrackingPreferencesViewModel>() {

    override val analyticsTrackState: TrackState?
        get() = null

    override val viewModelClass: Class<TrackingPreferencesViewModel>
        get() = TrackingPreferencesViewModel::class.java

    override fun create(savedInstanceState: Bundle?) {
        super.create(savedInstanceState)

        val binding = ActivityTrackingPreferencesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.itemBrinetixConsentsSelectable.setOnClickListener(object : DebounceClickListener() {
            override fun onClickCallBack(view: View) {
                viewModel.openBrinetixConsentUrl()
            }
        })

        // The activity is the lifecycle owner, so each posted Uri reaches
        // openTrackingPreferencesUrl only while the activity is active.
        viewModel.openBrinetixConsentsEvent.observe(this, Observer { openTrackingPreferencesUrl(it) })
    }

    override fun onResume() {
        super.onResume()
        // This runs on each resume, including a return from the app that opened the consent page.
        trackScreen()
    }

    private fun openTrackingPreferencesUrl(uri: Uri) {
        val browserIntent = Intent(Intent.ACTION_VIEW, uri)
        // startActivity throws ActivityNotFoundException if no installed app handles ACTION_VIEW
        // for this URI; the generic error dialog is shown then.
        try {
            startActivity(browserIntent)
        } catch (e: ActivityNotFoundException) {
            showDialogError(ErrorType.GENERIC)
        }
    }
}
