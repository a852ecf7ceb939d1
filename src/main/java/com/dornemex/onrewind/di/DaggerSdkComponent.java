/*
 * Builds a three-level Dagger object graph: a builder that requires an AppModule creates the SDK
 * component, which creates event components on demand, and each of those creates stats components.
 * Each level fills in its providers in initialize during construction, wrapping most in
 * DoubleCheck so that each builds its object once per component instance. Child components read
 * the parent's provider fields directly, so objects cached at SDK level, such as the shared DI and
 * icon storage, are shared by every event and stats component below it. The injection methods set
 * fields on player views and stats view models, taking some values from cached providers and
 * others fresh from modules on each call.
 */
package com.dornemex.onrewind.di;

import android.content.Context;

import com.dornemex.onrewind.analytics.OnRewindAnalyticsManager;
import com.dornemex.onrewind.di.data.DataModule;
import com.dornemex.onrewind.di.data.DataModule_ProvideColorResourceProviderFactory;
import com.dornemex.onrewind.di.data.DataModule_ProvideImageResourceProviderFactory;
import com.dornemex.onrewind.di.data.DataModule_ProvideOnrewindSharedDiFactory;
import com.dornemex.onrewind.di.data.DataModule_ProvideResourceManagersFactory;
import com.dornemex.onrewind.di.data.DataModule_ProvideStringResourceProviderFactory;
import com.dornemex.onrewind.di.data.DataModule_ProvideTextStyleResourceProviderFactory;
import com.dornemex.onrewind.di.event.EventDI;
import com.dornemex.onrewind.di.stats.FootballStatsModule;
import com.dornemex.onrewind.di.stats.FootballStatsModule_ProvideFootballStatsDIFactory;
import com.dornemex.onrewind.di.stats.HandballStatsModule;
import com.dornemex.onrewind.di.stats.HandballStatsModule_ProvideHandballStatsDIFactory;
import com.dornemex.onrewind.di.stats.StatsComponent;
import com.dornemex.onrewind.di.stats.football.FootballStatsDI;
import com.dornemex.onrewind.di.stats.handball.HandballStatsDI;
import com.dornemex.onrewind.domain.Environment;
import com.dornemex.onrewind.ui.OnRewindPlayerView;
import com.dornemex.onrewind.ui.OnRewindPlayerView_MembersInjector;
import com.dornemex.onrewind.ui.player.mediacontroller.IconStorage;
import com.dornemex.onrewind.ui.stats.football.FootballStatsViewModel;
import com.dornemex.onrewind.ui.stats.football.FootballStatsViewModel_MembersInjector;
import com.dornemex.onrewind.ui.stats.football.gamestats.GameStatsViewModel;
import com.dornemex.onrewind.ui.stats.football.gamestats.GameStatsViewModel_MembersInjector;
import com.dornemex.onrewind.ui.stats.football.latestresult.LatestResultViewModel;
import com.dornemex.onrewind.ui.stats.football.latestresult.LatestResultViewModel_MembersInjector;
import com.dornemex.onrewind.ui.stats.football.lineups.LineupsViewModel;
import com.dornemex.onrewind.ui.stats.football.lineups.LineupsViewModel_MembersInjector;
import com.dornemex.onrewind.ui.stats.football.standings.StandingsViewModel;
import com.dornemex.onrewind.ui.stats.football.standings.StandingsViewModel_MembersInjector;
import com.dornemex.onrewind.ui.stats.handball.HandballStatsViewModel;
import com.dornemex.onrewind.ui.stats.handball.HandballStatsViewModel_MembersInjector;
import com.dornemex.onrewind.ui.stats.handball.gamestats.HandballGameStatsViewModel;
import com.dornemex.onrewind.ui.stats.handball.gamestats.HandballGameStatsViewModel_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The class is abstract and never instantiated, which leaves builder as the only entry point.
 */
