// The app's start: the Application that creates the managed view model peers the UI library's screens ask for.
package PxTV.Droid;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import mobi.zennotix.brinetix.pxtvui.BaseApplication;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.utils.preferences.PreferencesHelper;
import mobi.zennotix.brinetix.pxtvui.ui.features.accountselection.AccountSelectionViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.BottomNavigationViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.cast.CastDeviceDisconnectViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.cast.CastDeviceSelectionViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.categorypage.CategoryPageViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.deviceregistration.DeviceRegistrationErrorViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.deviceremoval.DeviceRemovalViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.environmentselection.EnvironmentSelectionViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.epg.EpgViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.feedback.FeedbackViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.hub.HubViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.linenumbermigration.LineNumberMigrationViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.linenumberselection.LineNumberSelectionViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.login.LoginViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.MyVideosViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.continuewatching.MyVideosContinueWatchingViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.downloads.MyVideosDownloadsViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.recordings.MyVideosRecordingsViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.overview.AllChannelsViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerBridgeProvider;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.airing.AiringPlayerViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.cast.CastPlayerViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.channel.ChannelPlayerViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.dtg.DownloadPlayerViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.interactiveplayer.InteractiveAiringPlayerViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.interactiveplayer.InteractiveChannelPlayerViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.recording.RecordingPlayerViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.vod.VodEpisodePlayerViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.vod.VodMoviePlayerViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.recordings.MyRecordingsViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.search.SearchViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.series.SeriesDetailsViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.SettingsPrivacyViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.SettingsViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.TrackingPreferencesViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.ParentalControlViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.agerestriction.AgeRestrictionViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.changepin.ChangePinViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.help.ParentalControlHelpViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.parentalcontrol.lock.ParentalControlLockViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.splash.SplashViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.tailormadeconsent.TailorMadeConsentViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.terms.TermsAndConditionsViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.timedeviation.TimeDeviationViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.update.UpdateViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.vod.VodCategoriesViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.vod.VodEpisodesViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.vod.VodMoviesViewModel;
import mobi.zennotix.brinetix.pxtvui.ui.features.worldcup.SportsViewModel;

public class MainApplication extends BaseApplication {

    /**
     * Maps each view model class that the UI library may request to a constructor reference of its
     * implementation. It is filled once in the static initializer and only read afterwards, so
     * nothing writes the plain HashMap after class initialization. A lookup compares Class objects
     * with equals, so the requested class must match a key exactly; a subclass or superclass of a
     * key is not found.
     */
    private static final Map<Class<? extends ViewModel>, Supplier<? extends ViewModel>> PEERS = new HashMap<>();

