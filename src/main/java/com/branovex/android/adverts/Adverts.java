package com.branovex.android.adverts;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registry of advert providers; the first provider that makes a loader for a request serves
 * it. No provider is registered by default, so adverts are refused until the application
 * registers one.
 */
public final class Adverts {

    /**
     * Makes ad loaders.
     */
    public interface Provider {

        /**
         * @return A loader for the request, or null if the provider does not serve it.
         */
        AdLoader createAdLoader(AdRequest adRequest);
    }

    private static final List<Provider> providers = new CopyOnWriteArrayList<>();

    private Adverts() {
    }

    public static void register(Provider provider) {
        if (!providers.contains(provider)) {
            providers.add(provider);
        }
    }

    public static void unregister(Provider provider) {
        providers.remove(provider);
    }

    public static List<Provider> getProviders() {
        return providers;
    }
}
