/*
 * Wraps the cast button layout, which holds one CastButton under a LinearLayout root. inflate
 * creates the layout and bind finds the button by id and pairs it with the root. A missing id ends
 * in an exception that carries the id's resource name, so the field is never null.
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
import mobi.zennotix.brinetix.pxtvui.ui.features.cast.CastButton;

public final class ProviderCastButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as CastButton, so the view under this id must be that class or a subclass; otherwise
   * assigning the lookup result throws ClassCastException.
   */
  @NonNull
  public final CastButton imageviewCastButton;

  private ProviderCastButtonBinding(@NonNull LinearLayout rootView,
      @NonNull CastButton imageviewCastButton) {
    this.rootView = rootView;
    this.imageviewCastButton = imageviewCastButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProviderCastButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProviderCastButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent's layout params but never attaches during inflation; addView below
    // does that, and only when asked.
    View root = inflater.inflate(R.layout.provider_cast_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProviderCastButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.imageview_cast_button;
      CastButton imageviewCastButton = ViewBindings.findChildViewById(rootView, id);
      if (imageviewCastButton == null) {
        break missingId;
      }

      // Casting the root requires the layout's top-level view to be a LinearLayout.
      return new ProviderCastButtonBinding((LinearLayout) rootView, imageviewCastButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
