/*
 * Binds the fragment_my_videos layout: a tab layout, a toolbar, a separator view and a ViewPager2
 * under a CoordinatorLayout root. inflate builds the view tree and delegates to bind, which
 * resolves the four children by id and throws naming the first one it cannot find. The resulting
 * object just holds the references.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.views.BrinetixTabLayout;

/**
 * All fields are final and non-null, set once from bind, so code holding the binding can use them
 * without checks.
 */
public final class FragmentMyVideosBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BrinetixTabLayout tablayoutMyVideos;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewTabsSeparator;

  @NonNull
  public final ViewPager2 viewpagerMyVideos;

  private FragmentMyVideosBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BrinetixTabLayout tablayoutMyVideos, @NonNull Toolbar toolbar,
      @NonNull View viewTabsSeparator, @NonNull ViewPager2 viewpagerMyVideos) {
    this.rootView = rootView;
    this.tablayoutMyVideos = tablayoutMyVideos;
    this.toolbar = toolbar;
    this.viewTabsSeparator = viewTabsSeparator;
    this.viewpagerMyVideos = viewpagerMyVideos;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated root instead of the parent; with
    // attachToParent true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_my_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyVideosBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Checks run tabs, toolbar, separator, pager; e.g. if both the toolbar and the pager are
    // absent, the exception names toolbar because its check comes first.
    missingId: {
      id = R.id.tablayout_my_videos;
      BrinetixTabLayout tablayoutMyVideos = ViewBindings.findChildViewById(rootView, id);
      if (tablayoutMyVideos == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_tabs_separator;
      View viewTabsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewTabsSeparator == null) {
        break missingId;
      }

      id = R.id.viewpager_my_videos;
      ViewPager2 viewpagerMyVideos = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerMyVideos == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a CoordinatorLayout,
      // even when all four children were found.
      return new FragmentMyVideosBinding((CoordinatorLayout) rootView, tablayoutMyVideos, toolbar,
          viewTabsSeparator, viewpagerMyVideos);
    }
    // Only reached through a break, so id is the resource id of the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
