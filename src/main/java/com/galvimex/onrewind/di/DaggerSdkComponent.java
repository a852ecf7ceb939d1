/*
 * Wires the SDK's object graph on Dagger's provider types in three nested levels. The SDK
 * component holds dependencies shared across the SDK, such as repositories, preferences, network
 * and analytics helpers. Each event component holds player-screen mappers and interactors. Each
 * stats component injects the statistics view models. The builder collects the modules, and the
 * constructor calls initialize, which builds the SDK-level providers. createEventComponent and
 * createStatsComponent then build child components that read those providers through
 * back-references. Bindings wrapped in DoubleCheck are built once per owning component and cached.
 * The rest call their module method again on every request.
 */
package com.galvimex.onrewind.di;

import android.content.Context;

import com.google.gson.Gson;
import com.galvimex.onrewind.PlayerOrientationManager;
import com.galvimex.onrewind.analytics.OnRewindAnalytics;
import com.galvimex.onrewind.analytics.OnRewindAnalyticsManager;
import com.galvimex.onrewind.data.di.DataModule;
import com.galvimex.onrewind.data.di.DataModule_ProvideAccountAccountKeyProviderFactory;
import com.galvimex.onrewind.data.di.DataModule_ProvideAccountKeyHolderFactory;
import com.galvimex.onrewind.data.di.DataModule_ProvideEventConfigHolderFactory;
import com.galvimex.onrewind.data.di.DataModule_ProvideOnRewindCyclingStatsRepositoryFactory;
import com.galvimex.onrewind.data.di.DataModule_ProvideOnRewindFootballStatsRepositoryFactory;
import com.galvimex.onrewind.data.di.DataModule_ProvideOnRewindPreferenceFactory;
import com.galvimex.onrewind.data.di.DataModule_ProvideOnRewindRepositoryFactory;
import com.galvimex.onrewind.data.di.DataModule_ProvideStatsUrlBuilderFactory;
import com.galvimex.onrewind.data.di.ParsingModule;
import com.galvimex.onrewind.data.di.ParsingModule_ProvideGsonFactory;
import com.galvimex.onrewind.data.repository.EventConfigHolder;
import com.galvimex.onrewind.data.repository.StatsUrlBuilder;
import com.galvimex.onrewind.di.stats.GameStatsModule;
import com.galvimex.onrewind.di.stats.GameStatsModule_ProvideCompetitionStandingsInteractorFactory;
import com.galvimex.onrewind.di.stats.GameStatsModule_ProvideCyclingStandingsGroupUIMapperFactory;
import com.galvimex.onrewind.di.stats.GameStatsModule_ProvideCyclingStandingsUIMapperFactory;
import com.galvimex.onrewind.di.stats.StatsComponent;
import com.galvimex.onrewind.domain.bottommenu.GetBottomMenuItemsInteractor;
import com.galvimex.onrewind.domain.interactor.GetCompetitionStandingsInteractor;
import com.galvimex.onrewind.domain.interactor.GetEventDataInteractor;
import com.galvimex.onrewind.domain.preferences.OnRewindPreferences;
import com.galvimex.onrewind.domain.repository.OnRewindRepository;
import com.galvimex.onrewind.domain.repository.stats.OnRewindCyclingStatsRepository;
import com.galvimex.onrewind.domain.repository.stats.OnRewindFootballStatsRepository;
import com.galvimex.onrewind.domain.tutorial.GetTutorialScreensForEventInteractor;
import com.galvimex.onrewind.domain.tutorial.TutorialManager;
import com.galvimex.onrewind.domain.util.AccountKeyHolder;
import com.galvimex.onrewind.domain.util.AccountKeyProvider;
import com.galvimex.onrewind.mediacontroller.IconStorage;
import com.galvimex.onrewind.ui.MarkerFilterHelper;
import com.galvimex.onrewind.ui.OnRewindPlayerFragment;
import com.galvimex.onrewind.ui.OnRewindPlayerFragmentViewModel;
import com.galvimex.onrewind.ui.OnRewindPlayerFragmentViewModel_MembersInjector;
import com.galvimex.onrewind.ui.OnRewindPlayerFragment_MembersInjector;
import com.galvimex.onrewind.ui.bottommenu.BottomMenuViewStateMapper;
import com.galvimex.onrewind.ui.mapper.AdditionalCameraViewStateMapper;
import com.galvimex.onrewind.ui.mapper.CameraViewStateMapper;
import com.galvimex.onrewind.ui.mapper.ChallengerSelectionItemMapper;
import com.galvimex.onrewind.ui.mapper.MarkerSelectionItemMapper;
import com.galvimex.onrewind.ui.mapper.MarkerTypeSelectionItemMapper;
import com.galvimex.onrewind.ui.mapper.PageSectionMapper;
import com.galvimex.onrewind.ui.mapper.StreamToSourceMapper;
import com.galvimex.onrewind.ui.mapper.VideoToSourceMapper;
import com.galvimex.onrewind.ui.stats.cycling.CyclingStatsViewModel;
import com.galvimex.onrewind.ui.stats.cycling.CyclingStatsViewModel_MembersInjector;
import com.galvimex.onrewind.ui.stats.football.gamestats.GameStatsViewModel;
import com.galvimex.onrewind.ui.stats.football.gamestats.GameStatsViewModel_MembersInjector;
import com.galvimex.onrewind.ui.stats.football.latestresult.LatestResultViewModel;
import com.galvimex.onrewind.ui.stats.football.latestresult.LatestResultViewModel_MembersInjector;
import com.galvimex.onrewind.ui.stats.football.lineups.LineupsViewModel;
import com.galvimex.onrewind.ui.stats.football.lineups.LineupsViewModel_MembersInjector;
import com.galvimex.onrewind.ui.stats.football.standings.StandingsViewModel;
import com.galvimex.onrewind.ui.stats.football.standings.StandingsViewModel_MembersInjector;
import com.galvimex.onrewind.ui.util.NetworkUtil;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import javax.inject.Provider;

