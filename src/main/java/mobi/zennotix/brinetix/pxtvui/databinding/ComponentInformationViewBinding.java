/*
 * Wraps the information view layout, whose root is a ConstraintLayout. It holds a title, a
 * description, an icon, a top guideline, four action controls and a nested binding for the bottom
 * button alignment reference. inflate creates a new root: it inflates without attaching, adds the
 * result to parent only when asked, then binds that new root. bind checks nine ids in a fixed
 * order and builds the nested binding as soon as its view is found. It casts the root to
 * ConstraintLayout only after every view is present.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ComponentInformationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is not a view but a binding built over the view with id
   * bottom_reference_info_buttons, so that view's children are reached through its own fields.
   */
  @NonNull
  public final InsetComponentInformationViewButtonAlignmentReferenceBinding bottomReferenceInfoButtons;

  /**
   * Help and link are TextViews, while the primary and secondary actions are Buttons. Each lookup
   * in bind is assigned to these types, so a view of another type throws ClassCastException there.
   */
  @NonNull
  public final TextView buttonActionHelp;

  @NonNull
  public final TextView buttonActionLink;

  @NonNull
  public final Button buttonActionPrimary;

  @NonNull
  public final Button buttonActionSecondary;

  @NonNull
  public final Guideline guidelineIconTop;

  @NonNull
  public final ImageView imageviewIcon;

  @NonNull
  public final TextView textviewDescription;

  @NonNull
  public final TextView textviewTitle;

  private ComponentInformationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull InsetComponentInformationViewButtonAlignmentReferenceBinding bottomReferenceInfoButtons,
      @NonNull TextView buttonActionHelp, @NonNull TextView buttonActionLink,
      @NonNull Button buttonActionPrimary, @NonNull Button buttonActionSecondary,
      @NonNull Guideline guidelineIconTop, @NonNull ImageView imageviewIcon,
      @NonNull TextView textviewDescription, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.bottomReferenceInfoButtons = bottomReferenceInfoButtons;
    this.buttonActionHelp = buttonActionHelp;
    this.buttonActionLink = buttonActionLink;
    this.buttonActionPrimary = buttonActionPrimary;
    this.buttonActionSecondary = buttonActionSecondary;
    this.guidelineIconTop = guidelineIconTop;
    this.imageviewIcon = imageviewIcon;
    this.textviewDescription = textviewDescription;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentInformationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's layout attributes then get no container to produce
    // layout params, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentInformationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent, when given, only supplies layout params. Attaching
    // happens through addView below, so the returned root is the new view and not parent.
    View root = inflater.inflate(R.layout.component_information_view, parent, false);
    // Passing attachToParent as true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentInformationViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The first lookup that returns null breaks out of this block. The id of that view is then
    // reported below.
    missingId: {
      id = R.id.bottom_reference_info_buttons;
      View bottomReferenceInfoButtons = ViewBindings.findChildViewById(rootView, id);
      if (bottomReferenceInfoButtons == null) {
        break missingId;
      }
      // The nested binding is built before the remaining ids are checked. An exception from its
      // bind therefore surfaces before any later missing id is reported.
      InsetComponentInformationViewButtonAlignmentReferenceBinding bindingBottomReferenceInfoButtons = InsetComponentInformationViewButtonAlignmentReferenceBinding.bind(bottomReferenceInfoButtons);

      id = R.id.button_action_help;
      TextView buttonActionHelp = ViewBindings.findChildViewById(rootView, id);
      if (buttonActionHelp == null) {
        break missingId;
      }

      id = R.id.button_action_link;
      TextView buttonActionLink = ViewBindings.findChildViewById(rootView, id);
      if (buttonActionLink == null) {
        break missingId;
      }

      id = R.id.button_action_primary;
      Button buttonActionPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonActionPrimary == null) {
        break missingId;
      }

      id = R.id.button_action_secondary;
      Button buttonActionSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonActionSecondary == null) {
        break missingId;
      }

      id = R.id.guideline_icon_top;
      Guideline guidelineIconTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineIconTop == null) {
        break missingId;
      }

      id = R.id.imageview_icon;
      ImageView imageviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewIcon == null) {
        break missingId;
      }

      id = R.id.textview_description;
      TextView textviewDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewDescription == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // The cast comes last, so a missing id is reported as missing even when the root is not a
      // ConstraintLayout.
      return new ComponentInformationViewBinding((ConstraintLayout) rootView,
          bindingBottomReferenceInfoButtons, buttonActionHelp, buttonActionLink, buttonActionPrimary,
          buttonActionSecondary, guidelineIconTop, imageviewIcon, textviewDescription, textviewTitle
      );
    }
    // For example, if help and link are found but button_action_primary is not, id holds
    // R.id.button_action_primary and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
