/*
 * Robolectric tests of the hub screen inside BottomNavigationActivity, with the hub view model
 * replaced by the ManagedHub shadow and the tabs by ManagedTabs. Each test starts through openHub.
 * It resets the static state the shadows share, builds and sets up the activity, and idles the
 * main looper so that posted work reaches the views. ManagedHub serves fixed LiveData: the rating
 * prompt is visible, there are no category filters, and swimlanes and banner are whatever the test
 * passed. It appends each app-rating result to a static list, which the tests compare along with
 * started intents, visibility, labels and on-screen positions.
 */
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
import androidx.recyclerview.widget.RecyclerView;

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
import mobi.zennotix.brinetix.pxtvui.enums.SwimlaneContentType;
import mobi.zennotix.brinetix.pxtvui.enums.SwimlaneDisplayType;
import mobi.zennotix.brinetix.pxtvui.enums.SwimlaneType;
import mobi.zennotix.brinetix.pxtvui.enums.TabBarType;
import mobi.zennotix.brinetix.pxtvui.models.TabBarItem;
import mobi.zennotix.brinetix.pxtvui.models.series.Series;
import mobi.zennotix.brinetix.pxtvui.models.swimlanes.Swimlane;
import mobi.zennotix.brinetix.pxtvui.models.swimlanes.SwimlaneItem;
import mobi.zennotix.brinetix.pxtvui.models.swimlanes.SwimlaneObject;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.BottomNavigationActivity;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.ManagedTabs;
import mobi.zennotix.brinetix.pxtvui.ui.features.feedback.FeedbackActivity;