/**
 * Root component of the graph. An instance is obtained only through builder().build(), because the
 * constructor is private. Its providers are read directly by EventComponentImpl and, through it,
 * by StatsComponentImpl, so a provider must be set here before any child component asks for it.
 */
public final class DaggerSdkComponent implements SdkComponent {
    private Provider<AccountKeyProvider> provideAccountAccountKeyProvider;

    /**
     * Cached account key holder. It is injected into the account key provider at startup and
     * handed straight to GetEventDataInteractor by the event component.
     */
    Provider<AccountKeyHolder> provideAccountKeyHolderProvider;

    private Provider<Context> provideAppContextProvider;

    Provider<OnRewindAnalyticsManager> provideAnalyticsManagerProvider;

    private Provider<Scheduler> provideBGSchedulerProvider;

    /**
     * Not wrapped in DoubleCheck, so every get() calls the AppModule method again rather than
     * returning a stored string.
     */
    private Provider<String> provideBaseUrlProvider;

    private Provider<EventConfigHolder> provideEventConfigHolderProvider;

    private Provider<Gson> provideGsonProvider;

    Provider<NetworkUtil> provideNetworkUtilProvider;

    Provider<OnRewindCyclingStatsRepository> provideOnRewindCyclingStatsRepositoryProvider;

    Provider<OnRewindFootballStatsRepository> provideOnRewindFootballStatsRepositoryProvider;

    Provider<OnRewindPreferences> provideOnRewindPreferenceProvider;

    Provider<OnRewindRepository> provideOnRewindRepositoryProvider;

    private Provider<StatsUrlBuilder> provideStatsUrlBuilderProvider;

    Provider<IconStorage> provideSvgStorageProvider;

    /**
     * Kept after construction because the event component calls the SDK customization factory with
     * this module directly, on every orientation manager it builds, instead of going through a
     * stored provider.
     */
    final AppModule appModule;

    /**
     * Stores appModule first, then builds every provider. Because initialize runs inside the
     * constructor, the component is fully wired before build() returns it.
     */
    private DaggerSdkComponent(AppModule appModule, DataModule dataModule, ParsingModule parsingModule) {
        this.appModule = appModule;
        initialize(appModule, dataModule, parsingModule);
    }

