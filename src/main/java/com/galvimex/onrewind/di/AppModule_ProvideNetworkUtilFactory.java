/*
 * Supplies NetworkUtil to Dagger by passing a Context, taken from the injected provider, to
 * AppModule.provideNetworkUtil. A null result from the module throws with the shown message.
 */
package com.galvimex.onrewind.di;

import android.content.Context;

import com.galvimex.onrewind.ui.util.NetworkUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNetworkUtilFactory implements Factory<NetworkUtil> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideNetworkUtilFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkUtil get() {
    // Asks the provider for a Context on every get(), so each call passes the module whatever the
    // provider currently returns.
    return provideNetworkUtil(module, contextProvider.get());
  }

  public static AppModule_ProvideNetworkUtilFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideNetworkUtilFactory(module, contextProvider);
  }

  public static NetworkUtil provideNetworkUtil(AppModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideNetworkUtil(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
