package com.galvimex.dioptra.simplecontroller;

public final class BuildConfig {
}
