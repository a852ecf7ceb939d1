package com.branovex.android.player;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import com.branovex.android.PlayerSDK;
import com.branovex.android.SdkConsts;
import com.branovex.android.adverts.AdInterface;
import com.branovex.android.adverts.AdLoader;
import com.branovex.android.adverts.AdRequest;
import com.branovex.android.adverts.Adverts;
import com.branovex.android.downloader.DownloadInfo;
import com.branovex.android.drm.DrmEventListener;
import com.branovex.android.drm.DrmLicenseManager;
import com.branovex.android.drm.ProvisioningManager;
import com.branovex.android.network.HttpListener;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.android.player.models.PlayerModel;
import com.branovex.android.player.models.SideloadedTrack;
import com.branovex.android.player.models.SubtitleTrack;
import com.branovex.android.player.models.ThumbnailDataTrack;
import com.branovex.android.player.models.Track;
import com.branovex.android.player.models.VideoTrackQuality;
import com.branovex.logutils.Log;
import com.google.android.exoplayer2.AudioFocusManagerProxy;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.ClippingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.TransferListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

@SuppressWarnings({"WeakerAccess", "unused", "SameParameterValue"})
public class PlayerController {
    private final Semaphore openReleaseLock;

    protected final PlayerListeners playerListeners;
    protected final List<DrmLicenseManager> drmLicenseManagers;

    private AtomicReference<TrackSelector> trackSelector;

    protected AtomicReference<PlayerConfig> originalPlayerConfig;

    private PlayerModel playerModel;
    private IPlayerView playerView;
    /**
     * Analytics session type.
     */
    private int analyticsSessionType = 0;
    private String lastHdcpLevel;
    private Bundle secondaryDisplayPlayerConfig;
    AsyncPlayerLoader loader;

    private Boolean playWhenReady;
    private boolean isAudioFocusDisabled = false;
    private AudioFocusManagerProxy audioFocusManagerProxy;

    private AtomicReference<AdLoader> adLoader;

    private AtomicReference player;

    /**
     * Disable audio focus control
     */
    public void disableAudioFocus() {
        // The flag is set before focus is abandoned, and it holds even when no proxy exists yet.
        isAudioFocusDisabled = true;
        if (audioFocusManagerProxy != null) {
            audioFocusManagerProxy.abandonAudioFocus();
        }
    }

    /**
     * Resets audio focus control
     */
    public void resetAudioFocus() {
        // This only acts after focus was disabled. The flag is cleared first, so any failure while
        // recreating the proxy is swallowed and still leaves focus control enabled.
        if (isAudioFocusDisabled) {
            isAudioFocusDisabled = false;
            try {
                createAudioFocusManagerProxy();
                audioFocusManagerProxy.updateAudioFocus(playWhenReady, getPlayerState().ordinal());
            } catch (Exception e) {
                // ignore
            }
        }
    }

    // Carries whether an HDMI state change led to this preparation through to the player loader.
    protected static final class ExtraParameters {
        protected final boolean hdmiStateChanged;

        protected ExtraParameters(final boolean hdmiStateChanged) {
            this.hdmiStateChanged = hdmiStateChanged;
        }
    }

    /**
     * Gets called by the default player plugins for creating the
     * MediaSource for the player. Override this method in a subclass
     * and return a new MediaSource in order to change the default
     * implementations.
     *
     * @param plugin The PlayerPlugin that creates the MediaSource.
     * @return The MediaSource.
     */
    protected MediaSource createMediaSource(final PlayerPlugin plugin) {
        return createContentMediaSource(originalPlayerConfig.get(), plugin);
    }

    /**
     * Transfers the sideloaded thumbnail tracks of the current model to the new model
     * and makes the new model the current one.
     */
    private void migrateFromPlayerModel(PlayerModel newModel) {
        //Copy all thumbnail tracks
        for (ThumbnailDataTrack thumbnailDataTrack : playerModel.getThumbnailDataTracks()) {
            // Only sideloaded thumbnail tracks are carried over, since the others belong to the
            // content of the old model.
            if (thumbnailDataTrack.isSideloaded()) {
                newModel.addThumbnailTrack(thumbnailDataTrack);
            }
        }
        //Update reference:
        playerModel = newModel;
    }

