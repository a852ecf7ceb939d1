package jalvobex;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.zzam;
import com.google.android.gms.cast.framework.zzao;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * CastContext needs the Cast framework's module from Play services (it is not there under Robolectric), so the
 * framework's SessionManager runs on a stand-in of that remote half: it registers the listener as the app does, and
 * the test, as the remote half, reports a session's life through the listener stub the framework handed over.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GoogleCastSessionEventsTest.ManagedSessionListener.class, GoogleCastSessionEventsTest.ManagedMessages.class})
public class GoogleCastSessionEventsTest {

    static final List<String> managed = new ArrayList<>();

    /** The managed session listener: it records the session events that reach it. */
    @Implements(GoogleCastSessionManagerListener.class)
    public static class ManagedSessionListener {
        @Implementation protected void n_onSessionStarting(Session session) { managed.add("starting"); }
        @Implementation protected void n_onSessionStarted(Session session, String sessionId) { managed.add("started " + sessionId); }
        @Implementation protected void n_onSessionSuspended(Session session, int reason) { managed.add("suspended " + reason); }
        @Implementation protected void n_onSessionResumed(Session session, boolean wasSuspended) { managed.add("resumed " + wasSuspended); }
        @Implementation protected void n_onSessionEnded(Session session, int error) { managed.add("ended " + error); }
    }

    /** The managed message callback: it records the receiver's messages. */
    @Implements(GoogleCastMessageReceivedCallback.class)
    public static class ManagedMessages {
        @Implementation
        protected void n_onMessageReceived(CastDevice device, String namespace, String message) {
            managed.add(device.getFriendlyName() + " " + namespace + " " + message);
        }
    }

    @Test
    public void theSessionsLifeAndTheReceiversMessagesReachTheManagedSide() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        zzao[] registered = new zzao[1];
        zzam remote = (zzam) Proxy.newProxyInstance(zzam.class.getClassLoader(), new Class<?>[]{zzam.class}, (proxy, method, args) -> {
            if (args != null && args.length == 1 && args[0] instanceof zzao) registered[0] = (zzao) args[0];
            return method.getReturnType() == int.class ? 0 : null;
        });
        new SessionManager(remote, context).addSessionManagerListener(new GoogleCastSessionManagerListener(), CastSession.class);

        IObjectWrapper session = ObjectWrapper.wrap(new CastSession(context, "cast", "session-1",
                new CastOptions.Builder().setReceiverApplicationId("CC1AD845").build(), null, null));
        zzao listener = registered[0];
        listener.zzj(session);               // starting
        listener.zzi(session, "session-1");  // started
        listener.zzk(session, 2);            // suspended: network lost
        listener.zzf(session, true);         // resumed
        listener.zzc(session, 0);            // ended

        // The Cast client hands each message on a namespace to the callback set for it, with its device.
        new GoogleCastMessageReceivedCallback().onMessageReceived(device("Living room"), "urn:x-cast:brinetix", "{\"type\":\"PLAYING\"}");

        assertEquals(List.of("starting", "started session-1", "suspended 2", "resumed true", "ended 0",
                "Living room urn:x-cast:brinetix {\"type\":\"PLAYING\"}"), managed);
    }

    /** A receiver as the Cast library describes it (its constructor is the library's own, not public). */
    private static CastDevice device(String name) throws Exception {
        Constructor<?> constructor = CastDevice.class.getDeclaredConstructors()[0];
        constructor.setAccessible(true);
        Object[] args = new Object[constructor.getParameterCount()];
        Class<?>[] types = constructor.getParameterTypes();
        for (int i = 0; i < args.length; i++) {
            if (types[i] == int.class) args[i] = 0;
            if (types[i] == boolean.class) args[i] = false;
            if (types[i] == String.class) args[i] = "device-" + i;
        }
        args[2] = name;
        return (CastDevice) constructor.newInstance(args);
    }
}