    /**
     * Entry point for creating the component. Callers must supply an AppModule before build(), or
     * build() fails.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assigns every provider in dependency order. Each factory's create() receives the provider
     * fields as values at that moment. If a provider were assigned after a factory that depends on
     * it, that factory would keep the earlier null and fail on its first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModule, final DataModule dataModule, final ParsingModule parsingModule) {
        this.provideBaseUrlProvider = AppModule_ProvideBaseUrlFactory.create(appModule);
        this.provideBGSchedulerProvider = AppModule_ProvideBGSchedulerFactory.create(appModule);
        // DoubleCheck memoizes the factory, so the holder is built on the first get() and the same
        // object is returned afterwards. It must precede the next line, which passes this provider
        // in.
        this.provideAccountKeyHolderProvider = DoubleCheck.provider(DataModule_ProvideAccountKeyHolderFactory.create(dataModule));
        // Depends on the cached key holder, so every caller sees one provider sharing the same
        // holder.
        this.provideAccountAccountKeyProvider = DoubleCheck.provider(DataModule_ProvideAccountAccountKeyProviderFactory.create(dataModule, provideAccountKeyHolderProvider));
        this.provideStatsUrlBuilderProvider = DoubleCheck.provider(DataModule_ProvideStatsUrlBuilderFactory.create(dataModule));
        this.provideGsonProvider = DoubleCheck.provider(ParsingModule_ProvideGsonFactory.create(parsingModule));
        this.provideEventConfigHolderProvider = DoubleCheck.provider(DataModule_ProvideEventConfigHolderFactory.create(dataModule));
        // The main repository combines the uncached base URL and scheduler providers with the
        // cached key provider, URL builder, Gson and event config holder. Being memoized, it reads
        // the base URL and scheduler only when it is first built.
        this.provideOnRewindRepositoryProvider = DoubleCheck.provider(DataModule_ProvideOnRewindRepositoryFactory.create(dataModule, provideBaseUrlProvider, provideBGSchedulerProvider, provideAccountAccountKeyProvider, provideStatsUrlBuilderProvider, provideGsonProvider, provideEventConfigHolderProvider));
        // Must be assigned before the preferences, network utility and icon storage below, since
        // all three take this provider as an argument.
        this.provideAppContextProvider = DoubleCheck.provider(AppModule_ProvideAppContextFactory.create(appModule));
        this.provideOnRewindPreferenceProvider = DoubleCheck.provider(DataModule_ProvideOnRewindPreferenceFactory.create(dataModule, provideAppContextProvider));
        this.provideNetworkUtilProvider = DoubleCheck.provider(AppModule_ProvideNetworkUtilFactory.create(appModule, provideAppContextProvider));
        // Takes the same six inputs as the main repository but is a separate cached binding. Every
        // consumer of the football stats repository shares this one instance: the player view
        // model and four of the stats bindings.
        this.provideOnRewindFootballStatsRepositoryProvider = DoubleCheck.provider(DataModule_ProvideOnRewindFootballStatsRepositoryFactory.create(dataModule, provideBaseUrlProvider, provideBGSchedulerProvider, provideAccountAccountKeyProvider, provideStatsUrlBuilderProvider, provideGsonProvider, provideEventConfigHolderProvider));
        this.provideAnalyticsManagerProvider = DoubleCheck.provider(AppModule_ProvideAnalyticsManagerFactory.create(appModule));
        // The icon storage needs both the app context and the background scheduler. Both providers
        // are already set at this point.
        this.provideSvgStorageProvider = DoubleCheck.provider(AppModule_ProvideSvgStorageFactory.create(appModule, provideAppContextProvider, provideBGSchedulerProvider));
        // Unlike the football repository, the cycling repository receives no event config holder,
        // only the base URL, scheduler, key provider, URL builder and Gson.
        this.provideOnRewindCyclingStatsRepositoryProvider = DoubleCheck.provider(DataModule_ProvideOnRewindCyclingStatsRepositoryFactory.create(dataModule, provideBaseUrlProvider, provideBGSchedulerProvider, provideAccountAccountKeyProvider, provideStatsUrlBuilderProvider, provideGsonProvider));
    }

    /**
     * Each call returns a new event component with its own EventModule and its own cached mappers.
     * Two player screens built from separate calls do not share those event-level objects, but
     * they do share every SDK-level singleton.
     */
    @Override
    public EventComponent createEventComponent() {
        return new EventComponentImpl(this);
    }

    /**
     * Event-scoped child. Its DoubleCheck providers cache one object per EventComponentImpl
     * instance. Bindings reached through the get… helper methods call the EventModule method again
     * each time they are used.
     */
    private static final class EventComponentImpl implements EventComponent {
        private Provider<AdditionalCameraViewStateMapper> provideAdditionCameraViewStateMapperProvider;

