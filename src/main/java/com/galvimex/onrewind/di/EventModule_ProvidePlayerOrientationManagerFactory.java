/*
 * Builds a PlayerOrientationManager from SdkCustomizationSettings through the module, and rejects
 * a null result.
 */
package com.galvimex.onrewind.di;

import com.galvimex.onrewind.PlayerOrientationManager;
import com.galvimex.onrewind.SdkCustomizationSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class EventModule_ProvidePlayerOrientationManagerFactory
    implements Factory<PlayerOrientationManager> {

  /**
   * The settings are passed to the module unchanged; this class keeps no state.
   */
  public static PlayerOrientationManager providePlayerOrientationManager(EventModule instance, SdkCustomizationSettings sdkCustomizationSettings) {
    return Preconditions.checkNotNull(
        instance.providePlayerOrientationManager(sdkCustomizationSettings),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
