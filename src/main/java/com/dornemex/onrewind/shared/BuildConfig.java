package com.dornemex.onrewind.shared;

public final class BuildConfig {
}
