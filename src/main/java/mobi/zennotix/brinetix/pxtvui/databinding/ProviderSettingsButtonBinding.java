/*
 * Wraps the settings button layout: a LinearLayout root holding one SettingsButton. inflate builds
 * the layout and delegates to bind. bind resolves the button by id and either returns a binding
 * with both references set or throws with the missing id's name.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.views.settings.SettingsButton;

public final class ProviderSettingsButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view found under imageview_settings_button must be a SettingsButton or a subclass. A
   * different class makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SettingsButton imageviewSettingsButton;

  private ProviderSettingsButtonBinding(@NonNull LinearLayout rootView,
      @NonNull SettingsButton imageviewSettingsButton) {
    this.rootView = rootView;
    this.imageviewSettingsButton = imageviewSettingsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProviderSettingsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProviderSettingsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is the layout itself. Attaching is left to the
    // addView call, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.provider_settings_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProviderSettingsButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      // With only one lookup, a break here always reports imageview_settings_button.
      id = R.id.imageview_settings_button;
      SettingsButton imageviewSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSettingsButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ProviderSettingsButtonBinding((LinearLayout) rootView, imageviewSettingsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
