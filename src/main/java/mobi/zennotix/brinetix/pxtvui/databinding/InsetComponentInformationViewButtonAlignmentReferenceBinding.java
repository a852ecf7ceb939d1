/*
 * Binds a layout whose contents are inflated straight into a parent supplied by the caller, so
 * that parent becomes the binding's root. It exposes one reference view found beneath the parent,
 * and bind throws a NullPointerException naming that view's id when it is absent.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class InsetComponentInformationViewButtonAlignmentReferenceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomReferenceInfoButtons;

  private InsetComponentInformationViewButtonAlignmentReferenceBinding(@NonNull View rootView,
      @NonNull View bottomReferenceInfoButtons) {
    this.rootView = rootView;
    this.bottomReferenceInfoButtons = bottomReferenceInfoButtons;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InsetComponentInformationViewButtonAlignmentReferenceBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A parent is required because the layout is added into it and it then serves as the root;
    // passing null gets an immediate NullPointerException with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, and bind is then given
    // parent, not the inflated view.
    inflater.inflate(R.layout.inset_component_information_view_button_alignment_reference, parent);
    return bind(parent);
  }

  @NonNull
  public static InsetComponentInformationViewButtonAlignmentReferenceBinding bind(
      @NonNull View rootView) {
    // A missing required view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottom_reference_info_buttons;
      View bottomReferenceInfoButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomReferenceInfoButtons == null) {
        break missingId;
      }

      return new InsetComponentInformationViewButtonAlignmentReferenceBinding(rootView, bottomReferenceInfoButtons);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
