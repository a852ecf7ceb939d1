/*
 * Binds the full-screen error cell, whose root is a SwipeRefreshLayout holding one TextView.
 * inflate builds the tree from R.layout.onrewind_common_full_error_cell, and bind resolves the
 * text child. bind returns a holder, or throws a NullPointerException that names the missing id.
 */
package com.dornemex.onrewind.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dornemex.onrewind.R;

/**
 * Primary constructor is hidden as private. Use the inflate factory
 * functions to build this class.
 */
@SuppressWarnings("unchecked")
public final class OnrewindCommonFullErrorCellBinding implements ViewBinding {
  /**
   * The backing root view.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  /**
   * The same object as rootView; bind fills both from the one root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView text;

  private OnrewindCommonFullErrorCellBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView text) {
    this.rootView = rootView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.text = text;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnrewindCommonFullErrorCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnrewindCommonFullErrorCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the view is added to parent afterwards,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.onrewind_common_full_error_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnrewindCommonFullErrorCellBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The cast comes before the child lookup, so a root of another type throws
      // ClassCastException even if text exists.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.text;
      // The generic result is cast to TextView on assignment, so a view with this id of another
      // type throws ClassCastException.
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new OnrewindCommonFullErrorCellBinding((SwipeRefreshLayout) rootView,
          swipeRefreshLayout, text);
    }
    // Only reached by the break above, so id is always R.id.text here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
