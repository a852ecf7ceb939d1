package com.branovex.android.player.models;

public class AudioTrack {
    public static class Builder { public Builder(Object... a) {} }
}
