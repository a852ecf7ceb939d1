/*
 * Adapter that shows itemCount copies of one placeholder layout, each with its own endless alpha
 * pulse. Animators are kept per holder in a map so a rebound or recycled row has its old pulse
 * cancelled first, and a row never carries two. All settings come through setters and are read at
 * create or bind time, so changes reach only rows bound afterwards.
 */
package mobi.zennotix.brinetix.pxtvui.ui.common.skeleton;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.animation.ObjectAnimator;
import androidx.core.animation.PropertyValuesHolder;
import androidx.core.animation.ValueAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private int layoutReference;
    private int itemCount;
    private int duration;
    private float startAlpha;
    private float endAlpha;
    /**
     * Keyed by holder identity; an entry lives from bind until the next bind or recycle of that
     * holder.
     */
    private final Map<RecyclerView.ViewHolder, ObjectAnimator> animators = new HashMap<>();

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row;
        // layoutReference must be a valid layout id by now.
        return new RecyclerView.ViewHolder(layoutInflater.inflate(layoutReference, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // One holder animates alpha from startAlpha to endAlpha. REVERSE with
        // INFINITE then fades back and forth without end. With the builder defaults that is 1 to 0
        // and back, 2000 ms each way.
        ObjectAnimator previous = animators.remove(holder);
        // A holder bound again without being recycled still has its old animator, which is
        // cancelled here.
        if (previous != null) {
            previous.cancel();
        }
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(holder.itemView,
                PropertyValuesHolder.ofFloat("alpha", startAlpha, endAlpha));
        objectAnimator.setDuration(duration);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.start();
        animators.put(holder, objectAnimator);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // Stops the pulse before the holder goes back to the pool, so a reused holder starts clean
        // at its next bind.
        ObjectAnimator animator = animators.remove(holder);
        if (animator != null) {
            animator.cancel();
        }
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    protected int getLayoutReference() {
        return layoutReference;
    }

    public void setAnimationDuration(int duration) {
        this.duration = duration;
    }

    public void setEndAlpha(float endAlpha) {
        this.endAlpha = endAlpha;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setLayoutReference(int layoutReference) {
        this.layoutReference = layoutReference;
    }

    public void setStartAlpha(float startAlpha) {
        this.startAlpha = startAlpha;
    }
}