        Provider<OnRewindAnalytics> provideAnalyticsProvider;

        private Provider<BottomMenuViewStateMapper> provideBottomViewStateMapperProvider;

        private Provider<CameraViewStateMapper> provideCameraViewStateMapperProvider;

        private Provider<GetBottomMenuItemsInteractor> provideGetBottomMenuItemsInteractorProvider;

        private Provider<MarkerFilterHelper> provideMarkerFilterHelperProvider;

        private Provider<MarkerSelectionItemMapper> provideMarkerSectionItemMapperProvider;

        private Provider<MarkerTypeSelectionItemMapper> provideMarkerTypeSectionItemMapperProvider;

        private Provider<PageSectionMapper> providePageSectionMapperProvider;

        private Provider<StreamToSourceMapper> provideStreamToSourceMapperProvider;

        private Provider<VideoToSourceMapper> provideVideoToSourceMapperProvider;

        /**
         * Back-reference used to read SDK-level providers and the AppModule. It is also read by
         * StatsComponentImpl through this field.
         */
        final DaggerSdkComponent sdkComponent;

        /**
         * Created here rather than supplied by a builder, so every event component gets a fresh
         * module with no caller input.
         */
        private final EventModule eventModule;

        /**
         * The module is assigned before initialize(), because every factory created there captures
         * this.eventModule.
         */
        private EventComponentImpl(DaggerSdkComponent daggerSdkComponent) {
            this.sdkComponent = daggerSdkComponent;
            this.eventModule = new EventModule();
            initialize();
        }

        /**
         * Not cached. Each call invokes the module method and passes the cached marker filter
         * helper, so the challenger mapper shares that helper with the marker type mapper and the
         * view model.
         */
        private ChallengerSelectionItemMapper getChallengerSelectionItemMapper() {
            return EventModule_ProvideChallengerSectionItemMapperFactory.provideChallengerSectionItemMapper(this.eventModule, provideMarkerFilterHelperProvider.get());
        }

        /**
         * Combines the SDK-level repository and the account key holder. Both are memoized, so
         * repeated calls pass the same two objects into a fresh module call.
         */
        private GetEventDataInteractor getGetEventDataInteractor() {
            return EventModule_ProvideGetEventDataInteractorFactory.provideGetEventDataInteractor(this.eventModule, sdkComponent.provideOnRewindRepositoryProvider.get(), sdkComponent.provideAccountKeyHolderProvider.get());
        }

        private GetTutorialScreensForEventInteractor getGetTutorialScreensForEventInteractor() {
            return EventModule_ProvideGetTutorialScreensForEventInteractorFactory.provideGetTutorialScreensForEventInteractor(this.eventModule, getTutorialManager());
        }

        /**
         * Reads the SDK customization straight from sdkComponent.appModule on every call, with no
         * provider or cache in between.
         */
        private PlayerOrientationManager getPlayerOrientationManager() {
            return EventModule_ProvidePlayerOrientationManagerFactory.providePlayerOrientationManager(this.eventModule, AppModule_ProvideSdkCustomizationFactory.provideSdkCustomization(sdkComponent.appModule));
        }

        /**
         * Not cached, so each call runs the module method with the shared preferences object. It
         * is reached twice per view model injection, once through the tutorial screens interactor
         * and once directly.
         */
        private TutorialManager getTutorialManager() {
            return EventModule_ProvideTutorialManagerFactory.provideTutorialManager(this.eventModule, sdkComponent.provideOnRewindPreferenceProvider.get());
        }

