/*
 * Keeps one static Youbora Options object that collects analytics values over time and copies them
 * into the Options or v5 info map handed to a plugin. fetchDefaultOptions seeds it with the
 * account code, app version, device code and account id. It also registers a preference listener
 * that keeps the username in step with the stored account id. The setters change single fields
 * between plays, and updateYouboraOptions then copies only non-empty strings, so a cleared field
 * is simply not sent. Because the state is static, every caller shares it and the last write wins.
 */
package mobi.zennotix.brinetix.pxtvui.utils.youbora;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import java.util.HashMap;
import java.util.Map;

import com.npaw.youbora.lib6.plugin.Options;

import mobi.zennotix.brinetix.pxtvui.utils.preferences.PreferencesHelper;

public class YouboraOptions {

    /**
     * Shared source for every copy; it is written only through this class's setters and
     * fetchDefaultOptions.
     */
    private static final Options ybOptions = new Options();

    /**
     * Holds the newest listener registered by fetchDefaultOptions, so a reference to it stays
     * alive.
     */
    private static PreferencesListener preferencesListener;

    private YouboraOptions() {
    }

    /**
     * Copies each stored string field to options only when it is non-null and non-empty, so a
     * value already set on the target survives a field that is blank here. For example, a stored
     * username of "" leaves the target's own username as it was.
     */
    public static void updateYouboraOptions(Options options) {
        if (ybOptions.getContentCustomDimension1() != null && !ybOptions.getContentCustomDimension1().isEmpty()) {
            options.setContentCustomDimension1(ybOptions.getContentCustomDimension1());
        }
        if (ybOptions.getContentCustomDimension2() != null && !ybOptions.getContentCustomDimension2().isEmpty()) {
            options.setContentCustomDimension2(ybOptions.getContentCustomDimension2());
        }
        if (ybOptions.getContentCustomDimension3() != null && !ybOptions.getContentCustomDimension3().isEmpty()) {
            options.setContentCustomDimension3(ybOptions.getContentCustomDimension3());
        }
        if (ybOptions.getContentCustomDimension4() != null && !ybOptions.getContentCustomDimension4().isEmpty()) {
            options.setContentCustomDimension4(ybOptions.getContentCustomDimension4());
        }
        if (ybOptions.getContentCustomDimension5() != null && !ybOptions.getContentCustomDimension5().isEmpty()) {
            options.setContentCustomDimension5(ybOptions.getContentCustomDimension5());
        }
        if (ybOptions.getContentCustomDimension7() != null && !ybOptions.getContentCustomDimension7().isEmpty()) {
            options.setContentCustomDimension7(ybOptions.getContentCustomDimension7());
        }
        if (ybOptions.getContentCustomDimension10() != null && !ybOptions.getContentCustomDimension10().isEmpty()) {
            options.setContentCustomDimension10(ybOptions.getContentCustomDimension10());
        }
        if (ybOptions.getAccountCode() != null && !ybOptions.getAccountCode().isEmpty()) {
            options.setAccountCode(ybOptions.getAccountCode());
        }
        if (ybOptions.getContentTitle() != null && !ybOptions.getContentTitle().isEmpty()) {
            options.setContentTitle(ybOptions.getContentTitle());
        }
        if (ybOptions.getProgram() != null && !ybOptions.getProgram().isEmpty()) {
            options.setProgram(ybOptions.getProgram());
        }
        // isLive is a primitive, so it is copied every time, false included.
        options.setContentIsLive(ybOptions.getContentIsLive());
        if (ybOptions.getUsername() != null && !ybOptions.getUsername().isEmpty()) {
            options.setUsername(ybOptions.getUsername());
        }
        // Device type, brand, model and OS fields are copied when present, though nothing in this
        // class sets them.
        if (ybOptions.getDeviceType() != null && !ybOptions.getDeviceType().isEmpty()) {
            options.setDeviceType(ybOptions.getDeviceType());
        }
        if (ybOptions.getDeviceBrand() != null && !ybOptions.getDeviceBrand().isEmpty()) {
            options.setDeviceBrand(ybOptions.getDeviceBrand());
        }
        if (ybOptions.getDeviceModel() != null && !ybOptions.getDeviceModel().isEmpty()) {
            options.setDeviceModel(ybOptions.getDeviceModel());
        }
        if (ybOptions.getDeviceCode() != null && !ybOptions.getDeviceCode().isEmpty()) {
            options.setDeviceCode(ybOptions.getDeviceCode());
        }
        if (ybOptions.getDeviceOsName() != null && !ybOptions.getDeviceOsName().isEmpty()) {
            options.setDeviceOsName(ybOptions.getDeviceOsName());
        }
        if (ybOptions.getDeviceOsVersion() != null && !ybOptions.getDeviceOsVersion().isEmpty()) {
            options.setDeviceOsVersion(ybOptions.getDeviceOsVersion());
        }
    }

