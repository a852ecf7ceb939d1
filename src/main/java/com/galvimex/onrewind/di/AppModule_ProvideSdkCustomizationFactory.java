/*
 * Abstract, and holds only the static provideSdkCustomization, which calls
 * AppModule.provideSdkCustomization and throws if it returns null. It can be called without an
 * instance of this class.
 */
package com.galvimex.onrewind.di;

import com.galvimex.onrewind.SdkCustomizationSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AppModule_ProvideSdkCustomizationFactory implements Factory<SdkCustomizationSettings> {
  public static SdkCustomizationSettings provideSdkCustomization(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideSdkCustomization(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
