/*
 * Fills one movie row with watched progress, a title that parental control can replace, a subtitle
 * of year and duration, accessibility and age icons, a thumbnail and a not-playable overlay. A
 * locked image shows a lock icon over a flat color fill instead of the thumbnail. The lock icon's
 * visibility is set first in bindData and then read back as the lock state when the image and the
 * overlay are chosen.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.vod;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge;
import mobi.zennotix.brinetix.pxtvui.models.vod.VodMovie;
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder;
import mobi.zennotix.brinetix.pxtvui.utils.text.StringFormatUtilsKt;
import mobi.zennotix.brinetix.pxtvui.utils.views.ImageViewUtils;
import mobi.zennotix.brinetix.pxtvui.utils.views.ProgressBarUtils;
import mobi.zennotix.brinetix.pxtvui.utils.views.ViewUtils;

public class VodMovieViewHolder extends BaseViewHolder<VodMovie> {

    protected final TextView title;
    protected final TextView subtitle;
    protected final ImageView image;
    protected final ImageView iconLocked;
    protected final ProgressBar progressBar;
    protected final AppCompatImageView iconAge;
    protected final AppCompatImageView closedCaptionIcon;
    protected final AppCompatImageView audioDescriptionIcon;

    protected final View notPlayableOverlay;

    public VodMovieViewHolder(View itemView) {
        super(itemView);

        title = itemView.findViewById(R.id.textview_title);
        subtitle = itemView.findViewById(R.id.textview_subtitle);
        image = itemView.findViewById(R.id.imageview);
        progressBar = itemView.findViewById(R.id.progress_bar);

        notPlayableOverlay = itemView.findViewById(R.id.view_overlay_not_playable);

        iconAge = itemView.findViewById(R.id.imageview_icon_age);
        iconLocked = itemView.findViewById(R.id.imageview_icon_locked);
        audioDescriptionIcon = itemView.findViewById(R.id.imageview_icon_audio_description);
        closedCaptionIcon = itemView.findViewById(R.id.imageview_icon_closed_caption);
    }

    public void bindData(VodMovie movie) {
        ProgressBarUtils
                .setProgressBarProgress(progressBar, (int) movie.getDurationMs(), (int) movie.getLastViewedPositionMs());
        // A locked title shows the fixed parental control string instead of the movie title.
        title.setText(movie.isTitleLocked() ? title.getContext().getString(R.string.parental_control_program_title) : movie.getTitle());

        // No genre is passed, unlike in the episode row; an empty result hides the subtitle view.
        final String subtitleText = StringFormatUtilsKt
                .formatYearDurationGenreWithSeparator(itemView.getContext(), movie.getYear(), null, movie.getDurationMs());
        if (subtitleText.isEmpty()) {
            subtitle.setVisibility(View.GONE);
        } else {
            subtitle.setVisibility(View.VISIBLE);
            subtitle.setText(subtitleText);
        }

        closedCaptionIcon.setVisibility(movie.hasSupportForHearingImpaired() ? View.VISIBLE : View.GONE);
        audioDescriptionIcon.setVisibility(movie.hasSupportForVisuallyImpaired() ? View.VISIBLE : View.GONE);

        setAgeCategoryIcon(movie.getAdvisedMinimumAge());

        // This must run before the image and overlay blocks below, which read iconLocked's
        // visibility as the lock state. Moving it after them would make them use the previous
        // item's value on a recycled holder.
        if (movie.isImageLocked()) {
            iconLocked.setVisibility(View.VISIBLE);
        } else {
            iconLocked.setVisibility(View.GONE);
        }

        // The image view is null-checked because the layout may lack it. A locked movie gets a
        // color fill; otherwise the thumbnail loads with a portrait placeholder, or a fixed
        // portrait placeholder is used when there is no URL.
        if (image != null) {
            String thumbnailUrl = movie.getThumbnailUrl();
            if (this.iconLocked.getVisibility() == View.VISIBLE) {
                ImageViewUtils.showImageViewWithColorResource(image, R.color.secondary_00_white_10);
            } else if (thumbnailUrl != null) {
                ImageViewUtils.showImageViewWithUri(image, thumbnailUrl, ImageViewUtils.PlaceholderType.Portrait);
            } else {
                ImageViewUtils.showImageViewWithResource(image, R.drawable.img_placeholder_swimlane_portrait);
            }
        }

        if (notPlayableOverlay != null) {
            // The overlay shows only for an unlocked movie that isn't playable OTT. For example, a
            // locked movie that isn't playable gives false, so only the lock icon is shown.
            final boolean shouldShowNotPlayableOverlay = !(this.iconLocked.getVisibility() == View.VISIBLE)
                    && !movie.isPlayableOtt();
            ViewUtils.setVisibility(notPlayableOverlay, shouldShowNotPlayableOverlay);
        }
    }

    /**
     * Same rule as the episode row: a null rating, or one whose getShouldShowIcon is false, hides
     * the age icon.
     */
    private void setAgeCategoryIcon(AdvisedMinimumAge advisedMinimumAge) {
        if (advisedMinimumAge == null) {
            iconAge.setVisibility(View.GONE);
        } else {
            if (advisedMinimumAge.getShouldShowIcon()) {
                iconAge.setVisibility(View.VISIBLE);
                ImageViewUtils.showImageViewWithResource(iconAge, advisedMinimumAge.getIconRes());
            } else {
                iconAge.setVisibility(View.GONE);
            }
        }
    }
}