/**
 * The shadows named here apply to every test in the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ManagedTabs.class, HubFragmentTest.ManagedHub.class})
public class HubFragmentTest {

    /** The managed hub: the test's swimlanes (none unless it gives some), and it is time to ask for a rating. */
    @Implements(oblatec.HubViewModelImpl.class)
    public static class ManagedHub {
        /**
         * The list is static because Robolectric creates a separate shadow for each view model
         * instance, and the test must read results without a handle on that instance. openHub
         * clears it so each test sees only its own results.
         */
        static final List<AppRatingResult> results = new ArrayList<>();
        /**
         * The default is an empty list, not null, so n_swimlanes always hands out a LiveData that
         * holds a value.
         */
        static List<Swimlane> swimlanes = List.of();
        /**
         * Null means n_bannerSwimlane returns a LiveData with no value, so no banner observer
         * fires. A non-null banner is delivered as the value.
         */
        static Swimlane banner;

        /**
         * Each call wraps the static value as it is at call time, so tests must set swimlanes
         * before the activity is built. Changing it afterwards does not reach a LiveData that was
         * already handed out.
         */
        @Implementation protected LiveData n_swimlanes() { return new MutableLiveData<>(swimlanes); }
        @Implementation protected LiveData n_bannerSwimlane() { return banner == null ? new MutableLiveData<>() : new MutableLiveData<>(banner); }
        /**
         * The value is always true, so the rating prompt shows in every test of this class.
         */
        @Implementation protected LiveData n_appRatingVisible() { return new MutableLiveData<>(true); }
        @Implementation protected LiveData n_heartbeatBannerUrl() { return new MutableLiveData<>(); }
        /**
         * The empty filter list is what keeps the category row GONE in the first test.
         */
        @Implementation protected LiveData n_categoryFilters() { return new MutableLiveData<>(List.of()); }
        @Implementation protected LiveData n_getParentalBlockSuccessfullyUnlocked() { return new MutableLiveData<>(); }

        @Implementation
        protected void n_onAppRatingResult(AppRatingResult result) {
            // Results are appended in call order. Tests compare the whole list, so an extra or
            // missing report fails the equality.
            results.add(result);
        }
    }

    // Opens the hub with no swimlanes and no banner.
    private static BottomNavigationActivity openHub() {
        return openHub(List.of());
    }

    // Opens the hub with the given swimlanes and no banner.
    private static BottomNavigationActivity openHub(List<Swimlane> swimlanes) {
        return openHub(swimlanes, null);
    }

    // The static fields must be set before buildActivity(...).setup(), because setup creates the
    // fragment and its view model, and the view model reads them through the shadow.
    // ManagedStart.appInitialized is called first in every test, before any activity is built.
    private static BottomNavigationActivity openHub(List<Swimlane> swimlanes, Swimlane banner) {
        ManagedStart.appInitialized();
        ManagedHub.swimlanes = swimlanes;
        ManagedHub.banner = banner;
        // Gives the account a single HOME tab, so the hub's views are the ones found in the
        // activity.
        ManagedTabs.account = List.of(new TabBarItem("home", TabBarType.HOME));
        ManagedHub.results.clear();
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity.class)).setup().get();
        // Runs the tasks queued on the main looper so far, such as fragment transactions and
        // LiveData dispatches, before the test inspects views.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void theRatingPromptLeadsAnUnhappyViewerToTheFeedbackForm() {
        // openHub() yields no swimlanes and no banner, so only the prompt and the fixed LiveData
        // drive the screen.
        BottomNavigationActivity activity = openHub();

        View rating = activity.findViewById(R.id.app_rating);
        assertEquals(View.VISIBLE, rating.getVisibility());
        // without categories the category row stays away
        assertEquals(View.GONE, activity.findViewById(R.id.linearlayout_category_container).getVisibility());

        rating.findViewById(R.id.button_app_rating_negative).performClick();
        // Advances the scheduler clock by one second and runs tasks that fall due within it, so
        // any delayed change the negative answer scheduled has happened before the next click.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        rating.findViewById(R.id.button_app_rating_positive).performClick();

        // The list holds exactly FEEDBACK, which proves the negative click reported nothing to the
        // view model. Only the follow-up positive click did.
        assertEquals(List.of(AppRatingResult.FEEDBACK), ManagedHub.results);
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        // The default is false, so this passes only when the extra is present and true.
        assertTrue(feedback.getBooleanExtra("pop up mode", false));
    }

    @Test
    public void theSwimlanesShowTheirItemsBelowTheRatingPrompt() {
        SwimlaneItem thuis = new SwimlaneItem("thuis", SwimlaneContentType.SWIMLANE_TYPE_SERIE,
                new SwimlaneObject<>(new Series("thuis", "Thuis", "Soap", null, null)), SwimlaneDisplayType.LANDSCAPE_SIZE_SMALL);
        // One carousel swimlane titled Soaps, holding one small landscape series item.
        BottomNavigationActivity activity = openHub(List.of(new Swimlane("soaps", "Soaps", List.of(thuis), SwimlaneType.CARROUSEL)));

        View rating = activity.findViewById(R.id.app_rating);
        assertEquals("No", ((TextView) rating.findViewById(R.id.button_app_rating_negative)).getText().toString());
        assertEquals("Yes", ((TextView) rating.findViewById(R.id.button_app_rating_positive)).getText().toString());
        View swimlanes = activity.findViewById(R.id.hub_swimlanes_container);
        assertEquals("Soaps", ((TextView) swimlanes.findViewById(R.id.textview_swimlane_title)).getText().toString());
        // Child 0 is the first attached row of the carousel, here the single Thuis item.
        View item = ((RecyclerView) swimlanes.findViewById(R.id.recyclerview_swimlane)).getChildAt(0);
        assertEquals("Thuis", ((TextView) item.findViewById(R.id.textview_title)).getText().toString());
        // the item has room of its own, under the rating prompt
        int[] ratingAt = new int[2];
        int[] itemAt = new int[2];
        rating.getLocationOnScreen(ratingAt);
        item.getLocationOnScreen(itemAt);
        // A non-zero size shows the item was actually measured and laid out, not merely attached.
        assertTrue(item.getHeight() > 0 && item.getWidth() > 0);
        // The condition says the item's top edge is at or below the prompt's bottom edge. For
        // example, a prompt at y=100 with height 200 needs the item at y >= 300. The message
        // prints both sides when it fails.
        assertTrue(itemAt[1] + " < " + ratingAt[1] + " + " + rating.getHeight(), itemAt[1] >= ratingAt[1] + rating.getHeight());
    }

    @Test
    public void aBannerWithoutItemsIsHiddenAndTheSwimlanesStillShow() {
        SwimlaneItem thuis = new SwimlaneItem("thuis", SwimlaneContentType.SWIMLANE_TYPE_SERIE,
                new SwimlaneObject<>(new Series("thuis", "Thuis", "Soap", null, null)), SwimlaneDisplayType.LANDSCAPE_SIZE_SMALL);
        // The banner swimlane has an empty item list, and the test checks that this alone hides
        // it.
        BottomNavigationActivity activity = openHub(List.of(new Swimlane("soaps", "Soaps", List.of(thuis), SwimlaneType.CARROUSEL)),
                new Swimlane("banner", "Banner", List.of(), SwimlaneType.BANNER));

        assertEquals(View.GONE, activity.findViewById(R.id.hub_swimlane_banner).getVisibility());
        View swimlanes = activity.findViewById(R.id.hub_swimlanes_container);
        // The regular swimlanes still bind even though the banner is hidden.
        assertEquals("Soaps", ((TextView) swimlanes.findViewById(R.id.textview_swimlane_title)).getText().toString());
    }

    @Test
    public void aHappyViewerIsSentToTheStoreApp() throws InterruptedException {
        // The component of the store app's activity, registered below so that the app finds a
        // handler for its store link.
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Adds the store activity to the shadow package manager if absent, since a Robolectric
        // environment has no installed store.
        packages.addActivityIfNotPresent(store);
        // The filter lets the store activity resolve VIEW intents with https data in the DEFAULT
        // category.
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("https");
        packages.addIntentFilterForActivity(store, links);
        BottomNavigationActivity activity = openHub();

        View rating = activity.findViewById(R.id.app_rating);
        rating.findViewById(R.id.button_app_rating_positive).performClick();
        // Runs the work the first positive click scheduled, which turns the prompt into its store
        // question.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("Rate us in the store", ((TextView) rating.findViewById(R.id.textview_app_rating_title)).getText().toString());
        // The 1100 ms sleep leaves a 100 ms margin over that second.
        Thread.sleep(1100); // the button takes a second tap only after a second of wall-clock time
        rating.findViewById(R.id.button_app_rating_positive).performClick();

        // Only RATED is recorded, so the first positive click reported nothing and the second
        // reported the rating.
        assertEquals(List.of(AppRatingResult.RATED), ManagedHub.results);
        Intent toStore = shadowOf(activity).getNextStartedActivity();
        // The intent names the store package explicitly, not just a link any browser could take.
        assertEquals("com.android.vending", toStore.getPackage());
        assertEquals(Intent.ACTION_VIEW, toStore.getAction());
        assertEquals("play.google.com", toStore.getData().getHost());
    }
}
