/*
 * Wraps the views of the fragment_epg layout so callers get typed references instead of repeated
 * lookups. Callers get an instance through inflate, which inflates the layout and hands its root
 * to bind, or they call bind on a view tree they already hold. bind looks up each required child
 * by id in a fixed order and wraps the included progress_bar subtree in its own
 * ComponentLoadingIndicatorBinding. It throws on the first required view it cannot find. The
 * instance only stores references and keeps no other state.
 */
package mobi.zennotix.brinetix.pxtvui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.views.FullScreenInformationView;
import mobi.zennotix.brinetix.pxtvui.ui.views.epg.ChannelIconCarousel;
import mobi.zennotix.brinetix.pxtvui.ui.views.epg.ChannelInfiniteViewPager;
import mobi.zennotix.brinetix.pxtvui.ui.views.epg.DateButtonView;
import mobi.zennotix.brinetix.pxtvui.ui.views.epg.DateSelectionView;

/**
 * Holds one final reference per view, each set once in the private constructor, so the binding
 * reflects the view tree passed to bind.
 */
public final class FragmentEpgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DateButtonView datebuttonviewDateselector;

  @NonNull
  public final DateSelectionView dateselectionviewDateselector;

  @NonNull
  public final FullScreenInformationView infoView;

  @NonNull
  public final ComponentLoadingIndicatorBinding progressBar;

  /**
   * Nullable, unlike every other field: bind stores whatever the lookup returns, so code using the
   * carousel must check for null first.
   */
  @Nullable
  public final ChannelIconCarousel recyclerviewChannelIcons;

  /**
   * Holds the same object as rootView, cast to ConstraintLayout in bind; getRoot returns rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SearchView searchviewEpg;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ChannelInfiniteViewPager viewpagerChannels;

  private FragmentEpgBinding(@NonNull ConstraintLayout rootView,
      @NonNull DateButtonView datebuttonviewDateselector,
      @NonNull DateSelectionView dateselectionviewDateselector,
      @NonNull FullScreenInformationView infoView,
      @NonNull ComponentLoadingIndicatorBinding progressBar,
      @Nullable ChannelIconCarousel recyclerviewChannelIcons, @NonNull ConstraintLayout root,
      @NonNull SearchView searchviewEpg, @NonNull Toolbar toolbar,
      @NonNull ChannelInfiniteViewPager viewpagerChannels) {
    this.rootView = rootView;
    this.datebuttonviewDateselector = datebuttonviewDateselector;
    this.dateselectionviewDateselector = dateselectionviewDateselector;
    this.infoView = infoView;
    this.progressBar = progressBar;
    this.recyclerviewChannelIcons = recyclerviewChannelIcons;
    this.root = root;
    this.searchviewEpg = searchviewEpg;
    this.toolbar = toolbar;
    this.viewpagerChannels = viewpagerChannels;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEpgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEpgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the inflated view itself rather than the parent,
    // while parent still supplies layout params; the view is then added by hand. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_epg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEpgBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Lookups run in declaration order, so when several views are absent the error names the first
    // one in this sequence, starting with datebuttonview_dateselector.
    missingId: {
      id = R.id.datebuttonview_dateselector;
      DateButtonView datebuttonviewDateselector = ViewBindings.findChildViewById(rootView, id);
      if (datebuttonviewDateselector == null) {
        break missingId;
      }

      id = R.id.dateselectionview_dateselector;
      DateSelectionView dateselectionviewDateselector = ViewBindings.findChildViewById(rootView, id);
      if (dateselectionviewDateselector == null) {
        break missingId;
      }

      id = R.id.info_view;
      FullScreenInformationView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      View progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The progress bar comes from an included layout, so its own binding resolves the children
      // under that view and can itself fail if they are missing.
      ComponentLoadingIndicatorBinding binding_progressBar = ComponentLoadingIndicatorBinding.bind(progressBar);

      // Optional view: not present in every layout variant.
      ChannelIconCarousel recyclerviewChannelIcons = ViewBindings.findChildViewById(rootView,
          R.id.recyclerview_channel_icons);

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, and
      // that happens before the searchview, toolbar and viewpager checks run.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.searchview_epg;
      SearchView searchviewEpg = ViewBindings.findChildViewById(rootView, id);
      if (searchviewEpg == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager_channels;
      ChannelInfiniteViewPager viewpagerChannels = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerChannels == null) {
        break missingId;
      }

      return new FragmentEpgBinding((ConstraintLayout) rootView, datebuttonviewDateselector,
          dateselectionviewDateselector, infoView, binding_progressBar, recyclerviewChannelIcons,
          root, searchviewEpg, toolbar, viewpagerChannels);
    }
    // Reached only through a break, with id still holding the view that was not found; e.g. a
    // layout without the toolbar leaves id at R.id.toolbar, and the message ends with that
    // resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
