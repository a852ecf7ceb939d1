/*
 * Fills four injected fields of an OnRewindPlayerView that already exists, using Dagger providers.
 * The constructor or create() stores one provider per field, and each injectMembers call takes a
 * value from every provider and passes it to the matching static inject method, which writes the
 * field directly. Those static methods can also be called on their own to set one field without
 * building an injector.
 */
package com.dornemex.onrewind.ui;

import com.dornemex.onrewind.ui.mapper.VideoSourceToOnrewindSourceMapper;
import com.dornemex.onrewind.ui.player.mediacontroller.IconStorage;
import com.galvimex.onrewind.ui.util.viewrenderer.ViewRenderer;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnRewindPlayerView_MembersInjector implements MembersInjector<OnRewindPlayerView> {
  /**
   * Providers are stored as given and are not resolved here; get() runs only inside injectMembers,
   * so a provider that fails only shows up at injection time.
   */
  private final Provider<IconStorage> iconStorageProvider;

  private final Provider<ViewRenderer> viewRendererProvider;

  private final Provider<VideoSourceToOnrewindSourceMapper> sourceMapperProvider;

  private final Provider<String> vmKeyProvider;

  public OnRewindPlayerView_MembersInjector(Provider<IconStorage> iconStorageProvider,
      Provider<ViewRenderer> viewRendererProvider,
      Provider<VideoSourceToOnrewindSourceMapper> sourceMapperProvider,
      Provider<String> vmKeyProvider) {
    this.iconStorageProvider = iconStorageProvider;
    this.viewRendererProvider = viewRendererProvider;
    this.sourceMapperProvider = sourceMapperProvider;
    this.vmKeyProvider = vmKeyProvider;
  }

  public static MembersInjector<OnRewindPlayerView> create(
      Provider<IconStorage> iconStorageProvider, Provider<ViewRenderer> viewRendererProvider,
      Provider<VideoSourceToOnrewindSourceMapper> sourceMapperProvider,
      Provider<String> vmKeyProvider) {
    return new OnRewindPlayerView_MembersInjector(iconStorageProvider, viewRendererProvider, sourceMapperProvider, vmKeyProvider);
  }

  @Override
  public void injectMembers(OnRewindPlayerView instance) {
    // The fields are set in this fixed order; if one provider's get() throws, the fields before it
    // keep their new values and the later ones stay unchanged. Calling this again fetches fresh
    // values, so whether the same objects are reused depends on each provider.
    injectIconStorage(instance, iconStorageProvider.get());
    injectViewRenderer(instance, viewRendererProvider.get());
    injectSourceMapper(instance, sourceMapperProvider.get());
    injectVmKey(instance, vmKeyProvider.get());
  }

  public static void injectIconStorage(OnRewindPlayerView instance, IconStorage iconStorage) {
    // This is a direct field write, so the target field must not be private. A null instance
    // causes a NullPointerException here, after the provider has already produced its value.
    instance.iconStorage = iconStorage;
  }

  public static void injectViewRenderer(OnRewindPlayerView instance, ViewRenderer viewRenderer) {
    instance.viewRenderer = viewRenderer;
  }

  public static void injectSourceMapper(OnRewindPlayerView instance,
      VideoSourceToOnrewindSourceMapper sourceMapper) {
    instance.sourceMapper = sourceMapper;
  }

  public static void injectVmKey(OnRewindPlayerView instance, String vmKey) {
    instance.vmKey = vmKey;
  }
}
