/*
 * Binds the live TV filter strip: a channel radio group of type AllChannelsRadioGroup, a
 * horizontal category scroller, an empty-category text and a separator view. inflate adds the
 * layout's views straight into the caller's parent and then binds that parent, so the parent
 * becomes the binding's root. bind looks up the four ids in order and throws, naming the first one
 * it cannot find.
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
import mobi.zennotix.brinetix.pxtvui.ui.features.overview.AllChannelsRadioGroup;

public final class ComponentLiveTvFiltersBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The lookup result is assigned to this type, so the view with id radio_group must be an
   * AllChannelsRadioGroup or bind throws ClassCastException.
   */
  @NonNull
  public final AllChannelsRadioGroup radioGroup;

  @NonNull
  public final HorizontalScrollView scrollviewCategory;

  @NonNull
  public final TextView textviewLiveTvEmptyCategory;

  /**
   * Typed as a plain View, so any view type under id view_category_separator satisfies bind.
   */
  @NonNull
  public final View viewCategorySeparator;

  private ComponentLiveTvFiltersBinding(@NonNull View rootView,
      @NonNull AllChannelsRadioGroup radioGroup,
      @NonNull HorizontalScrollView scrollviewCategory,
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
  public static ComponentLiveTvFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not enforced at run time. This check makes a null parent fail with the
    // message "parent" before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the views to parent. The next line
    // therefore binds parent itself.
    inflater.inflate(R.layout.component_live_tv_filters, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentLiveTvFiltersBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null result from any lookup breaks out here, and id still names the view that failed.
    missingId: {
      id = R.id.radio_group;
      AllChannelsRadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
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

      return new ComponentLiveTvFiltersBinding(rootView, radioGroup, scrollviewCategory,
          textviewLiveTvEmptyCategory, viewCategorySeparator);
    }
    // For example, if only scrollview_category is absent, radio_group has already been found, id
    // holds R.id.scrollview_category, and the last two views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