    private boolean isPauseOnHdmiDisconnected() {
        final PlayerConfig config = originalPlayerConfig.get();
        // With no config this yields false.
        return config != null && config.pauseOnHdmiDisconnected;
    }

    private void setDownloaderPreselectedTracks(final ExtendedTrackSelector trackSelector, final PlayerConfig config) {
        // Set downloader preselection
        final DownloadInfo downloadInfo = DownloadInfo.load(config.contentUrl);
        int[] videoTracks = downloadInfo.videoTracks;
        List<TrackIndexOverride> audioTracks = downloadInfo.getAudioTracks();
        // For content type 3 only, an empty downloaded video or audio selection is passed on as
        // null rather than as an empty list. Other content types pass empty lists through
        // unchanged.
        if (config.contentType == 3) {
            if (videoTracks != null && videoTracks.length == 0) {
                videoTracks = null;
            }
            if (audioTracks != null && audioTracks.size() == 0) {
                audioTracks = null;
            }
        }

        // Subtitle preselection always comes from the download info, and sideloaded preselection
        // always comes from the current model, regardless of content type.
        trackSelector.setPreselectedVideoQualities(videoTracks);
        trackSelector.setPreselectedAudio(audioTracks);
        trackSelector.setPreselectedSubtitle(downloadInfo.getSubtitleTracks());
        trackSelector.setPreselectedSideloadedTracks(playerModel.getSideloadedSubtitleTracks());
    }

    private void setVideoHdEnabled(final ExtendedTrackSelector trackSelector, final boolean videoHdEnabled) {
        trackSelector.setVideoHdEnabled(videoHdEnabled);
    }

    private void setInitialVideoTrack(final ExtendedTrackSelector trackSelector, final PlayerConfig config) {
        trackSelector.setInitialVideoTrackGroupIndex(config.videoTrackGroupIndex);
    }

    private void setVideoCodec(final ExtendedTrackSelector trackSelector, MediaCodecSelector mediaCodecSelector, final PlayerConfig config) {
        // The codec filter always reaches the track selector. The codec selector gets the filter
        // and the preferred codec infos only when it is a DefaultMediaCodecSelector.
        if (mediaCodecSelector instanceof DefaultMediaCodecSelector) {
            final DefaultMediaCodecSelector defaultMediaCodecSelector = (DefaultMediaCodecSelector) mediaCodecSelector;
            defaultMediaCodecSelector.setVideoCodecFilter(config.videoCodecFilter);
            defaultMediaCodecSelector.setPreferredCodecInfos(config.preferredCodecInfos);
        }
        trackSelector.setVideoCodecFilter(config.videoCodecFilter);
    }

    private void setAudioPreferredTrack(final ExtendedTrackSelector trackSelector, final PlayerConfig config) {
        // Set audio language
        switch (config.audioTrackGroupIndex) {
            case -2:
                // set language (if any)
                trackSelector.setPreferredAudioLanguage(config.preferredAudioLanguage);
                break;
            case -1:
                trackSelector.setAudioTrackIndexOverride(null);
                break;
            default:
                // -2 applies the preferred language, -1 clears the override, and a positive group
                // index sets an explicit group and track override.
                if (config.audioTrackGroupIndex > 0) {
                    trackSelector.setAudioTrackIndexOverride(
                            new TrackIndexOverride(config.audioTrackGroupIndex, config.audioTrackIndex));
                }
                break;
        }
    }

