package com.branovex.android.player;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

/**
 * Registered with the SDK, it adds a {@link Component} to every player controller.
 */
public interface PlayerControllerPlugin {

    /**
     * Part of a player controller, told when content is opened and when the controller goes.
     */
    interface Component {

        /**
         * @return The id the component is found under with
         * {@link PlayerController#getComponent(Class)}.
         */
        Class id();

        void onOpenState(PlayerController controller, PlayerConfig playerConfig);

        void onOpenBundle(PlayerController controller, Bundle bundle);

        void onDestroy(PlayerController controller);
    }

    /**
     * Told when the component views of a controller change, and finds them in a view tree.
     */
    interface ComponentViewListener {

        void onComponentViewsChanged(PlayerController controller);

        /**
         * @return The component views found in the view group, as pairs of id and view.
         */
        Collection<Pair<Integer, View>> scanComponentViews(ViewGroup viewGroup);
    }

    /**
     * A component that draws into component views.
     */
    interface VisualComponent extends Component, ComponentViewListener {
    }

    /**
     * @return The component for the controller.
     */
    Component create(PlayerController playerController);
}
