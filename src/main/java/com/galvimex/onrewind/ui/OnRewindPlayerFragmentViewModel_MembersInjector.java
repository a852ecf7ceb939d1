/*
 * Fills the dependency fields of an already constructed OnRewindPlayerFragmentViewModel from
 * eighteen providers held by the injector. The constructor or create stores the providers.
 * injectMembers then pulls one value from each provider in a fixed order and hands it to a static
 * inject method that assigns the matching field on the instance. The static methods can also be
 * called alone to set a single field. Nothing is checked for null, and the view model's fields
 * stay unset until injectMembers runs, so its constructor cannot rely on them.
 */
package com.galvimex.onrewind.ui;

import com.galvimex.onrewind.analytics.OnRewindAnalytics;
import com.galvimex.onrewind.domain.bottommenu.GetBottomMenuItemsInteractor;
import com.galvimex.onrewind.domain.interactor.GetEventDataInteractor;
import com.galvimex.onrewind.domain.repository.stats.OnRewindFootballStatsRepository;
import com.galvimex.onrewind.domain.tutorial.GetTutorialScreensForEventInteractor;
import com.galvimex.onrewind.domain.tutorial.TutorialManager;
import com.galvimex.onrewind.ui.bottommenu.BottomMenuViewStateMapper;
import com.galvimex.onrewind.ui.mapper.AdditionalCameraViewStateMapper;
import com.galvimex.onrewind.ui.mapper.CameraViewStateMapper;
import com.galvimex.onrewind.ui.mapper.ChallengerSelectionItemMapper;
import com.galvimex.onrewind.ui.mapper.MarkerSelectionItemMapper;
import com.galvimex.onrewind.ui.mapper.MarkerTypeSelectionItemMapper;
import com.galvimex.onrewind.ui.mapper.PageSectionMapper;
import com.galvimex.onrewind.ui.mapper.StreamToSourceMapper;
import com.galvimex.onrewind.ui.mapper.TutorialPageInfoMapper;
import com.galvimex.onrewind.ui.mapper.VideoToSourceMapper;
import com.galvimex.onrewind.ui.util.NetworkUtil;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Holds no view model, only providers, so one injector can fill any number of view models; each
 * call to injectMembers reads the providers afresh.
 */
public final class OnRewindPlayerFragmentViewModel_MembersInjector implements MembersInjector<OnRewindPlayerFragmentViewModel> {
  /**
   * Providers are kept rather than their values so that a value is fetched only when injectMembers
   * runs, not when the injector is built.
   */
  private final Provider<GetEventDataInteractor> getEventDataInteractorProvider;

  private final Provider<GetBottomMenuItemsInteractor> getBottomMenuItemsInteractorProvider;

  private final Provider<GetTutorialScreensForEventInteractor> getTutorialScreensForEventInteractorProvider;

  private final Provider<VideoToSourceMapper> videoToSourceMapperProvider;

  private final Provider<StreamToSourceMapper> streamToSourceMapperProvider;

  private final Provider<AdditionalCameraViewStateMapper> additionalCameraViewStateMapperProvider;

  private final Provider<PageSectionMapper> pageSectionMapperProvider;

  private final Provider<MarkerFilterHelper> markerFilterProvider;

  private final Provider<CameraViewStateMapper> cameraViewStateMapperProvider;

  private final Provider<MarkerTypeSelectionItemMapper> markerTypeSelectionItemMapperProvider;

  private final Provider<ChallengerSelectionItemMapper> challengerSelectionItemMapperProvider;

  private final Provider<MarkerSelectionItemMapper> markerSelectionItemMapperProvider;

  private final Provider<BottomMenuViewStateMapper> bottomMenuViewStateMapperProvider;

  private final Provider<TutorialPageInfoMapper> tutorialPageInfoMapperProvider;

  private final Provider<NetworkUtil> networkUtilProvider;

  private final Provider<TutorialManager> tutorialManagerProvider;

  private final Provider<OnRewindFootballStatsRepository> statsRepositoryProvider;

