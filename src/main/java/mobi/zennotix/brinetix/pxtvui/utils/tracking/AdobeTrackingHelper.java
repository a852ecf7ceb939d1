/*
 * Keeps screen, navigation and account context in static state and sends it to the analytics SDK
 * as tracked actions or states. init must run first. It binds the SDK to the application context,
 * sets privacy to unknown, loads the bundled config, caches the app version and stored account
 * ids, and registers a preferences listener that keeps the account fields matched to
 * PreferencesHelper. setCurrentScreen and the put/pop category pair record screens and VOD
 * category navigation, and the getScreenPlayState overloads classify content through
 * TrackingMapper or directly for player models. track merges a TrackingData with these cached
 * fields into one map, dropping empty values, then sends it.
 */
package mobi.zennotix.brinetix.pxtvui.utils.tracking;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.adobe.mobile.MobilePrivacyStatus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.zennotix.brinetix.pxtvui.enums.MobileDataUsage;
import mobi.zennotix.brinetix.pxtvui.models.airing.Airing;
import mobi.zennotix.brinetix.pxtvui.models.airing.PlayerAiring;
import mobi.zennotix.brinetix.pxtvui.models.channel.Channel;
import mobi.zennotix.brinetix.pxtvui.models.channel.PlayerChannel;
import mobi.zennotix.brinetix.pxtvui.models.recording.PlayerRecording;
import mobi.zennotix.brinetix.pxtvui.models.recording.Recording;
import mobi.zennotix.brinetix.pxtvui.models.vod.VodCategory;
import mobi.zennotix.brinetix.pxtvui.models.vod.VodEpisodeDetails;
import mobi.zennotix.brinetix.pxtvui.models.vod.VodMovieDetails;
import mobi.zennotix.brinetix.pxtvui.ui.features.settings.thirdpartyconsents.ThirdPartyConsentsState;
import mobi.zennotix.brinetix.pxtvui.utils.datetime.TimeUtils;
import mobi.zennotix.brinetix.pxtvui.utils.language.LanguageUtils;
import mobi.zennotix.brinetix.pxtvui.utils.preferences.PreferencesHelper;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenPlayState;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackType;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.WorldCupVideoType;

public final class AdobeTrackingHelper {
   private static final String TAG = "AdobeTrackingHelper";
   /**
    * Every mapping call below delegates to this one shared instance.
    */
   private static final TrackingMapper mapper = new TrackingMapper();
   /**
    * setCurrentScreen updates both fields together; forceUpdatePreviousScreen can also overwrite
    * previousScreen on its own.
    */
   private static ScreenName currentScreen, previousScreen;
   /**
    * Four consent slots, each x until setConsentLevel records a grant. getConsentLevelListString
    * turns them into the comma-separated value sent on every track call.
    */
   private static List consentLevel = new ArrayList<>(Arrays.asList("x", "x", "x", "x"));
   /**
    * vodCategoryIdHistory and vodCategoryTree are parallel stacks: put and pop always change both,
    * so index i in one matches index i in the other.
    */
   private static List vodCategoryIdHistory = new ArrayList<>();
   private static List vodCategoryTree = new ArrayList<>();
   private static String valueAppVersion;
   /**
    * track reads these on every call. init loads only accountId and subscriptionId; the others
    * stay null until their setters run.
    */
   private static String accountId, subscriptionId, userProfile, lineNumberEncrypted;
   /**
    * Kept in a static field because SharedPreferences holds its change listeners only weakly, so a
    * listener with no other reference could be collected and stop firing.
    */
   private static SharedPreferences.OnSharedPreferenceChangeListener sharedPreferenceChangeListener;

   private AdobeTrackingHelper() {

   }

   public static void init(Context context) {
      // The SDK gets the application context, not the caller's, and privacy stays unknown until
      // setPrivacyStatus changes it.
      Config.setContext(context.getApplicationContext(), Config.ApplicationType.APPLICATION_TYPE_HANDHELD);
      Config.setPrivacyStatus(MobilePrivacyStatus.MOBILE_PRIVACY_STATUS_UNKNOWN);
      initConfigStream(context);
      initAppVersion(context);
      initAccountInformation(context);

      sharedPreferenceChangeListener = new PreferencesListener(context.getApplicationContext());
      PreferencesHelper.getPreferences(context).registerOnSharedPreferenceChangeListener(sharedPreferenceChangeListener);
   }

