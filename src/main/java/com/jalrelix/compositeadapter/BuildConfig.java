package com.jalrelix.compositeadapter;

public final class BuildConfig {
}
