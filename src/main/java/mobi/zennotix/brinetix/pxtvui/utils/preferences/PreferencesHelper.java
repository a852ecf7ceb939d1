/*
 * Stores app settings and account identifiers as key-value pairs in one private SharedPreferences
 * file. Three generic getter and saver pairs handle booleans, integers and strings with fixed
 * defaults. Each named accessor below wraps one fixed key and passes it through those pairs or
 * reads getPreferences directly. Savers write with apply, so later reads see the value at once
 * while the disk write runs in the background. AdobeTrackingHelper registers a change listener on
 * this same file and copies the accountId, subscriberId and userProfile keys into its tracking
 * fields.
 */
package mobi.zennotix.brinetix.pxtvui.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import mobi.zennotix.brinetix.pxtvui.enums.MobileDataUsage;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.PlayerVolumeState;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.UserProfile;

public final class PreferencesHelper {

   private PreferencesHelper(){

   }

   /**
    * Every accessor goes through this method, so all keys share this one file name; changing the
    * name would leave values stored under the old name unread.
    */
   public static SharedPreferences getPreferences(Context context) {
      return context.getSharedPreferences("pxPreferences", Context.MODE_PRIVATE);
   }

   public static boolean getBooleanValue(Context context, String key) {
      // A missing key reads as false, so flags such as termsAccepted start unset on a fresh
      // install.
      return getPreferences(context).getBoolean(key, false);
   }

   public static void saveBooleanValue(Context context, String key, boolean value) {
      getPreferences(context).edit().putBoolean(key, value).apply();
   }

   public static int getIntegerValue(Context context, String key) {
      // A missing key reads as 0.
      return getPreferences(context).getInt(key, 0);
   }

   public static void saveIntegerValue(Context context, String key, int value) {
      getPreferences(context).edit().putInt(key, value).apply();
   }

   public static String getStringValue(Context context, String key) {
      // A missing key reads as the empty string, not null.
      return getPreferences(context).getString(key, "");
   }

   public static void saveStringValue(Context context, String key, String value) {
      getPreferences(context).edit().putString(key, value).apply();
   }

   public static boolean areTermsAndConditionsAccepted(Context context) {
      return getBooleanValue(context, "termsAccepted");
   }

   public static void setTermsAndConditionsAccepted(Context context) {
      saveBooleanValue(context, "termsAccepted", true);
   }

   public static void resetTermsAndConditionsAccepted(Context context) {
      saveBooleanValue(context, "termsAccepted", false);
   }

   public static boolean didAskLocationPermissionBefore(Context context) {
      return getBooleanValue(context, "askedLocationPermission");
   }

   public static void setAskedLocationPermissionBefore(Context context,  boolean value) {
      saveBooleanValue(context, "askedLocationPermission", value);
   }

   public static boolean didAskNotificationPermissionBefore(Context context) {
      return getBooleanValue(context, "askedNotificationPermission");
   }

   public static void setAskedNotificationPermissionBefore(Context context, boolean value) {
      saveBooleanValue(context, "askedNotificationPermission", value);
   }

   public static MobileDataUsage getMobileDataUsagePreference(Context context) {
      // The enum is stored by its integer id. With no saved value, 0 goes to
      // getCorrectMobileDataUsageById, so that lookup decides the default.
      return MobileDataUsage.getCorrectMobileDataUsageById(getPreferences(context).getInt("mobileDataUsage", 0));
   }

   public static void saveMobileDataUsagePreference(Context context, MobileDataUsage mobileDataUsage) {
      saveIntegerValue(context, "mobileDataUsage", mobileDataUsage.getId());
   }

   public static String getUserProfile(Context context) {
      return getStringValue(context, "userProfile");
   }

   public static void saveUserProfile(Context context, UserProfile userProfile) {
      // A null profile is stored as UNKNOWN's value, so this method never stores null for the key.
      if(userProfile != null) {
         saveStringValue(context, "userProfile", userProfile.value());
      } else {
         saveStringValue(context, "userProfile", UserProfile.UNKNOWN.value() );
      }
   }

   public static String getAccountNumber(Context context) {
      return getStringValue(context, "accountNumber");
   }

   public static void saveAccountNumber(Context context, String accountNumber) {
      saveStringValue(context, "accountNumber", accountNumber);
   }

   public static String getAccountId(Context context) {
      return getStringValue(context, "accountId");
   }

   public static void saveAccountId(Context context, String accountId) {
      saveStringValue(context, "accountId", accountId);
   }

   public static String getSubscriptionId(Context context) {
      return getStringValue(context, "subscriberId");
   }

   public static void saveSubscriptionId(Context context, String subscriberId) {
      saveStringValue(context, "subscriberId", subscriberId);
   }

   public static void resetAccountAndSubscriptionInfo(Context context) {
      // Clears by writing empty strings instead of removing keys, so later reads match never-set
      // keys. Each write is its own apply, and the tracking listener sees the changes to
      // accountId, subscriberId and userProfile one key at a time.
      saveStringValue(context, "accountNumber", "");
      saveStringValue(context, "accountId", "");
      saveStringValue(context, "subscriberId", "");
      saveStringValue(context, "userProfile", "");
   }

   public static Boolean getShouldShowDownloadPlaybackWarningDialog(Context context) {
      // Unlike the generic boolean getter, this one defaults to true, so the dialog shows until
      // false is saved.
      return getPreferences(context).getBoolean("SHOULD_SHOW_DOWNLOAD_PLAYBACK_WARNING_DIALOG", true);
   }

   public static void saveShouldShowDownloadPlaybackWarningDialog(Context context, Boolean shouldShowDownloadPlaybackWarningDialog) {
      saveBooleanValue(context, "SHOULD_SHOW_DOWNLOAD_PLAYBACK_WARNING_DIALOG", shouldShowDownloadPlaybackWarningDialog);
   }

   public static PlayerVolumeState getCachedVolumeState(Context context) {
      // The mute state is stored as a boolean where true means MUTED; a missing key reads as
      // NOT_MUTED.
      return getPreferences(context).getBoolean("volumeStateCache", false) ? PlayerVolumeState.MUTED : PlayerVolumeState.NOT_MUTED;
   }

   public static void cacheVolumeState(Context context, PlayerVolumeState playerVolumeState) {
      saveBooleanValue(context, "volumeStateCache", playerVolumeState == PlayerVolumeState.MUTED? true: false);
   }

   public static boolean shouldUseHDCPFallbackStream(Context context) {
      // Defaults to false, so the fallback stream is used only after cacheHDCPFallbackState saves
      // true.
      return getPreferences(context).getBoolean("HDCPFallbackStateCache", false);
   }

   public static void cacheHDCPFallbackState(Context context, boolean hdcpFallbackState) {
      saveBooleanValue(context, "HDCPFallbackStateCache", hdcpFallbackState);
   }
}
