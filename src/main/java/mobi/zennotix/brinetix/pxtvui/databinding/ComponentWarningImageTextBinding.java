/*
 * Binds a layout holding a single required text view, inflating it straight into a given parent
 * that then serves as the binding's root; bind throws with the view's resource name if that text
 * view is absent.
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

public final class ComponentWarningImageTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textviewText;

  private ComponentWarningImageTextBinding(@NonNull View rootView,
      @NonNull TextView textviewText) {
    this.rootView = rootView;
    this.textviewText = textviewText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentWarningImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent must be non-null, since the layout is attached to it and the parent is returned
    // as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.component_warning_image_text, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentWarningImageTextBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup guards this block; if it fails, id still holds R.id.textview_text for the
    // message built below.
    missingId: {
      id = R.id.textview_text;
      TextView textviewText = ViewBindings.findChildViewById(rootView, id);
      if (textviewText == null) {
        break missingId;
      }

      return new ComponentWarningImageTextBinding(rootView, textviewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
