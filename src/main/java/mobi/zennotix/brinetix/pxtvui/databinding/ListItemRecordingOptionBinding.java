/*
 * Binds the list_item_recording_option layout, a ConstraintLayout root holding one ImageView and
 * one TextView, to typed fields. Both inflate overloads route through bind, which looks up the two
 * children by ID and throws a NullPointerException naming the first one absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

/**
 * Built only through bind. The final fields stay fixed to the views found there.
 */
public final class ListItemRecordingOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewRecordingIcon;

  @NonNull
  public final TextView textviewRecordingOption;

  private ListItemRecordingOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewRecordingIcon, @NonNull TextView textviewRecordingOption) {
    this.rootView = rootView;
    this.imageviewRecordingIcon = imageviewRecordingIcon;
    this.textviewRecordingOption = textviewRecordingOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRecordingOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRecordingOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done after inflation so that bind gets the row's own root, not the parent that
    // an attaching inflate would return. parent, if given, only provides LayoutParams.
    View root = inflater.inflate(R.layout.list_item_recording_option, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRecordingOptionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this block and skips the return, so id still names the view
    // that was missing.
    missingId: {
      id = R.id.imageview_recording_icon;
      ImageView imageviewRecordingIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRecordingIcon == null) {
        break missingId;
      }

      id = R.id.textview_recording_option;
      TextView textviewRecordingOption = ViewBindings.findChildViewById(rootView, id);
      if (textviewRecordingOption == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown.
      return new ListItemRecordingOptionBinding((ConstraintLayout) rootView, imageviewRecordingIcon,
          textviewRecordingOption);
    }
    // For example, if textview_recording_option is absent, the icon lookup passes and the message
    // names ':id/textview_recording_option'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
