/*
 * Typed holder for the views of the bottom navigation activity layout. inflate creates
 * R.layout.activity_bottom_navigation and hands the root to bind. bind looks up each required
 * child by ID and either builds the holder or throws, naming the first missing ID. Callers then
 * read the public fields instead of calling findViewById again, and getRoot gives the view to set
 * as content.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.views.FullScreenInformationView;
import mobi.zennotix.brinetix.pxtvui.ui.views.BrinetixBottomNavigationView;
import mobi.zennotix.brinetix.pxtvui.ui.views.miniplayer.MiniplayerWrapper;

public final class ActivityBottomNavigationBinding implements ViewBinding {
  /**
   * This is the same object as rootView, because bind casts the root itself instead of finding a
   * child.
   */
  public final ConstraintLayout bottomNavigationRoot;

  public final BrinetixBottomNavigationView bottomNavigationView;

  public final FrameLayout framelayout;

  public final FullScreenInformationView fullscreenInfoView;

  public final MiniplayerWrapper miniPlayerWrapper;

  /**
   * A nested binding over the included loading indicator rather than the raw view, so that
   * layout's own bind checks its children.
   */
  public final ComponentLoadingIndicatorBinding progressBar;

  private final ConstraintLayout rootView;

  private ActivityBottomNavigationBinding(ConstraintLayout rootView,
      ConstraintLayout bottomNavigationRoot, BrinetixBottomNavigationView bottomNavigationView,
      FrameLayout framelayout, FullScreenInformationView fullscreenInfoView,
      MiniplayerWrapper miniPlayerWrapper, ComponentLoadingIndicatorBinding progressBar) {
    this.rootView = rootView;
    this.bottomNavigationRoot = bottomNavigationRoot;
    this.bottomNavigationView = bottomNavigationView;
    this.framelayout = framelayout;
    this.fullscreenInfoView = fullscreenInfoView;
    this.miniPlayerWrapper = miniPlayerWrapper;
    this.progressBar = progressBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityBottomNavigationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBottomNavigationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false still gives root the parent's layout params.
    // Attaching is then done by hand, so attachToParent true needs a non-null parent or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBottomNavigationBinding bind(View rootView) {
    // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException rather than the missing-view message.
    ConstraintLayout bottomNavigationRoot = (ConstraintLayout) rootView;

    int id;
    // Each failed lookup breaks out with id still holding the ID it sought, so the throw below
    // names exactly that view. For example, a missing framelayout reports the framelayout resource
    // name, not one checked earlier.
    missingId: {
      id = R.id.bottom_navigation_view;
      BrinetixBottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.framelayout;
      FrameLayout framelayout = ViewBindings.findChildViewById(rootView, id);
      if (framelayout == null) {
        break missingId;
      }

      id = R.id.fullscreen_info_view;
      FullScreenInformationView fullscreenInfoView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenInfoView == null) {
        break missingId;
      }

      id = R.id.miniPlayerWrapper;
      MiniplayerWrapper miniPlayerWrapper = ViewBindings.findChildViewById(rootView, id);
      if (miniPlayerWrapper == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The included view is bound as its own binding only after it was found, so a missing
      // include is reported as progress_bar.
      ComponentLoadingIndicatorBinding binding_progressBar = ComponentLoadingIndicatorBinding.bind(progressBar);

      return new ActivityBottomNavigationBinding((ConstraintLayout) rootView, bottomNavigationRoot,
          bottomNavigationView, framelayout, fullscreenInfoView, miniPlayerWrapper,
          binding_progressBar);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
