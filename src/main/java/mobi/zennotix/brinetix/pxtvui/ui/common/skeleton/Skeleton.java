/*
 * Entry points for skeleton placeholders: bind starts a builder for a RecyclerView or a plain
 * View, and the two factories fill that builder from app resources and show it immediately. Both
 * factories read the same three resources, a fade duration and a start and end alpha, so every
 * default skeleton shares one animation.
 */
package mobi.zennotix.brinetix.pxtvui.ui.common.skeleton;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import mobi.zennotix.brinetix.pxtvui.R;

public class Skeleton {

    private Skeleton() {
        // util class
    }

    public static RecyclerViewSkeletonScreen.Builder bind(RecyclerView recyclerView) {
        return new RecyclerViewSkeletonScreen.Builder(recyclerView);
    }

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }

    /**
     * A factory method to help create skeleton screen with default animation
     */
    public static SkeletonScreen createSkeletonWithDefaultAnimation(RecyclerView recyclerView, RecyclerView.Adapter adapter, SkeletonAdapter skeletonAdapter, int itemCount, int itemResId) {
        // The duration is read as an integer resource and used as milliseconds by the animators.
        Context context = recyclerView.getContext();
        int duration = context.getResources().getInteger(R.integer.skeleton_fade_duration);
        TypedValue startAlpha = new TypedValue();
        // getFloat reinterprets the value's raw data as a float, so these alpha resources must be
        // stored as floats even though they sit under R.integer.
        context.getResources().getValue(R.integer.skeleton_start_animation_alpha, startAlpha, true);
        float startAlphaFloat = startAlpha.getFloat();
        TypedValue endAlpha = new TypedValue();
        context.getResources().getValue(R.integer.skeleton_end_animation_alpha, endAlpha, true);
        float endAlphaFloat = endAlpha.getFloat();

        // The list variant always freezes the layout and takes the caller's adapter and
        // skeletonAdapter, so hide restores that adapter.
        return Skeleton.bind(recyclerView)
                .adapter(adapter)
                .skeletonAdapter(skeletonAdapter)
                .count(itemCount)
                .duration(duration)
                .startAlpha(startAlphaFloat)
                .endAlpha(endAlphaFloat)
                .frozen(true)
                .load(itemResId)
                .show();
    }

    public static SkeletonScreen createSkeletonWithDefaultAnimation(View view, int itemResId) {
        Context context = view.getContext();
        int duration = context.getResources().getInteger(R.integer.skeleton_fade_duration);
        TypedValue startAlpha = new TypedValue();
        context.getResources().getValue(R.integer.skeleton_start_animation_alpha, startAlpha, true);
        float startAlphaFloat = startAlpha.getFloat();
        TypedValue endAlpha = new TypedValue();
        context.getResources().getValue(R.integer.skeleton_end_animation_alpha, endAlpha, true);
        float endAlphaFloat = endAlpha.getFloat();

        // The view variant has no count or freezing, and animation stays on by the builder
        // default.
        return Skeleton.bind(view)
                .duration(duration)
                .startAlpha(startAlphaFloat)
                .endAlpha(endAlphaFloat)
                .load(itemResId)
                .show();
    }
}