public abstract class DaggerSdkComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppModule appModule;

    /**
     * This builder has no setter for the field, so build always creates a fresh DataModule.
     */
    private DataModule dataModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // A null module is rejected at once with a NullPointerException rather than at build time.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public SdkComponent build() {
      // Throws IllegalStateException when appModule was never set, so calling build before
      // appModule fails.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      // Each build call returns a new component with its own cached providers, so these singletons
      // are per component, not per process.
      return new SdkComponentImpl(appModule, dataModule);
    }
  }

  private static final class SdkComponentImpl implements SdkComponent {
    private final AppModule appModule;

    /**
     * Self reference handed to child components so they can read this component's provider fields.
     */
    private final SdkComponentImpl sdkComponentImpl = this;

    private Provider<Context> provideAppContextProvider;

    private Provider<Environment> provideEnvironmentProvider;

    private Provider<OnRewindAnalyticsManager> provideAnalyticsManagerProvider;

    private Provider provideColorResourceProvider;

    private Provider provideStringResourceProvider;

    private Provider provideImageResourceProvider;

    private Provider provideTextStyleResourceProvider;

    private Provider provideResourceManagersProvider;

    /**
     * The shared DI is the object from this level that event components depend on, read through
     * this provider.
     */
    private Provider<OnRewindSharedDI> provideOnrewindSharedDiProvider;

    private Provider<IconStorage> provideSvgStorageProvider;

    private SdkComponentImpl(AppModule appModuleParam, DataModule dataModuleParam) {
      // appModule is kept because stats injection calls the unscoped scene mapper method on it
      // long after construction.
      this.appModule = appModuleParam;
      initialize(appModuleParam, dataModuleParam);

    }

    /**
     * Order matters: each provider must be assigned before it is passed to a later factory, or
     * that factory would capture null. For example, the resource managers need the four resource
     * providers above them, and the shared DI needs the context, environment, analytics and
     * resource managers providers.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam, final DataModule dataModuleParam) {
      // DoubleCheck builds the context on the first get and returns that same instance afterwards,
      // also across threads.
      this.provideAppContextProvider = DoubleCheck.provider(AppModule_ProvideAppContextFactory.create(appModuleParam));
      // Not wrapped in DoubleCheck, so every get of this provider calls the module again.
      this.provideEnvironmentProvider = AppModule_ProvideEnvironmentFactory.create(appModuleParam);
      this.provideAnalyticsManagerProvider = DoubleCheck.provider(AppModule_ProvideAnalyticsManagerFactory.create(appModuleParam));
      this.provideColorResourceProvider = DoubleCheck.provider(DataModule_ProvideColorResourceProviderFactory.create(dataModuleParam));
      this.provideStringResourceProvider = DoubleCheck.provider(DataModule_ProvideStringResourceProviderFactory.create(dataModuleParam));
      this.provideImageResourceProvider = DoubleCheck.provider(DataModule_ProvideImageResourceProviderFactory.create(dataModuleParam));
      this.provideTextStyleResourceProvider = DoubleCheck.provider(DataModule_ProvideTextStyleResourceProviderFactory.create(dataModuleParam));
      // DoubleCheck is lazy: creating providers here calls no module method, and the managers are
      // built only when something first asks for them.
      this.provideResourceManagersProvider = DoubleCheck.provider(DataModule_ProvideResourceManagersFactory.create(dataModuleParam, provideColorResourceProvider, provideStringResourceProvider, provideImageResourceProvider, provideTextStyleResourceProvider));
      this.provideOnrewindSharedDiProvider = DoubleCheck.provider(DataModule_ProvideOnrewindSharedDiFactory.create(dataModuleParam, provideAppContextProvider, provideEnvironmentProvider, provideAnalyticsManagerProvider, provideResourceManagersProvider));
      // Receives the same context provider as the shared DI, so any Context either obtains through
      // it is the one cached instance.
      this.provideSvgStorageProvider = DoubleCheck.provider(AppModule_ProvideSvgStorageFactory.create(appModuleParam, provideAppContextProvider));
    }

    @Override
    public EventComponent createEventComponent(EventModule eventModule) {
      // A null module throws a NullPointerException before any event component is built.
      Preconditions.checkNotNull(eventModule);
      // Every call yields a new event component with its own EventDI and view model key, while
      // SDK-level objects stay shared.
      return new EventComponentImpl(sdkComponentImpl, eventModule);
    }
  }

  private static final class EventComponentImpl implements EventComponent {
    /**
     * Kept for the view renderer and source mapper, which are fetched from it, unscoped, at each
     * injection.
     */
    private final EventModule eventModule;

    private final SdkComponentImpl sdkComponentImpl;

    /**
     * Self reference passed to stats components so they read this event component's providers.
     */
    private final EventComponentImpl eventComponentImpl = this;

    private Provider<EventDI> provideEventDIProvider;

    private Provider<String> provideVmKeyProvider;

    private EventComponentImpl(SdkComponentImpl sdkComponentImpl, EventModule eventModuleParam) {
      this.sdkComponentImpl = sdkComponentImpl;
      this.eventModule = eventModuleParam;
      initialize(eventModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final EventModule eventModuleParam) {
      // The EventDI reuses the SDK component's cached shared DI provider, so all event components
      // share one shared DI but each caches its own EventDI.
      this.provideEventDIProvider = DoubleCheck.provider(EventModule_ProvideEventDIFactory.create(eventModuleParam, sdkComponentImpl.provideOnrewindSharedDiProvider));
      // Cached, so the player view and every stats component created from this event see one key.
      this.provideVmKeyProvider = DoubleCheck.provider(EventModule_ProvideVmKeyFactory.create(eventModuleParam));
    }

    @Override
    public EventDI eventsDI() {
      // Built on the first call and returned unchanged on later calls to this event component.
      return provideEventDIProvider.get();
    }

    @Override
    public void inject(OnRewindPlayerView onRewindPlayerView) {
      injectOnRewindPlayerView(onRewindPlayerView);
    }

    @Override
    public StatsComponent createStatsComponent() {
      // A new stats component, with fresh football and handball modules, is created on every call;
      // nothing caches it here.
      return new StatsComponentImpl(sdkComponentImpl, eventComponentImpl);
    }

    private OnRewindPlayerView injectOnRewindPlayerView(OnRewindPlayerView instance) {
      // Icon storage is cached at SDK level, so every injected player view gets the same instance.
      OnRewindPlayerView_MembersInjector.injectIconStorage(instance, sdkComponentImpl.provideSvgStorageProvider.get());
      // The renderer and the source mapper skip any provider: each injection asks the event module
      // anew, so whether two views injected by one event component get the same object depends on
      // the module.
      OnRewindPlayerView_MembersInjector.injectViewRenderer(instance, EventModule_ProvideViewRendererFactory.provideViewRenderer(eventModule));
      OnRewindPlayerView_MembersInjector.injectSourceMapper(instance, EventModule_ProvideSourceMapperFactory.provideSourceMapper(eventModule));
      OnRewindPlayerView_MembersInjector.injectVmKey(instance, provideVmKeyProvider.get());
      return instance;
    }
  }

  private static final class StatsComponentImpl implements StatsComponent {
    private final FootballStatsModule footballStatsModule;

    private final HandballStatsModule handballStatsModule;

    private final SdkComponentImpl sdkComponentImpl;

    private final EventComponentImpl eventComponentImpl;

    private final StatsComponentImpl statsComponentImpl = this;

    private Provider<FootballStatsDI> provideFootballStatsDIProvider;

    private Provider<HandballStatsDI> provideHandballStatsDIProvider;

    private StatsComponentImpl(SdkComponentImpl sdkComponentImpl,
        EventComponentImpl eventComponentImpl) {
      this.sdkComponentImpl = sdkComponentImpl;
      this.eventComponentImpl = eventComponentImpl;
      // The stats modules are built with their no-argument constructors for each stats component,
      // so callers cannot supply them.
      this.footballStatsModule = new FootballStatsModule();
      this.handballStatsModule = new HandballStatsModule();
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Both sport DIs are built from this event's cached EventDI provider and are cached per
      // stats component, so two stats components from one event share the EventDI but not the
      // sport DIs.
      this.provideFootballStatsDIProvider = DoubleCheck.provider(FootballStatsModule_ProvideFootballStatsDIFactory.create(footballStatsModule, eventComponentImpl.provideEventDIProvider));
      this.provideHandballStatsDIProvider = DoubleCheck.provider(HandballStatsModule_ProvideHandballStatsDIFactory.create(handballStatsModule, eventComponentImpl.provideEventDIProvider));
    }

    @Override
    public String getVMKey() {
      // Reads the parent event's cached key, so it equals the key injected into that event's
      // player view.
      return eventComponentImpl.provideVmKeyProvider.get();
    }

    @Override
    public FootballStatsDI getFootballStatsDI() {
      return provideFootballStatsDIProvider.get();
    }

    @Override
    public HandballStatsDI getHandballStatsDI() {
      return provideHandballStatsDIProvider.get();
    }

    @Override
    public void inject(FootballStatsViewModel footballStatsViewModel) {
      injectFootballStatsViewModel(footballStatsViewModel);
    }

    @Override
    public void inject(GameStatsViewModel gameStatsViewModel) {
      injectGameStatsViewModel(gameStatsViewModel);
    }

    @Override
    public void inject(LatestResultViewModel latestResultViewModel) {
      injectLatestResultViewModel(latestResultViewModel);
    }

    @Override
    public void inject(LineupsViewModel lineupsViewModel) {
      injectLineupsViewModel(lineupsViewModel);
    }

    @Override
    public void inject(StandingsViewModel standingsViewModel) {
      injectStandingsViewModel(standingsViewModel);
    }

    @Override
    public void inject(HandballStatsViewModel handballStatsViewModel) {
      injectHandballStatsViewModel(handballStatsViewModel);
    }

    @Override
    public void inject(HandballGameStatsViewModel handballGameStatsViewModel) {
      injectHandballGameStatsViewModel(handballGameStatsViewModel);
    }

    private FootballStatsViewModel injectFootballStatsViewModel(FootballStatsViewModel instance) {
      // No caching: each view model injection calls the app module's scene mapper method again,
      // directly through the static factory method.
      FootballStatsViewModel_MembersInjector.injectSceneMapper(instance, AppModule_ProvideBaseSceneMapperFactory.provideBaseSceneMapper(sdkComponentImpl.appModule));
      return instance;
    }

    private GameStatsViewModel injectGameStatsViewModel(GameStatsViewModel instance) {
      GameStatsViewModel_MembersInjector.injectBaseSceneMapper(instance, AppModule_ProvideBaseSceneMapperFactory.provideBaseSceneMapper(sdkComponentImpl.appModule));
      return instance;
    }

    private LatestResultViewModel injectLatestResultViewModel(LatestResultViewModel instance) {
      LatestResultViewModel_MembersInjector.injectSceneMapper(instance, AppModule_ProvideBaseSceneMapperFactory.provideBaseSceneMapper(sdkComponentImpl.appModule));
      return instance;
    }

    private LineupsViewModel injectLineupsViewModel(LineupsViewModel instance) {
      LineupsViewModel_MembersInjector.injectSceneMapper(instance, AppModule_ProvideBaseSceneMapperFactory.provideBaseSceneMapper(sdkComponentImpl.appModule));
      return instance;
    }

    private StandingsViewModel injectStandingsViewModel(StandingsViewModel instance) {
      StandingsViewModel_MembersInjector.injectSceneMapper(instance, AppModule_ProvideBaseSceneMapperFactory.provideBaseSceneMapper(sdkComponentImpl.appModule));
      return instance;
    }

    private HandballStatsViewModel injectHandballStatsViewModel(HandballStatsViewModel instance) {
      HandballStatsViewModel_MembersInjector.injectSceneMapper(instance, AppModule_ProvideBaseSceneMapperFactory.provideBaseSceneMapper(sdkComponentImpl.appModule));
      return instance;
    }

    private HandballGameStatsViewModel injectHandballGameStatsViewModel(
        HandballGameStatsViewModel instance) {
      // As in the other six injections, the mapper comes from a fresh module call.
      HandballGameStatsViewModel_MembersInjector.injectBaseSceneMapper(instance, AppModule_ProvideBaseSceneMapperFactory.provideBaseSceneMapper(sdkComponentImpl.appModule));
      return instance;
    }
  }
}
