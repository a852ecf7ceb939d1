/*
 * Binds the views of the search screen layout to typed fields, so callers reach them without
 * repeated lookups. Either inflate creates the layout and hands its root to bind, or bind is given
 * a root that is already inflated. bind looks up eleven views under the root in a fixed order,
 * stops at the first one that is absent, and turns that view's id into a resource name for a
 * NullPointerException. The loading indicator is held as its own nested binding rather than as a
 * plain view, and the root itself must be a ConstraintLayout.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.common.views.TopFadeRecyclerView;
import mobi.zennotix.brinetix.pxtvui.ui.views.FullScreenInformationView;
import mobi.zennotix.brinetix.pxtvui.ui.views.filter.FilterRadioGroup;
import mobi.zennotix.brinetix.pxtvui.ui.views.search.BrinetixSearchView;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewNoResultsIcon;

  @NonNull
  public final FullScreenInformationView infoView;

  /**
   * This holds a binding built from the view with id progress_bar_search, so code works through
   * that binding's fields rather than through a View.
   */
  @NonNull
  public final ComponentLoadingIndicatorBinding progressBarSearch;

  @NonNull
  public final FilterRadioGroup radioGroup;

  @NonNull
  public final TopFadeRecyclerView recyclerviewSearch;

  @NonNull
  public final HorizontalScrollView scrollviewCategory;

  @NonNull
  public final BrinetixSearchView searchview;

  @NonNull
  public final TextView textviewSearchHint;

  @NonNull
  public final TextView textviewSearchNoResults;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewCategorySeparator;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewNoResultsIcon, @NonNull FullScreenInformationView infoView,
      @NonNull ComponentLoadingIndicatorBinding progressBarSearch,
      @NonNull FilterRadioGroup radioGroup, @NonNull TopFadeRecyclerView recyclerviewSearch,
      @NonNull HorizontalScrollView scrollviewCategory, @NonNull BrinetixSearchView searchview,
      @NonNull TextView textviewSearchHint, @NonNull TextView textviewSearchNoResults,
      @NonNull Toolbar toolbar, @NonNull View viewCategorySeparator) {
    this.rootView = rootView;
    this.imageviewNoResultsIcon = imageviewNoResultsIcon;
    this.infoView = infoView;
    this.progressBarSearch = progressBarSearch;
    this.radioGroup = radioGroup;
    this.recyclerviewSearch = recyclerviewSearch;
    this.scrollviewCategory = scrollviewCategory;
    this.searchview = searchview;
    this.textviewSearchHint = textviewSearchHint;
    this.textviewSearchNoResults = textviewSearchNoResults;
    this.toolbar = toolbar;
    this.viewCategorySeparator = viewCategorySeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML produce no layout params, so the
    // caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachment
    // stays false here and is done by hand below, so the same root is bound either way.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true, and in that case parent must be
      // non-null or the call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id for the error message.
    int id;
    // Views are checked in this order, and the first absent one ends the search; if both info_view
    // and toolbar were missing, the message would name info_view alone.
    missingId: {
      id = R.id.imageview_no_results_icon;
      ImageView imageviewNoResultsIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewNoResultsIcon == null) {
        break missingId;
      }

      id = R.id.info_view;
      FullScreenInformationView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.progress_bar_search;
      View progressBarSearch = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSearch == null) {
        break missingId;
      }
      // The nested binding is made only after the included view is found, so an absent include is
      // reported here under progress_bar_search.
      ComponentLoadingIndicatorBinding binding_progressBarSearch = ComponentLoadingIndicatorBinding.bind(progressBarSearch);

      id = R.id.radio_group;
      FilterRadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recyclerview_search;
      TopFadeRecyclerView recyclerviewSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewSearch == null) {
        break missingId;
      }

      id = R.id.scrollview_category;
      HorizontalScrollView scrollviewCategory = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewCategory == null) {
        break missingId;
      }

      id = R.id.searchview;
      BrinetixSearchView searchview = ViewBindings.findChildViewById(rootView, id);
      if (searchview == null) {
        break missingId;
      }

      id = R.id.textview_search_hint;
      TextView textviewSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (textviewSearchHint == null) {
        break missingId;
      }

      id = R.id.textview_search_no_results;
      TextView textviewSearchNoResults = ViewBindings.findChildViewById(rootView, id);
      if (textviewSearchNoResults == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_category_separator;
      View viewCategorySeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewCategorySeparator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // all eleven children were found.
      return new FragmentSearchBinding((ConstraintLayout) rootView, imageviewNoResultsIcon, infoView,
          binding_progressBarSearch, radioGroup, recyclerviewSearch, scrollviewCategory, searchview,
          textviewSearchHint, textviewSearchNoResults, toolbar, viewCategorySeparator);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view as it is written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