    private static class PreferencesListener implements SharedPreferences.OnSharedPreferenceChangeListener {

        private final Context context;

        PreferencesListener(final Context context) {
            this.context = context;
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Only a change to the accountId key refreshes the username, re-read through
            // PreferencesHelper with the application context held since registration.
            if ("accountId".equals(key)) {
                setUserId(PreferencesHelper.getAccountId(context));
            }
        }
    }

    /**
     * Seeds the shared state and returns a new Options filled from it. A later setter does not
     * reach the returned object, which needs another updateYouboraOptions call.
     */
    public static Options fetchDefaultOptions(final Context context) {
        final Options options = new Options();

        // The listener keeps the application context rather than the context passed in.
        preferencesListener = new PreferencesListener(context.getApplicationContext());
        PreferencesHelper.getPreferences(context).registerOnSharedPreferenceChangeListener(preferencesListener);

        ybOptions.setAccountCode("YOUBORA_ACCOUNT_CODE");
        ybOptions.setContentCustomDimension10("Example TV Android");
        ybOptions.setUsername(PreferencesHelper.getAccountId(context));

        try {
            final PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Example: versionName "2.3.1" and versionCode 231 give dimension 1 "2.3.1" and
            // dimension 2 "231".
            ybOptions.setContentCustomDimension1(pInfo.versionName);
            ybOptions.setContentCustomDimension2(String.valueOf(pInfo.versionCode));
            ybOptions.setDeviceCode("Android");

            // This call sits inside the try, so if the package lookup throws, the returned options
            // stay a fresh Options. The account code, dimension 10 and username are already in the
            // shared state by then.
            updateYouboraOptions(options);
        } catch (Exception e) {
            //do nothing
        }
        return options;
    }

    /**
     * The defaults of fetchDefaultOptions as the option map of a v5 plugin.
     */
    public static Map<String, Object> fetchDefaultInfo(final Context context) {
        // Called only for its effect on the shared state; its returned Options is dropped.
        fetchDefaultOptions(context);
        final Map<String, Object> info = new HashMap<>();
        updateYouboraOptions(info);
        return info;
    }

    /**
     * updateYouboraOptions for the option map of a v5 plugin: the values it copies, under the
     * names of the options they are set through.
     */
    public static void updateYouboraOptions(Map<String, Object> info) {
        final Options options = new Options();
        updateYouboraOptions(options);
        // names and values pair up by position, so both arrays must keep the same order and the
        // same length of eleven.
        final String[] names = {"accountCode", "username", "contentTitle", "program", "contentCustomDimension1",
                "contentCustomDimension2", "contentCustomDimension3", "contentCustomDimension4", "contentCustomDimension5",
                "contentCustomDimension7", "contentCustomDimension10"};
        final String[] values = {options.getAccountCode(), options.getUsername(), options.getContentTitle(), options.getProgram(),
                options.getContentCustomDimension1(), options.getContentCustomDimension2(), options.getContentCustomDimension3(),
                options.getContentCustomDimension4(), options.getContentCustomDimension5(), options.getContentCustomDimension7(),
                options.getContentCustomDimension10()};
        for (int i = 0; i < names.length; i++) {
            // Null values are left out of the map, and device fields are not carried over at all.
            if (values[i] != null) {
                info.put(names[i], values[i]);
            }
        }
        // isLive is always put, as a boolean.
        info.put("isLive", options.getContentIsLive());
    }