    static {
        // Each put pairs a key with a supplier whose product must be an instance of that key,
        // because createViewModel casts the product to the key class; the map's type does not
        // check this. The order of the puts does not matter. A repeated key would silently replace
        // the earlier supplier. To add a screen's view model, add one put here.
        PEERS.put(AccountSelectionViewModel.class, oblatec.AccountSelectionViewModelImpl::new);
        PEERS.put(AgeRestrictionViewModel.class, oblatec.AgeRestrictionViewModel::new);
        PEERS.put(AiringPlayerViewModel.class, fenvavik.AiringPlayerViewModelAdapter::new);
        PEERS.put(AllChannelsViewModel.class, oblatec.AllChannelsViewModelImpl::new);
        PEERS.put(BottomNavigationViewModel.class, briletia.BottomNavigationViewModelAdapter::new);
        PEERS.put(CastDeviceDisconnectViewModel.class, oblatec.CastDeviceDisconnectViewModelImpl::new);
        PEERS.put(CastDeviceSelectionViewModel.class, oblatec.CastDeviceSelectionViewModelImpl::new);
        PEERS.put(CastPlayerViewModel.class, fenvavik.CastPlayerViewModelAdapter::new);
        PEERS.put(CategoryPageViewModel.class, oblatec.CategoryPageViewModelImpl::new);
        PEERS.put(ChangePinViewModel.class, oblatec.ChangePinViewModel::new);
        PEERS.put(ChannelPlayerViewModel.class, fenvavik.ChannelPlayerViewModelAdapter::new);
        PEERS.put(DeviceRegistrationErrorViewModel.class, oblatec.DeviceRegistrationErrorViewModelImpl::new);
        PEERS.put(DeviceRemovalViewModel.class, oblatec.DeviceRemovalViewModelImpl::new);
        PEERS.put(DownloadPlayerViewModel.class, fenvavik.DownloadPlayerViewModelAdapter::new);
        PEERS.put(EnvironmentSelectionViewModel.class, oblatec.EnvironmentSelectionViewModelImpl::new);
        PEERS.put(EpgViewModel.class, oblatec.EpgViewModelImpl::new);
        PEERS.put(FeedbackViewModel.class, oblatec.FeedbackViewModelImpl::new);
        PEERS.put(HubViewModel.class, oblatec.HubViewModelImpl::new);
        PEERS.put(InteractiveAiringPlayerViewModel.class, fenvavik.InteractiveAiringPlayerViewModelAdapter::new);
        PEERS.put(InteractiveChannelPlayerViewModel.class, fenvavik.InterActiveChannelPlayerViewModelAdapter::new);
        PEERS.put(LineNumberMigrationViewModel.class, oblatec.LineNumberMigrationViewModelImpl::new);
        PEERS.put(LineNumberSelectionViewModel.class, oblatec.LineNumberSelectionViewModelImpl::new);
        PEERS.put(LoginViewModel.class, oblatec.LoginViewModelImpl::new);
        PEERS.put(MyRecordingsViewModel.class, oblatec.MyRecordingsViewModelImpl::new);
        PEERS.put(MyVideosContinueWatchingViewModel.class, veldevex.MyVideosContinueWatchingViewModelAdapter::new);
        PEERS.put(MyVideosDownloadsViewModel.class, veldevex.MyVideosDownloadsViewModelAdapter::new);
        PEERS.put(MyVideosRecordingsViewModel.class, veldevex.MyVideosRecordingsViewModelAdapter::new);
        PEERS.put(MyVideosViewModel.class, veldevex.MyVideosViewModelAdapter::new);
        PEERS.put(ParentalControlHelpViewModel.class, oblatec.ParentalControlHelpViewModelAdapter::new);
        PEERS.put(ParentalControlLockViewModel.class, oblatec.ParentalControlLockViewModel::new);
        PEERS.put(ParentalControlViewModel.class, oblatec.ParentalControlViewModel::new);
        PEERS.put(PlayerViewModel.class, oblatec.PlayerViewModelImpl::new);
        PEERS.put(RecordingPlayerViewModel.class, fenvavik.RecordingPlayerViewModelAdapter::new);
        PEERS.put(SearchViewModel.class, oblatec.SearchViewModelAdapter::new);
        PEERS.put(SeriesDetailsViewModel.class, oblatec.SeriesDetailsViewModelAdapter::new);
        PEERS.put(SettingsPrivacyViewModel.class, oblatec.SettingsPrivacyViewModelImpl::new);
        PEERS.put(SettingsViewModel.class, oblatec.SettingsViewModelImpl::new);
        PEERS.put(SplashViewModel.class, oblatec.SplashViewModelImpl::new);
        PEERS.put(SportsViewModel.class, oblatec.SportsViewModelImpl::new);
        PEERS.put(TailorMadeConsentViewModel.class, oblatec.TailorMadeConsentViewModelImpl::new);
        PEERS.put(TermsAndConditionsViewModel.class, oblatec.TermsAndConditionsViewModelImpl::new);
        PEERS.put(TimeDeviationViewModel.class, oblatec.TimeDeviationViewModelImpl::new);
        PEERS.put(TrackingPreferencesViewModel.class, oblatec.TrackingPreferencesViewModelImpl::new);
        PEERS.put(UpdateViewModel.class, oblatec.UpdateViewModelImpl::new);
        PEERS.put(VodCategoriesViewModel.class, ralnelia.VodCategoriesViewModelAdapter::new);
        PEERS.put(VodEpisodesViewModel.class, ralnelia.VodEpisodesViewModelAdapter::new);
        PEERS.put(VodMoviesViewModel.class, ralnelia.VodMoviesViewModelAdapter::new);
        PEERS.put(VodEpisodePlayerViewModel.class, fenvavik.VodEpisodePlayerViewModelAdapter::new);
        PEERS.put(VodMoviePlayerViewModel.class, fenvavik.VodMoviePlayerViewModelAdapter::new);
    }