   private static void initConfigStream(Context context) {
      try {
         Config.overrideConfigStream(context.getAssets().open("ADBMobileConfig.json"));
      } catch (IOException e) {
         // A missing or unreadable config asset is only logged, and init goes on with the
         // remaining steps.
         Log.e(TAG, e.getMessage());
      }
   }

   private static void initAppVersion(Context context) {
      try {
         PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
         // If the package lookup fails, the version stays null and track leaves app.version out of
         // the data.
         valueAppVersion = packageInfo.versionName;
      } catch (PackageManager.NameNotFoundException e) {
         Log.e(TAG, e.getMessage());
      }
   }

   private static void initAccountInformation(Context context) {
      accountId = PreferencesHelper.getAccountId(context);
      subscriptionId = PreferencesHelper.getSubscriptionId(context);
   }

   public static String getConsentLevelListString() {
      // Strips the brackets and spaces from the list's text: [0, 1, x, 3] becomes 0,1,x,3.
      return consentLevel.toString().replace("[", "").replace("]", "").replace(" ", "");
   }

   public static void setConsentLevel(ThirdPartyConsentsState consentsState) {
      // The third slot is always x. For example, with only analytics and targeted advertising
      // granted, the new list is 0, x, x, 3.
      consentLevel = ListFactory.of(
              consentsState.getNecessaryAndAnalyticsIsGranted() ? "0" : "x", // necessary and analytics
         consentsState.getPersonalizedCookiesIsGranted() ? "1" : "x", // personalized cookies
         "x",
         consentsState.getTargetedAdvertisingIsGranted() ? "3" : "x"); // targeted advertising
   }

   public static void setCurrentScreen(TrackState state) {
      ScreenName screenName = mapper.mapTrackStateToScreenName(state);
      // Null mappings and repeats of the current screen are ignored, so previousScreen keeps the
      // last different screen: A, A, then B leaves previous A and current B.
      if (screenName == null || screenName == currentScreen) {
         return;
      }

      previousScreen = currentScreen;
      currentScreen = screenName;
      Log.i(TAG, "current screen: " + currentScreen + " - previous screen: " + previousScreen);
   }

   public static void forceUpdatePreviousScreen(TrackState trackState) {
      // Overwrites previousScreen without touching currentScreen, and stores whatever the mapper
      // returns, including null.
      previousScreen = mapper.mapTrackStateToScreenName(trackState);
   }

   public static void putVodCategory(VodCategory category) {
      // A null category, or an id already anywhere in the history, is skipped, so revisiting a
      // category never adds a second entry.
      if (category != null && !vodCategoryIdHistory.contains(category.getId())) {
         vodCategoryIdHistory.add(category.getId());
         vodCategoryTree.add(category.getDisplayName());
      }
   }

   public static void popVodCategory() {
      // Popping an empty stack does nothing; otherwise both parallel lists lose their last entry.
      if (vodCategoryTree.isEmpty()) return;

      vodCategoryTree.remove(vodCategoryTree.size() - 1);
      vodCategoryIdHistory.remove(vodCategoryIdHistory.size() - 1);
   }

   public static boolean isCurrentVodCategoryVisible(String vodCategoryId) {
      // With no history, every id counts as visible; otherwise only the most recently put id does.
      // The argument must be non-null once history exists.
      if (vodCategoryIdHistory.isEmpty()) return true;
      return vodCategoryId.equals(vodCategoryIdHistory.get(vodCategoryIdHistory.size() - 1));
   }

   public static void collectData(Activity activity) {
      Config.collectLifecycleData(activity);
   }

   public static void pauseDataCollection() {
      Config.pauseCollectingLifecycleData();
   }

   public static void setPrivacyStatus(MobilePrivacyStatus privacyStatus) {
      // Null and the SDK's current status are both skipped, so only a real change reaches Config.
      if (privacyStatus == null || privacyStatus == Config.getPrivacyStatus()) return;
      Config.setPrivacyStatus(privacyStatus);
   }

   public static ScreenPlayState getScreenPlayState(Airing airing) {
      return mapper.getScreenPlayState(airing);
   }

   public static ScreenPlayState getScreenPlayState(Channel channel) {
      // A channel with no current airing yields null instead of a play state.
      if (channel.getCurrentAiring() != null) {
         return mapper.getScreenPlayStateForChannel(channel.getCurrentAiring());
      } else {
         return null;
      }
   }

