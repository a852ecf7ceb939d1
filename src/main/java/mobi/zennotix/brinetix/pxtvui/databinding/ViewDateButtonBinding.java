/*
 * Binds the view_date_button layout by inflating it into a required parent, which becomes the
 * binding root. It then resolves a close icon, a toggle icon, a date text and a touch area by id.
 * Because bind runs on parent after inflation, the children are searched for inside parent. A
 * missing child makes bind throw a NullPointerException naming it.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ViewDateButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageviewActionClose;

  @NonNull
  public final ImageView imageviewToggleDateButton;

  @NonNull
  public final TextView textviewDateButton;

  /**
   * A plain View with the id touch_taget; only View methods are assumed for it.
   */
  @NonNull
  public final View touchTaget;

  private ViewDateButtonBinding(@NonNull View rootView,
      @NonNull ImageView imageviewActionClose, @NonNull ImageView imageviewToggleDateButton,
      @NonNull TextView textviewDateButton, @NonNull View touchTaget) {
    this.rootView = rootView;
    this.imageviewActionClose = imageviewActionClose;
    this.imageviewToggleDateButton = imageviewToggleDateButton;
    this.textviewDateButton = textviewDateButton;
    this.touchTaget = touchTaget;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument inflate attaches the layout to parent, so there is no detached form, and the
   * caller's parent is what getRoot returns.
   */
  @NonNull
  public static ViewDateButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks the @NonNull parent explicitly, giving a NullPointerException with the message
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_date_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDateButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the field order; for example, if only touch_taget is missing, three lookups
    // succeed and the message names touch_taget.
    missingId: {
      id = R.id.imageview_action_close;
      ImageView imageviewActionClose = ViewBindings.findChildViewById(rootView, id);
      if (imageviewActionClose == null) {
        break missingId;
      }

      id = R.id.imageview_toggle_date_button;
      ImageView imageviewToggleDateButton = ViewBindings.findChildViewById(rootView, id);
      if (imageviewToggleDateButton == null) {
        break missingId;
      }

      id = R.id.textview_date_button;
      TextView textviewDateButton = ViewBindings.findChildViewById(rootView, id);
      if (textviewDateButton == null) {
        break missingId;
      }

      id = R.id.touch_taget;
      View touchTaget = ViewBindings.findChildViewById(rootView, id);
      if (touchTaget == null) {
        break missingId;
      }

      // rootView is stored uncast, so any View is accepted; from inflate it is the parent.
      return new ViewDateButtonBinding(rootView, imageviewActionClose,
          imageviewToggleDateButton, textviewDateButton, touchTaget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