    /**
     * The managed player bridge peer: the older player's holders and screens reach the managed player through it.
     */
    @Override
    public void onCreate() {
        // The base class's setup runs first, and only after it returns is the bridge built and
        // registered.
        super.onCreate();
        // Application.onCreate runs once per process, so a single bridge object exists for the
        // process's lifetime.
        ralralio.PlayerBridgeImpl playerBridge = new ralralio.PlayerBridgeImpl();
        // The same instance is passed for both parameters of init, so both roles are served by one
        // object.
        PlayerBridgeProvider.getInstance().init(playerBridge, playerBridge);
    }

    /**
     * Resolves a request from the UI library in three steps: look the class up in PEERS, fail on a
     * miss, then build and cast a new instance. Example: a request for SearchViewModel.class finds
     * oblatec.SearchViewModelAdapter::new and returns a new adapter on every call. Any reuse
     * across configuration changes comes from the ViewModelStore that calls this method, not from
     * here.
     */
    @NonNull
    @Override
    public <T extends ViewModel> T createViewModel(@NonNull Class<T> modelClass, @NonNull CreationExtras extras) {
        Supplier<? extends ViewModel> peer = PEERS.get(modelClass);
        // An unregistered class fails at once with IllegalArgumentException naming that class,
        // instead of returning null, which the @NonNull contract rules out.
        if (peer == null) {
            throw new IllegalArgumentException("No view model for " + modelClass.getName());
        }
        // Class.cast throws ClassCastException when the supplier's product is not a T. A
        // mismatched entry in PEERS therefore shows up on its first request, not at startup.
        return modelClass.cast(peer.get());
    }

    /**
     * The page id belongs to the managed page view model; its Java peer takes none.
     */
    @NonNull
    @Override
    public ViewModelProvider.Factory createDynamicContentViewModelFactory(String tileIdKey) {
        // The returned factory ignores both tileIdKey and the requested class. Each create call
        // builds a new oblatec.DynamicContentPageViewModelAdapter and casts it, which throws
        // ClassCastException if modelClass is not a supertype of that adapter.
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return modelClass.cast(new oblatec.DynamicContentPageViewModelAdapter());
            }
        };
    }

    /**
     * As after a logout: the accepted terms are cleared and the app starts again at its launcher (the splash screen),
     * in a new task as SplashActivity.getIntent starts it.
     */
    @Override
    public void requestLogout() {
        // The terms flag is reset before the restart, so the reset is already stored when the
        // relaunched app starts.
        PreferencesHelper.resetTermsAndConditionsAccepted(this);
        // This is the launcher intent of this same package, the entry the home screen starts.
        Intent start = getPackageManager().getLaunchIntentForPackage(getPackageName());
        // CLEAR_TASK only takes effect together with NEW_TASK: it finishes the activities of the
        // existing task, so Back cannot return to a screen from before the logout. NEW_TASK is
        // also needed because the start comes from the Application context, not from an activity.
        start.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(start);
    }

    @NonNull
    @Override
    public String getBranoVexLicense() {
        // The licence text is read from a string resource of the UI library's R class, so it is
        // fixed when the resources are built.
        return getString(R.string.branovex_license);
    }

    @Override
    public boolean isYouboraEnabled() {
        // Always returns true; nothing in this class switches the feature off.
        return true;
    }

    /**
     * The managed side follows the app's foreground and background through its own listener peer.
     */
    @Override
    public void onAppMovedToForeground() {
    }

    @Override
    public void onAppMovedToBackground() {
    }
}
