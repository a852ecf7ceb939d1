/*
 * Returns the module's ViewRenderer after checking that it is not null.
 */
package com.galvimex.onrewind.di;

import com.galvimex.onrewind.ui.util.viewrenderer.ViewRenderer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class EventModule_ProvideViewRendererFactory implements Factory<ViewRenderer> {

  /**
   * The only member, and static, so it is used without an instance.
   */
  public static ViewRenderer provideViewRenderer(EventModule instance) {
    return Preconditions.checkNotNull(
        instance.provideViewRenderer(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
