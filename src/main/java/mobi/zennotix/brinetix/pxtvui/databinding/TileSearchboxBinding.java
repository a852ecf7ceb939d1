/*
 * Binds the tile_searchbox layout, whose LinearLayout root holds a search button and a separator
 * view. inflate builds the tree, optionally adds it to a parent, then calls bind. bind resolves
 * the two children by id before casting the root.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class TileSearchboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found as AppCompatButton, so the layout's view with this id must be of that class or a
   * subclass.
   */
  @NonNull
  public final AppCompatButton exploreSearchButton;

  /**
   * Kept as plain View; nothing beyond View methods is assumed for it.
   */
  @NonNull
  public final View viewCategorySeparator;

  private TileSearchboxBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton exploreSearchButton, @NonNull View viewCategorySeparator) {
    this.rootView = rootView;
    this.exploreSearchButton = exploreSearchButton;
    this.viewCategorySeparator = viewCategorySeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TileSearchboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TileSearchboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params derived from parent.
    // The addView below then attaches it, which needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.tile_searchbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TileSearchboxBinding bind(@NonNull View rootView) {
    int id;
    // The button is looked up before the separator, so when both are missing the exception names
    // explore_search_button.
    missingId: {
      id = R.id.explore_search_button;
      AppCompatButton exploreSearchButton = ViewBindings.findChildViewById(rootView, id);
      if (exploreSearchButton == null) {
        break missingId;
      }

      id = R.id.view_category_separator;
      View viewCategorySeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewCategorySeparator == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a root of another class fails here with
      // ClassCastException only after both children were found.
      return new TileSearchboxBinding((LinearLayout) rootView, exploreSearchButton,
          viewCategorySeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
