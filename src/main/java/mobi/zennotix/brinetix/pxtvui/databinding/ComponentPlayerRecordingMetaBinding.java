/*
 * Binds the recording metadata panel shown in the player: title, subtitle, info, synopsis, cast,
 * directors, availability and expiration texts, a channel logo, an icon strip, a record button,
 * two warning labels and two guidelines. Unlike the other bindings here, it inflates a layout with
 * its own ConstraintLayout root, so the binding owns that root and the caller chooses whether to
 * attach it. Both inflate overloads end in bind, which looks up the fifteen ids in a fixed order
 * and stops at the first one missing.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.common.views.ImageTextButton;
import mobi.zennotix.brinetix.pxtvui.ui.common.views.WarningLabel;
import mobi.zennotix.brinetix.pxtvui.ui.views.IconsMetadataView;

public final class ComponentPlayerRecordingMetaBinding implements ViewBinding {
  /**
   * Holds the layout's own root, so removing or re-parenting getRoot moves the whole panel and
   * nothing else.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guidelineContentEnd;

  @NonNull
  public final Guideline guidelineContentStart;

  @NonNull
  public final TextView recordingMetaAvailability;

  @NonNull
  public final TextView recordingMetaCast;

  @NonNull
  public final ImageView recordingMetaChannellogo;

  @NonNull
  public final TextView recordingMetaDirectors;

  @NonNull
  public final TextView recordingMetaExpirationLabel;

  @NonNull
  public final IconsMetadataView recordingMetaIcons;

  @NonNull
  public final TextView recordingMetaInfo;

  @NonNull
  public final ImageTextButton recordingMetaRecordButton;

  @NonNull
  public final TextView recordingMetaSubtitle;

  @NonNull
  public final TextView recordingMetaSynopsis;

  @NonNull
  public final TextView recordingMetaTitle;

  @NonNull
  public final WarningLabel warningDecoder;

  @NonNull
  public final WarningLabel warningSubscription;

  private ComponentPlayerRecordingMetaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineContentEnd, @NonNull Guideline guidelineContentStart,
      @NonNull TextView recordingMetaAvailability, @NonNull TextView recordingMetaCast,
      @NonNull ImageView recordingMetaChannellogo, @NonNull TextView recordingMetaDirectors,
      @NonNull TextView recordingMetaExpirationLabel,
      @NonNull IconsMetadataView recordingMetaIcons, @NonNull TextView recordingMetaInfo,
      @NonNull ImageTextButton recordingMetaRecordButton, @NonNull TextView recordingMetaSubtitle,
      @NonNull TextView recordingMetaSynopsis, @NonNull TextView recordingMetaTitle,
      @NonNull WarningLabel warningDecoder, @NonNull WarningLabel warningSubscription) {
    this.rootView = rootView;
    this.guidelineContentEnd = guidelineContentEnd;
    this.guidelineContentStart = guidelineContentStart;
    this.recordingMetaAvailability = recordingMetaAvailability;
    this.recordingMetaCast = recordingMetaCast;
    this.recordingMetaChannellogo = recordingMetaChannellogo;
    this.recordingMetaDirectors = recordingMetaDirectors;
    this.recordingMetaExpirationLabel = recordingMetaExpirationLabel;
    this.recordingMetaIcons = recordingMetaIcons;
    this.recordingMetaInfo = recordingMetaInfo;
    this.recordingMetaRecordButton = recordingMetaRecordButton;
    this.recordingMetaSubtitle = recordingMetaSubtitle;
    this.recordingMetaSynopsis = recordingMetaSynopsis;
    this.recordingMetaTitle = recordingMetaTitle;
    this.warningDecoder = warningDecoder;
    this.warningSubscription = warningSubscription;
  }

  /**
   * Returns the inflated ConstraintLayout itself, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPlayerRecordingMetaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPlayerRecordingMetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent, while leaving attachment to the check below.
    View root = inflater.inflate(R.layout.component_player_recording_meta, parent, false);
    // Setting attachToParent to true requires a non-null parent, since parent.addView is then
    // called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout's own root and not parent, so the binding never includes parent's
    // other children.
    return bind(root);
  }

  @NonNull
  public static ComponentPlayerRecordingMetaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      // The guidelines come first in the order, so a layout missing a guideline reports it even if
      // text views are also absent.
      id = R.id.guideline_content_end;
      Guideline guidelineContentEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineContentEnd == null) {
        break missingId;
      }

      id = R.id.guideline_content_start;
      Guideline guidelineContentStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineContentStart == null) {
        break missingId;
      }

      id = R.id.recording_meta_availability;
      TextView recordingMetaAvailability = ViewBindings.findChildViewById(rootView, id);
      if (recordingMetaAvailability == null) {
        break missingId;
      }

      id = R.id.recording_meta_cast;
      TextView recordingMetaCast = ViewBindings.findChildViewById(rootView, id);
      if (recordingMetaCast == null) {
        break missingId;
      }

      id = R.id.recording_meta_channellogo;
      ImageView recordingMetaChannellogo = ViewBindings.findChildViewById(rootView, id);
      if (recordingMetaChannellogo == null) {
        break missingId;
      }

      id = R.id.recording_meta_directors;
      TextView recordingMetaDirectors = ViewBindings.findChildViewById(rootView, id);
      if (recordingMetaDirectors == null) {
        break missingId;
      }

      id = R.id.recording_meta_expiration_label;
      TextView recordingMetaExpirationLabel = ViewBindings.findChildViewById(rootView, id);
      if (recordingMetaExpirationLabel == null) {
        break missingId;
      }

      id = R.id.recording_meta_icons;
      IconsMetadataView recordingMetaIcons = ViewBindings.findChildViewById(rootView, id);
      if (recordingMetaIcons == null) {
        break missingId;
      }

      id = R.id.recording_meta_info;
      TextView recordingMetaInfo = ViewBindings.findChildViewById(rootView, id);
      if (recordingMetaInfo == null) {
        break missingId;
      }

      id = R.id.recording_meta_record_button;
      // If the view with this id has another type, the lookup fails with ClassCastException at
      // this assignment, not with the missing-view message.
      ImageTextButton recordingMetaRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordingMetaRecordButton == null) {
        break missingId;
      }

      id = R.id.recording_meta_subtitle;
      TextView recordingMetaSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (recordingMetaSubtitle == null) {
        break missingId;
      }

      id = R.id.recording_meta_synopsis;
      TextView recordingMetaSynopsis = ViewBindings.findChildViewById(rootView, id);
      if (recordingMetaSynopsis == null) {
        break missingId;
      }

      id = R.id.recording_meta_title;
      TextView recordingMetaTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordingMetaTitle == null) {
        break missingId;
      }

      id = R.id.warning_decoder;
      WarningLabel warningDecoder = ViewBindings.findChildViewById(rootView, id);
      if (warningDecoder == null) {
        break missingId;
      }

      id = R.id.warning_subscription;
      WarningLabel warningSubscription = ViewBindings.findChildViewById(rootView, id);
      if (warningSubscription == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all fifteen lookups pass, so a missing id
      // is always reported before a wrong root type could be.
      return new ComponentPlayerRecordingMetaBinding((ConstraintLayout) rootView,
          guidelineContentEnd, guidelineContentStart, recordingMetaAvailability, recordingMetaCast,
          recordingMetaChannellogo, recordingMetaDirectors, recordingMetaExpirationLabel,
          recordingMetaIcons, recordingMetaInfo, recordingMetaRecordButton, recordingMetaSubtitle,
          recordingMetaSynopsis, recordingMetaTitle, warningDecoder, warningSubscription);
    }
    // For example, if only warning_subscription is absent, fourteen lookups succeed and the
    // message names that last id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