    private void setSubtitlePreferredTrack(final ExtendedTrackSelector trackSelector, final PlayerConfig config) {
        // Set subtitles
        switch (config.subtitlesTrackGroupIndex) {
            case -2:
                // set language (if any)
                String lang = config.preferredTextLanguage;
                if (lang != null) {
                    trackSelector.setPreferredSubtitleLanguage(lang);
                } else {
                    trackSelector.setSubtitleTrackIndexOverride(null);
                }
                break;
            default:
                if (config.subtitlesTrackGroupIndex >= 0) {
                    trackSelector.setSubtitleTrackIndexOverride(
                            new TrackIndexOverride(config.subtitlesTrackGroupIndex, config.subtitlesTrackIndex));
                } else {
                    trackSelector.setSubtitleTrackIndexOverride(null);
                }
                break;
        }
    }

    // The indices are positions in the renderer list. For example, renderers [video, audio, text]
    // with audio disabled give [1].
    private void setRenderersEnabled(final ExtendedTrackSelector trackSelector, List<Renderer> renderers, int trackType, boolean isEnabled) {
        List<Integer> disabledRenderers = null;
        if (!isEnabled) {
            disabledRenderers = new ArrayList<>();
            for (int i = 0; i < renderers.size(); i++) {
                if (renderers.get(i).getTrackType() == trackType) {
                    disabledRenderers.add(i);
                }
            }
        }
        // Only renderers of this one track type are listed. Enabling passes null instead of a
        // list.
        trackSelector.setDisabledRendererIndices(disabledRenderers);
    }

    /**
     * Can be called from the outside in order to set the player view. If an ad loader is
     * present, its ad container is attached to the new view or detached from the old one.
     */
    public void setPlayerView(final IPlayerView newPlayerView) {
        // Switched to or from ad. Handle ad view
        if (adLoader.get() != null) {
            View adContainer = adLoader.get().getAdContainer();
            if (newPlayerView != null && adContainer != null) {
                // The container is added only when it has no parent, so a container already placed
                // elsewhere is not added a second time.
                if (adContainer.getParent() == null) {
                    newPlayerView.getRootView().addView(adContainer);
                }
            } else {
                // Remove ad view
                IPlayerView oldPlayerView = this.playerView;
                if (oldPlayerView != null) {
                    oldPlayerView.getRootView().removeView(adContainer);
                }
            }
        }
        this.playerView = newPlayerView;
    }

    /**
     * Moves player listeners from this instance of player controller to provided
     * destination controller.
     *
     * @param destination Destination controller
     */
    public void movePlayerListeners(PlayerController destination) {
        // With a null destination nothing moves, and the listeners stay registered here.
        if (destination != null) {
            final PlayerListeners src = getPlayerListeners();
            final PlayerListeners dest = destination.getPlayerListeners();
            for (PlayerListener l : src.getPlayerListeners()) {
                src.removeListener(l);
                dest.addListener(l);
            }
            for (StreamingEventListener l : src.getStreamingEventListeners()) {
                src.removeListener(l);
                dest.addListener(l);
            }
            for (DrmEventListener l : src.getDrmEventListeners()) {
                src.removeListener(l);
                dest.addListener(l);
            }
            for (MetadataListener l : src.getMetadataListeners()) {
                src.removeListener(l);
                dest.addListener(l);
            }
            for (PlayerControllerListener l : src.getPlayerControllerListeners()) {
                src.removeListener(l);
                dest.addListener(l);
            }
            for (AdInterface.Listener l : src.getAdsListeners()) {
                src.removeListener(l);
                dest.addListener(l);
            }
            for (TrackSelectionListener l : src.getTrackSelectionListeners()) {
                src.removeListener(l);
                dest.addListener(l);
            }
            for (FormatChangeListener l : src.getFormatChangeListeners()) {
                src.removeListener(l);
                dest.addListener(l);
            }
            for (LoadControlListener l : src.getLoadControlListeners()) {
                src.removeListener(l);
                dest.addListener(l);
            }
            for (TransferListener l : src.getTransferListeners()) {
                src.removeListener(l);
                dest.addListener(l);
            }
            for (VideoRendererListener l : src.getVideoRendererListeners()) {
                src.removeListener(l);
                dest.addListener(l);
            }
            for (CatchupListener l : src.getCatchupListeners()) {
                src.removeListener(l);
                dest.addListener(l);
            }
            for (HttpListener l : src.getHttpListeners()) {
                src.removeListener(l);
                dest.addListener(l);
            }

            // Clear whatever is left on the source
            src.clear();
        }
    }