  private final Provider<OnRewindAnalytics> analyticsProvider;

  /**
   * Each argument is stored as given; a null provider is not rejected here and would only fail,
   * with a NullPointerException, when injectMembers calls get on it.
   */
  public OnRewindPlayerFragmentViewModel_MembersInjector(
      Provider<GetEventDataInteractor> getEventDataInteractorProvider,
      Provider<GetBottomMenuItemsInteractor> getBottomMenuItemsInteractorProvider,
      Provider<GetTutorialScreensForEventInteractor> getTutorialScreensForEventInteractorProvider,
      Provider<VideoToSourceMapper> videoToSourceMapperProvider,
      Provider<StreamToSourceMapper> streamToSourceMapperProvider,
      Provider<AdditionalCameraViewStateMapper> additionalCameraViewStateMapperProvider,
      Provider<PageSectionMapper> pageSectionMapperProvider,
      Provider<MarkerFilterHelper> markerFilterProvider,
      Provider<CameraViewStateMapper> cameraViewStateMapperProvider,
      Provider<MarkerTypeSelectionItemMapper> markerTypeSelectionItemMapperProvider,
      Provider<ChallengerSelectionItemMapper> challengerSelectionItemMapperProvider,
      Provider<MarkerSelectionItemMapper> markerSelectionItemMapperProvider,
      Provider<BottomMenuViewStateMapper> bottomMenuViewStateMapperProvider,
      Provider<TutorialPageInfoMapper> tutorialPageInfoMapperProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<TutorialManager> tutorialManagerProvider,
      Provider<OnRewindFootballStatsRepository> statsRepositoryProvider,
      Provider<OnRewindAnalytics> analyticsProvider) {
    // The fields are final and set once here, so the set of providers cannot change for the life
    // of the injector.
    this.getEventDataInteractorProvider = getEventDataInteractorProvider;
    this.getBottomMenuItemsInteractorProvider = getBottomMenuItemsInteractorProvider;
    this.getTutorialScreensForEventInteractorProvider = getTutorialScreensForEventInteractorProvider;
    this.videoToSourceMapperProvider = videoToSourceMapperProvider;
    this.streamToSourceMapperProvider = streamToSourceMapperProvider;
    this.additionalCameraViewStateMapperProvider = additionalCameraViewStateMapperProvider;
    this.pageSectionMapperProvider = pageSectionMapperProvider;
    this.markerFilterProvider = markerFilterProvider;
    this.cameraViewStateMapperProvider = cameraViewStateMapperProvider;
    this.markerTypeSelectionItemMapperProvider = markerTypeSelectionItemMapperProvider;
    this.challengerSelectionItemMapperProvider = challengerSelectionItemMapperProvider;
    this.markerSelectionItemMapperProvider = markerSelectionItemMapperProvider;
    this.bottomMenuViewStateMapperProvider = bottomMenuViewStateMapperProvider;
    this.tutorialPageInfoMapperProvider = tutorialPageInfoMapperProvider;
    this.networkUtilProvider = networkUtilProvider;
    this.tutorialManagerProvider = tutorialManagerProvider;
    this.statsRepositoryProvider = statsRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Static factory with the same eighteen providers in the same order as the constructor; since
   * every parameter has a distinct generic type, passing two of them in swapped positions fails to
   * compile rather than mixing up fields.
   */
  public static MembersInjector<OnRewindPlayerFragmentViewModel> create(
      Provider<GetEventDataInteractor> getEventDataInteractorProvider,
      Provider<GetBottomMenuItemsInteractor> getBottomMenuItemsInteractorProvider,
      Provider<GetTutorialScreensForEventInteractor> getTutorialScreensForEventInteractorProvider,
      Provider<VideoToSourceMapper> videoToSourceMapperProvider,
      Provider<StreamToSourceMapper> streamToSourceMapperProvider,
      Provider<AdditionalCameraViewStateMapper> additionalCameraViewStateMapperProvider,
      Provider<PageSectionMapper> pageSectionMapperProvider,
      Provider<MarkerFilterHelper> markerFilterProvider,
      Provider<CameraViewStateMapper> cameraViewStateMapperProvider,
      Provider<MarkerTypeSelectionItemMapper> markerTypeSelectionItemMapperProvider,
      Provider<ChallengerSelectionItemMapper> challengerSelectionItemMapperProvider,
      Provider<MarkerSelectionItemMapper> markerSelectionItemMapperProvider,
      Provider<BottomMenuViewStateMapper> bottomMenuViewStateMapperProvider,
      Provider<TutorialPageInfoMapper> tutorialPageInfoMapperProvider,
      Provider<NetworkUtil> networkUtilProvider,
      Provider<TutorialManager> tutorialManagerProvider,
      Provider<OnRewindFootballStatsRepository> statsRepositoryProvider,
      Provider<OnRewindAnalytics> analyticsProvider) {
    // Returns a new injector on every call; no injector is cached or shared.
    return new OnRewindPlayerFragmentViewModel_MembersInjector(getEventDataInteractorProvider, getBottomMenuItemsInteractorProvider, getTutorialScreensForEventInteractorProvider, videoToSourceMapperProvider, streamToSourceMapperProvider, additionalCameraViewStateMapperProvider, pageSectionMapperProvider, markerFilterProvider, cameraViewStateMapperProvider, markerTypeSelectionItemMapperProvider, challengerSelectionItemMapperProvider, markerSelectionItemMapperProvider, bottomMenuViewStateMapperProvider, tutorialPageInfoMapperProvider, networkUtilProvider, tutorialManagerProvider, statsRepositoryProvider, analyticsProvider);
  }

  /**
   * Runs after the view model exists, so the fields are assigned in the order below, with one get
   * per provider per call; calling it twice on the same instance replaces every field with
   * whatever the providers return the second time.
   */
  @Override
  public void injectMembers(OnRewindPlayerFragmentViewModel instance) {
    // If a provider throws, the calls before it have already assigned their fields and the ones
    // after it never run, leaving the instance partly injected.
    injectGetEventDataInteractor(instance, getEventDataInteractorProvider.get());
    injectGetBottomMenuItemsInteractor(instance, getBottomMenuItemsInteractorProvider.get());
    injectGetTutorialScreensForEventInteractor(instance, getTutorialScreensForEventInteractorProvider.get());
    injectVideoToSourceMapper(instance, videoToSourceMapperProvider.get());
    injectStreamToSourceMapper(instance, streamToSourceMapperProvider.get());
    injectAdditionalCameraViewStateMapper(instance, additionalCameraViewStateMapperProvider.get());
    injectPageSectionMapper(instance, pageSectionMapperProvider.get());
    // markerFilterProvider feeds injectMarkerFilter, which fills the markerFilter field with a
    // MarkerFilterHelper.
    injectMarkerFilter(instance, markerFilterProvider.get());
    injectCameraViewStateMapper(instance, cameraViewStateMapperProvider.get());
    injectMarkerTypeSelectionItemMapper(instance, markerTypeSelectionItemMapperProvider.get());
    injectChallengerSelectionItemMapper(instance, challengerSelectionItemMapperProvider.get());
    injectMarkerSelectionItemMapper(instance, markerSelectionItemMapperProvider.get());
    injectBottomMenuViewStateMapper(instance, bottomMenuViewStateMapperProvider.get());
    injectTutorialPageInfoMapper(instance, tutorialPageInfoMapperProvider.get());
    // get is called afresh on each provider here, so a provider that builds a new object per call
    // gives each view model its own NetworkUtil.
    injectNetworkUtil(instance, networkUtilProvider.get());
    injectTutorialManager(instance, tutorialManagerProvider.get());
    // The repository goes in second to last and analytics last, so a provider that fails earlier
    // leaves both of them unset.
    injectStatsRepository(instance, statsRepositoryProvider.get());
    // Once this last assignment returns, all eighteen fields are set, though any of them may still
    // be null if its provider returned null.
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("com.galvimex.onrewind.ui.OnRewindPlayerFragmentViewModel.getEventDataInteractor")
  public static void injectGetEventDataInteractor(OnRewindPlayerFragmentViewModel instance,
      GetEventDataInteractor getEventDataInteractor) {
    // Plain field assignment, so the view model's field must be visible from this package, and a
    // null argument is stored as null without complaint.
    instance.getEventDataInteractor = getEventDataInteractor;
  }

  @InjectedFieldSignature("com.galvimex.onrewind.ui.OnRewindPlayerFragmentViewModel.getBottomMenuItemsInteractor")
  public static void injectGetBottomMenuItemsInteractor(
      OnRewindPlayerFragmentViewModel instance,
      GetBottomMenuItemsInteractor getBottomMenuItemsInteractor) {
    // Being public and static, this can set one field without building an injector, such as
    // placing a stub interactor on a view model in a test.
    instance.getBottomMenuItemsInteractor = getBottomMenuItemsInteractor;
  }

  @InjectedFieldSignature("com.galvimex.onrewind.ui.OnRewindPlayerFragmentViewModel.getTutorialScreensForEventInteractor")
  public static void injectGetTutorialScreensForEventInteractor(
      OnRewindPlayerFragmentViewModel instance,
      GetTutorialScreensForEventInteractor getTutorialScreensForEventInteractor) {
    // Overwrites any value the field already holds; there is no guard against injecting twice.
    instance.getTutorialScreensForEventInteractor = getTutorialScreensForEventInteractor;
  }

  @InjectedFieldSignature("com.galvimex.onrewind.ui.OnRewindPlayerFragmentViewModel.videoToSourceMapper")
  public static void injectVideoToSourceMapper(OnRewindPlayerFragmentViewModel instance,
      VideoToSourceMapper videoToSourceMapper) {
    // Takes the value already obtained from the provider, so the method itself never touches a
    // Provider and has no side effect beyond this one field.
    instance.videoToSourceMapper = videoToSourceMapper;
  }

  @InjectedFieldSignature("com.galvimex.onrewind.ui.OnRewindPlayerFragmentViewModel.streamToSourceMapper")
  public static void injectStreamToSourceMapper(OnRewindPlayerFragmentViewModel instance,
      StreamToSourceMapper streamToSourceMapper) {
    // Each inject method writes exactly one field, so their relative order matters only through
    // the order of the provider get calls in injectMembers.
    instance.streamToSourceMapper = streamToSourceMapper;
  }

  @InjectedFieldSignature("com.galvimex.onrewind.ui.OnRewindPlayerFragmentViewModel.additionalCameraViewStateMapper")
  public static void injectAdditionalCameraViewStateMapper(
      OnRewindPlayerFragmentViewModel instance,
      AdditionalCameraViewStateMapper additionalCameraViewStateMapper) {
    // The parameter type must match the field's declared type for this assignment to compile,
    // which ties this method to the view model's field declaration.
    instance.additionalCameraViewStateMapper = additionalCameraViewStateMapper;
  }

  @InjectedFieldSignature("com.galvimex.onrewind.ui.OnRewindPlayerFragmentViewModel.pageSectionMapper")
  public static void injectPageSectionMapper(OnRewindPlayerFragmentViewModel instance,
      PageSectionMapper pageSectionMapper) {
    instance.pageSectionMapper = pageSectionMapper;
  }

  @InjectedFieldSignature("com.galvimex.onrewind.ui.OnRewindPlayerFragmentViewModel.markerFilter")
  public static void injectMarkerFilter(OnRewindPlayerFragmentViewModel instance,
      MarkerFilterHelper markerFilter) {
    // The target field is markerFilter while the parameter type is MarkerFilterHelper; the
    // assignment compiles only if the field's declared type accepts that class.
    instance.markerFilter = markerFilter;
  }

  @InjectedFieldSignature("com.galvimex.onrewind.ui.OnRewindPlayerFragmentViewModel.cameraViewStateMapper")
  public static void injectCameraViewStateMapper(OnRewindPlayerFragmentViewModel instance,
      CameraViewStateMapper cameraViewStateMapper) {
    instance.cameraViewStateMapper = cameraViewStateMapper;
  }

  @InjectedFieldSignature("com.galvimex.onrewind.ui.OnRewindPlayerFragmentViewModel.markerTypeSelectionItemMapper")
  public static void injectMarkerTypeSelectionItemMapper(
      OnRewindPlayerFragmentViewModel instance,
      MarkerTypeSelectionItemMapper markerTypeSelectionItemMapper) {
    instance.markerTypeSelectionItemMapper = markerTypeSelectionItemMapper;
  }

  @InjectedFieldSignature("com.galvimex.onrewind.ui.OnRewindPlayerFragmentViewModel.challengerSelectionItemMapper")
  public static void injectChallengerSelectionItemMapper(
      OnRewindPlayerFragmentViewModel instance,
      ChallengerSelectionItemMapper challengerSelectionItemMapper) {
    instance.challengerSelectionItemMapper = challengerSelectionItemMapper;
  }

  @InjectedFieldSignature("com.galvimex.onrewind.ui.OnRewindPlayerFragmentViewModel.markerSelectionItemMapper")
  public static void injectMarkerSelectionItemMapper(
      OnRewindPlayerFragmentViewModel instance,
      MarkerSelectionItemMapper markerSelectionItemMapper) {
    // Only the reference is stored, so the view model holds the same mapper object the caller
    // passed in, and any state inside it is shared with every other holder.
    instance.markerSelectionItemMapper = markerSelectionItemMapper;
  }

  @InjectedFieldSignature("com.galvimex.onrewind.ui.OnRewindPlayerFragmentViewModel.bottomMenuViewStateMapper")
  public static void injectBottomMenuViewStateMapper(OnRewindPlayerFragmentViewModel instance,
      BottomMenuViewStateMapper bottomMenuViewStateMapper) {
    instance.bottomMenuViewStateMapper = bottomMenuViewStateMapper;
  }

  @InjectedFieldSignature("com.galvimex.onrewind.ui.OnRewindPlayerFragmentViewModel.tutorialPageInfoMapper")
  public static void injectTutorialPageInfoMapper(OnRewindPlayerFragmentViewModel instance,
      TutorialPageInfoMapper tutorialPageInfoMapper) {
    instance.tutorialPageInfoMapper = tutorialPageInfoMapper;
  }

  @InjectedFieldSignature("com.galvimex.onrewind.ui.OnRewindPlayerFragmentViewModel.networkUtil")
  public static void injectNetworkUtil(OnRewindPlayerFragmentViewModel instance,
      NetworkUtil networkUtil) {
    instance.networkUtil = networkUtil;
  }

  @InjectedFieldSignature("com.galvimex.onrewind.ui.OnRewindPlayerFragmentViewModel.tutorialManager")
  public static void injectTutorialManager(OnRewindPlayerFragmentViewModel instance,
      TutorialManager tutorialManager) {
    // A null manager is accepted here; any failure from it would only show later, when the view
    // model uses the field.
    instance.tutorialManager = tutorialManager;
  }

  @InjectedFieldSignature("com.galvimex.onrewind.ui.OnRewindPlayerFragmentViewModel.statsRepository")
  public static void injectStatsRepository(OnRewindPlayerFragmentViewModel instance,
      OnRewindFootballStatsRepository statsRepository) {
    // This is the last but one of the assignments made by injectMembers; calling it alone leaves
    // the other seventeen fields as they were.
    instance.statsRepository = statsRepository;
  }

  @InjectedFieldSignature("com.galvimex.onrewind.ui.OnRewindPlayerFragmentViewModel.analytics")
  public static void injectAnalytics(OnRewindPlayerFragmentViewModel instance,
      OnRewindAnalytics analytics) {
    // Sets the view model's analytics field; the fragment injector has its own injectAnalytics for
    // the fragment's field, and the two are separate methods on separate classes.
    instance.analytics = analytics;
  }
}
