/*
 * Binds the list_item_search_header layout, whose root is a single TextView, so bind needs no
 * child lookup. Both inflate overloads end in bind, which casts the root and stores it as both
 * rootView and textviewSearchHeader.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ListItemSearchHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same TextView as rootView.
   */
  @NonNull
  public final TextView textviewSearchHeader;

  private ListItemSearchHeaderBinding(@NonNull TextView rootView,
      @NonNull TextView textviewSearchHeader) {
    this.rootView = rootView;
    this.textviewSearchHeader = textviewSearchHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below so that bind receives the TextView itself. With
    // attach set to true, inflate would return parent, and the cast in bind would then fail.
    View root = inflater.inflate(R.layout.list_item_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchHeaderBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check bind would return a binding whose fields
    // are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // Throws ClassCastException if the given view is not a TextView.
    TextView textviewSearchHeader = (TextView) rootView;
    return new ListItemSearchHeaderBinding((TextView) rootView, textviewSearchHeader);
  }
}
