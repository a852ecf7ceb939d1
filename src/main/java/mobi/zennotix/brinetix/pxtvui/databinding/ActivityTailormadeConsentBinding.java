/*
 * Gives typed access to the activity_tailormade_consent screen under a ConstraintLayout root:
 * agree, cancel and more-info buttons, an overlay, a loading indicator, a more-info scroll area,
 * consent texts and a toolbar. bind searches for each child by ID in order and stops at the first
 * required one that is absent, while three entries are optional and may stay null. The loading
 * indicator is an included layout wrapped by ComponentLoadingIndicatorBinding. inflate always
 * finishes through bind.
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
import mobi.zennotix.brinetix.pxtvui.ui.common.views.ImageTextButton;
import mobi.zennotix.brinetix.pxtvui.ui.views.BottomLineToolbar;

public final class ActivityTailormadeConsentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonAgree;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final ImageTextButton buttonMoreInfo;

  @NonNull
  public final View overlay;

  /**
   * A child binding, so the indicator's own views are reached through its fields.
   */
  @NonNull
  public final ComponentLoadingIndicatorBinding progressBar;

  @NonNull
  public final ScrollView scrollviewMoreInfo;

  @NonNull
  public final View separatorConsentWarning;

  @NonNull
  public final TextView textConsentDescription;

  /**
   * One of three nullable fields, with textConsentWarning and verticalGuideline; bind stores
   * whatever the lookup returns, so callers must null-check them.
   */
  @Nullable
  public final TextView textConsentQuestion;

  @Nullable
  public final TextView textConsentWarning;

  @NonNull
  public final TextView textMoreInfo;

  @NonNull
  public final TextView textviewToolbarTitle;

  @NonNull
  public final BottomLineToolbar toolbar;

  @Nullable
  public final Guideline verticalGuideline;

  private ActivityTailormadeConsentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonAgree, @NonNull Button buttonCancel,
      @NonNull ImageTextButton buttonMoreInfo, @NonNull View overlay,
      @NonNull ComponentLoadingIndicatorBinding progressBar,
      @NonNull ScrollView scrollviewMoreInfo, @NonNull View separatorConsentWarning,
      @NonNull TextView textConsentDescription, @Nullable TextView textConsentQuestion,
      @Nullable TextView textConsentWarning, @NonNull TextView textMoreInfo,
      @NonNull TextView textviewToolbarTitle, @NonNull BottomLineToolbar toolbar,
      @Nullable Guideline verticalGuideline) {
    this.rootView = rootView;
    this.buttonAgree = buttonAgree;
    this.buttonCancel = buttonCancel;
    this.buttonMoreInfo = buttonMoreInfo;
    this.overlay = overlay;
    this.progressBar = progressBar;
    this.scrollviewMoreInfo = scrollviewMoreInfo;
    this.separatorConsentWarning = separatorConsentWarning;
    this.textConsentDescription = textConsentDescription;
    this.textConsentQuestion = textConsentQuestion;
    this.textConsentWarning = textConsentWarning;
    this.textMoreInfo = textMoreInfo;
    this.textviewToolbarTitle = textviewToolbarTitle;
    this.toolbar = toolbar;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTailormadeConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTailormadeConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the addView below alone decides attachment; parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_tailormade_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTailormadeConsentBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out so its ID can be reported.
    int id;
    // Required lookups set id first and break on null, while optional ones skip both steps, so a
    // failure message can only name a required view.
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

      id = R.id.button_more_info;
      ImageTextButton buttonMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonMoreInfo == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // Only reached once the included view exists; the nested bind may itself throw for a missing
      // inner view before the later IDs here are checked.
      ComponentLoadingIndicatorBinding binding_progressBar = ComponentLoadingIndicatorBinding.bind(progressBar);

      id = R.id.scrollview_more_info;
      ScrollView scrollviewMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewMoreInfo == null) {
        break missingId;
      }

      id = R.id.separator_consent_warning;
      View separatorConsentWarning = ViewBindings.findChildViewById(rootView, id);
      if (separatorConsentWarning == null) {
        break missingId;
      }

      id = R.id.text_consent_description;
      TextView textConsentDescription = ViewBindings.findChildViewById(rootView, id);
      if (textConsentDescription == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      TextView textConsentQuestion = ViewBindings.findChildViewById(rootView, R.id.text_consent_question);

      // Like textConsentQuestion, this lookup neither updates id nor breaks, so an absent view
      // just leaves the field null.
      TextView textConsentWarning = ViewBindings.findChildViewById(rootView, R.id.text_consent_warning);

      id = R.id.text_more_info;
      TextView textMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (textMoreInfo == null) {
        break missingId;
      }

      id = R.id.textview_toolbar_title;
      TextView textviewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BottomLineToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Optional: not present in every layout variant.
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, R.id.verticalGuideline);

      // The root cast runs last; a root that is not a ConstraintLayout throws ClassCastException
      // rather than the missing-view exception.
      return new ActivityTailormadeConsentBinding((ConstraintLayout) rootView, buttonAgree,
          buttonCancel, buttonMoreInfo, overlay, binding_progressBar, scrollviewMoreInfo,
          separatorConsentWarning, textConsentDescription, textConsentQuestion, textConsentWarning,
          textMoreInfo, textviewToolbarTitle, toolbar, verticalGuideline);
    }
    // For example, if button_cancel is absent, button_agree passes, id is set to
    // R.id.button_cancel, the break skips all later lookups, and that resource name is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
