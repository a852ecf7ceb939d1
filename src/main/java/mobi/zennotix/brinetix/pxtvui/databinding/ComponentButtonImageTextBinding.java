/*
 * Binds an image-and-text button component that is inflated directly into a caller's parent, so
 * that parent serves as the binding's root. bind finds six required children by id. One of them is
 * an included loading indicator, which is wrapped in its own ComponentLoadingIndicatorBinding
 * instead of being stored as a raw view. The binding then collects them all, and a missing id
 * makes bind throw with that id's name.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ComponentButtonImageTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references together, so one call
   * can show or hide the determinate-progress views as a set.
   */
  @NonNull
  public final Group determinateProgressGroup;

  @NonNull
  public final ImageView imageviewImageTextButton;

  /**
   * A nested binding rather than a view. Callers reach the indicator's own fields through it.
   */
  @NonNull
  public final ComponentLoadingIndicatorBinding progressBarImageTextButton;

  @NonNull
  public final ProgressBar progressDeterminate;

  @NonNull
  public final TextView textviewText;

  @NonNull
  public final View viewStopIcon;

  private ComponentButtonImageTextBinding(@NonNull View rootView,
      @NonNull Group determinateProgressGroup, @NonNull ImageView imageviewImageTextButton,
      @NonNull ComponentLoadingIndicatorBinding progressBarImageTextButton,
      @NonNull ProgressBar progressDeterminate, @NonNull TextView textviewText,
      @NonNull View viewStopIcon) {
    this.rootView = rootView;
    this.determinateProgressGroup = determinateProgressGroup;
    this.imageviewImageTextButton = imageviewImageTextButton;
    this.progressBarImageTextButton = progressBarImageTextButton;
    this.progressDeterminate = progressDeterminate;
    this.textviewText = textviewText;
    this.viewStopIcon = viewStopIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentButtonImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Makes a null parent fail with the message "parent" before inflation, since the annotation is
    // not enforced at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated content is attached to parent, which is then bound so that parent becomes the
    // root.
    inflater.inflate(R.layout.component_button_image_text, parent);
    return bind(parent);
  }

  @NonNull
  public static ComponentButtonImageTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup skip the constructor with id naming the failed
    // view.
    missingId: {
      id = R.id.determinate_progress_group;
      Group determinateProgressGroup = ViewBindings.findChildViewById(rootView, id);
      if (determinateProgressGroup == null) {
        break missingId;
      }

      id = R.id.imageview_image_text_button;
      ImageView imageviewImageTextButton = ViewBindings.findChildViewById(rootView, id);
      if (imageviewImageTextButton == null) {
        break missingId;
      }

      id = R.id.progress_bar_image_text_button;
      // Looked up as a plain View first, so the null check can report this id before any nested
      // binding is attempted.
      View progressBarImageTextButton = ViewBindings.findChildViewById(rootView, id);
      if (progressBarImageTextButton == null) {
        break missingId;
      }
      // Delegates to the nested binding's own bind on the found view. Any exception it throws
      // passes straight out of this method, because nothing here catches it.
      ComponentLoadingIndicatorBinding binding_progressBarImageTextButton = ComponentLoadingIndicatorBinding.bind(progressBarImageTextButton);

      id = R.id.progress_determinate;
      ProgressBar progressDeterminate = ViewBindings.findChildViewById(rootView, id);
      if (progressDeterminate == null) {
        break missingId;
      }

      id = R.id.textview_text;
      TextView textviewText = ViewBindings.findChildViewById(rootView, id);
      if (textviewText == null) {
        break missingId;
      }

      id = R.id.view_stop_icon;
      View viewStopIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewStopIcon == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. It stores the nested binding in place of the
      // raw included view.
      return new ComponentButtonImageTextBinding(rootView, determinateProgressGroup,
          imageviewImageTextButton, binding_progressBarImageTextButton, progressDeterminate,
          textviewText, viewStopIcon);
    }
    // Only reached through a break, so id names the first missing view, in the order the lookups
    // are written.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
