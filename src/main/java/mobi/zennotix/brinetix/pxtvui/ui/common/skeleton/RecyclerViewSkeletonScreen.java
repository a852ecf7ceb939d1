/*
 * Shows placeholder rows in a RecyclerView by swapping its adapter for a SkeletonAdapter, and puts
 * the real adapter back on hide. The Builder gathers the settings, and the constructor pushes
 * count, layout, alphas and duration into the skeleton adapter once, so they stay fixed for the
 * life of the screen. Optionally the list's layout is frozen while the skeleton shows and unfrozen
 * on hide.
 */
package mobi.zennotix.brinetix.pxtvui.ui.common.skeleton;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSkeletonScreen implements SkeletonScreen {

    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter actualAdapter;
    private final SkeletonAdapter skeletonAdapter;
    private final boolean recyclerViewFrozen;

    private RecyclerViewSkeletonScreen(Builder builder) {

        this.recyclerView = builder.recyclerView;
        this.actualAdapter = builder.actualAdapter;
        // With no adapter supplied a fresh SkeletonAdapter is made; a supplied one is reconfigured
        // in place, overwriting its earlier settings.
        this.skeletonAdapter = builder.skeletonAdapter == null ? new SkeletonAdapter() : builder.skeletonAdapter;
        this.skeletonAdapter.setItemCount(builder.itemCount);
        this.skeletonAdapter.setLayoutReference(builder.itemResID);
        this.skeletonAdapter.setStartAlpha(builder.startAlpha);
        this.skeletonAdapter.setEndAlpha(builder.endAlpha);
        this.skeletonAdapter.setAnimationDuration(builder.duration);
        this.recyclerViewFrozen = builder.frozen;

    }

    @Override
    public void show() {
        // The identity check makes a repeated show a no-op, so the skeleton adapter is not set
        // again and its rows are not rebound.
        if (recyclerView.getAdapter() == skeletonAdapter) {
            return;
        }
        recyclerView.setAdapter(skeletonAdapter);
        // Freezing is only requested when no layout pass is running.
        if (!recyclerView.isComputingLayout() && recyclerViewFrozen) {
            recyclerView.setLayoutFrozen(true);
        }
    }

    @Override
    public void hide() {
        if (recyclerView.getAdapter() == actualAdapter) {
            return;
        }
        // Restores the adapter that was passed to adapter() on the builder.
        recyclerView.setAdapter(actualAdapter);
        if (!recyclerView.isComputingLayout() && recyclerViewFrozen) {
            recyclerView.setLayoutFrozen(false);
        }
    }

    public static class Builder {

        private final RecyclerView recyclerView;

        private RecyclerView.Adapter actualAdapter;

        private SkeletonAdapter skeletonAdapter;

        /**
         * The defaults give ten rows fading from fully opaque to transparent over 2000 ms;
         * itemResID stays -1 until load is called, and that id is what each row inflates.
         */
        private int duration = 2000;

        private float startAlpha = 1f;

        private float endAlpha = 0f;

        private int itemCount = 10;

        private int itemResID = -1;

        private boolean frozen;

        public Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /**
         * Builds the screen and shows it at once, so the skeleton is already on screen when the
         * caller gets the handle it later uses to hide it.
         */
        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen skeletonScreen = new RecyclerViewSkeletonScreen(this);
            skeletonScreen.show();
            return skeletonScreen;
        }

        public Builder adapter(RecyclerView.Adapter adapter) {
            this.actualAdapter = adapter;
            return this;
        }

        public Builder count(int itemCount) {
            this.itemCount = itemCount;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder endAlpha(float endAlpha) {
            this.endAlpha = endAlpha;
            return this;
        }

        public Builder frozen(boolean frozen) {
            this.frozen = frozen;
            return this;
        }

        public Builder load(int itemResID) {
            this.itemResID = itemResID;
            return this;
        }

        public Builder skeletonAdapter(SkeletonAdapter skeletonAdapter) {
            this.skeletonAdapter = skeletonAdapter;
            return this;
        }

        public Builder startAlpha(float startAlpha) {
            this.startAlpha = startAlpha;
            return this;
        }

    }
}