        /**
         * Builds the event-level providers. The marker filter helper must be assigned before the
         * marker type mapper, which takes that provider as an argument. The analytics provider
         * depends only on the SDK-level analytics manager provider, which the parent already set.
         */
        @SuppressWarnings("unchecked")
        private void initialize() {
            this.provideGetBottomMenuItemsInteractorProvider = DoubleCheck.provider(EventModule_ProvideGetBottomMenuItemsInteractorFactory.create(this.eventModule));
            this.provideVideoToSourceMapperProvider = DoubleCheck.provider(EventModule_ProvideVideoToSourceMapperFactory.create(this.eventModule));
            this.provideStreamToSourceMapperProvider = DoubleCheck.provider(EventModule_ProvideStreamToSourceMapperFactory.create(this.eventModule));
            this.provideAdditionCameraViewStateMapperProvider = DoubleCheck.provider(EventModule_ProvideAdditionCameraViewStateMapperFactory.create(this.eventModule));
            this.providePageSectionMapperProvider = DoubleCheck.provider(EventModule_ProvidePageSectionMapperFactory.create(this.eventModule));
            // A single cached helper per event component is shared by the challenger mapper, the
            // marker type mapper and the player view model.
            this.provideMarkerFilterHelperProvider = DoubleCheck.provider(EventModule_ProvideMarkerFilterHelperFactory.create(this.eventModule));
            this.provideCameraViewStateMapperProvider = DoubleCheck.provider(EventModule_ProvideCameraViewStateMapperFactory.create(this.eventModule));
            // Receives the provider rather than the helper itself, so the helper is built only
            // when this mapper is first requested.
            this.provideMarkerTypeSectionItemMapperProvider = DoubleCheck.provider(EventModule_ProvideMarkerTypeSectionItemMapperFactory.create(this.eventModule, provideMarkerFilterHelperProvider));
            this.provideMarkerSectionItemMapperProvider = DoubleCheck.provider(EventModule_ProvideMarkerSectionItemMapperFactory.create(this.eventModule));
            this.provideBottomViewStateMapperProvider = DoubleCheck.provider(EventModule_ProvideBottomViewStateMapperFactory.create(this.eventModule));
            // Event-scoped analytics built from the SDK-wide analytics manager. The fragment, the
            // player view model and every stats component of this event receive this same object.
            this.provideAnalyticsProvider = DoubleCheck.provider(EventModule_ProvideAnalyticsFactory.create(this.eventModule, sdkComponent.provideAnalyticsManagerProvider));
        }

        /**
         * Sets the fragment's fields one by one through its members injector and returns the same
         * instance it was given. The view renderer comes from a direct module call each time, so
         * it is not cached.
         */
        private OnRewindPlayerFragment injectOnRewindPlayerFragment(OnRewindPlayerFragment onRewindPlayerFragment) {
            OnRewindPlayerFragment_MembersInjector.injectIconStorage(onRewindPlayerFragment, sdkComponent.provideSvgStorageProvider.get());
            OnRewindPlayerFragment_MembersInjector.injectOrientationManager(onRewindPlayerFragment, getPlayerOrientationManager());
            OnRewindPlayerFragment_MembersInjector.injectViewRenderer(onRewindPlayerFragment, EventModule_ProvideViewRendererFactory.provideViewRenderer(this.eventModule));
            OnRewindPlayerFragment_MembersInjector.injectAnalytics(onRewindPlayerFragment, provideAnalyticsProvider.get());
            return onRewindPlayerFragment;
        }

