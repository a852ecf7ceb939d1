/*
 * Checks that the deep link screen forwards an incoming VIEW intent to BottomNavigationActivity
 * with the tab extra, the link URI and FLAG_ACTIVITY_CLEAR_TOP. It also checks that a later link
 * delivered through onNewIntent is forwarded with its own URI. No view model is shadowed here.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.deeplinking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mobi.zennotix.brinetix.pxtvui.enums.TabBarType;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.BottomNavigationActivity;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkActivityTest {

    @Test
    public void aLinkIsHandedOnToTheBottomNavigationWithItsExtras() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("pxtv://open/search"));
        link.putExtra("extra_selected_menu_item_type", TabBarType.SEARCH);
        DeepLinkActivity activity = Robolectric.buildActivity(DeepLinkActivity.class, link).setup().get();

        // The shadow hands back recorded starts one at a time, so the later call sees only the
        // start made for the second link.
        Intent forwarded = shadowOf(activity).getNextStartedActivity();
        assertEquals(BottomNavigationActivity.class.getName(), forwarded.getComponent().getClassName());
        assertEquals(TabBarType.SEARCH, forwarded.getSerializableExtra("extra_selected_menu_item_type"));
        assertEquals("pxtv://open/search", forwarded.getDataString());
        // A bit test, because other flags may be set alongside CLEAR_TOP.
        assertTrue((forwarded.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // a later link reaches the same screen the same way
        Intent second = new Intent(Intent.ACTION_VIEW, Uri.parse("pxtv://open/guide"));
        activity.onNewIntent(second);
        assertEquals("pxtv://open/guide", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
