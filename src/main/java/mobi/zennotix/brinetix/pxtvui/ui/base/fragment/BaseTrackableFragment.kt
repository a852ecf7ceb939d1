package mobi.zennotix.brinetix.pxtvui.ui.base.fragment

import android.util.Log

import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper
import mobi.zennotix.brinetix.pxtvui.utils.tracking.CampaignProperties
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.PushNotificationTarget
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState

abstract class BaseTrackableFragment : BaseFragment(), TrackableFragment {


    var campaignProperties: CampaignProperties? = null
    open val pushNotificationTarget: PushNotificationTarget? = null

    override fun onResume() {
        super.onResume()
        // A hidden fragment still resumes, so tracking here starts only for the screen that is
        // actually visible.
        if (hasTrackingEnabled() && !isHidden) {
            activity.notNull { AdobeTrackingHelper.collectData(it) }
            getAnalyticsTrackState().notNull { AdobeTrackingHelper.setCurrentScreen(it) }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses collection even when the fragment was hidden and never started it.
        if (hasTrackingEnabled()) {
            AdobeTrackingHelper.pauseDataCollection()
        }
    }

    abstract override fun getAnalyticsTrackState(): TrackState?
    protected abstract fun hasTrackingEnabled(): Boolean

    /**
     * start a screen tracking action with pre-filled properties that overridable children can complete
     */
    open fun trackScreen() {
        // With tracking disabled, nothing is sent; only a warning is logged.
        if (!hasTrackingEnabled()) {
            Log.w(javaClass.canonicalName, "Unable to track screen when tracking is disabled for this instance of " + javaClass.canonicalName)
            return
        }
        val trackingData = getTrackingDataBuilderForScreen()
                .build()
        AdobeTrackingHelper.track(trackingData)
    }

    /**
     * get pre-filled properties that overridable children can complete before sending the tracking data of a screen action
     * @return the pre-filled TrackingData builder with data from the current class already set
     */
    override fun getTrackingDataBuilderForScreen(): TrackingData.Builder {
        // Subclasses may add fields to this builder before building; the campaign id comes from
        // campaignProperties together with pushNotificationTarget.
        return TrackingData.startScreenWithDefaults(getAnalyticsTrackState())
                .setCampaignId(campaignProperties, pushNotificationTarget)
                .setPreviousScreen(AdobeTrackingHelper.getPreviousScreen())
    }
}
