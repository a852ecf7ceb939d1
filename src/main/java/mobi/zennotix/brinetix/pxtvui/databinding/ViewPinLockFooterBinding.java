/*
 * Binds the view_pin_lock_footer layout: a LinearLayout root holding two required text lines.
 * inflate builds and optionally attaches the tree. bind then casts the root and looks up both text
 * views in order. It returns a binding, or throws a NullPointerException naming the first missing
 * line.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ViewPinLockFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, since bind takes it from the root.
   */
  @NonNull
  public final LinearLayout pinLockFooter;

  @NonNull
  public final TextView textviewFooterL1;

  @NonNull
  public final TextView textviewFooterL2;

  private ViewPinLockFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pinLockFooter, @NonNull TextView textviewFooterL1,
      @NonNull TextView textviewFooterL2) {
    this.rootView = rootView;
    this.pinLockFooter = pinLockFooter;
    this.textviewFooterL1 = textviewFooterL1;
    this.textviewFooterL2 = textviewFooterL2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPinLockFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPinLockFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the root gets layout params from parent, while addView below attaches
    // it once. attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.view_pin_lock_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPinLockFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup. A root of another class therefore fails with
      // ClassCastException before any missing-ID check runs.
      LinearLayout pinLockFooter = (LinearLayout) rootView;

      // If textview_footer_l1 is missing, the message names it even when textview_footer_l2 is
      // missing too.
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

      return new ViewPinLockFooterBinding((LinearLayout) rootView, pinLockFooter, textviewFooterL1,
          textviewFooterL2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
