/*
 * Persists a download's track choices as JSON in a download.info file in the same folder as the
 * manifest, and reads them back. write turns the selected audio and subtitle tracks into composite
 * indexes through TrackIndexConverter, keeps video indexes as given, and stores sideloaded
 * subtitle tracks as objects tagged with type 2. load reads each of the four arrays separately, so
 * a missing or malformed key leaves only that field null. getAudioTracks and getSubtitleTracks
 * then decode the stored composite values back into group and track pairs.
 */
package com.branovex.android.downloader;

import android.net.Uri;

import com.branovex.android.player.TrackIndexOverride;
import com.branovex.android.player.models.SubtitleTrack;
import com.branovex.android.player.models.Track;
import com.branovex.logutils.Log;
import com.branovex.utils.IOUtils;
import com.google.android.exoplayer2.util.Util;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains additional information for Downloads.
 *
 * @hide
 */
public class DownloadInfo {
    private static final String TAG = "ContentValues";

    /**
     * Each array holds the values read from download.info, or null when the location, the file or
     * that key could not be used; an empty JSON array yields an empty array rather than null.
     */
    public final int[] videoTracks;
    private final int[] audioTracks;
    private final int[] subtitleTracks;
    /**
     * Holds only subtitle tracks rebuilt from entries of type 2, or null when the key could not be
     * read.
     */
    private final List sideloadedTracks;

    private DownloadInfo(int[] videoTracks, int[] audioTracks, int[] subtitleTracks, List sideloadedTracks) {
        this.videoTracks = videoTracks;
        this.audioTracks = audioTracks;
        this.subtitleTracks = subtitleTracks;
        this.sideloadedTracks = sideloadedTracks;
    }

    /**
     * Returns a list of selected audio tracks or null if all available tracks are to be selected.
     */
    public List<TrackIndexOverride> getAudioTracks() {
        return fromCompositeIndexArray(audioTracks);
    }

    /**
     * Returns a list of selected subtitle tracks or null if all available tracks are to be selected.
     */
    public List<TrackIndexOverride> getSubtitleTracks() {
        return fromCompositeIndexArray(subtitleTracks);
    }

    /**
     * Loads the {@link DownloadInfo} for the given download location. The download location is usually in
     * the form of <tt>file:///&lt;DOWNLOAD_TARGET&gt;/manifest.mpd</tt>. This method may therefore be called
     * with null if the download is not yet prepared.
     *
     * @param downloadLocation the download location
     */
    public static DownloadInfo load(String downloadLocation) {
        // Null, empty and non-file locations all fall through to an instance whose fields are all
        // null.
        if (downloadLocation != null && !downloadLocation.isEmpty()) {
            final Uri manifestUri;
            try {
                manifestUri = Uri.parse(downloadLocation);
            } catch (Exception e) {
                return new DownloadInfo(null, null, null, null); // Ignore invalid uris
            }
            if (Util.isLocalFileUri(manifestUri)) {
                final File manifestFile = new File(manifestUri.getPath());
                // download.info sits next to the manifest, so write and load find the same file
                // only when given locations in the same folder.
                final File downloadInfoFile = new File(manifestFile.getParentFile(), "download.info");
                JSONObject downloadInfo = null;
                int[] videoTracks = null;
                int[] audioTracks = null;
                int[] subtitleTracks = null;
                List sideloadedTracks = null;
                if (downloadInfoFile.exists()) {
                    try {
                        // Any read or parse failure is logged and leaves downloadInfo null, which
                        // skips all four reads below.
                        downloadInfo = new JSONObject(IOUtils.toString(new BufferedInputStream(new FileInputStream(downloadInfoFile))));
                    } catch (Exception e) {
                        Log.e(TAG, "Unable to parse download.info: " + e.getMessage());
                    }
                }
                if (downloadInfo != null) {
                    // Each key is read in its own try so that, for example, a file lacking
                    // sideloadedTracks still yields its video, audio and text arrays.
                    try {
                        videoTracks = readJSONIntArray(downloadInfo.getJSONArray("videoTracks"));
                    } catch (Exception e) {
                        Log.w(TAG, "Unable to parse download.info video tracks: " + e.getMessage());
                    }
                    try {
                        audioTracks = readJSONIntArray(downloadInfo.getJSONArray("audioTracks"));
                    } catch (Exception e) {
                        Log.w(TAG, "Unable to parse download.info audio tracks: " + e.getMessage());
                    }
                    try {
                        subtitleTracks = readJSONIntArray(downloadInfo.getJSONArray("textTracks"));
                    } catch (Exception e) {
                        Log.w(TAG, "Unable to parse download.info text tracks: " + e.getMessage());
                    }
                    try {
                        sideloadedTracks = readSideloadedArray(downloadInfo.getJSONArray("sideloadedTracks"));
                    } catch (Exception e) {
                        Log.w(TAG, "Unable to parse download.info sideloaded tracks: " + e.getMessage());
                    }
                }
                return new DownloadInfo(videoTracks, audioTracks, subtitleTracks, sideloadedTracks);
            }
        }
        return new DownloadInfo(null, null, null, null); // Default
    }

