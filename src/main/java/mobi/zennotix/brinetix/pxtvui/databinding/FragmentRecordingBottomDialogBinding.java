/*
 * Binds the fragment_recording_bottom_dialog layout, a title text and a RecyclerView under a
 * ConstraintLayout root. inflate builds the tree and calls bind, which finds both children by id
 * and throws naming the first one missing.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

/**
 * All three fields are final and non-null after bind; the constructor is private, so bind is the
 * only way to create an instance.
 */
public final class FragmentRecordingBottomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout recordingBottomDialogRoot;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textviewTitle;

  private FragmentRecordingBottomDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout recordingBottomDialogRoot, @NonNull RecyclerView recyclerview,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.recordingBottomDialogRoot = recordingBottomDialogRoot;
    this.recyclerview = recyclerview;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordingBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordingBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the result is the layout root; when attachToParent is true,
    // the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_recording_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordingBottomDialogBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      // The cast precedes the lookups, so a root of another type throws ClassCastException before
      // any id is checked.
      ConstraintLayout recordingBottomDialogRoot = (ConstraintLayout) rootView;

      // recyclerview is checked before textview_title, so if both are absent the message names
      // recyclerview.
      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      return new FragmentRecordingBottomDialogBinding((ConstraintLayout) rootView,
          recordingBottomDialogRoot, recyclerview, textviewTitle);
    }
    // Reached only via a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