   public static ScreenPlayState getScreenPlayState(Recording recording) {
      return mapper.getScreenPlayState(recording);
   }

   /**
    * The older player's airing, by the rules of getScreenPlayState(Airing).
    */
   public static ScreenPlayState getScreenPlayState(PlayerAiring airing) {
      final Date now = TimeUtils.getCalendarInstance().getTime();
      // A null start or end skips that check. An airing between its start and end falls through to
      // the live rules, which return null unless the airing is flagged live.
      if (airing.getStart() != null && airing.getStart().after(now)) {
         return ScreenPlayState.FUTURE;
      } else if (airing.getEnd() != null && airing.getEnd().before(now)) {
         // For an ended airing: no replay gives PAST_NO_REPLAY, replay but not watchable gives
         // PAST_REPLAY_NOT_PLAYABLE, and both give PAST_REPLAY_PLAYABLE.
         return !airing.isCanReplay() ? ScreenPlayState.PAST_NO_REPLAY
            : airing.isCanWatch() ? ScreenPlayState.PAST_REPLAY_PLAYABLE : ScreenPlayState.PAST_REPLAY_NOT_PLAYABLE;
      }
      return getLiveScreenPlayState(airing);
   }

   /**
    * The older player's channel, by the rules of getScreenPlayState(Channel): its airing while live.
    */
   public static ScreenPlayState getScreenPlayState(PlayerChannel channel) {
      return channel.getAiring() != null ? getLiveScreenPlayState(channel.getAiring()) : null;
   }

   public static ScreenPlayState getScreenPlayState(PlayerRecording recording) {
      return recording.isCanWatch() ? ScreenPlayState.RECORDING_PLAYABLE : ScreenPlayState.RECORDING_NOT_PLAYABLE;
   }

   private static ScreenPlayState getLiveScreenPlayState(PlayerAiring airing) {
      // Airings that are not live yield null, so callers of both player overloads that reach here
      // must handle a missing play state.
      if (!airing.isLive()) {
         return null;
      }
      return airing.isCanWatch() ? ScreenPlayState.LIVE_PLAYABLE : ScreenPlayState.LIVE_NOT_PLAYABLE;
   }

   public static ScreenPlayState getScreenPlayState(VodEpisodeDetails vodDetails) {
      return mapper.getScreenPlayStateForVodEpisode(vodDetails);
   }

   public static ScreenPlayState getScreenPlayState(VodMovieDetails vodDetails) {
      return mapper.getScreenPlayStateForVodMovie(vodDetails);
   }

   public static String formatDateTrackingValue(Calendar calendar) {
      // A null calendar returns null without reaching the mapper.
      if (calendar == null) return null;
      return mapper.formatDateTrackingValue(calendar);
   }

   public static TrackAction getMobileDataUsageTrackingString(MobileDataUsage mobileDataUsage) {
      return mapper.getMobileDataUsageTrackingString(mobileDataUsage);
   }

   /**
    * The sports pages are in the order of the two lists: matches, then videos.
    */
   public static String getSportsListTypeTrackingString(int position) {
      // The position indexes WorldCupVideoType in declaration order and must be from 0 to the
      // number of constants minus one; otherwise the array access throws.
      return WorldCupVideoType.values()[position].value();
   }

