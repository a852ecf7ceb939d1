/*
 * Drives the explore tab of the bottom navigation screen with a stubbed page view model whose only
 * tile asks to open a digital content address, then checks which activity the tap starts. Each
 * test first registers fake browsers in Robolectric's package manager through installBrowser.
 * clickTheTile then builds the screen, taps the tile and returns the next started intent. When a
 * browser offers a custom tabs service the intent goes to that browser's package; when none does,
 * the app's own web view activity gets the address.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Binder;
import android.view.View;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsService;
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
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.TabBarType;
import mobi.zennotix.brinetix.pxtvui.models.TabBarItem;
import mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.DynamicContentPage;
import mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.DynamicContentTab;
import mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.tiles.DynamicContentTile;
import mobi.zennotix.brinetix.pxtvui.navigation.NavigationRequest;
import mobi.zennotix.brinetix.pxtvui.navigation.NavigationTarget;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.BottomNavigationActivity;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.ManagedTabs;
import mobi.zennotix.brinetix.pxtvui.ui.features.webview.WebViewActivity;
import oblatec.DynamicContentPageViewModelAdapter;

/**
 * Runs under Robolectric with ManagedTabs and ManagedPage installed as shadows, so the adapter's
 * n_ methods run the stub code below instead of their own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ManagedTabs.class, DigitalContentTabTest.ManagedPage.class})
public class DigitalContentTabTest {
    // The address that the stubbed tile click hands to requestStartActivity; both tests compare
    // the started intent against it, as data or as an extra.
    static final String MAGAZINE = "https://digital.example.test/magazine";

    /** The managed explore page: its one tile is digital content, which the managed side asks to open in a custom tab. */
    @Implements(DynamicContentPageViewModelAdapter.class)
    public static class ManagedPage {
        /**
         * Robolectric injects the real adapter instance here, so the stub can call its
         * requestStartActivity and let the app's own navigation handling react.
         */
        @RealObject
        DynamicContentPageViewModelAdapter real;

        /**
         * One tab titled "Explore" holding one wall titled "Read" with a single "Magazine" tile,
         * built from the Wall and Genre helpers of DynamicContentFragmentTest; as an instance
         * field, each new adapter instance gets its own page.
         */
        private final LiveData<DynamicContentPage> page = new MutableLiveData<>(new DynamicContentPage(List.of(new DynamicContentTab(
                List.of(new DynamicContentFragmentTest.Wall("Read", new DynamicContentFragmentTest.Genre("Magazine"))), "Explore")), "Explore"));

        @Implementation protected LiveData n_getPage() { return page; }
        @Implementation protected LiveData n_isLoading() { return new MutableLiveData<>(false); }
        @Implementation protected LiveData n_getParentalBlockSuccessfullyUnlocked() { return new MutableLiveData<>(); }

        @Implementation
        protected void n_tileClicked(DynamicContentTile tile) {
            // The clicked tile is ignored: any tap issues the same custom tab request, with a null
            // third argument, and the screen turns it into a browser intent or a web view intent.
            real.requestStartActivity(new NavigationRequest(NavigationTarget.CUSTOM_TAB_DIGITAL_CONTENT, MAGAZINE, null));
        }
    }

    /** A browser installed on the device: it views http pages and, if asked, offers the custom tabs service. */
    private static void installBrowser(String packageName, boolean customTabs) {
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The activity's class name is the package name plus ".Browser" and the service's is the
        // package name plus ".Tabs"; the package manager's queries only need the component names.
        ComponentName browser = new ComponentName(packageName, packageName + ".Browser");
        IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
        view.addDataScheme("http");
        packageManager.addActivityIfNotPresent(browser);
        packageManager.addIntentFilterForActivity(browser, view);
        if (customTabs) {
            ComponentName service = new ComponentName(packageName, packageName + ".Tabs");
            packageManager.addServiceIfNotPresent(service);
            packageManager.addIntentFilterForService(service, new IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION));
            // Tells the shadow application that binding an intent for the custom tabs connection
            // action, limited to this package, connects to this service with a fresh Binder, so a
            // bind to this browser gets a connection in the test.
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                    new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(packageName), service, new Binder());
        }
    }

    private static Intent clickTheTile() {
        ManagedStart.appInitialized();
        // The account's tab bar has a single explore entry, read through the ManagedTabs shadow;
        // the field is static, so each test sets it again.
        ManagedTabs.account = List.of(new TabBarItem("explore", TabBarType.EXPLORE));
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity.class)
                        .putExtra("extra_selected_menu_item_type", TabBarType.EXPLORE)).setup().get();
        // Runs posted main thread work for up to one simulated second, so the page's rows exist
        // before they are looked up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // Child 0 of the outer list is the wall row, and child 0 of the wall's inner list is its
        // single tile.
        View wall = ((RecyclerView) activity.findViewById(R.id.dynamic_content_recyclerview)).getChildAt(0);
        ((RecyclerView) wall.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        // Runs the work the click posted, so the started activity is recorded before it is read.
        ShadowLooper.idleMainLooper();
        // Returns null if nothing was started, and the test's first assertion then fails with a
        // NullPointerException.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void digitalContentOpensInACustomTabOfABrowserThatServesThem() {
        // the default browser has no custom tabs; a second browser has them
        installBrowser("org.example.plainbrowser", false);
        // The plain browser is registered first, yet the expected package is the second one, the
        // only one with a custom tabs service.
        installBrowser("org.example.tabbrowser", true);

        Intent tab = clickTheTile();

        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals(Uri.parse(MAGAZINE), tab.getData());
        assertEquals("org.example.tabbrowser", tab.getPackage());
        // The session extra marks the intent as one built for a custom tab rather than a plain
        // view intent.
        assertTrue(tab.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        // styled once the browser's service answered the screen's bind
        assertEquals(CustomTabsIntent.SHOW_PAGE_TITLE, tab.getIntExtra(CustomTabsIntent.EXTRA_TITLE_VISIBILITY_STATE, -1));
    }

    @Test
    public void withoutACustomTabsBrowserTheAppsOwnWebViewShowsIt() {
        installBrowser("org.example.plainbrowser", false);

        Intent page = clickTheTile();

        // With no custom tabs service the result is an explicit intent for WebViewActivity that
        // carries the address under the "extraUrl" key.
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(MAGAZINE, page.getStringExtra("extraUrl"));
    }
}
