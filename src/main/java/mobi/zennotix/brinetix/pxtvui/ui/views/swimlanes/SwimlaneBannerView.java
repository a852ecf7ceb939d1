/*
 * Shows the first item of a banner swimlane as a hero banner; the fields are filled in only for
 * airings. setSwimlaneObject hides the loading skeleton and hides the whole view for a null lane
 * or an empty content list. It throws for a CARROUSEL lane. For an airing, it sets the buttons,
 * the now label, the icons, metadata, title, background image and channel logo. The lane is kept
 * in a field so the two button handlers can later pass its id and first item to the registered
 * SwimlaneBannerClickListener, and setSkeleton toggles a placeholder over the hero container while
 * data loads.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.swimlanes;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import java.util.Date;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge;
import mobi.zennotix.brinetix.pxtvui.enums.SwimlaneContentType;
import mobi.zennotix.brinetix.pxtvui.enums.SwimlaneType;
import mobi.zennotix.brinetix.pxtvui.models.airing.Airing;
import mobi.zennotix.brinetix.pxtvui.models.swimlanes.Swimlane;
import mobi.zennotix.brinetix.pxtvui.models.swimlanes.SwimlaneItem;
import mobi.zennotix.brinetix.pxtvui.ui.common.skeleton.Skeleton;
import mobi.zennotix.brinetix.pxtvui.ui.common.skeleton.SkeletonScreen;
import mobi.zennotix.brinetix.pxtvui.utils.datetime.TimeUtils;
import mobi.zennotix.brinetix.pxtvui.utils.resources.ResourceUtils;

// TODO: Add support for other swimlane types (for now, only airings are shown)
public class SwimlaneBannerView extends ConstraintLayout implements SwimlaneView{

    private TextView swimlaneTitle, metaData, labelNow;
    private ImageView backgroundImage;
    private Button secondaryButton;
    private Button primaryButton;
    private ImageView channelLogo;
    private ImageView iconRecording;
    private AppCompatImageView iconReplay;
    private AppCompatImageView iconAge;

    private ImageView iconAudioDescription;
    private ImageView iconClosedCaption;

    /**
     * Assigned by setSwimlaneObject before any null check, so it can hold null; both button
     * handlers read it at click time.
     */
    private Swimlane swimlane;
    private SwimlaneBannerClickListener clickListener;
    /**
     * Created on the first setSkeleton(true) call and reused by later calls.
     */
    private SkeletonScreen skeleton;
    private ConstraintLayout heroBannerContentContainer;

    public SwimlaneBannerView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public SwimlaneBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SwimlaneBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    /**
     * All three constructors route here, and attrs and defStyle are not read. The layout is
     * inflated into this view itself, so the lookups below search its own children. The button
     * handlers are wired once here rather than on each bind.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        View rootView = View.inflate(getContext(), R.layout.component_swimlane_banner_view, this);
        swimlaneTitle = rootView.findViewById(R.id.textview_swimlane_title);
        metaData = rootView.findViewById(R.id.textview_swimlane_metadata);
        backgroundImage = rootView.findViewById(R.id.imageview_swimlane_banner);

        secondaryButton = rootView.findViewById(R.id.button_swimlane_banner_moreinfo);
        primaryButton = rootView.findViewById(R.id.button_swimlane_banner_watch);

        channelLogo = rootView.findViewById(R.id.imageview_swimlane_banner_channel_logo);
        labelNow = rootView.findViewById(R.id.textv_swimlane_banner_label_now);
        iconAge = rootView.findViewById(R.id.imageview_swimlane_banner_icon_age);
        iconReplay = rootView.findViewById(R.id.imageview_swimlane_banner_icon_replay);
        iconRecording = rootView.findViewById(R.id.imageview_swimlane_banner_icon_recording);

        heroBannerContentContainer = rootView.findViewById(R.id.hero_banner_container);

        iconAudioDescription = rootView.findViewById(R.id.imageview_icon_audio_description);
        iconClosedCaption = rootView.findViewById(R.id.imageview_icon_closed_caption);

        primaryButton.setOnClickListener(watchButtonClickListener);
        secondaryButton.setOnClickListener(moreInfoButtonClickListener);
    }

    @Override
    public void setSwimlaneObject(Context context, Swimlane swimlane) {
        this.swimlane = swimlane;
        // The skeleton is hidden first so it is dismissed on every path, including the null and
        // empty-list returns below.
        setSkeleton(false);
        SwimlaneItem item;

        if(swimlane == null){
            this.hideBanner();
            return;
        }

        // The view is made visible again because an earlier call may have hidden it.
        setVisibility(VISIBLE);
        if(swimlane.getSwimlaneType() == SwimlaneType.CARROUSEL) {
            throw new RuntimeException("Trying to inflate CARROUSEL item on BANNER View");
        }

        // Only the first entry of the content list is displayed; a lane with five airings shows
        // just the first one.
        item = swimlane.getContentList().isEmpty() ? null : (SwimlaneItem) swimlane.getContentList().get(0);

        if(item == null){
            Log.w(this.getClass().getName(), "No swimlane items found in swimlane object.");
            // This hides the whole view, undoing the setVisibility(VISIBLE) above.
            setBannerVisibility(false);
            return;
        }

        switch (item.getSwimlaneContentType()){

            case SWIMLANE_TYPE_AIRING:
                Airing swimlaneObjectAsAiring = item.getSwimlaneObjectAsAiring();
                if(swimlaneObjectAsAiring == null)
                    throw new RuntimeException("SwimlaneItem could not be cast to Airing");
                // The airing is watchable only if it allows watching and has already started. For
                // example, an airing starting ten minutes from now gives false, so the primary
                // button reads more info, though it still triggers onWatchButtonClick.
                boolean canWatch = swimlaneObjectAsAiring.getCanWatch() && swimlaneObjectAsAiring.getStart().before(new Date(TimeUtils.currentTimeMillis()));
                setButtons(item.getSwimlaneContentType(), canWatch);
                setIsNowLabel(swimlaneObjectAsAiring.getLive());
                setIconReplay(swimlaneObjectAsAiring.getCanReplay());
                metaData.setText(swimlaneObjectAsAiring.getMetaDataForBanner(getContext()));

                // Not every airing has an associated program
                if(swimlaneObjectAsAiring.getProgram() != null) {
                    swimlaneTitle.setText(swimlaneObjectAsAiring.getDisplayTitleForBanner());
                    setBannerImage(swimlaneObjectAsAiring.getProgram().getPhotoUrl());
                    setIconAge(swimlaneObjectAsAiring.getProgram().getAdvisedMinimumAge());
                    setIconRecording(ResourceUtils.INSTANCE.getRecordingStateIcon(swimlaneObjectAsAiring.getRecorded(), swimlaneObjectAsAiring.getScheduledForSeriesRecording(), swimlaneObjectAsAiring.getCurrentAiringScheduledForRecording(), swimlaneObjectAsAiring.getLive()));
                    setIconAudioDescription(swimlaneObjectAsAiring.getProgram().getHasSupportForVisuallyImpaired());
                    setIconClosedCaption(swimlaneObjectAsAiring.getProgram().getHasSupportForHearingImpaired());
                }
                else{
                    // Without a program, the title, image, age icon and recording icon keep
                    // whatever the previously shown lane set. Only the two accessibility icons are
                    // reset.
                    setIconAudioDescription(false);
                    setIconClosedCaption(false);
                }

                // The logo is loaded only when a channel exists; otherwise the previous logo stays
                // in place.
                if(swimlaneObjectAsAiring.getChannel() != null)
                    setChannelLogo(swimlaneObjectAsAiring.getChannel().getSmallLogoUrl());
                break;

            // These types fall through to the default branch and only log. The banner's views keep
            // their previous content, apart from the skeleton and visibility changes made above.
            case SWIMLANE_TYPE_CHANNEL:
            case SWIMLANE_TYPE_PROGRAM:
            case SWIMLANE_TYPE_SERIE:
            case SWIMLANE_TYPE_SVOD:
            case SWIMLANE_TYPE_TVOD:
            case SWIMLANE_TYPE_RECORDING:
                // TODO: create support for other types
            default:
                 Log.w(this.getClass().getName(), "Rendering Banner for SwimlaneItem of Type"+item.getSwimlaneContentType().name() + "unsupported.");
                 break;
        }
    }

    private void hideBanner(){
        setVisibility(GONE);
    }

    private void setBannerVisibility(Boolean visible){
        if (visible){
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    private void setBannerImage(String imageUrl){
        // Glide.with(this) ties the request to this view and loads the image into the background
        // asynchronously.
        Glide.with(this).load(imageUrl).into(backgroundImage);
    }

    private void setChannelLogo(String channelLogoUrl){
        Glide.with(this).load(channelLogoUrl).into(channelLogo);
    }

    private void setIconReplay(Boolean canReplay){
        if (canReplay){
            iconReplay.setVisibility(VISIBLE);
        } else {
            iconReplay.setVisibility(GONE);
        }
    }

    private void setIconAudioDescription(Boolean audioDescription) {
        iconAudioDescription.setVisibility(audioDescription ? VISIBLE : GONE);
    }

    private void setIconClosedCaption(Boolean closedCaption) {
        iconClosedCaption.setVisibility(closedCaption ? VISIBLE : GONE);
    }

    private void setIconRecording(int icon){
        // 0 is not a valid Android resource id, so it is treated as no recording icon and the view
        // is hidden.
        if (icon == 0){
            iconRecording.setVisibility(GONE);
        } else {
            iconRecording.setVisibility(VISIBLE);
            iconRecording.setImageResource(icon);
        }
    }

    private void setIconAge(AdvisedMinimumAge age) {
        // Only the four rated ages load an icon, and UNDEFINED and RATEDALL hide it. Any value not
        // listed here leaves the icon as it was.
        switch (age) {
            case UNDEFINED:
            case RATEDALL:
                iconAge.setVisibility(GONE);
                break;
            case RATED10:
            case RATED12:
            case RATED16:
            case RATED18:
                Glide.with(this).load(age.getIconRes()).into(iconAge);
                iconAge.setVisibility(VISIBLE);
                break;
        }
    }

    private void setIsNowLabel(Boolean isLive){
        if(isLive){
            labelNow.setVisibility(VISIBLE);
        } else {
            labelNow.setVisibility(GONE);
        }
    }

    /**
     * For airings only the primary button is shown, and its label depends on canBeWatched. The
     * other listed types hide both buttons, and any unlisted type leaves the buttons unchanged.
     */
    private void setButtons(SwimlaneContentType type, Boolean canBeWatched){

        // TODO: Get other type info at some point
        switch (type){
            case SWIMLANE_TYPE_AIRING:
                primaryButton.setVisibility(VISIBLE);
                secondaryButton.setVisibility(GONE);
                if (canBeWatched){
                    primaryButton.setText(R.string.banner_swimlane_watch_btn_title);
                } else {
                    primaryButton.setText(R.string.banner_swimlane_more_info_btn_title);
                }
                break;
            case SWIMLANE_TYPE_CHANNEL:
            case SWIMLANE_TYPE_SERIE:
            case SWIMLANE_TYPE_RECORDING:
            case SWIMLANE_TYPE_PROGRAM:
            case SWIMLANE_TYPE_SVOD:
            case SWIMLANE_TYPE_TVOD:
                primaryButton.setVisibility(GONE);
                secondaryButton.setVisibility(GONE);
                Log.w(this.getClass().getName(), "Cannot set banner buttons for unsupported swimlane type: " + type.name());
                break;
        }

    }

    public void setSkeleton(Boolean isLoading) {
        // There are three cases. The first loading request creates the skeleton over the hero
        // container, a later loading request shows the existing one, and isLoading false hides it
        // if one exists.
        if (isLoading && skeleton == null && heroBannerContentContainer != null) {
            skeleton = Skeleton.createSkeletonWithDefaultAnimation(heroBannerContentContainer, R.layout.component_swimlane_banner_view_skeleton);
        } else {
            if (isLoading) {
                skeleton.show();
            } else {
                if (skeleton != null) {
                    skeleton.hide();
                }
            }
        }
    }

    /**
     * Both handlers read the lane stored by setSwimlaneObject and its first content item at click
     * time, which is the same item the banner displays.
     */
    private View.OnClickListener watchButtonClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onWatchButtonClick(swimlane.getId(), (SwimlaneItem) swimlane.getContentList().get(0));}
        }
    };

    private View.OnClickListener moreInfoButtonClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onMoreInfoButtonClick(swimlane.getId(), (SwimlaneItem) swimlane.getContentList().get(0));}
        }
    };

    /**
     * Without a listener, both button clicks are ignored.
     */
    public void setSwimlaneBannerClickListener(SwimlaneBannerClickListener listener) {
        this.clickListener = listener;
    }
}
