package com.branovex.android.player;

public class PlayerConfig {
    public static class Builder { public Builder(Object... a) {} }
}
