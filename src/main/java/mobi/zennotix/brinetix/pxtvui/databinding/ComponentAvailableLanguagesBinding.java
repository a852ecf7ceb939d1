/*
 * Binds the available-languages component, whose content is inflated directly into a caller's
 * parent. The binding's root is therefore that parent. bind looks up the two required text views,
 * one for audio languages and one for subtitle languages. It either returns a binding with both or
 * throws with the name of the id it could not find.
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

public final class ComponentAvailableLanguagesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textviewAvailableAudioLanguages;

  @NonNull
  public final TextView textviewAvailableSubtitleLanguages;

  /**
   * Private. bind calls it only after both text views are found.
   */
  private ComponentAvailableLanguagesBinding(@NonNull View rootView,
      @NonNull TextView textviewAvailableAudioLanguages,
      @NonNull TextView textviewAvailableSubtitleLanguages) {
    this.rootView = rootView;
    this.textviewAvailableAudioLanguages = textviewAvailableAudioLanguages;
    this.textviewAvailableSubtitleLanguages = textviewAvailableSubtitleLanguages;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentAvailableLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the NonNull contract at runtime, so the failure names parent instead of surfacing
    // later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated content is added to parent, and the returned view is not kept, because parent
    // becomes the root.
    inflater.inflate(R.layout.component_available_languages, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentAvailableLanguagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets either failed lookup jump past the constructor with id set to the
    // failed id.
    missingId: {
      id = R.id.textview_available_audio_languages;
      TextView textviewAvailableAudioLanguages = ViewBindings.findChildViewById(rootView, id);
      if (textviewAvailableAudioLanguages == null) {
        break missingId;
      }

      id = R.id.textview_available_subtitle_languages;
      TextView textviewAvailableSubtitleLanguages = ViewBindings.findChildViewById(rootView, id);
      if (textviewAvailableSubtitleLanguages == null) {
        break missingId;
      }

      // Reached only when both views exist. rootView is stored as is, so getRoot returns the
      // parent that was bound.
      return new ComponentAvailableLanguagesBinding(rootView, textviewAvailableAudioLanguages,
          textviewAvailableSubtitleLanguages);
    }
    // getResourceName gives the full name, for example
    // package:id/textview_available_audio_languages when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