    void videoFormatChange(final Format format, int trigger, long mediaTimeMs) {
        Log.d("PlayerController", "Video format change triggered: " + SdkConsts.selectionReasonToString(trigger) + ". New format:"
                + format.codecs + " " + format.width + "x" + format.height
                + " " + format.bitrate + ", at mediaTimeMs = " + mediaTimeMs);
        // The selector is expected to be an ExtendedTrackSelector and may still be null before one
        // exists.
        final ExtendedTrackSelector ets = (ExtendedTrackSelector) this.trackSelector.get();
        if (ets != null) {
            ets.onDownstreamVideoFormatChanged(format);
        }

        // The model is updated before listeners fire, so they receive the quality that matches the
        // new format.
        VideoTrackQuality quality = playerModel.setVideoFormat(format);
        playerListeners.fireVideoFormatChanged(format, trigger, mediaTimeMs, quality);
    }

    void audioFormatChange(final Format format, int trigger, long mediaTimeMs) {
        Log.i("PlayerController", "Audio format changed triggered: " + SdkConsts.selectionReasonToString(trigger)
                + " New format:"
                + format.codecs
                + " Language: " + format.language
                + " Bitrate:" + format.bitrate);
        playerListeners.fireAudioFormatChanged(format, trigger, mediaTimeMs);
    }

    void subtitleFormatChange(Format format, int trigger, long mediaTimeMs) {
        Log.i("PlayerController", "Subtitle format changed triggered: " + SdkConsts.selectionReasonToString(trigger)
                + " Language: " + format.language);
        playerListeners.fireSubtitleFormatChanged(format, trigger, mediaTimeMs);
    }

    void onDisplayInfoChanged(final DisplayInfo displayInfo) {
        Log.i("PlayerController", "Display information changed: " + displayInfo.toString());

        final PlayerConfig config = originalPlayerConfig.get();
        final boolean canStayOnSecondary = DisplayHelper.secondaryDisplayAllowed(
                displayInfo,
                getSecondaryDisplay(),
                config != null ? config.drmConfiguration : null
        );

        if (!canStayOnSecondary) {
            Log.w("PlayerController", "Secondary display not permitted");

            // State is saved only on the first disallowed change. Later disallowed events keep
            // that snapshot instead of overwriting it with the paused state, and saving happens
            // before pause() so the snapshot reflects playback as it was.
            if (secondaryDisplayPlayerConfig == null) {
                Log.d("PlayerController", "Saving secondary display state");
                secondaryDisplayPlayerConfig = new Bundle();
                saveState(secondaryDisplayPlayerConfig);
            }

            // Hide video output
            if (playerView != null) {
                playerView.setVisible(false);
            }

            // Pause playback
            pause();

            // Tell listeners
            playerListeners.fireDisplayChanged(displayInfo, false);
            // The listeners are told about the display change before the fatal error is reported.
            // Playback has already been paused at this point.
            onFatalPlayerException(new BranovexPlayerException(
                    2,
                    17,
                    "Secondary display not permitted",
                    null,
                    null
            ));
        } else {
            playerListeners.fireDisplayChanged(displayInfo, true);
            // Make sure video rendering is visible
            if (playerView != null) {
                playerView.setVisible(true);
            }

            // If any saved secondaryDisplayPlayerConfig then resume playback
            if (secondaryDisplayPlayerConfig != null) {
                boolean error = false;
                try {
                    Log.i("PlayerController", "Display state changed, resuming playback");
                    open(secondaryDisplayPlayerConfig);
                } catch (Exception e) {
                    Log.e("PlayerController", "Error while resuming playback: " + e.getMessage(), e);
                    error = true;
                }
                if (!error) {
                    secondaryDisplayPlayerConfig = null;
                }
            }
        }
    }

