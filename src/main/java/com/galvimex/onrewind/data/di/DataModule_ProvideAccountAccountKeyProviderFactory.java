/*
 * Supplies an AccountKeyProvider that DataModule builds from an AccountKeyHolder. get() resolves
 * the holder from its Provider and hands module and holder to the static helper, which calls the
 * module method and turns a null result into a NullPointerException with the fixed message.
 */
package com.galvimex.onrewind.data.di;

import com.galvimex.onrewind.domain.util.AccountKeyHolder;
import com.galvimex.onrewind.domain.util.AccountKeyProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideAccountAccountKeyProviderFactory implements Factory<AccountKeyProvider> {
  private final DataModule module;

  private final Provider<AccountKeyHolder> holderProvider;

  public DataModule_ProvideAccountAccountKeyProviderFactory(
      DataModule module, Provider<AccountKeyHolder> holderProvider) {
    this.module = module;
    this.holderProvider = holderProvider;
  }

  @Override
  public AccountKeyProvider get() {
    // The holder is resolved on every call and nothing is cached here, so each get() reaches the
    // module again.
    return provideAccountAccountKeyProvider(module, holderProvider.get());
  }

  public static DataModule_ProvideAccountAccountKeyProviderFactory create(
      DataModule module, Provider<AccountKeyHolder> holderProvider) {
    return new DataModule_ProvideAccountAccountKeyProviderFactory(module, holderProvider);
  }

  /**
   * Callable without a factory instance when a module and holder are already at hand; it runs the
   * same null check as get().
   */
  public static AccountKeyProvider provideAccountAccountKeyProvider(
      DataModule instance, AccountKeyHolder holder) {
    return Preconditions.checkNotNull(
        instance.provideAccountAccountKeyProvider(holder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
