package com.galvimex.dioptra.core;

public final class BuildConfig {
}