    void fetchLicenses(
            final DrmInitData primaryDrmInitData,
            final DrmInitData secondaryDrmInitData
    ) throws BranovexPlayerException {
        // At least one of the two init data must be non-null. Either one may be null and is handed
        // to the managers as is.
        if (primaryDrmInitData != null || secondaryDrmInitData != null) {
            if (!drmLicenseManagers.isEmpty()) {
                // Every manager loads in list order. The first failure stops the loop, and later
                // managers are not asked.
                for (DrmLicenseManager manager : drmLicenseManagers) {
                    try {
                        manager.load(primaryDrmInitData, secondaryDrmInitData);

                    } catch (ProvisioningManager.ProvisionException e) {
                        throw new BranovexPlayerException(
                                2,
                                32,
                                "Error during provisioning: " + e.getMessage(),
                                e
                        );
                    } catch (Exception e) {
                        throw new BranovexPlayerException(
                                2,
                                19,
                                "Error while fetching licenses: " + e.getMessage(),
                                e
                        );
                    }
                }
            } else {
                throw new BranovexPlayerException(
                        2,
                        19,
                        "No DRM license managers found!",
                        null
                );
            }
        } else {
            throw new BranovexPlayerException(
                    2,
                    19,
                    "No DRM init data found!",
                    null
            );
        }
    }

    void removeLicense() throws BranovexPlayerException {
        if (!drmLicenseManagers.isEmpty()) {
            // Same rule as loading: managers are handled in order, and the first failure aborts
            // the rest.
            for (DrmLicenseManager manager : drmLicenseManagers) {
                try {
                    manager.remove();
                } catch (Exception e) {
                    throw new BranovexPlayerException(
                            2,
                            19,
                            "Error while removing licenses: " + e.getMessage(),
                            e
                    );
                }
            }
        } else {
            throw new BranovexPlayerException(
                    2,
                    19,
                    "No DRM license managers found!",
                    null
            );
        }
    }

    void updateHdcpLevel(final String lastHdcpLevel) {
        // A null level on either side is logged as "Undefined".
        Log.d("PlayerController", "HDCP updated from " +
                (this.lastHdcpLevel != null ? this.lastHdcpLevel : "Undefined")
                + " to " +
                (lastHdcpLevel != null ? lastHdcpLevel : "Undefined")
        );
        this.lastHdcpLevel = lastHdcpLevel;
    }

    private void loadSideloadedSubtitles(PlayerConfig config) {
        // Add sideloaded subtitle tracks
        for (SideloadedTrack sideloadedTrack : config.sideloadedTracks) {
            if (sideloadedTrack.trackType == SideloadedTrack.Type.SUBTITLE) {
                addSubtitleTrack(
                        sideloadedTrack.url,
                        sideloadedTrack.mimeType,
                        sideloadedTrack.language,
                        sideloadedTrack.label
                );
            }
        }
        // Add sideloaded subtitles in Downloader info if any
        final DownloadInfo downloadInfo = DownloadInfo.load(config.contentUrl);
        final List<Track> tracks = downloadInfo.getSideloadedTracks();
        if (tracks != null) {
            for (Track track : tracks) {
                if (track instanceof SubtitleTrack) {
                    addSubtitleTrack((SubtitleTrack) track);
                }
            }
        }
    }

