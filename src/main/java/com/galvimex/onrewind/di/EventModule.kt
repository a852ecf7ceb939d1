/*
 * Provides the Dagger bindings for an event screen: renderer, mappers, interactors, analytics,
 * orientation and tutorial handling. No provider here is scoped, so each injection point gets a
 * new instance. That means the two selection mappers that need a MarkerFilterHelper each get their
 * own from provideMarkerFilterHelper. Analytics, the orientation manager and the event-data
 * interactor are built from bindings supplied by the enclosing graph: the analytics manager,
 * customization settings, repository and account key holder.
 */
package com.galvimex.onrewind.di

import com.galvimex.onrewind.PlayerOrientationManager
import com.galvimex.onrewind.SdkCustomizationSettings
import com.galvimex.onrewind.analytics.OnRewindAnalytics
import com.galvimex.onrewind.analytics.OnRewindAnalyticsManager
import com.galvimex.onrewind.data.TutorialManagerImpl
import com.galvimex.onrewind.domain.bottommenu.GetBottomMenuItemsInteractor
import com.galvimex.onrewind.domain.interactor.GetEventDataInteractor
import com.galvimex.onrewind.domain.preferences.OnRewindPreferences
import com.galvimex.onrewind.domain.repository.OnRewindRepository
import com.galvimex.onrewind.domain.tutorial.GetTutorialScreensForEventInteractor
import com.galvimex.onrewind.domain.tutorial.TutorialManager
import com.galvimex.onrewind.domain.util.AccountKeyHolder
import com.galvimex.onrewind.ui.MarkerFilterHelper
import com.galvimex.onrewind.ui.bottommenu.BottomMenuViewStateMapper
import com.galvimex.onrewind.ui.mapper.AdditionalCameraViewStateMapper
import com.galvimex.onrewind.ui.mapper.CameraViewStateMapper
import com.galvimex.onrewind.ui.mapper.ChallengerSelectionItemMapper
import com.galvimex.onrewind.ui.mapper.MarkerSelectionItemMapper
import com.galvimex.onrewind.ui.mapper.MarkerTypeSelectionItemMapper
import com.galvimex.onrewind.ui.mapper.PageSectionMapper
import com.galvimex.onrewind.ui.mapper.StreamToSourceMapper
import com.galvimex.onrewind.ui.mapper.TutorialPageInfoMapper
import com.galvimex.onrewind.ui.mapper.VideoToSourceMapper
import com.galvimex.onrewind.ui.util.viewrenderer.ViewRenderer
import com.galvimex.onrewind.ui.util.viewrenderer.ViewRendererImpl

import dagger.Module
import dagger.Provides

@Module
class EventModule {
    /**
     * Returned as the ViewRenderer interface, so dependents bind to the interface rather than to
     * ViewRendererImpl.
     */
    @Provides
    fun provideViewRenderer() = ViewRendererImpl() as ViewRenderer

    @Provides
    fun provideAnalytics(analyticsManager: OnRewindAnalyticsManager): OnRewindAnalytics {
        // Asks the manager again on every injection, because this provider is unscoped.
        return analyticsManager.createAnalytics()
    }

    @Provides
    fun providePlayerOrientationManager(customizationSettings: SdkCustomizationSettings): PlayerOrientationManager {
        // Only the landscape-only flag is read from the customization settings; no other setting
        // reaches the orientation manager.
        return PlayerOrientationManager(customizationSettings.isLandScapeOnly)
    }

    /**
     * The interactor receives the account key through the AccountKeyHolder interface, which
     * AccountKeyHolderImpl implements alongside AccountKeyProvider.
     */
    @Provides
    fun provideGetEventDataInteractor(onRewindRepository: OnRewindRepository, accountKeyHolder: AccountKeyHolder) =
            GetEventDataInteractor(onRewindRepository, accountKeyHolder)

    /**
     * The mappers from here on take no dependencies, and a new one is built for each injection.
     */
    @Provides
    fun provideVideoToSourceMapper() = VideoToSourceMapper()

    @Provides
    fun provideStreamToSourceMapper() = StreamToSourceMapper()

    @Provides
    fun provideCameraViewStateMapper() = CameraViewStateMapper()

    @Provides
    fun provideAdditionCameraViewStateMapper() = AdditionalCameraViewStateMapper()

    @Provides
    fun providePageSectionMapper() = PageSectionMapper()

    @Provides
    fun provideBottomViewStateMapper() = BottomMenuViewStateMapper()

    @Provides
    fun provideGetBottomMenuItemsInteractor() = GetBottomMenuItemsInteractor()

    @Provides
    fun provideChallengerSectionItemMapper(markerFilterHelper: MarkerFilterHelper): ChallengerSelectionItemMapper =
            ChallengerSelectionItemMapper(markerFilterHelper)

    @Provides
    fun provideMarkerSectionItemMapper(): MarkerSelectionItemMapper =
            MarkerSelectionItemMapper()

    @Provides
    fun provideMarkerTypeSectionItemMapper(markerFilterHelper: MarkerFilterHelper): MarkerTypeSelectionItemMapper =
            MarkerTypeSelectionItemMapper(markerFilterHelper)

    @Provides
    fun provideMarkerFilterHelper(): MarkerFilterHelper =
            MarkerFilterHelper()

    @Provides
    fun provideTutorialPageInfoMapper() = TutorialPageInfoMapper()

    @Provides
    fun provideGetTutorialScreensForEventInteractor(manager: TutorialManager) =
            GetTutorialScreensForEventInteractor(manager)

    @Provides
    fun provideTutorialManager(prefs: OnRewindPreferences): TutorialManager =
            TutorialManagerImpl(prefs)
}
