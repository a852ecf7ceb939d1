/*
 * Binds a layout that is inflated directly into a caller-supplied parent. The parent itself then
 * serves as the binding root. The binding exposes one ConstraintLayout found inside it, the scroll
 * view content.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ComponentPlayerAiringMetaFullscreenBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout airingMetaScrollviewContent;

  private ComponentPlayerAiringMetaFullscreenBinding(@NonNull View rootView,
      @NonNull ConstraintLayout airingMetaScrollviewContent) {
    this.rootView = rootView;
    this.airingMetaScrollviewContent = airingMetaScrollviewContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, this inflate has no parent-less overload, because the layout is
   * always inflated into the parent.
   */
  @NonNull
  public static ComponentPlayerAiringMetaFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the loaded views to parent. Binding
    // the parent next therefore finds them among its children.
    inflater.inflate(R.layout.component_player_airing_meta_fullscreen, parent);
    // The parent, not the inflated view, becomes the root, so getRoot returns the caller's own
    // container.
    return bind(parent);
  }

  @NonNull
  public static ComponentPlayerAiringMetaFullscreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.airing_meta_scrollview_content;
      ConstraintLayout airingMetaScrollviewContent = ViewBindings.findChildViewById(rootView, id);
      if (airingMetaScrollviewContent == null) {
        break missingId;
      }

      // The root is stored as a plain View without a cast, so any container holding this child ID
      // is accepted.
      return new ComponentPlayerAiringMetaFullscreenBinding(rootView,
          airingMetaScrollviewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
