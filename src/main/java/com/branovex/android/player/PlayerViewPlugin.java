package com.branovex.android.player;

import android.view.View;

import com.branovex.logutils.Log;

import java.util.Collection;
import java.util.Collections;

/**
 * Allows the integration of component views into the player view.
 */

public interface PlayerViewPlugin {

    /**
     * Creates the view component of this plugin.
     * <p>
     * If the return is null no {@link PlayerViewComponent} is registered for this plugin.
     * </p>
     */
    PlayerViewComponent create();

    /**
     * The PlayerViewComponents are responsible for attaching
     * components to the player view. You can attach
     * view elements like thumbnails etc directly
     * to the provided player view.
     */
    interface PlayerViewComponent {

        /**
         * Elevation values of the built-in view components.
         */
        int POSITION_SUBTITLES = 0;
        /**
         * PlayerView attaches components sorted by ascending elevation.
         */
        int POSITION_THUMBNAILS = 100;
        int POSITION_DEBUG = 1000;

        /**
         * Tell the player where to position the view component.
         * Returns a higher number for higher elevation.
         * This method should return the faster the better (should not
         * instantiate or load resources.
         *
         * @return the priority in the render order
         */
        int getViewElevation();

        /**
         * Called once on playerview creation.
         *
         * @param playerView the player view which can be annotated
         */
        Collection<? extends View> attachToPlayerView(PlayerView playerView);

        /**
         * Returns the class this view component would most likely be queried for
         * by using @see {@link PlayerView#getComponent(Class)}.
         * Only one component per id is registered.
         *
         * @return the component id or null
         */
        Class id();
    }


    /**
     * Base class for components which just render a single View.
     * <p>
     * The view is created once and cached, and attached to the player view on every call
     * of {@link #attachToPlayerView(PlayerView)}.
     * </p>
     */
    abstract class SingleViewPlayerViewComponent<ViewType extends View>
            implements PlayerViewComponent {

        /**
         * Cached after the first successful creation and reused on every attach.
         */
        protected View view;

        /**
         * The concrete class is the id, so the proxy registers at most one component per subclass.
         */
        @Override
        public Class id() {
            // just return the class as we only render one view
            // this will not allow multiple instances
            return getClass();
        }

        @Override
        public Collection<? extends View> attachToPlayerView(PlayerView playerView) {
            // A null from createView is retried on the next attach.
            if (view == null) {
                // lazy creation
                view = createView(playerView);
            }
            if (view == null) {
                Log.w(getClass().getSimpleName(), "Could not create " + getGenericTypeName());
                return Collections.emptyList();
            }
            // The id is set before attaching. PlayerView registers the view with the controller
            // under this id.
            view.setId(getViewId());
            attachView(playerView, (ViewType) view);
            return Collections.singletonList(view);
        }

        private String getGenericTypeName() {
            return getClass().getTypeParameters().length > 0
                    ? getClass().getTypeParameters()[0].getName() : "view";
        }

        /**
         * The method is expected to return the created view and can initialize it.
         * <p>
         * The returned ViewType will be cached.
         * </p>
         *
         * @param playerView the playerView
         * @return the view or null if it could not be created
         */
        protected abstract ViewType createView(PlayerView playerView);

        /**
         * The method is expected to attach the view to the player view.
         * <p>
         * This might be called multiple times with the view returned by @see {@link
         * #createView(PlayerView)}.
         * </p>
         *
         * @param playerView the playerView
         * @param view       the view which is created when {@link #createView(PlayerView)} is called
         */
        protected abstract void attachView(PlayerView playerView, ViewType view);

        public ViewType getView() {
            return (ViewType) view;
        }

        protected abstract int getViewId();
    }
}
