/*
 * Base for visual components whose view handling comes from a listener set separately. The two
 * view callbacks forward to that listener, and the open and destroy callbacks do nothing unless a
 * subclass overrides them. id() stays abstract.
 */
package com.branovex.android.player;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

/**
 * A visual component that hands its view events to a listener set later, e.g. by the renderer
 * that draws into the views.
 */
public abstract class VisualComponentProxy implements PlayerControllerPlugin.VisualComponent {

    /**
     * Null until set; passing null to the setter clears it again.
     */
    private PlayerControllerPlugin.ComponentViewListener componentViewListener;

    public void setComponentViewListener(PlayerControllerPlugin.ComponentViewListener componentViewListener) {
        this.componentViewListener = componentViewListener;
    }

    @Override
    public void onComponentViewsChanged(PlayerController controller) {
        if (componentViewListener != null) {
            componentViewListener.onComponentViewsChanged(controller);
        }
    }

    @Override
    public Collection<Pair<Integer, View>> scanComponentViews(ViewGroup viewGroup) {
        // Returns null, not an empty collection, while no listener is set.
        return componentViewListener != null ? componentViewListener.scanComponentViews(viewGroup) : null;
    }

    @Override
    public void onOpenState(PlayerController controller, PlayerConfig playerConfig) {
    }

    @Override
    public void onOpenBundle(PlayerController controller, Bundle bundle) {
    }

    @Override
    public void onDestroy(PlayerController controller) {
    }
}
