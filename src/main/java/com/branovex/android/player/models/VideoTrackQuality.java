package com.branovex.android.player.models;

public class VideoTrackQuality {
    public static class Builder { public Builder(Object... a) {} }
}