    /**
     * Writes a <tt>download.info</tt> file to the download locaction.
     *
     * @param downloadLocation the download location
     * @param videoTracks the array of selected video tracks.
     * @param audioTracks the array of selected audio tracks.
     * @param subtitleTracks the array of selected subtitle tracks.
     * @throws IOException if anything went wrong while writing the tracks to the download location
     */
    public static void write(String downloadLocation,
                             int[] videoTracks,
                             Track[] audioTracks,
                             Track[] subtitleTracks,
                             Track[] sideloadedTracks) throws IOException {
        // The JSON object is filled before any file is opened, so nothing is written unless every
        // put succeeds; a JSONException is rethrown as IOException.
        JSONObject downloadInfo = new JSONObject();
        BufferedWriter writer = null;
        try {
            downloadInfo.put("videoTracks", toJSONArray(videoTracks));
            // toCompositeIndexArray returns null for a null array, and toJSONArray(int[]) turns
            // that into an empty JSON array, so all four keys are written.
            downloadInfo.put("audioTracks", toJSONArray(toCompositeIndexArray(audioTracks)));
            downloadInfo.put("textTracks", toJSONArray(toCompositeIndexArray(subtitleTracks)));
            downloadInfo.put("sideloadedTracks", toJSONArray(sideloadedTracks));

            // The location is parsed as a uri first, as in load(), and its path is used.
            final File manifestFile = new File(Uri.parse(downloadLocation).getPath());
            final File downloadInfoFile = new File(manifestFile.getParentFile(), "download.info");
            writer = new BufferedWriter(new FileWriter(downloadInfoFile));
            writer.write(downloadInfo.toString());
        } catch (JSONException e) {
            throw new IOException("Error while writing Manifest meta-data: " + e.getMessage());
        } finally {
            // Runs on success and on failure, including when the writer was never created.
            IOUtils.closeQuietly(writer);
        }
    }

