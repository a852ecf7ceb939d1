package com.branovex.android.player;

import com.google.android.exoplayer2.Format;

/**
 * Classes extending this class resolve track type information from known metadata
 * @hide
 */
public abstract class TrackTypeProvider {
    /**
     * Subclasses map a Format to an int type. The other methods take those int types.
     */
    public abstract int getTrackType(Format format);
    public abstract float getTrackTypeWeight(int type);
    public abstract boolean typesOverlap(int typeA, int typeB);
    public abstract int getGroupType(int rendererIndex, int rendererType);
}
