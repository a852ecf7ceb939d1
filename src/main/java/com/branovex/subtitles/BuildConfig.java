package com.branovex.subtitles;

public final class BuildConfig {
}
