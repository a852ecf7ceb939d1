package mobi.zennotix.brinetix.pxtvui.ui.features.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.AppRatingResult;
import mobi.zennotix.brinetix.pxtvui.enums.TabBarType;
import mobi.zennotix.brinetix.pxtvui.models.TabBarItem;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.BottomNavigationActivity;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.ManagedTabs;
import mobi.zennotix.brinetix.pxtvui.ui.features.feedback.FeedbackActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ManagedTabs.class, HubFragmentTest.ManagedHub.class})
public class HubFragmentTest {

    /** The managed hub: no swimlanes yet, and it is time to ask for a rating. */
    @Implements(oblatec.HubViewModelImpl.class)
    public static class ManagedHub {
        static final List<AppRatingResult> results = new ArrayList<>();

        @Implementation protected LiveData n_swimlanes() { return new MutableLiveData<>(List.of()); }
        @Implementation protected LiveData n_bannerSwimlane() { return new MutableLiveData<>(); }
        @Implementation protected LiveData n_appRatingVisible() { return new MutableLiveData<>(true); }
        @Implementation protected LiveData n_heartbeatBannerUrl() { return new MutableLiveData<>(); }
        @Implementation protected LiveData n_categoryFilters() { return new MutableLiveData<>(List.of()); }
        @Implementation protected LiveData n_getParentalBlockSuccessfullyUnlocked() { return new MutableLiveData<>(); }

        @Implementation
        protected void n_onAppRatingResult(AppRatingResult result) {
            results.add(result);
        }
    }

    private static BottomNavigationActivity openHub() {
        ManagedStart.appInitialized();
        ManagedTabs.account = List.of(new TabBarItem("home", TabBarType.HOME));
        ManagedHub.results.clear();
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void theRatingPromptLeadsAnUnhappyViewerToTheFeedbackForm() {
        BottomNavigationActivity activity = openHub();

        View rating = activity.findViewById(R.id.app_rating);
        assertEquals(View.VISIBLE, rating.getVisibility());
        // without categories the category row stays away
        assertEquals(View.GONE, activity.findViewById(R.id.linearlayout_category_container).getVisibility());

        rating.findViewById(R.id.button_app_rating_negative).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        rating.findViewById(R.id.button_app_rating_positive).performClick();

        assertEquals(List.of(AppRatingResult.FEEDBACK), ManagedHub.results);
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertTrue(feedback.getBooleanExtra("pop up mode", false));
    }

    @Test
    public void aHappyViewerIsSentToTheStoreApp() throws InterruptedException {
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(store);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("https");
        packages.addIntentFilterForActivity(store, links);
        BottomNavigationActivity activity = openHub();

        View rating = activity.findViewById(R.id.app_rating);
        rating.findViewById(R.id.button_app_rating_positive).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Rate us in the store", ((TextView) rating.findViewById(R.id.textview_app_rating_title)).getText().toString());
        Thread.sleep(1100); // the button takes a second tap only after a second of wall-clock time
        rating.findViewById(R.id.button_app_rating_positive).performClick();

        assertEquals(List.of(AppRatingResult.RATED), ManagedHub.results);
        Intent toStore = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.vending", toStore.getPackage());
        assertEquals(Intent.ACTION_VIEW, toStore.getAction());
        assertEquals("play.google.com", toStore.getData().getHost());
    }
}
