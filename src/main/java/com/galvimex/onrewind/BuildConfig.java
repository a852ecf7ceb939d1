package com.galvimex.onrewind;

public final class BuildConfig {
}
