/*
 * Gives typed access to the two footer text lines of the settings screen. Unlike the list-item
 * bindings, inflate always adds the footer layout's views into the given parent and then binds the
 * parent itself. As a result, getRoot returns that parent rather than a view from the footer
 * layout.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ViewSettingsFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textviewFooterL1;

  @NonNull
  public final TextView textviewFooterL2;

  private ViewSettingsFooterBinding(@NonNull View rootView, @NonNull TextView textviewFooterL1,
      @NonNull TextView textviewFooterL2) {
    this.rootView = rootView;
    this.textviewFooterL1 = textviewFooterL1;
    this.textviewFooterL2 = textviewFooterL2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is checked explicitly because the inflated views are attached to it and it
    // becomes the binding root, so this class has no detached mode.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_settings_footer, parent);
    // This binds the parent, so both text lines are searched among all of the parent's descendants
    // and not only among the footer's own views.
    return bind(parent);
  }

  @NonNull
  public static ViewSettingsFooterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out
    // so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.textview_footer_l1;
      TextView textviewFooterL1 = ViewBindings.findChildViewById(rootView, id);
      if (textviewFooterL1 == null) {
        break missingId;
      }

      id = R.id.textview_footer_l2;
      TextView textviewFooterL2 = ViewBindings.findChildViewById(rootView, id);
      if (textviewFooterL2 == null) {
        break missingId;
      }

      return new ViewSettingsFooterBinding(rootView, textviewFooterL1, textviewFooterL2);
    }
    // id names the first line that is missing. For example, it names textview_footer_l2 when only
    // l1 is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
