/*
 * Shows one recording as a list row with a title, description, expiry label, thumbnail and a row
 * of status icons. bindData stores the recording and fills the views. The more-options button
 * passes that stored recording and the current adapter position to the listener set through
 * setRecordingClickListener. The recording's parental-control visibility can replace the real
 * title and thumbnail with placeholders and show a lock icon. The icon spacer is set last, from
 * the visibility the icon steps have just applied.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.recordings;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.AdvisedMinimumAge;
import mobi.zennotix.brinetix.pxtvui.models.ProgramMetaVisibility;
import mobi.zennotix.brinetix.pxtvui.models.recording.BaseOverviewRecording;
import mobi.zennotix.brinetix.pxtvui.models.recording.OverviewSeriesRecording;
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder.BaseViewHolder;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener;
import mobi.zennotix.brinetix.pxtvui.ui.common.views.LoadableImageView;
import mobi.zennotix.brinetix.pxtvui.utils.resources.ResourceUtils;
import mobi.zennotix.brinetix.pxtvui.utils.views.ImageViewUtils;

public class RecordingViewHolder extends BaseViewHolder {

    /**
     * Log tag used when a status icon drawable cannot be found.
     */
    private static final String TAG = RecordingViewHolder.class.getSimpleName();

    private final ImageView imageViewThumbnail;
    private final AppCompatImageView iconAge;
    private final AppCompatImageView iconNotPlayable;
    private final ImageView iconLocked;
    private final ImageView iconRecording;
    private final View spacerIcons;
    private final TextView textViewTitle;
    private final TextView textViewDescription;
    private final TextView textViewExpiresSoon;
    private final LoadableImageView imageViewMoreOptions;
    /**
     * Set after construction; a click while this is null does nothing.
     */
    private RecordingAdapterClickListener listener;
    /**
     * Last recording bound; stays null until bindData gets a non-null value, and is what the
     * more-options click reports.
     */
    private BaseOverviewRecording recording;
    private final RecordingsType recordingsType;

    RecordingViewHolder(View itemView, RecordingsType recordingsType) {
        super(itemView);
        this.recordingsType = recordingsType;
        textViewTitle = (TextView) itemView.findViewById(R.id.textview_recording_title);
        textViewDescription = (TextView) itemView.findViewById(R.id.textview_recorded_description);
        textViewExpiresSoon = (TextView) itemView.findViewById(R.id.textview_expiring);
        // The label text is set once with quantity 1 here, because bindData only toggles its
        // visibility.
        textViewExpiresSoon.setText(itemView.getResources().getQuantityString(R.plurals.recordings_expires_soon, 1));
        imageViewThumbnail = (ImageView) itemView.findViewById(R.id.imageview_recording_thumbnail);
        imageViewMoreOptions = (LoadableImageView) itemView.findViewById(R.id.button_recordings_other_options);
        iconAge = (AppCompatImageView) itemView.findViewById(R.id.imageview_icon_age);
        iconNotPlayable = (AppCompatImageView) itemView.findViewById(R.id.imageview_icon_not_playable);
        iconLocked = (ImageView) itemView.findViewById(R.id.imageview_icon_locked);
        iconRecording = (ImageView) itemView.findViewById(R.id.imageview_icon_recording);
        spacerIcons = itemView.findViewById(R.id.spacer_icons);

        // The callback reads the listener and recording fields when the click happens, so it
        // always reports the most recently bound recording.
        imageViewMoreOptions.setOnClickListener(new DebounceClickListener() {
            @Override
            public void onClickCallBack(View v) {
                if (listener != null) {
                    // The position is read at click time, so it reflects where this holder
                    // currently sits in the adapter rather than where it was bound.
                    listener.onRecordingMoreOptionsClick(recording, getAdapterPosition());
                }

            }
        });
    }

    @Override
    public void bindData(Object object) {
        // Any object that is not a BaseOverviewRecording throws ClassCastException; null passes
        // through to the null check below.
        BaseOverviewRecording recording = (BaseOverviewRecording) object;
        bindData(recording);
    }

    public void bindData(BaseOverviewRecording baseRecording) {

        // On null the holder keeps the views and stored recording from its previous bind.
        if (baseRecording == null) {
            return;
        }

        this.recording = baseRecording;

        // Title
        ProgramMetaVisibility visibility = baseRecording.getProgramMetaVisibility();
        // A null visibility means no restriction and the real title is shown; only an explicit
        // false shows the parental-control placeholder.
        if (visibility != null && !visibility.getShouldShowTitle()) {
            textViewTitle.setText(R.string.parental_control_program_title);
        } else {
            textViewTitle.setText(baseRecording.getProgramTitle());
        }

        // Description
        textViewDescription.setText(baseRecording.getRecordingDescription(itemView.getContext()));

        // 'Expires soon' should'nt be shown for series - for recorded recordings, only if expires soon
        if (baseRecording instanceof OverviewSeriesRecording) {
            textViewExpiresSoon.setVisibility(View.GONE);
        } else {
            // For other recordings the label needs both conditions: a planned recording that
            // reports expiresSoon still keeps the label hidden.
            textViewExpiresSoon.setVisibility(!baseRecording.isRecordingPlanned() && baseRecording.expiresSoon() ? View.VISIBLE : View.GONE);
        }

        // Thumbnail
        if (baseRecording.getProgramMetaVisibility() != null && !baseRecording.getProgramMetaVisibility().getShouldShowImages()) {
            // do not show the thumbnail if show_images in parental control is 'false'
            imageViewThumbnail.setImageResource(R.color.secondary_00_white_10);
        } else {
            // Only reached when visibility is null or allows images.
            ImageViewUtils.showImageViewWithUri(imageViewThumbnail, baseRecording.getImageUri(), ImageViewUtils.PlaceholderType.Landscape);
        }

        setIconsForRecording(baseRecording);
    }

    private void setIconsForRecording(BaseOverviewRecording recording) {

        final AdvisedMinimumAge ageCategory = recording.getProgramAdvisedMinimumAge();
        setAgeCategoryIcon(ageCategory);

        // Uses the same condition as the thumbnail branch, so the lock shows exactly when the
        // thumbnail has been replaced by the plain colour.
        iconLocked.setVisibility(recording.getProgramMetaVisibility() != null && !recording.getProgramMetaVisibility().getShouldShowImages() ? View.VISIBLE : View.GONE);
        iconNotPlayable.setVisibility(recording.isNeverPlayable() ? View.VISIBLE : View.GONE);

        // Set recording status icon
        int recordingIcon = ResourceUtils.INSTANCE.getRecordingStateIcon(recording);
        // A resource id of 0 means this recording state has no status icon.
        if (recordingIcon == 0) {
            iconRecording.setVisibility(View.GONE);
        } else {
            // An id that does not resolve throws NotFoundException; the icon is hidden and the
            // failure logged instead of ending the bind.
            try {
                Drawable imageRecordingIcon = ContextCompat.getDrawable(itemView.getContext(), recordingIcon);
                iconRecording.setImageDrawable(imageRecordingIcon);
                iconRecording.setVisibility(View.VISIBLE);
            } catch (Resources.NotFoundException e) {
                Log.e(TAG, e.getMessage() + recordingIcon);
                iconRecording.setVisibility(View.GONE);
            }
        }

        // Must come after the age, not-playable and recording-state updates above, because it
        // reads their new visibility; the lock icon is not counted, so a row whose only visible
        // icon is the lock has no spacer.
        spacerIcons.setVisibility((iconAge != null && iconAge.getVisibility() == View.VISIBLE) ||
                (iconNotPlayable != null && iconNotPlayable.getVisibility() == View.VISIBLE)
                || (iconRecording != null && iconRecording.getVisibility() == View.VISIBLE) ? View.VISIBLE : View.GONE);
    }

    private void setAgeCategoryIcon(AdvisedMinimumAge ageCategory) {
        // A null age category, or one whose icon is not meant to be shown, hides the icon.
        if (ageCategory != null && ageCategory.getShouldShowIcon()) {
            iconAge.setVisibility(View.VISIBLE);

            ImageViewUtils.showImageViewWithResource(iconAge, ageCategory.getIconRes());
        } else {
            iconAge.setVisibility(View.GONE);
        }
    }

    public void setRecordingClickListener(RecordingAdapterClickListener listener) {
        this.listener = listener;
    }
}
