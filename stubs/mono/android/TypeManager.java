// Stand-in for Xamarin.Android's mono.android.TypeManager (the Mono runtime is not here). It records
// which managed types had a peer activated and never throws.
package mono.android;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class TypeManager {
    private static final Set<String> activated = ConcurrentHashMap.newKeySet();

    private TypeManager() {
    }

    public static void Activate(String managedType, String signature, Object instance, Object[] parameters) {
        activated.add(managedType);
    }

    /** Whether a peer of the managed type was activated, as the managed side would see it. */
    public static boolean isActivated(String managedType) {
        return activated.contains(managedType);
    }
}
