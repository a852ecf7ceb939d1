/*
 * Finds the category filter views of the search filters layout, namely the radio group, its
 * horizontal scroll view, the empty-category text and a separator, under a caller-supplied root.
 * inflate adds the layout's views into parent and binds parent itself, so the binding's root is
 * the caller's view group. bind looks the views up in a fixed order and throws naming the first id
 * it cannot find. The fields are final, so rebinding means calling bind again.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.views.filter.FilterRadioGroup;

public final class ComponentSearchFiltersBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FilterRadioGroup radioGroup;

  @NonNull
  public final HorizontalScrollView scrollviewCategory;

  @NonNull
  public final TextView textviewLiveTvEmptyCategory;

  @NonNull
  public final View viewCategorySeparator;

  private ComponentSearchFiltersBinding(@NonNull View rootView,
      @NonNull FilterRadioGroup radioGroup, @NonNull HorizontalScrollView scrollviewCategory,
      @NonNull TextView textviewLiveTvEmptyCategory, @NonNull View viewCategorySeparator) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.scrollviewCategory = scrollviewCategory;
    this.textviewLiveTvEmptyCategory = textviewLiveTvEmptyCategory;
    this.viewCategorySeparator = viewCategorySeparator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentSearchFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because this overload attaches to parent, the new views become its children and bind must
    // search parent for them.
    inflater.inflate(R.layout.component_search_filters, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentSearchFiltersBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error below.
    int id;
    // The order of the lookups decides which id is reported. If both the text view and the
    // separator are missing, the break happens at the third lookup, so only the text view's id
    // appears in the message.
    missingId: {
      id = R.id.radio_group;
      // Assigning to FilterRadioGroup casts the result, so a plain RadioGroup or other view under
      // this id throws ClassCastException.
      FilterRadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.scrollview_category;
      HorizontalScrollView scrollviewCategory = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewCategory == null) {
        break missingId;
      }

      id = R.id.textview_live_tv_empty_category;
      TextView textviewLiveTvEmptyCategory = ViewBindings.findChildViewById(rootView, id);
      if (textviewLiveTvEmptyCategory == null) {
        break missingId;
      }

      id = R.id.view_category_separator;
      View viewCategorySeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewCategorySeparator == null) {
        break missingId;
      }

      return new ComponentSearchFiltersBinding(rootView, radioGroup, scrollviewCategory,
          textviewLiveTvEmptyCategory, viewCategorySeparator);
    }
    // Reached only through a break, so id is always the first view found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
