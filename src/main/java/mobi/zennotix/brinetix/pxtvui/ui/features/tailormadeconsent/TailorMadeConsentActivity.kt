/*
 * Shows a consent screen whose header, description and extra information arrive as text from the
 * view model, with agree and cancel buttons that only forward to it. Observers are built in
 * onCreate around the local binding and attached together at the end. Loading toggles an overlay
 * and a progress bar, while a finish signal or a dismissed error dialog closes the screen. The
 * more-info section is a collapsible text whose state is kept in moreInfoCollapsed.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.tailormadeconsent

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.databinding.ActivityTailormadeConsentBinding
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState
import mobi.zennotix.brinetix.pxtvui.utils.views.TextViewUtils

class TailorMadeConsentActivity : BaseViewModelActivity<TailorMadeConsentViewModel>() {

    // ++++++++++++++++++++++++++++++++ private props ++++++++++++++++++++++++++++++++ //

    private var moreInfoCollapsed = true

    /**
     * These are lateinit because each observer captures the binding created in onCreate; they must
     * be assigned before the observe calls there.
     */
    private lateinit var consentHeaderObserver: Observer<String>
    private lateinit var consentDescriptionObserver: Observer<String>
    private lateinit var moreInformationObserver: Observer<String>
    private lateinit var showLoadingObserver: Observer<Boolean>

    private val finishActivityObserver = Observer<Void?> {
        finish()
    }

    /**
     * Closing any error dialog ends the screen, so errors cannot be retried from here.
     */
    private val errorDismissListener = DialogInterface.OnDismissListener {
        finish()
    }

    private val errorObserver = Observer<ErrorType> {
        showDialogError(it, errorDismissListener)
    }

    // ++++++++++++++++++++++++++++++++ overrides ++++++++++++++++++++++++++++++++ //
    override val viewModelClass: Class<TailorMadeConsentViewModel> = TailorMadeConsentViewModel::class.java

    override val analyticsTrackState: TrackState = TrackState.LINE_NUMBER_MIGRATION

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityTailormadeConsentBinding.inflate(layoutInflater).also {
            setContentView(it.root)

        }

        // Flips moreInfoCollapsed and keeps the arrow icon and the text visibility in step with
        // it: when collapsed, the icon is ic_nav_down and the text is gone.
        binding.buttonMoreInfo.setOnClickListener {
            if (moreInfoCollapsed) {
                moreInfoCollapsed = false
                binding.buttonMoreInfo.setImageResource(R.drawable.ic_arrow_up)
                binding.textMoreInfo.visibility = View.VISIBLE
            } else {
                moreInfoCollapsed = true
                binding.buttonMoreInfo.setImageResource(R.drawable.ic_nav_down)
                binding.textMoreInfo.visibility = View.GONE
            }
        }

        binding.buttonAgree.setOnClickListener {
            viewModel.consentAccepted()
        }

        binding.buttonCancel.setOnClickListener {
            viewModel.consentRejected()
        }

        showLoadingObserver = Observer {
            binding.overlay.visibility = if (it) View.VISIBLE else View.GONE
            binding.progressBar.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }

        consentHeaderObserver = Observer {
            binding.textviewToolbarTitle.text = it
        }

        moreInformationObserver = Observer {
            // Adds a non-breaking space after each list item tag before rendering as HTML, so
            // "<li>Item" becomes "<li>&nbsp;Item".
            TextViewUtils.showTextViewWithHtmlText(binding.textMoreInfo, it.replace("<li>", "<li>&nbsp;"))
            // Every new text starts hidden, with the toggle reset to collapsed.
            binding.textMoreInfo.visibility = View.GONE
            moreInfoCollapsed = true
            binding.buttonMoreInfo.setImageResource(R.drawable.ic_nav_down)
        }
        consentDescriptionObserver = Observer {
            TextViewUtils.showTextViewWithHtmlText(binding.textConsentDescription, it.replace("<li>", "<li>&nbsp;"))
        }


        // Each LiveData is observed with this activity as lifecycle owner, so updates stop once it
        // is destroyed.
        viewModel.consentHeader.observe(this, consentHeaderObserver)
        viewModel.moreInformation.observe(this, moreInformationObserver)
        viewModel.consentDescription.observe(this, consentDescriptionObserver)
        viewModel.showLoading.observe(this, showLoadingObserver)
        viewModel.finishActivity.observe(this, finishActivityObserver)
        viewModel.fullScreenError.observe(this, errorObserver)
    }

}
