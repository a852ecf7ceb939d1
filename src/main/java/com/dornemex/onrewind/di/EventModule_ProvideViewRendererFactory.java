/*
 * Exposes only a static call that asks the event module for a view renderer, with a null check and
 * no caching.
 */
package com.dornemex.onrewind.di;

import com.galvimex.onrewind.ui.util.viewrenderer.ViewRenderer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class EventModule_ProvideViewRendererFactory implements Factory<ViewRenderer> {
  public static ViewRenderer provideViewRenderer(EventModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideViewRenderer());
  }
}
