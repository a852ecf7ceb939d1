package mobi.zennotix.brinetix.pxtvui.utils.livedata;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Delivers each value once. The first wrapper to see it clears pending and forwards it to every
 * registered observer whose owner is started, and later wrappers or re-subscriptions skip it.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final Map observerMap;
    private final Map ownerMap;
    private final AtomicBoolean pending;

    private WeakReference activeStateChangedListener;

    public SingleLiveEvent() {
        this.observerMap = new HashMap();
        this.ownerMap = new HashMap();
        this.pending = new AtomicBoolean(false);
    }

    @MainThread
    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        // Wrap the observer so a pending value is dispatched only once to all registered observers
        final Observer setObserver = new Observer() {
            @Override
            public void onChanged(final Object t) {
                // compareAndSet lets exactly one wrapper win per value, even though every wrapper
                // receives the change.
                if (SingleLiveEvent.this.pending.compareAndSet(true, false)) {

                    // Forwards to every observer in the map whose owner is started, not just the one wrapped here.
                    for (final Map.Entry e : (Collection<Map.Entry>) observerMap.entrySet()) {
                        final LifecycleOwner w = (LifecycleOwner) ownerMap.get(e.getKey());
                        if (w == null || w.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                            ((Observer) e.getValue()).onChanged(t);
                        }
                    }
                }
            }
        };

        super.observe(owner, setObserver);
        // Keys are the wrappers and values are the caller's observers.
        this.observerMap.put(setObserver, observer);
        this.ownerMap.put(setObserver, owner);
    }

    /**
     * LiveData removes each of the owner's wrappers through removeObserver, which also drops them
     * from observerMap; the observers of other owners stay.
     */
    @Override
    public void removeObservers(@NonNull final LifecycleOwner owner) {
        super.removeObservers(owner);
    }

    /**
     * Accepts the caller's observer or its wrapper: the wrapper is removed from LiveData and the
     * pair from observerMap.
     */
    @Override
    public void removeObserver(@NonNull final Observer<? super T> observer) {
        super.removeObserver(observer);

        final Iterator<Map.Entry> entries = this.observerMap.entrySet().iterator();
        while (entries.hasNext()) {
            final Map.Entry entry = entries.next();
            if (entry.getKey() == observer || entry.getValue() == observer) {
                entries.remove();
                this.ownerMap.remove(entry.getKey());
                super.removeObserver((Observer) entry.getKey());
            }
        }
    }

    @MainThread
    @Override
    public void setValue(@Nullable final T t) {
        // With no observers the value is dropped, not stored for later subscribers.
        if (this.observerMap.size() == 0) {
            // No observers, don't spread data
            return;
        }

        // pending must be set before super.setValue, because active observers are dispatched
        // synchronously inside that call.
        this.pending.set(true);
        super.setValue(t);
    }

    /**
     * Used for when T is Void, to make calls cleaner.
     */
    @MainThread
    public void call() {
        if (this.observerMap.size() == 0) {
            // No observers, don't spread data
            return;
        }

        // postValue later runs setValue on the main thread, which checks observers again and sets
        // pending there.
        postValue(null);
    }

    /**
     * Helps clearing value when the activity pauses/ not active and a value already exists
     */
    public void clearValue() {
        // The stored value stays, but with pending false no wrapper forwards it again.
        this.pending.set(false);
    }

    @Override
    protected void onActive() {
        super.onActive();

        // onActive fires when the number of active observers goes from 0 to 1, and onInactive when
        // it returns to 0.
        if (this.activeStateChangedListener != null && this.activeStateChangedListener.get() != null) {
            ((ActiveStateChangedListener) this.activeStateChangedListener.get())
                    .activeStateChanged(true);
        }
    }

    @Override
    protected void onInactive() {
        super.onInactive();

        if (this.activeStateChangedListener != null && this.activeStateChangedListener.get() != null) {
            ((ActiveStateChangedListener) this.activeStateChangedListener.get())
                    .activeStateChanged(false);
        }
    }

    public void setActiveStateChangedListener(final ActiveStateChangedListener activeStateChangedListener) {
        // Held weakly, so the caller must keep its own reference or the callbacks stop.
        this.activeStateChangedListener = new WeakReference(activeStateChangedListener);
    }

    public interface ActiveStateChangedListener {
        void activeStateChanged(boolean isActive);
    }
}
