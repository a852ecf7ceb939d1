/*
 * Typed holder for the geolocation permission layout, whose only required child is
 * infoviewGeolocation. inflate builds R.layout.activity_geo_location_permission and hands the root
 * to bind, which checks that child and wraps it together with the root.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.views.FullScreenInformationView;

public final class ActivityGeoLocationPermissionBinding implements ViewBinding {
  public final FullScreenInformationView infoviewGeolocation;

  private final ConstraintLayout rootView;

  private ActivityGeoLocationPermissionBinding(ConstraintLayout rootView,
      FullScreenInformationView infoviewGeolocation) {
    this.rootView = rootView;
    this.infoviewGeolocation = infoviewGeolocation;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityGeoLocationPermissionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityGeoLocationPermissionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives root the parent's layout params without adding
    // it. addView follows only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_geo_location_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGeoLocationPermissionBinding bind(View rootView) {
    // With a single required view no labeled block is needed; a null lookup throws at once with
    // this ID.
    int id = R.id.infoview_geolocation;
    FullScreenInformationView infoviewGeolocation = ViewBindings.findChildViewById(rootView, id);
    if (infoviewGeolocation == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    // The root is cast only after the lookup succeeds, so a wrong root type shows up here as
    // ClassCastException.
    return new ActivityGeoLocationPermissionBinding((ConstraintLayout) rootView, infoviewGeolocation);
  }
}
