/*
 * Fills four dependency fields of an already constructed OnRewindPlayerFragment: icon storage,
 * orientation manager, view renderer and analytics. The constructor or create stores the
 * providers, and injectMembers pulls one value from each, in that order, passing it to a static
 * method that assigns the field directly. The static methods can also set one field alone, and
 * none of them checks for null.
 */
package com.galvimex.onrewind.ui;

import com.galvimex.onrewind.PlayerOrientationManager;
import com.galvimex.onrewind.analytics.OnRewindAnalytics;
import com.galvimex.onrewind.mediacontroller.IconStorage;
import com.galvimex.onrewind.ui.util.viewrenderer.ViewRenderer;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Keeps only providers, so the same injector can fill several fragments, each getting whatever the
 * providers return at its injectMembers call.
 */
public final class OnRewindPlayerFragment_MembersInjector implements MembersInjector<OnRewindPlayerFragment> {
  private final Provider<IconStorage> iconStorageProvider;

  private final Provider<PlayerOrientationManager> orientationManagerProvider;

  private final Provider<ViewRenderer> viewRendererProvider;

  private final Provider<OnRewindAnalytics> analyticsProvider;

  public OnRewindPlayerFragment_MembersInjector(
      Provider<IconStorage> iconStorageProvider,
      Provider<PlayerOrientationManager> orientationManagerProvider,
      Provider<ViewRenderer> viewRendererProvider,
      Provider<OnRewindAnalytics> analyticsProvider) {
    this.iconStorageProvider = iconStorageProvider;
    this.orientationManagerProvider = orientationManagerProvider;
    this.viewRendererProvider = viewRendererProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<OnRewindPlayerFragment> create(
      Provider<IconStorage> iconStorageProvider,
      Provider<PlayerOrientationManager> orientationManagerProvider,
      Provider<ViewRenderer> viewRendererProvider,
      Provider<OnRewindAnalytics> analyticsProvider) {
    return new OnRewindPlayerFragment_MembersInjector(iconStorageProvider, orientationManagerProvider, viewRendererProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(OnRewindPlayerFragment instance) {
    // The fields are assigned in this fixed order; a provider that throws leaves the later fields
    // unset.
    injectIconStorage(instance, iconStorageProvider.get());
    injectOrientationManager(instance, orientationManagerProvider.get());
    injectViewRenderer(instance, viewRendererProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("com.galvimex.onrewind.ui.OnRewindPlayerFragment.iconStorage")
  public static void injectIconStorage(OnRewindPlayerFragment instance, IconStorage iconStorage) {
    // A direct field write, so iconStorage must be visible in this package, and a null value is
    // stored as is.
    instance.iconStorage = iconStorage;
  }

  @InjectedFieldSignature("com.galvimex.onrewind.ui.OnRewindPlayerFragment.orientationManager")
  public static void injectOrientationManager(OnRewindPlayerFragment instance,
      PlayerOrientationManager orientationManager) {
    instance.orientationManager = orientationManager;
  }

  @InjectedFieldSignature("com.galvimex.onrewind.ui.OnRewindPlayerFragment.viewRenderer")
  public static void injectViewRenderer(OnRewindPlayerFragment instance, ViewRenderer viewRenderer) {
    instance.viewRenderer = viewRenderer;
  }

  @InjectedFieldSignature("com.galvimex.onrewind.ui.OnRewindPlayerFragment.analytics")
  public static void injectAnalytics(OnRewindPlayerFragment instance, OnRewindAnalytics analytics) {
    // Writes the fragment's own analytics field, separate from the view model's field set by the
    // other injector.
    instance.analytics = analytics;
  }
}
