package mobi.zennotix.brinetix.pxtvui.utils.tracking

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.PushNotificationTarget

/**
 * An abstract class to store information about a campaign that resulted in launching a certain page of the app.
 * The class is abstract, so it can't be instantiated via its constructor. Instead, specific subclasses can be created via their constructor.
 *
 *
 * Subclasses are [Parcelize], so that they can be stored in a bundle.
 *
 * @param id The id of the campaign that resulted in an Activity being launched
 * @param target The section where the push notification should result. For example, a campaign targeted to
 * the home page would have this value set to [PushNotificationTarget.HOME]
 */
abstract class CampaignProperties private constructor(private val id: String, private val target: PushNotificationTarget) : Parcelable {

    /**
     * A variable that returns true if, and only if, a corresponding campaign hasn't been matched for this campaign instance.
     * Each instance of this class should only be tracked once, so matching this object after having matched once should return null.
     */
    private var hasNotMatched = true

    /**
     * @return The name of this class together with the id of the campaign represented by this instance.
     */
    override fun toString(): String {
        // javaClass resolves to the concrete subclass, so this prints, for example, "HomeCampaign:
        // " followed by the id.
        return "${javaClass.simpleName}: $id"
    }

    /**
     * Returns the campaignId associated with this campaign if, and only if, section == target and nobody has matched this object before. Otherwise, returns null.
     * @param section One of the [PushNotificationTarget] values
     * @return The campaignId for the section that this campaign targets, or null if the section does not match the target.
     */
    fun getCampaignIdForSection(section: PushNotificationTarget) = if (hasNotMatched && target == section) {
        // The flag is cleared only on a matching section. Queries for other sections leave the
        // campaign available to its own target, and only the first matching call returns the id.
        hasNotMatched = false
        id
    } else {
        // A second matching call also lands here and gets null.
        null
    }

    /**
     * A campaign with a target of [PushNotificationTarget.HOME].
     * @param id The id of the campaign associated with this instance.
     */
    @Parcelize
    class HomeCampaign(val id: String) : CampaignProperties(id, PushNotificationTarget.HOME)

    /**
     * A campaign with a target of [PushNotificationTarget.CATEGORY].
     * @param id The id of the campaign associated with this instance.
     */
    @Parcelize
    class CategoryCampaign(val id: String) : CampaignProperties(id, PushNotificationTarget.CATEGORY)

    /**
     * A campaign with a target of [PushNotificationTarget.MY_VIDEOS].
     * @param id The id of the campaign associated with this instance.
     */
    @Parcelize
    class MyVideosCampaign(val id: String) : CampaignProperties(id, PushNotificationTarget.MY_VIDEOS)

    /**
     * A campaign with a target of [PushNotificationTarget.VOD_CATALOG].
     * @param id The id of the campaign associated with this instance.
     */
    @Parcelize
    class VodCatalogCampaign(val id: String) : CampaignProperties(id, PushNotificationTarget.VOD_CATALOG)

    /**
     * A campaign with a target of [PushNotificationTarget.RECORDINGS].
     * @param id The id of the campaign associated with this instance.
     */
    @Parcelize
    class RecordingsCampaign(val id: String) : CampaignProperties(id, PushNotificationTarget.RECORDINGS)

    /**
     * A campaign with a target of [PushNotificationTarget.LIVE_TV].
     * @param id The id of the campaign associated with this instance.
     */
    @Parcelize
    class LiveTVCampaign(val id: String) : CampaignProperties(id, PushNotificationTarget.LIVE_TV)

    /**
     * A campaign with a target of [PushNotificationTarget.PLAYER].
     * @param id The id of the campaign associated with this instance.
     */
    @Parcelize
    class PlayerCampaign(val id: String) : CampaignProperties(id, PushNotificationTarget.PLAYER)

    /**
     * A campaign with a target of [PushNotificationTarget.EPG].
     * @param id The id of the campaign associated with this instance.
     */
    @Parcelize
    class EPGCampaign(val id: String) : CampaignProperties(id, PushNotificationTarget.EPG)
}
