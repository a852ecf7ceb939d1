/*
 * Binds the views of the list_item_series_details_recording layout into final fields: an options
 * button, three guidelines, four status icons, a label with a gradient behind it, and title and
 * description text. inflate creates the layout and hands its root to bind. bind looks up each of
 * the twelve child ids in turn and builds the instance only when all are present. The first id not
 * found ends the search with a NullPointerException that carries that id's resource name, so a
 * returned binding never holds a null view.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.common.views.LoadableImageView;

public final class ListItemSeriesDetailsRecordingBinding implements ViewBinding {
  /**
   * The layout root, cast to ConstraintLayout in bind; a root of another type raises
   * ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A project view class. The generic lookup result is cast to this type on assignment, so a view
   * of another class under this id causes ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LoadableImageView buttonRecordingsOtherOptions;

  /**
   * The guidelines are looked up like any other child, so the layout must declare them under these
   * ids or binding fails.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatImageView imageviewIconAge;

  @NonNull
  public final ImageView imageviewIconLocked;

  @NonNull
  public final AppCompatImageView imageviewIconNotPlayable;

  @NonNull
  public final ImageView imageviewIconRecording;

  @NonNull
  public final ImageView imageviewLabelGradient;

  @NonNull
  public final TextView textviewDescription;

  @NonNull
  public final TextView textviewLabel;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Private, so bind is the only route to an instance, and it calls this only after all twelve
   * lookups return views.
   */
  private ListItemSeriesDetailsRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadableImageView buttonRecordingsOtherOptions, @NonNull Guideline guidelineEnd,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop,
      @NonNull AppCompatImageView imageviewIconAge, @NonNull ImageView imageviewIconLocked,
      @NonNull AppCompatImageView imageviewIconNotPlayable,
      @NonNull ImageView imageviewIconRecording, @NonNull ImageView imageviewLabelGradient,
      @NonNull TextView textviewDescription, @NonNull TextView textviewLabel,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.buttonRecordingsOtherOptions = buttonRecordingsOtherOptions;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.imageviewIconAge = imageviewIconAge;
    this.imageviewIconLocked = imageviewIconLocked;
    this.imageviewIconNotPlayable = imageviewIconNotPlayable;
    this.imageviewIconRecording = imageviewIconRecording;
    this.imageviewLabelGradient = imageviewLabelGradient;
    this.textviewDescription = textviewDescription;
    this.textviewLabel = textviewLabel;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSeriesDetailsRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSeriesDetailsRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added explicitly when attachToParent is true; in
    // that case parent must not be null.
    View root = inflater.inflate(R.layout.list_item_series_details_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSeriesDetailsRecordingBinding bind(@NonNull View rootView) {
    // id is updated before each lookup. On a break it still holds the id that returned null, which
    // the code after the block reports.
    int id;
    missingId: {
      // Lookups run in declaration order. The first missing id ends the block, so only one absent
      // view is reported even when several are missing.
      id = R.id.button_recordings_other_options;
      LoadableImageView buttonRecordingsOtherOptions = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecordingsOtherOptions == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.imageview_icon_age;
      AppCompatImageView imageviewIconAge = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIconAge == null) {
        break missingId;
      }

      id = R.id.imageview_icon_locked;
      ImageView imageviewIconLocked = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIconLocked == null) {
        break missingId;
      }

      id = R.id.imageview_icon_not_playable;
      AppCompatImageView imageviewIconNotPlayable = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIconNotPlayable == null) {
        break missingId;
      }

      id = R.id.imageview_icon_recording;
      ImageView imageviewIconRecording = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIconRecording == null) {
        break missingId;
      }

      id = R.id.imageview_label_gradient;
      ImageView imageviewLabelGradient = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLabelGradient == null) {
        break missingId;
      }

      id = R.id.textview_description;
      TextView textviewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewDescription == null) {
        break missingId;
      }

      id = R.id.textview_label;
      TextView textviewLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewLabel == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root is passed already cast, and the
      // twelve children are passed in the same order the constructor assigns them.
      return new ListItemSeriesDetailsRecordingBinding((ConstraintLayout) rootView,
          buttonRecordingsOtherOptions, guidelineEnd, guidelineStart, guidelineTop,
          imageviewIconAge, imageviewIconLocked, imageviewIconNotPlayable, imageviewIconRecording,
          imageviewLabelGradient, textviewDescription, textviewLabel, textviewTitle);
    }
    // getResourceName converts the numeric id into a package:type/entry name. For example, if only
    // imageview_icon_recording is missing, the first seven lookups succeed and the message names
    // imageview_icon_recording.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
