/*
 * Binds the views of a layout that is inflated straight into a parent the caller supplies, so that
 * parent becomes the binding's root. inflate attaches the layout to the parent and then hands the
 * parent to bind. bind looks up four child views by id in a fixed order and stores them in final
 * fields. The first id that cannot be found stops the lookups and becomes an exception naming that
 * resource, so a binding exists only when all four views are present.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ComponentToolbarFullscreenPlayerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView fullscreenToolbarSubtitle;

  @NonNull
  public final TextView fullscreenToolbarTitle;

  @NonNull
  public final Toolbar toolbarFullscreen;

  @NonNull
  public final View toolbarFullscreenBackground;

  private ComponentToolbarFullscreenPlayerBinding(@NonNull View rootView,
      @NonNull TextView fullscreenToolbarSubtitle, @NonNull TextView fullscreenToolbarTitle,
      @NonNull Toolbar toolbarFullscreen, @NonNull View toolbarFullscreenBackground) {
    this.rootView = rootView;
    this.fullscreenToolbarSubtitle = fullscreenToolbarSubtitle;
    this.fullscreenToolbarTitle = fullscreenToolbarTitle;
    this.toolbarFullscreen = toolbarFullscreen;
    this.toolbarFullscreenBackground = toolbarFullscreenBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentToolbarFullscreenPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory: the two-argument inflate attaches the layout to it, and bind then
    // searches it as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_toolbar_fullscreen_player, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentToolbarFullscreenPlayerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id that failed, so the
    // code after the block can report it; a missing title view, for example, leaves id at
    // R.id.fullscreen_toolbar_title.
    missingId: {
      id = R.id.fullscreen_toolbar_subtitle;
      TextView fullscreenToolbarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenToolbarSubtitle == null) {
        break missingId;
      }

      id = R.id.fullscreen_toolbar_title;
      TextView fullscreenToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_fullscreen;
      Toolbar toolbarFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFullscreen == null) {
        break missingId;
      }

      id = R.id.toolbar_fullscreen_background;
      View toolbarFullscreenBackground = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFullscreenBackground == null) {
        break missingId;
      }

      return new ComponentToolbarFullscreenPlayerBinding(rootView,
          fullscreenToolbarSubtitle, fullscreenToolbarTitle, toolbarFullscreen,
          toolbarFullscreenBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
