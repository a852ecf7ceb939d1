/*
 * Supplies a Gson instance from ParsingModule with no further inputs. Each get() calls the module
 * through the static helper, which throws a NullPointerException if the module returns null
 * instead of returning it.
 */
package com.galvimex.onrewind.data.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParsingModule_ProvideGsonFactory implements Factory<Gson> {
  private final ParsingModule module;

  public ParsingModule_ProvideGsonFactory(ParsingModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static ParsingModule_ProvideGsonFactory create(ParsingModule module) {
    return new ParsingModule_ProvideGsonFactory(module);
  }

  public static Gson provideGson(ParsingModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
