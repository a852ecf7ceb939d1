/*
 * Builds, on each call to create, a map from plugin class to the component that each registered
 * plugin produces, keeping only the first component for each non-null id. Plugins that return null
 * are skipped. An exception from one plugin is logged and does not stop the others.
 */
package com.branovex.android.player;

import com.branovex.android.PlayerSDK;
import com.branovex.logutils.Log;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Creates the view components of the registered player view plugins.
 */
class PlayerViewPluginProxy {
    private static final String TAG = "PlayerViewPluginProxy";

    private final Map plugins;

    private PlayerViewPluginProxy(Map plugins) {
        this.plugins = plugins;
    }

    public static PlayerViewPluginProxy create() {

        Map<Class<? extends PlayerViewPlugin>, PlayerViewPlugin.PlayerViewComponent> plugins =
            new HashMap<>();
        for (PlayerViewPlugin factory : PlayerSDK.getPlayerViewPlugins()) {
            try {
                PlayerViewPlugin.PlayerViewComponent component = factory.create();
                if (component != null) {

                    Class componentId = component.id();
                    boolean registered = false;
                    // A null id is never treated as a duplicate. Otherwise a linear scan looks for
                    // an equal id; for example, two components of the same
                    // SingleViewPlayerViewComponent subclass collide.
                    if (componentId != null) {
                        for (PlayerViewPlugin.PlayerViewComponent comp : (Collection<PlayerViewPlugin.PlayerViewComponent>) plugins
                            .values()) {
                            Class compId = comp.id();
                            if (compId != null && componentId.equals(compId)) {
                                Log.d(TAG, "View Component with id " + componentId
                                    .getSimpleName() + " already registered, skipping " +
                                    factory.toString());
                                registered = true;
                                break;
                            }
                        }
                    }
                    if (registered) {
                        continue;
                    }
                    Log.d(TAG, "Created Player View plugin " + factory);
                    // The key is the plugin class, so two plugin instances of the same class leave
                    // only the later component.
                    plugins.put(factory.getClass(), component);
                }
            } catch (Exception e) {
                Log.e(TAG, "Error while creating PlayerViewComponent from PlayerViewPlugin " +
                    factory, e);
            }
        }
        return new PlayerViewPluginProxy(plugins);
    }


    /**
     * Returns the stored map itself; PlayerView sorts a copy of its values.
     */
    public Map getPlugins() {
        return plugins;
    }
}