    /**
     * Only SubtitleTrack instances are written, each as an object with its url, mime type,
     * language, name and a type of 2 that readSideloadedArray checks; null and other tracks are
     * dropped. The catch sits outside the loop, so a JSONException stops the loop and keeps only
     * the entries added before it.
     */
    private static JSONArray toJSONArray(Track[] tracks) {
        JSONArray array = new JSONArray();
        if (tracks != null) {
            try {
                for (Track track : tracks) {
                    if(track != null) {
                        JSONObject jsonObject = new JSONObject();
                        if (track instanceof SubtitleTrack) {
                            SubtitleTrack subtitleTrack = (SubtitleTrack) track;
                            jsonObject.put("SUBTITLE_URL", subtitleTrack.getUrl());
                            jsonObject.put("SUBTITLE_MIME", subtitleTrack.getMimeType());
                            jsonObject.put("SUBTITLE_LANGUAGE", subtitleTrack.getLanguage());
                            jsonObject.put("SUBTITLE_NAME", subtitleTrack.getName());
                            jsonObject.put("type", 2);
                            array.put(jsonObject);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array;
    }

    private static JSONArray toJSONArray(int[] tracks) {
        JSONArray array = new JSONArray();
        if (tracks != null && tracks.length > 0) {
            for (int track : tracks) {
                array.put(track);
            }
        }
        return array;
    }

    /**
     * Returns an empty array for a null or empty input; a non-integer element makes getInt throw,
     * which load logs before leaving that field null.
     */
    private static int[] readJSONIntArray(JSONArray array) throws JSONException {
        if (array == null || array.length() == 0) {
            return new int[0];
        }
        int[] result = new int[array.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = array.getInt(i);
        }
        return result;
    }

    /**
     * Each entry is parsed in its own try, so a malformed entry, or one with a type other than 2,
     * is logged and skipped while the rest are kept. All four string keys must be present or the
     * entry is dropped.
     */
    private static List readSideloadedArray(JSONArray array) {
        if (array == null || array.length() == 0) {
            return Collections.emptyList();
        }
        List tracks = new ArrayList(array.length());
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject trackJson = array.getJSONObject(i);
                Track track = null;
                int type = trackJson.getInt("type");
                if (type == 2) {
                    SubtitleTrack subtitleTrack = new SubtitleTrack();
                    subtitleTrack.setUrl(trackJson.getString("SUBTITLE_URL"));
                    subtitleTrack.setLanguage(trackJson.getString("SUBTITLE_LANGUAGE"));
                    subtitleTrack.setName(trackJson.getString("SUBTITLE_NAME"));
                    subtitleTrack.setMimeType(trackJson.getString("SUBTITLE_MIME"));
                    track = subtitleTrack;
                } else {
                    Log.e(TAG, "Unsupported track type: " + type);
                }
                if(track != null) {
                    tracks.add(track);
                }
            } catch (JSONException e) {
                Log.e(TAG, "Exception while reading sideloaded track.");
                e.printStackTrace();
            }
        }
        return tracks;
    }

    /**
     * Returns null for null input, keeping the select-all meaning, but an empty list for an empty
     * array. Each composite value is split into a group and a track index; when the converter
     * yields -1 for both, the raw value is kept as the group with track index 0.
     */
    private List fromCompositeIndexArray(int[] tracks) {
        List result = null;
        if (tracks != null) {
            result = new ArrayList();
            for (int track : tracks) {
                int index = TrackIndexConverter.toTrackFromCompositeIndex(track);
                int group = TrackIndexConverter.toTrackGroupFromCompositeIndex(track);
                if (index == -1 && group == -1) {
                    result.add(new TrackIndexOverride(track, 0));
                } else {
                    result.add(new TrackIndexOverride(group, index));
                }
            }
        }
        return result;
    }

    /**
     * Counts the non-null tracks first so the result has no gaps: for [a, null, b] it returns two
     * elements, the composite indexes of a and b built from each track's original group and track
     * index.
     */
    private static int[] toCompositeIndexArray(Track[] tracks) {
        int[] result = null;
        if (tracks != null) {
            int trackCount = 0;
            for (Track track : tracks) {
                if(track != null) {
                    trackCount += 1;
                }
            }
            result = new int[trackCount];
            int index = 0;
            for (int i = 0; i < tracks.length; i++) {
                if(tracks[i] != null) {
                    result[index] = TrackIndexConverter.toCompositeIndex(tracks[i].getOriginalGroupIndex(), tracks[i].getOriginalTrackIndex());
                    index += 1;
                }
            }
        }
        return result;
    }

    /**
     * Returns the list built by load, which may be null or empty.
     */
    public List<Track> getSideloadedTracks() {
        return sideloadedTracks;
    }
}
