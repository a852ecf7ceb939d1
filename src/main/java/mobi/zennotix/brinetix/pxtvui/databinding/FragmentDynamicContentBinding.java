/*
 * Binds a ConstraintLayout-rooted screen with a recycler view, a linear layout, a toolbar, a title
 * text view, an image button, a FullScreenInformationView and a nested loading-indicator layout.
 * inflate builds the tree detached, attaches it on request, and hands its top view to bind. bind
 * resolves seven children by id in a fixed order. The progress_bar child is not stored as a view;
 * ComponentLoadingIndicatorBinding.bind wraps it instead. Any missing id stops the process and
 * throws with that id's resource name.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.views.FullScreenInformationView;

public final class FragmentDynamicContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView dynamicContentRecyclerview;

  @NonNull
  public final LinearLayout dynamicContentStickyLinearlayout;

  @NonNull
  public final Toolbar dynamicContentToolbar;

  @NonNull
  public final AppCompatImageButton dynamicSortingBtn;

  @NonNull
  public final FullScreenInformationView infoView;

  /**
   * A nested binding rather than a view, created from the child whose id is progress_bar.
   */
  @NonNull
  public final ComponentLoadingIndicatorBinding progressBar;

  @NonNull
  public final TextView toolbarTitle;

  private FragmentDynamicContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dynamicContentRecyclerview,
      @NonNull LinearLayout dynamicContentStickyLinearlayout,
      @NonNull Toolbar dynamicContentToolbar, @NonNull AppCompatImageButton dynamicSortingBtn,
      @NonNull FullScreenInformationView infoView,
      @NonNull ComponentLoadingIndicatorBinding progressBar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.dynamicContentRecyclerview = dynamicContentRecyclerview;
    this.dynamicContentStickyLinearlayout = dynamicContentStickyLinearlayout;
    this.dynamicContentToolbar = dynamicContentToolbar;
    this.dynamicSortingBtn = dynamicSortingBtn;
    this.infoView = infoView;
    this.progressBar = progressBar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand keeps parent-based LayoutParams while
    // leaving attachment to the caller's flag.
    View root = inflater.inflate(R.layout.fragment_dynamic_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dynamic_content_recyclerview;
      RecyclerView dynamicContentRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (dynamicContentRecyclerview == null) {
        break missingId;
      }

      id = R.id.dynamic_content_sticky_linearlayout;
      LinearLayout dynamicContentStickyLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (dynamicContentStickyLinearlayout == null) {
        break missingId;
      }

      id = R.id.dynamic_content_toolbar;
      Toolbar dynamicContentToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dynamicContentToolbar == null) {
        break missingId;
      }

      id = R.id.dynamic_sorting_btn;
      AppCompatImageButton dynamicSortingBtn = ViewBindings.findChildViewById(rootView, id);
      if (dynamicSortingBtn == null) {
        break missingId;
      }

      id = R.id.info_view;
      FullScreenInformationView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // Fetched as a plain View because only the nested binding uses it; if it is absent, the
      // error is reported under R.id.progress_bar.
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method uncaught, before
      // toolbar_title is looked up.
      ComponentLoadingIndicatorBinding binding_progressBar = ComponentLoadingIndicatorBinding.bind(progressBar);

      // Looked up after the nested binding, so its absence is reported only if every earlier
      // lookup and the nested bind succeeded.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast is deferred until all seven children and the nested binding exist.
      return new FragmentDynamicContentBinding((ConstraintLayout) rootView,
          dynamicContentRecyclerview, dynamicContentStickyLinearlayout, dynamicContentToolbar,
          dynamicSortingBtn, infoView, binding_progressBar, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