        /**
         * Fills seventeen fields of the player view model. Values come from three sources: cached
         * event-level providers, uncached helper methods that call the module again, and SDK-level
         * singletons such as the network utility and the football stats repository.
         */
        private OnRewindPlayerFragmentViewModel injectOnRewindPlayerFragmentViewModel(OnRewindPlayerFragmentViewModel onRewindPlayerFragmentViewModel) {
            OnRewindPlayerFragmentViewModel_MembersInjector.injectGetEventDataInteractor(onRewindPlayerFragmentViewModel, getGetEventDataInteractor());
            OnRewindPlayerFragmentViewModel_MembersInjector.injectGetBottomMenuItemsInteractor(onRewindPlayerFragmentViewModel, provideGetBottomMenuItemsInteractorProvider.get());
            OnRewindPlayerFragmentViewModel_MembersInjector.injectGetTutorialScreensForEventInteractor(onRewindPlayerFragmentViewModel, getGetTutorialScreensForEventInteractor());
            OnRewindPlayerFragmentViewModel_MembersInjector.injectVideoToSourceMapper(onRewindPlayerFragmentViewModel, provideVideoToSourceMapperProvider.get());
            OnRewindPlayerFragmentViewModel_MembersInjector.injectStreamToSourceMapper(onRewindPlayerFragmentViewModel, provideStreamToSourceMapperProvider.get());
            OnRewindPlayerFragmentViewModel_MembersInjector.injectAdditionalCameraViewStateMapper(onRewindPlayerFragmentViewModel, provideAdditionCameraViewStateMapperProvider.get());
            OnRewindPlayerFragmentViewModel_MembersInjector.injectPageSectionMapper(onRewindPlayerFragmentViewModel, providePageSectionMapperProvider.get());
            OnRewindPlayerFragmentViewModel_MembersInjector.injectMarkerFilter(onRewindPlayerFragmentViewModel, provideMarkerFilterHelperProvider.get());
            OnRewindPlayerFragmentViewModel_MembersInjector.injectCameraViewStateMapper(onRewindPlayerFragmentViewModel, provideCameraViewStateMapperProvider.get());
            OnRewindPlayerFragmentViewModel_MembersInjector.injectMarkerTypeSelectionItemMapper(onRewindPlayerFragmentViewModel, provideMarkerTypeSectionItemMapperProvider.get());
            // The only mapper fetched through an uncached helper. The others in this method come
            // from DoubleCheck providers.
            OnRewindPlayerFragmentViewModel_MembersInjector.injectChallengerSelectionItemMapper(onRewindPlayerFragmentViewModel, getChallengerSelectionItemMapper());
            OnRewindPlayerFragmentViewModel_MembersInjector.injectMarkerSelectionItemMapper(onRewindPlayerFragmentViewModel, provideMarkerSectionItemMapperProvider.get());
            OnRewindPlayerFragmentViewModel_MembersInjector.injectBottomMenuViewStateMapper(onRewindPlayerFragmentViewModel, provideBottomViewStateMapperProvider.get());
            OnRewindPlayerFragmentViewModel_MembersInjector.injectTutorialPageInfoMapper(onRewindPlayerFragmentViewModel, EventModule_ProvideTutorialPageInfoMapperFactory.provideTutorialPageInfoMapper(this.eventModule));
            OnRewindPlayerFragmentViewModel_MembersInjector.injectNetworkUtil(onRewindPlayerFragmentViewModel, sdkComponent.provideNetworkUtilProvider.get());
            OnRewindPlayerFragmentViewModel_MembersInjector.injectTutorialManager(onRewindPlayerFragmentViewModel, getTutorialManager());
            OnRewindPlayerFragmentViewModel_MembersInjector.injectStatsRepository(onRewindPlayerFragmentViewModel, sdkComponent.provideOnRewindFootballStatsRepositoryProvider.get());
            OnRewindPlayerFragmentViewModel_MembersInjector.injectAnalytics(onRewindPlayerFragmentViewModel, provideAnalyticsProvider.get());
            return onRewindPlayerFragmentViewModel;
        }

        /**
         * Each call returns a new stats component bound to this event component. Stats view models
         * therefore share this event's analytics and the SDK's repositories.
         */
        @Override
        public StatsComponent createStatsComponent() {
            return new StatsComponentImpl(this);
        }

        @Override
        public void inject(OnRewindPlayerFragment onRewindPlayerFragment) {
            injectOnRewindPlayerFragment(onRewindPlayerFragment);
        }

        @Override
        public void inject(OnRewindPlayerFragmentViewModel onRewindPlayerFragmentViewModel) {
            injectOnRewindPlayerFragmentViewModel(onRewindPlayerFragmentViewModel);
        }

        /**
         * Stats-scoped child with no cached providers of its own. Every binding is resolved at
         * injection time, either by calling GameStatsModule or by reading a parent provider.
         */
        private static final class StatsComponentImpl implements StatsComponent {
            /**
             * Route back to the event-level analytics, and through its sdkComponent to the SDK
             * repositories.
             */
            final EventComponentImpl evenComponent;

            private final GameStatsModule gameStatsModule;

            /**
             * A fresh GameStatsModule per stats component. There is no initialize step because
             * nothing here is memoized.
             */
            private StatsComponentImpl(EventComponentImpl eventComponentImpl) {
                this.evenComponent = eventComponentImpl;
                this.gameStatsModule = new GameStatsModule();
            }

            /**
             * Wraps the shared football stats repository. A fresh module call happens for each
             * standings view model injected.
             */
            private GetCompetitionStandingsInteractor getGetCompetitionStandingsInteractor() {
                return GameStatsModule_ProvideCompetitionStandingsInteractorFactory.provideCompetitionStandingsInteractor(this.gameStatsModule, evenComponent.sdkComponent.provideOnRewindFootballStatsRepositoryProvider.get());
            }

