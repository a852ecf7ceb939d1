/*
 * Wraps the subtitles button layout: a LinearLayout root holding one AppCompatImageButton. inflate
 * creates the view tree and hands it to bind. bind resolves the button by id, so a returned
 * binding always has the button, and a missing id throws with that id's resource name.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ProviderSubtitlesButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is assigned to AppCompatImageButton, so the layout's view under this id must
   * be that type or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageButton imagebuttonSubtitlesButton;

  private ProviderSubtitlesButtonBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton imagebuttonSubtitlesButton) {
    this.rootView = rootView;
    this.imagebuttonSubtitlesButton = imagebuttonSubtitlesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProviderSubtitlesButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProviderSubtitlesButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. A true attachToParent with a null parent
    // fails at the addView call.
    View root = inflater.inflate(R.layout.provider_subtitles_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProviderSubtitlesButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    missingId: {
      // This is the only lookup, so a break always means imagebutton_subtitles_button was not
      // found below the root.
      id = R.id.imagebutton_subtitles_button;
      AppCompatImageButton imagebuttonSubtitlesButton = ViewBindings.findChildViewById(rootView, id);
      if (imagebuttonSubtitlesButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top-level view must be one.
      return new ProviderSubtitlesButtonBinding((LinearLayout) rootView, imagebuttonSubtitlesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
