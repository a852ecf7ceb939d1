// Stand-in for Xamarin.Android's mono.android.Runtime (the Mono runtime is not here). It records each
// peer's registration of its native methods and never throws; no managed code answers them.
package mono.android;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Runtime {
    private static final Map<String, String> registered = new ConcurrentHashMap<>();

    private Runtime() {
    }

    public static void register(String managedType, Class<?> javaType, String methods) {
        registered.put(managedType, methods);
    }

    /** The methods a managed type registered, or null when it never registered. */
    public static String registeredMethods(String managedType) {
        return registered.get(managedType);
    }
}
