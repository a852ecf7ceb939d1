/*
 * Creates CastOptionsProvider by reflection from its class name, through its public no-argument
 * constructor. It then checks the receiver application id the provider sets and that it gives no
 * additional session providers.
 */
package com.dornemex.onrewind.chromecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CastOptionsProviderTest {

    /** Built as the Cast framework builds an options provider: by name, with no arguments. */
    @Test
    public void castFrameworkGetsTheSportsReceiverAndNoExtraSessionProviders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The class is found by its full name, so moving or renaming it fails here, and asSubclass
        // throws unless the class extends OptionsProvider.
        OptionsProvider provider = Class.forName("com.dornemex.onrewind.chromecast.CastOptionsProvider")
                .asSubclass(OptionsProvider.class).getDeclaredConstructor().newInstance();

        CastOptions options = provider.getCastOptions(context);

        assertEquals("YOUR_CAST_RECEIVER_APP_ID", options.getReceiverApplicationId());
        // The expected value is null, not an empty list.
        assertNull(provider.getAdditionalSessionProviders(context));
    }
}
