/*
 * Covers the screen shown when the device clock is off. Once the app is initialized, it shows the
 * clock error, and its primary button opens the system date settings; before initialization it
 * sends the user through the splash screen. The first test registers a date-settings activity with
 * the shadow package manager before the screen starts. The second test skips
 * ManagedStart.appInitialized, which is what selects the splash path.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.timedeviation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.ui.features.splash.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class TimeDeviationErrorActivityTest {

    @Test
    public void showsTheClockErrorAndItsButtonOpensTheDateSettings() {
        ManagedStart.appInitialized();
        // the device's settings app, which the button opens for its date and time page
        ComponentName dateSettings = new ComponentName("com.android.settings", "com.android.settings.DateTimeSettings");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Adding the component and then a filter for ACTION_DATE_SETTINGS with CATEGORY_DEFAULT
        // lets an implicit date-settings intent resolve to an activity. The DEFAULT category is
        // needed because implicit startActivity intents match only filters that declare it.
        packageManager.addActivityIfNotPresent(dateSettings);
        IntentFilter filter = new IntentFilter(Settings.ACTION_DATE_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        packageManager.addIntentFilterForActivity(dateSettings, filter);
        TimeDeviationErrorActivity activity = Robolectric.buildActivity(TimeDeviationErrorActivity.class,
                TimeDeviationErrorActivity.getIntent(RuntimeEnvironment.getApplication())).setup().get();

        TextView title = activity.findViewById(R.id.info_view).findViewById(R.id.textview_title);
        assertEquals(activity.getString(R.string.error_time_title), title.getText().toString());

        activity.findViewById(R.id.info_view).findViewById(R.id.button_action_primary).performClick();
        // The started intent is checked by its action only; which component would handle it is not
        // asserted.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_DATE_SETTINGS, settings.getAction());
    }

    @Test
    public void beforeTheAppIsInitializedTheScreenGoesThroughTheSplash() {
        // Only create() runs, because the redirect and the finish are already visible after
        // onCreate.
        ActivityController<TimeDeviationErrorActivity> controller = Robolectric.buildActivity(TimeDeviationErrorActivity.class,
                TimeDeviationErrorActivity.getIntent(RuntimeEnvironment.getApplication())).create();

        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }
}
