/*
 * Fills one hub channel tile from a HubChannel and animates the tile's text as the list scrolls.
 * setData binds the title, time, logo, image, age and status icons, and shows a loading skeleton
 * when both title and time are missing. On each scroll callback, checkPosition compares the
 * holder's layout position with the last visible position. The last item slides its title and time
 * in while fading them up, and any other item fades them out as it leaves the left edge. The
 * fade-out end point comes from a screen-width ratio read once in the constructor.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.hub;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge;
import mobi.zennotix.brinetix.pxtvui.models.channel.HubChannel;
import mobi.zennotix.brinetix.pxtvui.ui.common.skeleton.Skeleton;
import mobi.zennotix.brinetix.pxtvui.ui.common.skeleton.SkeletonScreen;
import mobi.zennotix.brinetix.pxtvui.utils.views.ImageViewUtils;

class ChannelViewHolder extends RecyclerView.ViewHolder implements ChannelRecyclerViewAdapter.ScrollListener {

    /**
     * Fractions of the tile's width that are on screen. For the last item, fade-in starts at 25%
     * visible and completes at 90%. For other items, fade-out starts once less than 60% stays
     * visible. The slide moves the text by at most 20% of the tile width.
     */
    private static final float START_THRESHOLD_IN = 0.25f;
    private static final float START_THRESHOLD_OUT = 0.6f;
    private static final float END_THRESHOLD_IN = 0.9f;
    private static final float TRANSLATION_PERCENTAGE_IN = 0.2f;

    // UI
    private final TextView airTime;
    private final TextView showName;
    private final ImageView logoSmall;
    private final ImageView programImage;
    private final ImageView ageIcon;
    private final ImageView replayIcon;
    private final ImageView recordingIcon;
    private final ImageView lockedIcon;
    private final ConstraintLayout layoutDescription;
    private final ProgressBar progressBar;

    //View
    private final View view;
    private SkeletonScreen channelDescriptionSkeleton;
    /**
     * The fraction of one tile left showing at the right edge after whole tiles fill the screen;
     * it is computed once per holder and used as the fade-out end point.
     */
    private final float lastItemVisiblePercentage;

    ChannelViewHolder(View itemView) {
        super(itemView);
        this.view = itemView;
        airTime = itemView.findViewById(R.id.textview_time);
        showName = itemView.findViewById(R.id.textview_title);
        logoSmall = itemView.findViewById(R.id.imageview_logo_small);
        programImage = itemView.findViewById(R.id.imageview_still);
        ageIcon = itemView.findViewById(R.id.imageview_icon_age);
        replayIcon = itemView.findViewById(R.id.all_channels_ic_replay);
        recordingIcon = itemView.findViewById(R.id.all_channels_ic_recording);
        lockedIcon = itemView.findViewById(R.id.imageview_icon_locked);
        layoutDescription = itemView.findViewById(R.id.layout_channel_description);
        progressBar = itemView.findViewById(R.id.progress_bar);
        // Must run after view is assigned above, because the calculation reads resources through
        // view's context.
        lastItemVisiblePercentage = calculateLastItemVisiblePercentage();
    }

    /**
     * With a ratio of 0.4, 1 % 0.4 leaves 0.2 of the screen after two whole tiles, and 0.2 / 0.4 =
     * 0.5, so half of the next tile shows; a ratio that divides 1 exactly gives 0.
     */
    private float calculateLastItemVisiblePercentage() {
        Context context = view.getContext();
        TypedValue itemWidthRatioValue = new TypedValue();
        // resolveRefs is true, so a reference resource is followed to its final value; getFloat
        // then reads that value's data as a float.
        context.getResources().getValue(R.integer.swimlane_nowontv_item_screen_width, itemWidthRatioValue, true);
        float itemWidthRatio = itemWidthRatioValue.getFloat();
        //calculate remaining percentage space that does not fit the ratio.
        float remainingSpace = 1f % itemWidthRatio;
        //calculate remaining percentage that is visible for last item to appear on screen.
        return remainingSpace / itemWidthRatio;
    }

    public void setData(HubChannel channel) {
        // A null visibility object counts as showing everything. The placeholder title, the lock
        // icon and the placeholder image each apply only when a visibility object is present and
        // forbids that part; a missing photo URL also gives the placeholder image.
        if (channel.getProgramMetaVisibility() != null && !channel.getProgramMetaVisibility().shouldShowTitle()) {
            showName.setText(R.string.parental_control_program_title);
        } else {
            showName.setText(channel.getProgramTitle());
        }
        airTime.setText(channel.getFormattedStartEndHour());
        setAgeIcon(channel.getProgramAdvisedMinimumAge());
        lockedIcon.setVisibility((channel.getProgramMetaVisibility() != null && !channel.getProgramMetaVisibility().shouldShowStream()) ? View.VISIBLE : View.GONE);

        Glide.with(logoSmall)
                .load(channel.getSmallLogoUrl())
                .into(logoSmall);

        if (channel.getProgramPhotoUrl() != null && (channel.getProgramMetaVisibility() == null || channel.getProgramMetaVisibility().shouldShowImages())) {
            ImageViewUtils.showImageViewWithUri(programImage, channel.getProgramPhotoUrl(), true);
        } else {
            // The placeholder is set explicitly so a recycled holder never keeps the previous
            // channel's image.
            programImage.setImageResource(R.drawable.img_placeholder_swimlane_portrait);
        }

        //hide layout content to prepare for the skeleton layout.
        if (channel.getProgramTitle() == null && channel.getFormattedStartEndHour() == null) {
            // The old skeleton is hidden before a new one is made, so repeated binds of loading
            // rows do not stack overlays; a channel with a title or a time hides any skeleton left
            // from an earlier bind.
            if (channelDescriptionSkeleton != null) {
                channelDescriptionSkeleton.hide();
            }
            channelDescriptionSkeleton = Skeleton.createSkeletonWithDefaultAnimation(layoutDescription, R.layout.swimlane_channel_description_skeleton);
        } else if (channelDescriptionSkeleton != null) {
            channelDescriptionSkeleton.hide();
        }

        // findViewById returns null when the layout lacks an id, and these checks let the holder
        // work without the progress bar or status icons; minutes are cast to int before they are
        // set.
        if (progressBar != null) {
            progressBar.setMax((int) channel.getDurationInMinutes());
            progressBar.setProgress((int) channel.getMinutesProgressed());
        }

        if (replayIcon != null) {
            replayIcon.setVisibility(channel.isCanReplayCurrentAiring() ? View.VISIBLE : View.GONE);
        }

        if (recordingIcon != null) {
            recordingIcon.setVisibility(channel.isCurrentAiringScheduledForRecording() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onScrolled(int lastItemPosition) {
        checkPosition(lastItemPosition);
    }

    private void checkPosition(int lastItemPosition) {
        // A holder without a parent has been detached, and animateViewIn reads the parent's width.
        if (view != null && view.getParent() != null) {
            //currentItemOnScreen
            int position = getLayoutPosition();
            //handle last item visibility
            if (position == lastItemPosition) {
                // Only an exact match between the layout position and the given last position
                // counts as the last item; every other holder takes the fade-out path.
                animateViewIn();
            } else {
                animateViewOut();
            }
        }
    }

    /**
     * pixelsVisible is the width plus x, so it reaches the full width whenever x is 0 or more,
     * which means the left edge is on screen and the alphas return to 1. This path never touches
     * translation. With x negative, for example a 300 px tile at x = -120, 180 px show, which is
     * 0.6 of the width, giving a converted value of 0 and an alpha of 1.
     */
    private void animateViewOut() {
        //calculate how many pixels of this view should be visible on screen.
        float pixelsVisible = view.getMeasuredWidth() + view.getX();
        //if the whole view is on screen don't animate.
        if (pixelsVisible >= view.getMeasuredWidth()) {
            setViewAlphas(1);
        } else {
            //calculate the visible percentage of the view on screen. 1 is whole view and 0 is entire view left of screen.
            float visiblePercentage = pixelsVisible / view.getMeasuredWidth();
            //re calculate visible percentage to a percentage between START_THRESHOLD_OUT and lastItemVisiblePercentage.
            float duration = lastItemVisiblePercentage - START_THRESHOLD_OUT;
            // With lastItemVisiblePercentage at 0.5 the range is -0.1, so 0.55 visible gives (0.55
            // - 0.6) / -0.1 = 0.5 and an alpha of 0.5. At 0.5 visible or less the alpha is 0, and
            // the clamp keeps it between 0 and 1.
            float convertedValue = (visiblePercentage - START_THRESHOLD_OUT) / duration;
            float alphaAnimatedPercentage = 1 - Math.max(Math.min(convertedValue, 1), 0);
            setViewAlphas(alphaAnimatedPercentage);
        }
    }

    /**
     * Measures from the tile's left edge to the parent's right edge. With a 1080 px parent, a 300
     * px tile at x = 900 shows 180 px, which is 0.6 of its width. Remapped over 0.25 to 0.9, that
     * is (0.6 - 0.25) / 0.65 ≈ 0.54, which drives both slide and fade. This relies on
     * checkPosition having confirmed a parent; itemView and view are the same object.
     */
    private void animateViewIn() {
        //calculate how many pixels of this view should be visible on screen.
        float pixelsVisible = ((ViewGroup) itemView.getParent()).getMeasuredWidth() - view.getX();
        //calculate the visible percentage of the view on screen. This is a percentage of the currently visible view. 1 is whole view only 0.1 is a small part that should be visible.
        float visiblePercentage = pixelsVisible / view.getMeasuredWidth();
        //make sure to cap visiblePercentage between 1-0 to take into account scroll over bounds.
        float maxAvailableTranslationPercentage = Math.max(Math.min(visiblePercentage, 1), 0);
        //re calculate visible percentage to a percentage between START_THRESHOLD_IN and END_THRESHOLD_IN.
        float duration = END_THRESHOLD_IN - START_THRESHOLD_IN;
        float convertedValue = (maxAvailableTranslationPercentage - START_THRESHOLD_IN) / duration;
        float animatedPercentage = Math.max(Math.min(convertedValue, 1), 0);
        //move view
        setViewOffset(animatedPercentage);
        setViewAlphas(animatedPercentage);
    }

    /**
     * The logo keeps at least half opacity, going from 0.5 at percentage 0 to 1 at percentage 1,
     * while time and title go all the way from 0 to 1.
     */
    private void setViewAlphas(float percentage) {
        logoSmall.setAlpha((0.5f * percentage) + 0.5f);
        airTime.setAlpha(percentage);
        showName.setAlpha(percentage);
    }

    /**
     * At 1 the offset is 0, and at 0 it is the full 20% of the width: a 300 px tile moves 60 px at
     * 0 and 30 px at 0.5. The measured width is 0 before the first layout pass, and then no offset
     * is applied.
     */
    void setViewOffset(float percentage) {
        float maxTranslation = view.getMeasuredWidth() * TRANSLATION_PERCENTAGE_IN;
        float offset = maxTranslation - (maxTranslation * percentage);
        showName.setTranslationX(offset);
        airTime.setTranslationX(offset);
    }

    /**
     * Hides the icon when the age is null or says not to show one; showing it goes through
     * ImageViewUtils with the age's icon resource.
     */
    private void setAgeIcon(@Nullable AdvisedMinimumAge advisedMinimumAge) {
        if ((advisedMinimumAge != null) && (advisedMinimumAge.shouldShowIcon())) {
            ImageViewUtils.showImageViewWithResource(ageIcon, advisedMinimumAge.getIconRes());
        } else {
            ageIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Gives callers outside the holder the program still image view rather than the whole tile.
     */
    public View getThumbnailView() {
        return programImage;
    }

}
