/*
 * Wraps the settings list-item layout made of a label, a description and a switch, exposing each
 * child as a typed field. The inflate overloads create the layout and pass its root to bind, which
 * checks that all three children exist before constructing the binding. An already inflated view
 * can also be passed to bind directly. A failed lookup stops with an exception naming the missing
 * ID, so a returned binding never has a null field.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ViewSettingsLabelSwitchListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Switch idSwitch;

  @NonNull
  public final TextView textviewDescription;

  @NonNull
  public final TextView textviewLabel;

  private ViewSettingsLabelSwitchListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Switch idSwitch, @NonNull TextView textviewDescription,
      @NonNull TextView textviewLabel) {
    this.rootView = rootView;
    this.idSwitch = idSwitch;
    this.textviewDescription = textviewDescription;
    this.textviewLabel = textviewLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsLabelSwitchListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingsLabelSwitchListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below so that bind always receives the item's own root. If
    // attachToParent is true and the parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.view_settings_label_switch_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingsLabelSwitchListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out
    // so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.id_switch;
      Switch idSwitch = ViewBindings.findChildViewById(rootView, id);
      if (idSwitch == null) {
        break missingId;
      }

      id = R.id.textview_description;
      TextView textviewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewDescription == null) {
        break missingId;
      }

      id = R.id.textview_label;
      TextView textviewLabel = ViewBindings.findChildViewById(rootView, id);
      if (textviewLabel == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout.
      return new ViewSettingsLabelSwitchListItemBinding((ConstraintLayout) rootView, idSwitch,
          textviewDescription, textviewLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
