/*
 * Binds the action button and content text view of a toast layout. inflate attaches the layout
 * into a required parent and binds that parent as the root. bind throws a NullPointerException
 * naming the first of the two views it cannot find.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ComponentToastBinding implements ViewBinding {
  /**
   * Holds the view given to bind, which after inflate is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button buttonToastAction;

  @NonNull
  public final TextView textviewToastContent;

  private ComponentToastBinding(@NonNull View rootView, @NonNull Button buttonToastAction,
      @NonNull TextView textviewToastContent) {
    this.rootView = rootView;
    this.buttonToastAction = buttonToastAction;
    this.textviewToastContent = textviewToastContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentToastBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, so bind can find them beneath it.
    inflater.inflate(R.layout.component_toast, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentToastBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The button is checked first. If both views are missing, only button_toast_action is
    // reported.
    missingId: {
      id = R.id.button_toast_action;
      Button buttonToastAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonToastAction == null) {
        break missingId;
      }

      id = R.id.textview_toast_content;
      TextView textviewToastContent = ViewBindings.findChildViewById(rootView, id);
      if (textviewToastContent == null) {
        break missingId;
      }

      return new ComponentToastBinding(rootView, buttonToastAction, textviewToastContent);
    }
    // Converts the failing id into its package:id/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
