/*
 * Supplies the AccountKeyHolder that DataModule creates, with no other dependency. get() delegates
 * to the static helper, which calls the module on each call and throws a NullPointerException with
 * the fixed message if the module returns null; the constructor and create() only store the
 * module.
 */
package com.galvimex.onrewind.data.di;

import com.galvimex.onrewind.domain.util.AccountKeyHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideAccountKeyHolderFactory implements Factory<AccountKeyHolder> {
  private final DataModule module;

  public DataModule_ProvideAccountKeyHolderFactory(DataModule module) {
    this.module = module;
  }

  @Override
  public AccountKeyHolder get() {
    return provideAccountKeyHolder(module);
  }

  public static DataModule_ProvideAccountKeyHolderFactory create(DataModule module) {
    return new DataModule_ProvideAccountKeyHolderFactory(module);
  }

  public static AccountKeyHolder provideAccountKeyHolder(DataModule instance) {
    return Preconditions.checkNotNull(
        instance.provideAccountKeyHolder(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
