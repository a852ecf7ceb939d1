/*
 * Combines four resource providers, for colours, strings, images and text styles, into one
 * ResourceProviders bundle through DataModule.provideResourceManagers. Each part comes from its
 * own Provider and is resolved only inside get(), so constructing this factory requests none of
 * them. The types match those returned by the single-dependency DataModule factories in this
 * document. No result is cached here.
 */
package com.dornemex.onrewind.di.data;

import com.dornemex.onrewind.resources.ResourceProviders;
import com.dornemex.onrewind.resources.gen.ColorResourceProvider;
import com.dornemex.onrewind.resources.gen.ImageResourceProvider;
import com.dornemex.onrewind.resources.gen.StringResourceProvider;
import com.dornemex.onrewind.resources.gen.TextStyleResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideResourceManagersFactory implements Factory<ResourceProviders> {
  private final DataModule module;

  private final Provider<ColorResourceProvider> colorProvider;

  private final Provider<StringResourceProvider> stringProvider;

  private final Provider<ImageResourceProvider> imageProvider;

  private final Provider<TextStyleResourceProvider> textProvider;

  /**
   * Parameters run colour, string, image, text style, and create passes them in that same order;
   * both positions must stay aligned with the module method's signature, since it is the type, not
   * the name, that marks each value's role.
   */
  public DataModule_ProvideResourceManagersFactory(DataModule module,
      Provider<ColorResourceProvider> colorProvider, Provider<StringResourceProvider> stringProvider,
      Provider<ImageResourceProvider> imageProvider,
      Provider<TextStyleResourceProvider> textProvider) {
    this.module = module;
    this.colorProvider = colorProvider;
    this.stringProvider = stringProvider;
    this.imageProvider = imageProvider;
    this.textProvider = textProvider;
  }

  @Override
  public ResourceProviders get() {
    // Arguments are resolved left to right, so a failing image or text-style provider is reached
    // only after the colour and string providers have run.
    return provideResourceManagers(module, colorProvider.get(), stringProvider.get(), imageProvider.get(), textProvider.get());
  }

  public static DataModule_ProvideResourceManagersFactory create(DataModule module,
      Provider<ColorResourceProvider> colorProvider, Provider<StringResourceProvider> stringProvider,
      Provider<ImageResourceProvider> imageProvider,
      Provider<TextStyleResourceProvider> textProvider) {
    return new DataModule_ProvideResourceManagersFactory(module, colorProvider, stringProvider, imageProvider, textProvider);
  }

  public static ResourceProviders provideResourceManagers(DataModule instance,
      ColorResourceProvider colorProvider, StringResourceProvider stringProvider,
      ImageResourceProvider imageProvider, TextStyleResourceProvider textProvider) {
    // A null bundle from the module throws instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideResourceManagers(colorProvider, stringProvider, imageProvider, textProvider));
  }
}
