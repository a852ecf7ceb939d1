/*
 * Fills one episode row with watched progress, a title built from season, episode number and
 * title, a subtitle of year, genre and duration, an age icon, a thumbnail, a not-playable overlay
 * and accessibility icons. Parental locks replace the title with a fixed string and the image with
 * a locked placeholder. Views are looked up once in the constructor and reused each time the
 * holder is bound to another episode.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.vod;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge;
import mobi.zennotix.brinetix.pxtvui.models.vod.VodEpisode;
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder;
import mobi.zennotix.brinetix.pxtvui.utils.text.StringFormatUtilsKt;
import mobi.zennotix.brinetix.pxtvui.utils.views.ImageViewUtils;
import mobi.zennotix.brinetix.pxtvui.utils.views.ProgressBarUtils;
import mobi.zennotix.brinetix.pxtvui.utils.views.ViewUtils;

public class VodEpisodeViewHolder extends BaseViewHolder<VodEpisode> {

    protected final TextView title;
    protected final TextView subtitle;
    protected final ImageView image;
    protected final ProgressBar progressBar;
    protected final AppCompatImageView iconAge;
    protected final AppCompatImageView iconClosedCaption;
    protected final AppCompatImageView iconAudioDescription;

    protected final View notPlayableOverlay;

    public VodEpisodeViewHolder(View itemView) {
        super(itemView);

        title = itemView.findViewById(R.id.textview_title);
        subtitle = itemView.findViewById(R.id.textview_subtitle);
        image = itemView.findViewById(R.id.imageview);
        iconAge = itemView.findViewById(R.id.imageview_icon_age);
        progressBar = itemView.findViewById(R.id.progress_bar);

        notPlayableOverlay = itemView.findViewById(R.id.view_overlay_not_playable);

        iconClosedCaption = itemView.findViewById(R.id.imageview_icon_closed_caption);
        iconAudioDescription = itemView.findViewById(R.id.imageview_icon_audio_description);
    }

    public void bindData(VodEpisode episode) {
        // Passes the duration and the last viewed position to the progress helper, both in
        // milliseconds and cast to int.
        ProgressBarUtils
                .setProgressBarProgress(progressBar, (int) episode.getDurationMs(), (int) episode.getLastViewedPositionMs());

        if (episode.isTitleLocked()) {
            title.setText(title.getContext().getString(R.string.parental_control_program_title));
        } else {
            // The season number, episode number and title are combined into one line by the shared
            // formatter; a locked title skips this and shows the fixed parental control string.
            final String seasonEpisodeTitleText = StringFormatUtilsKt.formatEpisodeSeasonTitleWithSpace(episode.getSeasonNumber(), episode.getEpisodeNumber(), episode.getTitle());
            title.setText(seasonEpisodeTitleText);
        }

        final String subtitleText = StringFormatUtilsKt.formatYearDurationGenreWithSeparator(itemView.getContext(), episode.getYear(), episode.getGenre(), episode.getDurationMs());
        // An empty subtitle hides the view so the row keeps no blank line. Visibility is set in
        // both branches because a recycled holder may still carry the previous item's state.
        if (subtitleText.isEmpty()) {
            subtitle.setVisibility(View.GONE);
        } else {
            subtitle.setVisibility(View.VISIBLE);
            subtitle.setText(subtitleText);
        }

        setAgeCategoryIcon(episode.getAdvisedMinimumAge());

        // A locked image gets the locked placeholder and the thumbnail URL is not read. Without a
        // URL, the large swimlane placeholder is used.
        if (episode.isImageLocked()) {
            image.setImageResource(R.drawable.img_placeholder_locked);
        } else {
            String thumbnailUrl = episode.getThumbnailUrl();
            if (thumbnailUrl != null) {
                ImageViewUtils.showImageViewWithUri(image, thumbnailUrl, ImageViewUtils.PlaceholderType.Landscape);
            } else {
                image.setImageResource(R.drawable.img_placeholder_swimlane_large);
            }

            // The overlay is optional in the layout, hence the null check. It is shown when
            // isPlayableOtt is false.
            if (notPlayableOverlay != null) {
                ViewUtils.setVisibility(notPlayableOverlay, !episode.isPlayableOtt());
            }
        }

        iconClosedCaption.setVisibility(episode.getHasSupportForHearingImpaired() ? View.VISIBLE : View.GONE);
        iconAudioDescription.setVisibility(episode.getHasSupportForVisuallyImpaired() ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the age icon for a null rating and for ratings whose getShouldShowIcon is false.
     * Otherwise it shows the icon with the rating's own resource.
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