    /**
     * A non-null id, empty included, is stored, while null clears only a non-empty value, so an
     * empty string stays as it is. Either way, updateYouboraOptions then skips the field. The
     * private setters below follow the same rule.
     */
    public static void setDeviceId(String deviceId) {
        if (deviceId != null) {
            ybOptions.setContentCustomDimension3(deviceId);
        } else {
            if (ybOptions.getContentCustomDimension3() != null && !ybOptions.getContentCustomDimension3().isEmpty()) {
                ybOptions.setContentCustomDimension3(null);
            }
        }
    }

    private static void setChannelId(String channelId) {
        if (channelId != null) {
            ybOptions.setContentCustomDimension4(channelId);
        } else {
            if (ybOptions.getContentCustomDimension4() != null && !ybOptions.getContentCustomDimension4().isEmpty()) {
                ybOptions.setContentCustomDimension4(null);
            }
        }
    }

    private static void setChannelName(String channelName) {
        if (channelName != null) {
            ybOptions.setContentTitle(channelName);
        } else {
            if (ybOptions.getContentTitle() != null && !ybOptions.getContentTitle().isEmpty()) {
                ybOptions.setContentTitle(null);
            }
        }
    }

    /**
     * NONE clears dimension 5 instead of storing its empty label. Any other type stores its value;
     * for example, VOD gives "Movies/VODs".
     */
    private static void setContentType(ContentType contentType) {
        if (contentType != ContentType.NONE) {
            ybOptions.setContentCustomDimension5(contentType.value());
        } else {
            if (ybOptions.getContentCustomDimension5() != null && !ybOptions.getContentCustomDimension5().isEmpty()) {
                ybOptions.setContentCustomDimension5(null);
            }
        }
    }

    public static void setUserId(String userId) {
        if (userId != null) {
            ybOptions.setUsername(userId);
        } else {
            if (ybOptions.getUsername() != null && !ybOptions.getUsername().isEmpty()) {
                ybOptions.setUsername(null);
            }
        }
    }

    private static void setTitle(String title) {
        if (title != null) {
            ybOptions.setProgram(title);
        } else {
            if (ybOptions.getProgram() != null && !ybOptions.getProgram().isEmpty()) {
                ybOptions.setProgram(null);
            }
        }
    }

    public static void setCDNsHost(String cDNsHost) {
        if (cDNsHost != null) {
            ybOptions.setContentCustomDimension7(cDNsHost);
        } else {
            if (ybOptions.getContentCustomDimension7() != null && !ybOptions.getContentCustomDimension7().isEmpty()) {
                ybOptions.setContentCustomDimension7(null);
            }
        }
    }

    /**
     * Sets the channel id, the channel name as content title, the title as program, and the
     * content type together. The CDN host and the live flag are set separately.
     */
    public static void setStreamInfo(String channelId, String channelName, String title, ContentType contentType) {
        setChannelId(channelId);
        setChannelName(channelName);
        setTitle(title);
        setContentType(contentType);
    }

    public static void setIsLive(boolean isLive) {
        ybOptions.setContentIsLive(isLive);
    }

    /**
     * Clears the four stream fields and the CDN host, but leaves the device id, username, live
     * flag and defaults untouched.
     */
    public static void removeStreamInfo() {
        setChannelId(null);
        setChannelName(null);
        setTitle(null);
        setContentType(ContentType.NONE);
        setCDNsHost(null);
    }
}
