/*
 * Base for player tracks, keeping the three indices that identify a track together with optional
 * DASH descriptors and trick-mode ids. Equality and hashing use only the three indices, so two
 * tracks with matching indices compare equal whatever their descriptors or trick-mode ids. A
 * static helper turns a language code into a display name, using LABEL_LOCALE when it has been
 * set.
 */
package com.branovex.android.player.models;

import com.branovex.android.player.DashDescriptor;
import com.branovex.utils.LanguageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Track representation
 */
public class Track {

    /**
     * Shared by all tracks and read on every getLocalizedLanguageName call; while it is null,
     * names come out in the default locale.
     */
    public static Locale LABEL_LOCALE;


    /**
     * All three indices start at -1 until they are set.
     */
    private int trackIndex = -1;
    private int originalTrackIndex = -1;
    private int originalGroupIndex = -1;
    private List descriptors;
    /**
     * Detected trick mode ids
     */
    private int[] trickModeIds;


    /**
     * If this track is a trickmode track (hasOne trickModeIds or not)
     *
     * @return true if this track is a trickmode track, otherwise false
     */
    public boolean isTrickModeTrack() {
        return (trickModeIds != null && trickModeIds.length > 0);
    }

    /**
     * @return true if the track has the provided {@code trickModeId}
     */
    public boolean hasTrickModeId(int trickModeId) {
        // Linear scan that stops at the first match; a null array gives false.
        boolean found = false;
        if (trickModeIds != null) {
            for (int i = 0; i < trickModeIds.length && !found; i++) {
                if (trickModeId == trickModeIds[i]) {
                    found = true;
                }
            }
        }
        return found;
    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + Integer.valueOf(trackIndex).hashCode();
        result = 31 * result + Integer.valueOf(originalTrackIndex).hashCode();
        result = 31 * result + Integer.valueOf(originalGroupIndex).hashCode();
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;


        // Requires exactly the same class, so a Track and a VideoTrack never compare equal even
        // with matching indices.
        if (o == null || getClass() != o.getClass()) return false;


        Track that = (Track) o;
        if (trackIndex != that.trackIndex) return false;


        if (originalTrackIndex != that.originalTrackIndex) return false;


        return originalGroupIndex == that.originalGroupIndex;
    }

    public void addDescriptor(DashDescriptor descriptor) {
        // The list is created lazily, so getDescriptors returns null until a descriptor is added
        // or a list is set.
        if (descriptors == null) {
            this.descriptors = new ArrayList<DashDescriptor>();
        }
        this.descriptors.add(descriptor);
    }

    public static String getLocalizedLanguageName(String iso639TwoLetterStyle) {
        // A null code gives the fixed name Unknown; otherwise the name comes from the Locale built
        // by LanguageUtils.fromString.
        String name = "Unknown";
        if (iso639TwoLetterStyle != null) {
            Locale locale = LanguageUtils.fromString(iso639TwoLetterStyle);
            Locale labelLocale = Track.LABEL_LOCALE;
            // Without LABEL_LOCALE the name is given in the default locale, e.g. on a device set
            // to French the language is named in French.
            if (labelLocale == null) {
                name = locale.getDisplayLanguage();
            } else {
                name = locale.getDisplayLanguage(Track.LABEL_LOCALE);
            }
        }
        return name;
    }

    public List<DashDescriptor> getDescriptors() {
        return descriptors;
    }

    public int getOriginalGroupIndex() {
        return originalGroupIndex;
    }

    public int getOriginalTrackIndex() {
        return originalTrackIndex;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    public void setDescriptors(List<DashDescriptor> descriptors) {
        this.descriptors = descriptors;
    }

    public void setOriginalGroupIndex(int originalGroupIndex) {
        this.originalGroupIndex = originalGroupIndex;
    }

    public void setOriginalTrackIndex(int originalTrackIndex) {
        this.originalTrackIndex = originalTrackIndex;
    }

    public void setTrackIndex(int trackIndex) {
        this.trackIndex = trackIndex;
    }

    public void setTrickModeIds(int[] trickModeIds) {
        this.trickModeIds = trickModeIds;
    }
}
