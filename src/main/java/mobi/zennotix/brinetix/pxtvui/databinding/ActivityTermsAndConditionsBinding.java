/*
 * Binds the terms-and-conditions layout to typed view references. inflate builds the view tree
 * from the layout resource and passes it to bind. bind looks up six required children by id and
 * returns a binding holding all of them, or throws with the name of the first id it cannot find.
 * The root must be a ConstraintLayout, because bind casts it to one. Once built, a binding does
 * not change; callers reach widgets through its public fields and attach the tree through getRoot.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;

public final class ActivityTermsAndConditionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAgree;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Guideline guidelineMiddle;

  @NonNull
  public final TextView header;

  @NonNull
  public final ScrollView scrollviewTerms;

  @NonNull
  public final View separator;

  /**
   * Private, so an instance can only come from bind, after every child has been found.
   */
  private ActivityTermsAndConditionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAgree, @NonNull Button buttonCancel,
      @NonNull Guideline guidelineMiddle, @NonNull TextView header,
      @NonNull ScrollView scrollviewTerms, @NonNull View separator) {
    this.rootView = rootView;
    this.buttonAgree = buttonAgree;
    this.buttonCancel = buttonCancel;
    this.guidelineMiddle = guidelineMiddle;
    this.header = header;
    this.scrollviewTerms = scrollviewTerms;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container, and the tree stays
    // detached until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. Adding happens below only when asked, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsAndConditionsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the id that failed, which
    // skips the constructor.
    missingId: {
      id = R.id.button_agree;
      Button buttonAgree = ViewBindings.findChildViewById(rootView, id);
      if (buttonAgree == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.guideline_middle;
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMiddle == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.scrollview_terms;
      ScrollView scrollviewTerms = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewTerms == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityTermsAndConditionsBinding((ConstraintLayout) rootView, buttonAgree,
          buttonCancel, guidelineMiddle, header, scrollviewTerms, separator);
    }
    // getResourceName turns the numeric id into its full name in the form package:id/entry. For
    // example, a missing agree button is reported with a name ending in id/button_agree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
