/*
 * Binds the sorting bottom dialog layout to typed fields: inflate builds the layout, and bind
 * finds its RecyclerView and title TextView beneath the root, throwing a NullPointerException that
 * names the first one missing. The dialog root field is the inflated root itself, so both root
 * references point to one ConstraintLayout.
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

public final class FragmentSortingBottomDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is always the same object that getRoot returns; bind fills both from one cast of the
   * root.
   */
  @NonNull
  public final ConstraintLayout recordingBottomDialogRoot;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView textviewTitle;

  private FragmentSortingBottomDialogBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentSortingBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSortingBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below when
    // requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_sorting_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSortingBottomDialogBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id for the error message.
    int id;
    missingId: {
      // This field needs no lookup: the root is cast directly, which throws ClassCastException if
      // it is not a ConstraintLayout, before any child is searched.
      ConstraintLayout recordingBottomDialogRoot = (ConstraintLayout) rootView;

      // recyclerview is checked before textview_title, so when both are absent the error names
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

      return new FragmentSortingBottomDialogBinding((ConstraintLayout) rootView,
          recordingBottomDialogRoot, recyclerview, textviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
