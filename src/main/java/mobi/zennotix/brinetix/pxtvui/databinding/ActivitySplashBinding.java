/*
 * Binds the activity_splash layout: a ConstraintLayout root with a required
 * FullScreenInformationView and a guideline that may be absent. bind treats only the information
 * view as mandatory and stores the guideline lookup result as it is, whether null or not. inflate
 * builds the tree and always ends in bind.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.views.FullScreenInformationView;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Null when the inflated layout lacks this guideline, so callers must check before using it.
   */
  @Nullable
  public final Guideline guidelineTopLogo;

  @NonNull
  public final FullScreenInformationView infoView;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @Nullable Guideline guidelineTopLogo, @NonNull FullScreenInformationView infoView) {
    this.rootView = rootView;
    this.guidelineTopLogo = guidelineTopLogo;
    this.infoView = infoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out so its ID can be reported.
    int id;
    missingId: {
      // Optional: not present in every layout variant.
      Guideline guidelineTopLogo = ViewBindings.findChildViewById(rootView, R.id.guideline_top_logo);

      id = R.id.info_view;
      FullScreenInformationView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, guidelineTopLogo, infoView);
    }
    // Only reached when infoView is null, so the message always names info_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
