/*
 * Checks under Robolectric that the options class named in the manifest can be built by
 * reflection, is exactly CastOptionsProvider and activates its managed type. It also checks that
 * the provider returns null for both the options and the extra session providers.
 */
package PxTV.Droid.Providers.Cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.android.gms.cast.framework.OptionsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mono.android.TypeManager;

@RunWith(RobolectricTestRunner.class)
public class CastOptionsProviderTest {

    /** The Cast framework finds its options provider in the manifest's meta-data and builds it with no arguments. */
    @Test
    public void castFrameworkBuildsTheProviderTheManifestNamesAndGetsNoOptionsFromTheManagedSide() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // metaData is null when the manifest declares no meta-data, and getString would then throw
        // a NullPointerException.
        Bundle metaData = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        String className = metaData.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME");

        // asSubclass throws ClassCastException for a class that is not an OptionsProvider, and
        // getDeclaredConstructor requires a no-argument constructor.
        OptionsProvider provider = Class.forName(className).asSubclass(OptionsProvider.class)
                .getDeclaredConstructor().newInstance();

        assertEquals(CastOptionsProvider.class, provider.getClass());
        // This check relies on the reflective construction above having activated the managed
        // type.
        assertTrue(TypeManager.isActivated("PxTV.Droid.Providers.Cast.CastOptionsProvider, PxTV.Droid"));
        assertNull(provider.getCastOptions(context));
        assertNull(provider.getAdditionalSessionProviders(context));
    }
}