   public static void track(TrackingData trackingData) {
      // Nothing is sent for null data or an empty track key.
      if (trackingData == null || TextUtils.isEmpty(trackingData.getTrackKey())) return;
      Map<String, Object> data = new HashMap<>();

      // Every value goes through putKeyIfNotEmpty, so null or empty fields are left out of the map
      // instead of being sent as blanks.
      putKeyIfNotEmpty(data, "app.language", LanguageUtils.getAppLanguageCode());
      putKeyIfNotEmpty(data, "app.name", "Demo Stream App");
      putKeyIfNotEmpty(data, "app.version", valueAppVersion);
      putKeyIfNotEmpty(data, "screen.category.l1", trackingData.getScreenCategoryLayer1());

      // Only layer 2 is passed through composeErrorTrackValue, together with the whole
      // TrackingData, before it is stored.
      if (trackingData.getScreenCategoryLayer2() != null) {
         putKeyIfNotEmpty(data, "screen.category.l2", mapper.composeErrorTrackValue(trackingData,
            trackingData.getScreenCategoryLayer2()));
      }

      putKeyIfNotEmpty(data, "screen.category.l3", trackingData.getScreenCategoryLayer3());
      putKeyIfNotEmpty(data, "screen.category.l4", trackingData.getScreenCategoryLayer4());
      putKeyIfNotEmpty(data, "campaign", trackingData.getCampaignId());
      putKeyIfNotEmpty(data, "screen.context", trackingData.getScreenContext());
      putKeyIfNotEmpty(data, "screen.prev.screen", trackingData.getPreviousScreen());
      putKeyIfNotEmpty(data, "screen.message.info", trackingData.getScreenMessageInfo());
      putKeyIfNotEmpty(data, "program.index", trackingData.getProgramIndex());
      putKeyIfNotEmpty(data, "program.channel", trackingData.getProgramChannel());
      putKeyIfNotEmpty(data, "program.name", trackingData.getProgramName());
      putKeyIfNotEmpty(data, "error.type", trackingData.getErrorType());
      putKeyIfNotEmpty(data, "error.detail", trackingData.getErrorDetail());
      // Account fields come from the static cache that init, the setters and the preferences
      // listener keep current, not from TrackingData.
      putKeyIfNotEmpty(data, "user.profile", userProfile);
      putKeyIfNotEmpty(data, "line.number", lineNumberEncrypted);
      putKeyIfNotEmpty(data, "user.customer.id", "");
      putKeyIfNotEmpty(data, "user.subscription", subscriptionId);
      putKeyIfNotEmpty(data, "user.gid", accountId);
      putKeyIfNotEmpty(data, "consent.level", getConsentLevelListString());
      // Actions also carry screen.name and are sent under the raw key. Any other type is sent as a
      // state whose name also goes through composeErrorTrackValue.
      if (trackingData.getTrackType() == TrackType.ACTION) {
         putKeyIfNotEmpty(data, "screen.name", trackingData.getScreenName());
         Analytics.trackAction(trackingData.getTrackKey(), data);
      } else {
         Analytics.trackState(mapper.composeErrorTrackValue(trackingData, trackingData.getTrackKey()), data);
      }
      logTracking(trackingData.getTrackType(), trackingData.getTrackKey(), data);
   }

   private static void putKeyIfNotEmpty(Map<String, Object> data, String key, String value) {
      // TextUtils.isEmpty is true for both null and zero length, so either case drops the entry.
      if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
         data.put(key, value);
      }
   }

   public static ScreenName getCurrentScreen() {
      return currentScreen;
   }

   public static ScreenName getPreviousScreen() {
      return previousScreen;
   }

   public static List<String> getVodCategoryTree() {
      // The internal list itself is returned, so callers see later put and pop changes, and any
      // change they make alters the tracked tree.
      return vodCategoryTree;
   }

   private static void logTracking(TrackType type, String name, Map<String, Object> values) {
   }

   public static void setAccountId(String accountId) {
      AdobeTrackingHelper.accountId = accountId;
   }

   public static void setLineNumberEncrypted(String lineNumberEncrypted) {
      AdobeTrackingHelper.lineNumberEncrypted = lineNumberEncrypted;
   }

   public static void setSubscriptionId(String subscriptionId) {
      AdobeTrackingHelper.subscriptionId = subscriptionId;
   }

   public static void setUserProfile(String userProfile) {
      AdobeTrackingHelper.userProfile = userProfile;
   }

   /**
    * Holds the application context given by init, so it can re-read values on any later change.
    */
   private static class PreferencesListener implements SharedPreferences.OnSharedPreferenceChangeListener {
      private final Context context;

      PreferencesListener(Context context) {
         this.context = context;
      }

      @Override
      public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
         // Only the three keys that track reads are copied, each re-read through
         // PreferencesHelper. The key strings must match the ones PreferencesHelper writes, and
         // other keys such as accountNumber are ignored.
         if ("accountId".equals(key)) {
            setAccountId(PreferencesHelper.getAccountId(context));
         } else if ("subscriberId".equals(key)) {
            setSubscriptionId(PreferencesHelper.getSubscriptionId(context));
         } else if ("userProfile".equals(key)) {
            setUserProfile(PreferencesHelper.getUserProfile(context));
         }
      }
   }
}