    private List<MediaSource> getSideloadedSubtitleMediaSources(List<SubtitleTrack> subtitleTracks) {
        List<MediaSource> mediaSources = new ArrayList<>();

        for (SubtitleTrack subtitleTrack : subtitleTracks) {
            // Each sideloaded subtitle becomes its own single-sample source with an unset
            // duration. Its URL and name travel in the format metadata.
            Format textFormat = Format.createTextSampleFormat(
                    subtitleTrack.getId(), //Track id
                    subtitleTrack.getMimeType(), //Mime type
                    null, //codecs
                    Format.NO_VALUE, //bitrate
                    0, //selectionFlags
                    subtitleTrack.getLanguage(), //language
                    Format.NO_VALUE, //accessibilityChannel
                    null //drmInitData
            );
            textFormat = textFormat.copyWithMetadata(new Metadata(new TextTrackMetadata(
                    subtitleTrack.getUrl(), subtitleTrack.getName()
            )));
            MediaSource mediaSource = new SingleSampleMediaSource(
                    Uri.parse(subtitleTrack.getUrl()),
                    getModifierDataSourceFactory(1),
                    textFormat,
                    C.TIME_UNSET
            );
            mediaSources.add(mediaSource);
        }

        return mediaSources;
    }

    private void saveSideloadedSubtitleTracks(Bundle bundle, List<SubtitleTrack> tracks) {
        // With no tracks the bundle is left untouched, so subtitle entries saved earlier remain in
        // it.
        if (tracks.size() <= 0) {
            return;
        }
        ArrayList<SideloadedTrack> sideloadedTracks =
                bundle.getParcelableArrayList("INTENT_SIDELOADED_TRACKS_ARRAYLIST");

        if (sideloadedTracks == null) {
            sideloadedTracks = new ArrayList<>();
        }
        else {
            //Remove previously added subtitle tracks. We will add them again below.
            for (Iterator<SideloadedTrack> i = sideloadedTracks.iterator(); i.hasNext();) {
                if (i.next().trackType == SideloadedTrack.Type.SUBTITLE) {
                    i.remove();
                }
            }
        }

        //Add all subtitle tracks again
        for (SubtitleTrack track : tracks) {
            sideloadedTracks.add(
                    new SideloadedTrack.SubtitleBuilder()
                            .url(track.getUrl())
                            .mimeType(track.getMimeType())
                            .language(track.getLanguage())
                            .label(track.getName())
                            .get()
            );
        }

        //Save the resulting sideloaded tracks:
        bundle.putParcelableArrayList(
                "INTENT_SIDELOADED_TRACKS_ARRAYLIST",
                sideloadedTracks
        );
    }

    /**
     * Creates the media source for given PlayerConfig
     * @param config Player config
     * @param playerPlugin The playback plugin
     * @return The media source
     */
    public MediaSource createContentMediaSource(
            final PlayerConfig config,
            final PlayerPlugin playerPlugin
    ) {
        // Any live or network configuration in the given config is replaced by this controller's
        // own before the source is built.
        final PlayerConfig resolvedConfig = resolvePlayerConfig(config).get();
        return createContentMediaSourceInternal(resolvedConfig, playerPlugin);
    }

    /**
     * Resolves the source player config
     *
     * @param playerConfig The source player config
     * @return PlayerConfig Builder
     */
    protected PlayerConfig.Builder resolvePlayerConfig(PlayerConfig playerConfig) {
        return new PlayerConfig.Builder(playerConfig)
                .liveConfiguration(getLiveConfiguration())
                .networkConfiguration(getNetworkConfiguration());
    }

