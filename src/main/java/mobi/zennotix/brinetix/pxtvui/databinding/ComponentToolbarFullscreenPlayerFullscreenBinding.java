/*
 * Binds the four views of a toolbar layout inflated straight into a parent supplied by the caller,
 * and that parent then serves as the binding's root. inflate attaches the layout to the parent and
 * passes the parent to bind. bind finds the subtitle text, title text, Toolbar and background view
 * by id in that order and keeps them in final fields. If any lookup comes back empty, the
 * remaining ones are skipped and an exception naming the missing resource is thrown, so a returned
 * binding always has all four views.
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

public final class ComponentToolbarFullscreenPlayerFullscreenBinding implements ViewBinding {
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

  private ComponentToolbarFullscreenPlayerFullscreenBinding(@NonNull View rootView,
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
  public static ComponentToolbarFullscreenPlayerFullscreenBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Needed because the layout is attached to this parent, and the parent, not a new top view, is
    // returned as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_toolbar_fullscreen_player_fullscreen, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentToolbarFullscreenPlayerFullscreenBinding bind(@NonNull View rootView) {
    int id;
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

      return new ComponentToolbarFullscreenPlayerFullscreenBinding(rootView,
          fullscreenToolbarSubtitle, fullscreenToolbarTitle, toolbarFullscreen,
          toolbarFullscreenBackground);
    }
    // getResourceName turns the numeric id kept by the failed step into its package:type/entry
    // form, so the message identifies which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
