/*
 * Binds the list_item_recorded_item layout to typed fields so callers reach its eleven child views
 * without repeated ID lookups. Both inflate overloads lead into bind. bind resolves every child
 * under the root by ID and passes them to the private constructor, and it requires the root to be
 * a ConstraintLayout. If a child is absent, bind throws a NullPointerException naming that ID, so
 * a layout edit that drops or renames a view fails at bind time rather than at first use.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.common.views.LoadableImageView;

/**
 * Instances come only from bind, since the constructor is private. Every field is final, so a
 * binding keeps pointing at the same views for its whole lifetime.
 */
public final class ListItemRecordedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's LoadableImageView, so the lookup in bind is typed to it. A view of an
   * unrelated class under this ID fails with ClassCastException at the assignment.
   */
  @NonNull
  public final LoadableImageView buttonRecordingsOtherOptions;

  @NonNull
  public final AppCompatImageView imageviewIconAge;

  @NonNull
  public final ImageView imageviewIconLocked;

  @NonNull
  public final AppCompatImageView imageviewIconNotPlayable;

  @NonNull
  public final ImageView imageviewIconRecording;

  @NonNull
  public final ImageView imageviewRecordingThumbnail;

  /**
   * Plain View fields: bind only checks that they are present, so the layout may use any View
   * subclass for margin_view and spacer_icons.
   */
  @NonNull
  public final View marginView;

  @NonNull
  public final View spacerIcons;

  @NonNull
  public final TextView textviewExpiring;

  @NonNull
  public final TextView textviewRecordedDescription;

  @NonNull
  public final TextView textviewRecordingTitle;

  private ListItemRecordedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadableImageView buttonRecordingsOtherOptions,
      @NonNull AppCompatImageView imageviewIconAge, @NonNull ImageView imageviewIconLocked,
      @NonNull AppCompatImageView imageviewIconNotPlayable,
      @NonNull ImageView imageviewIconRecording,
      @NonNull ImageView imageviewRecordingThumbnail, @NonNull View marginView,
      @NonNull View spacerIcons, @NonNull TextView textviewExpiring,
      @NonNull TextView textviewRecordedDescription, @NonNull TextView textviewRecordingTitle) {
    this.rootView = rootView;
    this.buttonRecordingsOtherOptions = buttonRecordingsOtherOptions;
    this.imageviewIconAge = imageviewIconAge;
    this.imageviewIconLocked = imageviewIconLocked;
    this.imageviewIconNotPlayable = imageviewIconNotPlayable;
    this.imageviewIconRecording = imageviewIconRecording;
    this.imageviewRecordingThumbnail = imageviewRecordingThumbnail;
    this.marginView = marginView;
    this.spacerIcons = spacerIcons;
    this.textviewExpiring = textviewExpiring;
    this.textviewRecordedDescription = textviewRecordedDescription;
    this.textviewRecordingTitle = textviewRecordingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRecordedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes get no LayoutParams from a container.
    // Use the three-argument form when the row will sit in a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRecordedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so parent only supplies LayoutParams. Attaching is
    // done separately below because inflate with attach true would return the parent, and bind
    // needs the layout's own root.
    View root = inflater.inflate(R.layout.list_item_recorded_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true. addView appends the root as the
      // parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRecordedItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block lets any failed lookup jump past the return to the throw below, with id
    // still holding the ID that was not found.
    missingId: {
      // IDs are tried in field order. Only the first absent one is reported, even when several are
      // missing.
      id = R.id.button_recordings_other_options;
      LoadableImageView buttonRecordingsOtherOptions = ViewBindings.findChildViewById(rootView, id);
      if (buttonRecordingsOtherOptions == null) {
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

      id = R.id.imageview_recording_thumbnail;
      ImageView imageviewRecordingThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRecordingThumbnail == null) {
        break missingId;
      }

      id = R.id.margin_view;
      View marginView = ViewBindings.findChildViewById(rootView, id);
      if (marginView == null) {
        break missingId;
      }

      id = R.id.spacer_icons;
      View spacerIcons = ViewBindings.findChildViewById(rootView, id);
      if (spacerIcons == null) {
        break missingId;
      }

      id = R.id.textview_expiring;
      TextView textviewExpiring = ViewBindings.findChildViewById(rootView, id);
      if (textviewExpiring == null) {
        break missingId;
      }

      id = R.id.textview_recorded_description;
      TextView textviewRecordedDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewRecordedDescription == null) {
        break missingId;
      }

      id = R.id.textview_recording_title;
      TextView textviewRecordingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewRecordingTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new ListItemRecordedItemBinding((ConstraintLayout) rootView,
          buttonRecordingsOtherOptions, imageviewIconAge, imageviewIconLocked,
          imageviewIconNotPlayable, imageviewIconRecording, imageviewRecordingThumbnail, marginView,
          spacerIcons, textviewExpiring, textviewRecordedDescription, textviewRecordingTitle);
    }
    // Example: if imageview_icon_age is absent, id still equals R.id.imageview_icon_age.
    // getResourceName then gives the package-qualified name, so the message ends with
    // ':id/imageview_icon_age'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