    /**
     * Applies internal playback plugins (dash,hls,smooth..etc) to
     * create underlying media source for ExoPlayer core implementation
     * as well as sideloaded subtitle sources
     *
     * @param config The PlayerConfig
     * @param playerPlugin The playback plugin
     * @return Media source for ExoPlayer
     */
    protected MediaSource createContentMediaSourceInternal(
            PlayerConfig config,
            PlayerPlugin playerPlugin
    ) {
        // Create our content media source
        MediaSource mediaSource = playerPlugin.createMediaSource(config, this);

        // Create sources of sideloaded subtitles
        List<MediaSource> subtitleMediaSources = getSideloadedSubtitleMediaSources(
                playerModel.getSideloadedSubtitleTracks()
        );

        // The content source is put at index 0 so it comes before every sideloaded subtitle source
        // in the merged source.
        if (!subtitleMediaSources.isEmpty()) {
            // Merge content media source with side loaded subtitles
            subtitleMediaSources.add(0, mediaSource);
            MediaSource sources[] = new MediaSource[subtitleMediaSources.size()];
            subtitleMediaSources.toArray(sources);

            mediaSource = new MergingMediaSource(sources);

        }

        // Clipping wraps the merged source, so sideloaded subtitles are clipped along with the
        // content. An unset start means 0 and an unset end means end of source. For example,
        // clippingStartUs = 5000000 with no end plays from 5 s to the end.
        if (config.clippingStartUs != C.TIME_UNSET || config.clippingEndUs != C.TIME_UNSET) {
            long from = config.clippingStartUs != C.TIME_UNSET ? config.clippingStartUs : 0;
            long until = config.clippingEndUs != C.TIME_UNSET ? config.clippingEndUs : C.TIME_END_OF_SOURCE;
            Log.d("PlayerController", "Applying ClippingMediaSource, from " + from + " until " + until);
            mediaSource = new ClippingMediaSource(mediaSource, from, until);
        }
        return mediaSource;
    }

    private AdLoader createAdLoader(AdRequest adRequest) {
        // Providers are tried in list order, and the first non-null loader wins. Null is returned
        // when no provider creates one.
        for (int i = 0; i < Adverts.getProviders().size(); i++) {
            AdLoader loader = Adverts.getProviders().get(i).createAdLoader(adRequest);
            if (loader != null) {
                return loader;
            }
        }
        return null;
    }

    /**
     * Attempts to select playback plugin according to the
     * Player Config format and Drm configuration.
     *
     * @param config The PlayerConfig
     * @return PlayerPlugin instance or null
     */
    protected PlayerPlugin getPlayerPlugin(PlayerConfig config) {
        // The first plugin in registration order that supports the content type and DRM
        // configuration is used.
        for (PlayerPlugin plugin : PlayerSDK.getPlayerPlugins()) {
            //Use plugin if the format and drm is supported
            if (plugin.isFormatSupported(config.contentType, config.drmConfiguration)) {
                return plugin;
            }
        }

        return null;
    }

    /**
     * Selects the playback plugin for the current config and starts the asynchronous
     * loader that creates the player.
     */
    @SuppressLint("WrongConstant")
    protected void preparePlayer(final ExtraParameters extraParameters) {
        // Every path releases openReleaseLock exactly once before leaving or before starting the
        // loader. A new return path must do the same.
        final PlayerConfig config = originalPlayerConfig.get();
        if (config == null) {
            openReleaseLock.release();
            Log.w("PlayerController", "No playback state available, unable to prepare player!");
            return;
        }

        // Always log player state
        Log.d("PlayerController", "Initializing player backend for: " + config.contentUrl);
        Log.d("PlayerController", "" + getBufferConfiguration());
        Log.d("PlayerController", "" + getLiveConfiguration());

        // Fetch playback plugin
        final PlayerPlugin playerPlugin = getPlayerPlugin(config);
        if (playerPlugin == null) {
            // The lock is released before the fatal error is reported, so it is already free when
            // error listeners run.
            openReleaseLock.release();
            onFatalPlayerException(new BranovexPlayerException(
                    2,
                    11,
                    "No playback plugin is found",
                    null
            ));
            return;
        }

        // Analytics sessions are started only while no session type has been set yet.
        if (analyticsSessionType == 0) {
            maybeStartAnalyticsSessions();
        }

        // The lock is released before the loader starts, so the rest of preparation happens
        // outside it.
        openReleaseLock.release();
        loader = new AsyncPlayerLoader(playerPlugin, extraParameters);
        //noinspection unchecked
        loader.execute();
    }
}
