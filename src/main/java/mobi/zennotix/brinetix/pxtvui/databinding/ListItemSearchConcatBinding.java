/*
 * Binds the list_item_search_concat layout, whose root is itself a RecyclerView, so no child
 * lookup is needed. Both inflate overloads pass the inflated root to bind. bind casts it and
 * stores it twice: once as the root and once as recyclerviewConcat.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ListItemSearchConcatBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same object as rootView; both names refer to the layout's single RecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerviewConcat;

  private ListItemSearchConcatBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerviewConcat) {
    this.rootView = rootView;
    this.recyclerviewConcat = recyclerviewConcat;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSearchConcatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSearchConcatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_search_concat, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSearchConcatBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check bind would return a binding whose fields
    // are null. The message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    
    // Throws ClassCastException if the view passed in is not a RecyclerView.
    RecyclerView recyclerviewConcat = (RecyclerView) rootView;
    return new ListItemSearchConcatBinding((RecyclerView) rootView, recyclerviewConcat);
  }
}
