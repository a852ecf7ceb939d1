package com.galvimex.dioptra.wrapper;

public final class BuildConfig {
}