            /**
             * The cycling view model gets the SDK's cycling repository, two mappers from direct
             * module calls and the parent event's analytics.
             */
            private CyclingStatsViewModel injectCyclingStatsViewModel(CyclingStatsViewModel cyclingStatsViewModel) {
                CyclingStatsViewModel_MembersInjector.injectCyclingRepository(cyclingStatsViewModel, evenComponent.sdkComponent.provideOnRewindCyclingStatsRepositoryProvider.get());
                CyclingStatsViewModel_MembersInjector.injectStandingsUIMapper(cyclingStatsViewModel, GameStatsModule_ProvideCyclingStandingsUIMapperFactory.provideCyclingStandingsUIMapper(this.gameStatsModule));
                CyclingStatsViewModel_MembersInjector.injectStandingsGroupUIMapper(cyclingStatsViewModel, GameStatsModule_ProvideCyclingStandingsGroupUIMapperFactory.provideCyclingStandingsGroupUIMapper(this.gameStatsModule));
                CyclingStatsViewModel_MembersInjector.injectAnalytics(cyclingStatsViewModel, evenComponent.provideAnalyticsProvider.get());
                return cyclingStatsViewModel;
            }

            /**
             * The game stats, latest result and lineups view models each receive only the shared
             * football stats repository, which is the same instance the player view model
             * receives.
             */
            private GameStatsViewModel injectGameStatsViewModel(GameStatsViewModel gameStatsViewModel) {
                GameStatsViewModel_MembersInjector.injectRepository(gameStatsViewModel, evenComponent.sdkComponent.provideOnRewindFootballStatsRepositoryProvider.get());
                return gameStatsViewModel;
            }

            private LatestResultViewModel injectLatestResultViewModel(LatestResultViewModel latestResultViewModel) {
                LatestResultViewModel_MembersInjector.injectRepository(latestResultViewModel, evenComponent.sdkComponent.provideOnRewindFootballStatsRepositoryProvider.get());
                return latestResultViewModel;
            }

            private LineupsViewModel injectLineupsViewModel(LineupsViewModel lineupsViewModel) {
                LineupsViewModel_MembersInjector.injectRepository(lineupsViewModel, evenComponent.sdkComponent.provideOnRewindFootballStatsRepositoryProvider.get());
                return lineupsViewModel;
            }

            /**
             * Receives an interactor built on demand in getGetCompetitionStandingsInteractor
             * rather than the repository itself.
             */
            private StandingsViewModel injectStandingsViewModel(StandingsViewModel standingsViewModel) {
                StandingsViewModel_MembersInjector.injectCompetitionStandingsInteractor(standingsViewModel, getGetCompetitionStandingsInteractor());
                return standingsViewModel;
            }

            /**
             * Exposes the parent event's cached analytics, so callers get the same object the
             * player fragment and view model hold.
             */
            @Override
            public OnRewindAnalytics getAnalytics() {
                return evenComponent.provideAnalyticsProvider.get();
            }

            @Override
            public void inject(CyclingStatsViewModel cyclingStatsViewModel) {
                injectCyclingStatsViewModel(cyclingStatsViewModel);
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
        }
    }

    /**
     * Only the AppModule can be set. DataModule and ParsingModule are always created by build()
     * itself.
     */
    public static final class Builder {
        private AppModule appModule;

        private DataModule dataModule;

        private ParsingModule parsingModule;

        private Builder() {
        }

        /**
         * Rejects null immediately through Preconditions.checkNotNull, so a missing module
         * surfaces when it is passed in rather than at build time.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Fails if appModule() was never called. This is the only required module, because the
         * SDK's base URL, scheduler, context and analytics manager come from it.
         */
        public SdkComponent build() {
            Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
            // The data and parsing modules have no setters on this builder, so these null checks
            // always take the default branch and create new modules.
            if (this.dataModule == null) {
                this.dataModule = new DataModule();
            }
            if (this.parsingModule == null) {
                this.parsingModule = new ParsingModule();
            }
            // Creating the component runs initialize at once. Most providers are memoized, so
            // their objects are built on the first get(), not here.
            return new DaggerSdkComponent(this.appModule, this.dataModule, this.parsingModule);
        }
    }
}
