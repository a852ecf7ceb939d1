// Stand-in for the ExoPlayer fork's TrackOutput.Origin: where a format's DRM init data was found.
package com.google.android.exoplayer2.extractor;

public enum TrackOutputOrigin {
    MediaSegment
}
