package com.galvimex.onrewind.di;

/**
 * Abstract and empty, so it holds no state and cannot be instantiated.
 */
abstract /* synthetic */ class DaggerSdkComponent$1 {
}
