package com.branovex.android;

import android.content.Context;

/**
 * A plugin registered with {@link PlayerSDK#register(Plugin)}: registered once, then
 * initialised when the SDK initialises.
 */
public abstract class Plugin {

    /**
     * @return The identifier of the plugin, reported on view registration.
     */
    public abstract String getId();

    /**
     * Called once when the plugin is registered.
     */
    protected abstract void register();

    /**
     * Called when the SDK initialises.
     *
     * @param context The application context.
     */
    public void init(Context context) {
    }
}
