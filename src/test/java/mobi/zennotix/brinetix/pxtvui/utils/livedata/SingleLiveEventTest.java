/*
 * Runs SingleLiveEvent against a hand-made LifecycleOwner, observing with method references that
 * add to lists and checking which lists receive a value. The cases cover a value set with
 * observers present, with none, after removeObserver, after removeObservers, and with one owner
 * dropped below STARTED. Each test builds its own event and owners, so nothing carries over
 * between tests.
 */
package mobi.zennotix.brinetix.pxtvui.utils.livedata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The one-shot events the view models send to the screens (navigation, error dialogs): delivered
 * once, and no longer to an observer a screen removed when its view went away.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleLiveEventTest {

    /**
     * A minimal LifecycleOwner whose registry the tests move directly; the outer class reads the
     * private registry field, which Java allows within the same top-level class.
     */
    private static final class Owner implements LifecycleOwner {
        private final LifecycleRegistry registry = new LifecycleRegistry(this);

        Owner() {
            // The owner moves to RESUMED at once, so an observer is active as soon as it is added
            // and setValue reaches it right away.
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Test
    public void valueIsDeliveredOnceAndNotReplayedToANewObserver() {
        SingleLiveEvent<String> event = new SingleLiveEvent<>();
        List<String> first = new ArrayList<>();
        List<String> late = new ArrayList<>();
        Owner owner = new Owner();

        event.observe(owner, first::add);
        event.setValue("login");
        // Plain LiveData would hand its current value to this new active observer; here the value
        // was already consumed, so late stays empty.
        event.observe(owner, late::add);

        assertEquals(List.of("login"), first);
        assertTrue(late.isEmpty());
    }

    @Test
    public void valueWithoutObserversIsDropped() {
        SingleLiveEvent<String> event = new SingleLiveEvent<>();
        List<String> received = new ArrayList<>();

        // This value is set while no one observes, and it is not kept for the observer added
        // afterwards.
        event.setValue("lost");
        event.observe(new Owner(), received::add);

        assertTrue(received.isEmpty());
    }

    @Test
    public void removedObserverNoLongerReceivesValues() {
        SingleLiveEvent<String> event = new SingleLiveEvent<>();
        List<String> removed = new ArrayList<>();
        List<String> kept = new ArrayList<>();
        Owner owner = new Owner();
        // The observer is held in a variable because removeObserver drops only the given instance;
        // a fresh method reference might not be the same object.
        Observer<String> removedObserver = removed::add;

        event.observe(owner, removedObserver);
        event.observe(owner, kept::add);
        event.removeObserver(removedObserver);
        event.setValue("error");

        assertTrue(removed.isEmpty());
        assertEquals(List.of("error"), kept);
    }

    @Test
    public void removingOneOwnersObserversKeepsTheOtherOwners() {
        SingleLiveEvent<String> event = new SingleLiveEvent<>();
        List<String> fragment = new ArrayList<>();
        List<String> activity = new ArrayList<>();
        Owner fragmentOwner = new Owner();

        event.observe(fragmentOwner, fragment::add);
        event.observe(new Owner(), activity::add);
        // removeObservers drops every observer of fragmentOwner and leaves those of the other
        // owner.
        event.removeObservers(fragmentOwner);
        event.setValue("navigate");

        assertTrue(fragment.isEmpty());
        assertEquals(List.of("navigate"), activity);
    }

    @Test
    public void anOwnerThatIsStoppedDoesNotReceiveTheValue() {
        SingleLiveEvent<String> event = new SingleLiveEvent<>();
        List<String> stopped = new ArrayList<>();
        List<String> started = new ArrayList<>();
        Owner stoppedOwner = new Owner();

        event.observe(stoppedOwner, stopped::add);
        event.observe(new Owner(), started::add);
        // CREATED is below STARTED, so LiveData treats this observer as inactive and skips it when
        // the value is set.
        stoppedOwner.registry.setCurrentState(Lifecycle.State.CREATED);
        event.setValue("error");

        assertTrue(stopped.isEmpty());
        assertEquals(List.of("error"), started);
    }
}
