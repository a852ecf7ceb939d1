package com.branovex.android.player;
import android.content.ContentResolver;
import android.content.Context;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;

import com.branovex.LicenseLoader;
import com.branovex.android.PlayerSDK;
import com.branovex.android.Plugin;
import com.branovex.android.drm.DrmConfiguration;
import com.branovex.android.drm.DrmTodayConfiguration;
import com.branovex.android.drm.DrmUtils;
import com.branovex.android.network.Request;
import com.branovex.android.network.RequestModifier;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.android.player.models.Track;
import com.branovex.logutils.Log;
import com.branovex.utils.IOUtils;
import com.branovex.utils.StringUtils;
import com.google.android.exoplayer2.AudioFocusManagerProxy;
import com.google.android.exoplayer2.C;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public class PlayerController {

    private final Context context;

    protected AtomicReference<PlayerConfig> originalPlayerConfig;

    private final Semaphore openReleaseLock;

    private AtomicReference<ExtendedTrackSelector> trackSelector;

    private List<TrackRendererPlugin.TrackRendererContainer> renderers;

    private DisplayHelper.MediaRouterCallback mediaRouterCallback;

    private float volume = 1.0f;

    public enum State {
        Idle,
        Preparing,
        Buffering,
        Pausing,
        Playing,
        Finished
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface TrackType {
    }

    private interface ControllerAPIDelegate {
        void attach(PlayerController controller);

        void applyTrickPlayConfig(TrickplayConfiguration trickplayConfiguration);

        void pause();

        void play();

        void detach(PlayerController controller, boolean silent);

        void saveState(Bundle outBundle);

        void setPosition(long positionMs);
    }

    private abstract class TrickplayMode implements ControllerAPIDelegate {

        protected final DefaultAPI defaultAPI = new DefaultAPI();

        private int previousVideoTrackGroupIndex;
        private int previousAudioTrackGroupIndex;

        TrickplayMode(ControllerAPIDelegate delegate) {
        }

        public void attach(PlayerController controller) {
            previousVideoTrackGroupIndex = originalPlayerConfig.get().videoTrackGroupIndex;
            Track currentVideoTrack = getVideoTrack();
            if (currentVideoTrack != null) {
                previousVideoTrackGroupIndex = currentVideoTrack.getOriginalGroupIndex();
            }

            previousAudioTrackGroupIndex = originalPlayerConfig.get().audioTrackGroupIndex;
            Track currentAudioTrack = getAudioTrack();
            if (currentAudioTrack != null) {
                previousAudioTrackGroupIndex = currentAudioTrack.getOriginalGroupIndex();
            }
        }

        public void saveState(Bundle outBundle) {
            outBundle.putInt("INTENT_VIDEO_TRACK_GROUP_IDX", previousVideoTrackGroupIndex);
            outBundle.putInt("INTENT_AUDIO_TRACK_GROUP_IDX", previousAudioTrackGroupIndex);
        }

        protected void setAudioEnabled(boolean enabled) {
            ExtendedTrackSelector selector = PlayerController.this.trackSelector.get();
            if (selector != null) {
                setRenderersEnabled(selector, renderers, C.TRACK_TYPE_AUDIO, enabled);
            }
        }

        @Override
        public void applyTrickPlayConfig(TrickplayConfiguration trickplayConfiguration) {
            // Do nothing
        }

    }

    private class AsyncPlayerLoader extends AsyncTask<Void, Void, Throwable> {

        private final PlayerPlugin plugin;
        private final ExtraParameters extraParameters;

        private boolean released;

        AsyncPlayerLoader(PlayerPlugin plugin, ExtraParameters extraParameters) {
            this.plugin = plugin;
            this.extraParameters = extraParameters;
        }

        @Override
        protected Throwable doInBackground(Void... unused) {

            // Wait for PlayerSDK to initialize if required
            try {
                PlayerSDK.waitForInitialization();

                if (originalPlayerConfig.get().drmConfiguration != null) {
                    // Query the DRMs supported by the device
                    DrmUtils.getSupportedDRM();
                    setDrmCrashlogInfo(originalPlayerConfig.get());
                }
            } catch (Throwable t) {
                return t;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Throwable err) {
            try {
                openReleaseLock.acquire();
            } catch (InterruptedException e) {
                onFatalPlayerException(new BranovexPlayerException(2, 0, "Exception during opening player: " + e.getMessage(), e, null));
                return;
            }
            if (released) {
                Log.d("PlayerController", "Stop opening released player");
                openReleaseLock.release();
                return;
            }

            if (err != null) {
                openReleaseLock.release();
                BranovexPlayerException exception = new BranovexPlayerException(2, 8, "Error while initializing the SDK", err, null);
                onFatalPlayerException(exception);
                return;
            }

            PlayerConfig playerConfig = originalPlayerConfig.get();
            if (playerConfig == null) {
                openReleaseLock.release();
                onFatalPlayerException(new BranovexPlayerException(2, 8, "No PlayerConfig available, unable to start playback", null, null));
                return;
            }

            List<TrackRendererPlugin.TrackRendererContainer> renderers;
            try {
                renderers = plugin.createRendererContainers(PlayerController.this, onCreateRendererContainers(playerConfig));
            } catch (BranovexPlayerException e) {
                Log.e("PlayerController", "Error while creating renderers: " + e.getMessage());
                openReleaseLock.release();
                onFatalPlayerException(e);
                return;
            }
            final DisplayHelper.MediaRouterCallback mediaRouterCallback = PlayerController.this.mediaRouterCallback;
            if ((PlayerController.this.getSecondaryDisplay() & 8) != 8 && mediaRouterCallback == null) {
                openReleaseLock.release();
                DisplayHelper.MediaRouterCallback newCallback = DisplayHelper.createCallback(getContext().getApplicationContext(), PlayerController.this);
                try {
                    DisplayHelper.addCallback(context.getApplicationContext(), newCallback);
                } catch (Exception e) {
                    onFatalPlayerException(new BranovexPlayerException(2, 8, "Exception trying to add MediaRouter callback: " + e.getMessage(), e, null));
                    return;
                }
                PlayerController.this.mediaRouterCallback = newCallback;
                try {
                    openReleaseLock.acquire();
                } catch (InterruptedException e) {
                    onFatalPlayerException(new BranovexPlayerException(2, 0, "Exception during opening player: " + e.getMessage(), e, null));
                    return;
                }
                if (released) {
                    Log.d("PlayerController", "Stop opening released player");
                    openReleaseLock.release();
                    return;
                }
            }
            maybeChangePlayerState(State.Preparing);
            onRenderers(plugin, extraParameters, renderers);
        }

        void release() {
            released = true;
        }
    }

    private final class ViewLoader extends Thread {

        private final PlayerController controller;

        private final String userId;
        private final String assetId;
        private final String sessionId;
        private final boolean live;
        private final int contentType;
        private final DrmConfiguration drmConfiguration;

        private ViewLoader(PlayerController controller, PlayerConfig config) {
            String userId = "";
            String assetId = "";
            String sessionId = "";
            DrmConfiguration drmConfiguration = config.drmConfiguration;
            if (drmConfiguration != null && drmConfiguration instanceof DrmTodayConfiguration) {
                DrmTodayConfiguration drmTodayConfiguration = (DrmTodayConfiguration) drmConfiguration;
                userId = drmTodayConfiguration.userId;
                assetId = drmTodayConfiguration.assetId;
                sessionId = drmTodayConfiguration.sessionId;
            }

            this.userId = config.userID != null && config.userID.length() > 0 ? config.userID : userId;
            this.assetId = assetId;
            this.sessionId = sessionId;

            this.live = controller.isLive();
            this.contentType = config.contentType;

            this.controller = controller;
            this.drmConfiguration = drmConfiguration;
        }

        @Override
        public void run() {
            LicenseLoader licenseLoader = PlayerSDK.licenseLoader;
            if (licenseLoader == null) {
                postErrorAndDestroy(23, "Unable to access License Loader (PlayerSDK.licenseLoader is null)");
                return;
            }
            byte data[] = new byte[0];
            try {
                data = licenseLoader.getLicenseData();
            } catch (Exception e) {
                Log.e("PlayerController", "Failed to load license data: " + e.getMessage(), e);
                postErrorAndDestroy(23, "Failed to load license data: " + e.getMessage());
            }
            URL url;
            int responseCode = 0;
            InputStream in = null;
            String result = null;
            HttpURLConnection urlConnection = null;
            try {
                ContentResolver cr = PlayerController.this.context.getContentResolver();
                if (cr == null) {
                    Log.w("PlayerController", "Skipping registration, no content resolver");
                    return;
                }
                Set<String> plugins = new TreeSet<String>();
                for (Plugin plugin : PlayerSDK.getPlugins()) {
                    if(plugin.getId() != null) {
                        plugins.add(plugin.getId().replaceAll(" ", "_").toLowerCase());
                    }
                }

                if (plugins.contains("subtitles-native-cl")) {
                    plugins.remove("subtitles-native");
                }

                String pluginsValue = StringUtils.join(plugins, " ");

                long currentThreadId = Thread.currentThread().getId();
                if(TrafficStats.getThreadStatsTag() < 0 && currentThreadId < Integer.MAX_VALUE) {
                    TrafficStats.setThreadStatsTag((int)currentThreadId);
                }

                String androidId = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID);

                url = new URL("https://downloads.vendor.example/r/register/");
                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setConnectTimeout(5000);
                urlConnection.setReadTimeout(20000);
                urlConnection.setRequestMethod("GET");
                urlConnection.setRequestProperty("CL-KEY", new String(data));
                urlConnection.setRequestProperty("CL-SDK-VERSION", PlayerSDK.getVersion());
                urlConnection.setRequestProperty("CL-USER-ID", userId);
                urlConnection.setRequestProperty("CL-ASSET-ID", assetId);
                urlConnection.setRequestProperty("CL-SESSION-ID", sessionId);
                urlConnection.setRequestProperty("CL-PLAYBACK-TYPE", live ? "live" : "vod");
                urlConnection.setRequestProperty("CL-CONTENT-TYPE", getContentType(contentType));
                urlConnection.setRequestProperty("CL-DEVICE-ID", androidId);
                urlConnection.setRequestProperty("CL-DEVICE-BRAND", Build.MANUFACTURER);
                urlConnection.setRequestProperty("CL-DEVICE-MODEL", Build.MODEL);
                urlConnection.setRequestProperty("CL-OS-FAMILY", "Android");
                urlConnection.setRequestProperty("CL-OS-VERSION", Integer.toString(Build.VERSION.SDK_INT));
                urlConnection.setRequestProperty("CL-PLUGINS", pluginsValue);
                urlConnection.setRequestProperty("CL-DRM", getDrmType(drmConfiguration));
                urlConnection.setRequestProperty("CL-DRM-CDM", getCdmType(drmConfiguration));
                urlConnection.setRequestProperty("CL-DRM-SEC-LEVEL", getDrmSecurityLevel(drmConfiguration));
                urlConnection.setRequestProperty("CL-DRM-OFFLINE", getDrmOfflineFlag(drmConfiguration));
                if (PlayerSDK.COMPANION_SDK_NAME != null) {
                    urlConnection.setRequestProperty("CL-COMPANION-SDK", PlayerSDK.COMPANION_SDK_NAME);
                }
                if (PlayerSDK.COMPANION_SDK_VERSION != null) {
                    urlConnection.setRequestProperty("CL-COMPANION-SDK-VERSION", PlayerSDK.COMPANION_SDK_VERSION);
                }

                urlConnection.connect();
                responseCode = urlConnection.getResponseCode();
                if (responseCode >= 400) {
                    in = urlConnection.getErrorStream();
                    result = IOUtils.toString(in);
                } else {
                    in = urlConnection.getInputStream();
                    result = IOUtils.toString(in);
                }
            } catch (FileNotFoundException fe) {
                // We get this answer if server responds 404
                if (responseCode == 0) {
                    responseCode = 404; // Placeholder code to handle the 404 error below
                }
            } catch (Exception e) {
                Log.w("PlayerController", "Error while registering view: " + e.getMessage(), e);
                return;
            } finally {
                if (in != null) {
                    IOUtils.closeQuietly(in);
                }
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            if (!getIlv(data)) {
                int errorCode;
                switch (responseCode) {
                    case 403:
                        errorCode = 23;
                        result = "Examplesoft Player License invalid: " + result;
                        break;
                    case 404:
                        errorCode = 23;
                        result = "Examplesoft Player License invalid!";
                        break;
                    case 412:
                        errorCode = 29;
                        result = "UserID is required for playback";
                        break;
                    default:
                        return;
                }
                postErrorAndDestroy(errorCode, result);
            }
        }

        private void postErrorAndDestroy(final int errorType, final String errorMsg) {
            controller.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    onFatalPlayerException(new BranovexPlayerException(2, errorType, null, null, errorMsg));
                    controller.destroy();
                }
            });
        }

        private boolean getIlv(byte[] data) {
            boolean isIvl = false;
            try {
                Charset utf8 = Charset.forName("UTF-8");
                final String[] uuidPayload = new String(data, utf8).split("\\.");
                if (uuidPayload.length == 3) {
                    final byte[] rawUuid = Base64.decode(uuidPayload[1], Base64.DEFAULT);
                    final String decodedUuid = new String(rawUuid, utf8);
                    JSONObject obj = new JSONObject(decodedUuid);
                    if (obj.has("ilv")) {
                        isIvl = obj.getBoolean("ilv");
                    }
                }
            } catch (Exception e) {
                Log.e("PlayerController", "Error reading ILV : " + e.getMessage());
            }

            return isIvl;
        }

        private String getDrmType(DrmConfiguration drmConfiguration) {
            if (drmConfiguration != null) {
                String cdmType = getCdmType(drmConfiguration);
                if ((drmConfiguration instanceof DrmTodayConfiguration) || cdmType.equals("oma")) {
                    return "drmtoday";
                } else {
                    return "custom";
                }
            }
            return "no";
        }

        private String getCdmType(DrmConfiguration drmConfiguration) {
            if (drmConfiguration != null) {
                switch (DrmUtils.selectBestDrm(drmConfiguration.resolvedDrm())) {
                    case Oma:
                        return "oma";
                    case Playready:
                        return "pr";
                    case Widevine:
                        return "wv";
                }
            }
            return "";
        }

        private String getDrmSecurityLevel(DrmConfiguration drmConfiguration) {
            if (drmConfiguration != null) {
                switch (drmConfiguration.getSecurityLevel()) {
                    case ROOT_OF_TRUST:
                        return "L2";
                    case SECURE_MEDIA_PATH:
                        return "L1";
                    case SOFTWARE:
                        return "L3";
                }
            }
            return "";
        }

        private String getDrmOfflineFlag(DrmConfiguration drmConfiguration) {
            return drmConfiguration != null && drmConfiguration.offlineId != null && getKeyStore() != null && getKeyStore().get(drmConfiguration.offlineId) != null ? "true" : "false";
        }

        private String getContentType(int contentType) {
            switch (contentType) {
                case 0:
                    return "dash";
                case 1:
                    return "hls";
                case 2:
                    return "ss";
                case 3:
                    return "mp4";
            }
            return "";
        }
    }

    final private class VolumeListener implements AudioFocusManagerProxy.VolumeMultiplayerListener {
        @Override
        public void onVolumeMultiplier(float multiplier) {
            setVolume(volume);
        }
    }

    protected static final class ExtraParameters {
        protected final boolean hdmiStateChanged;

        protected ExtraParameters(boolean hdmiStateChanged) {
            this.hdmiStateChanged = hdmiStateChanged;
        }

    }

    private static final class BaseRequestModifier implements RequestModifier {

        private final PlayerConfig playerConfig;

        BaseRequestModifier(PlayerConfig playerConfig) {
            this.playerConfig = playerConfig;
        }

        @Override
        public Request onRequest(Request request) {
            BaseBundle headers = null;
            BaseBundle queries = null;

            // Type 0 is a content request, type 1 a segment request
            if (request.type == 0) {
                headers = playerConfig.contentParameters;
                queries = playerConfig.contentQueryParameters;
            } else if (request.type == 1) {
                headers = playerConfig.segmentParameters;
                queries = playerConfig.segmentQueryParameters;
            }
            if (headers != null) {
                for (String s : headers.keySet()) {
                    request.headers.put(s, headers.getString(s));
                }
            }

            if (queries != null) {
                Uri.Builder builder = request.getUri().buildUpon();
                for (String s : queries.keySet()) {
                    builder.appendQueryParameter(s, queries.getString(s));
                }
                request.setUri(builder.build());
            }
            return request;
        }
    }
}
