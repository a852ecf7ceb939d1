/*
 * Turns an OnRewindRepository and an AccountKeyHolder into a GetEventDataInteractor through the
 * module, and rejects a null result.
 */
package com.galvimex.onrewind.di;

import com.galvimex.onrewind.domain.interactor.GetEventDataInteractor;
import com.galvimex.onrewind.domain.repository.OnRewindRepository;
import com.galvimex.onrewind.domain.util.AccountKeyHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class EventModule_ProvideGetEventDataInteractorFactory
    implements Factory<GetEventDataInteractor> {

  /**
   * Both dependencies go straight to the module unchanged; the only logic here is the null check.
   */
  public static GetEventDataInteractor provideGetEventDataInteractor(EventModule instance, OnRewindRepository repository, AccountKeyHolder accountKeyHolder) {
    return Preconditions.checkNotNull(
        instance.provideGetEventDataInteractor(repository, accountKeyHolder),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
