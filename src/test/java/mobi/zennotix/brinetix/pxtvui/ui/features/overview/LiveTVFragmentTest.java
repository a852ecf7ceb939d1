/*
 * Robolectric tests of the live TV overview inside BottomNavigationActivity, opened on the LIVETV
 * tab with AllChannelsViewModelImpl replaced by ManagedChannels. Loading fills static LiveData
 * with two channels and two filters, "All" selected. Channel clicks, PIN checks and filter choices
 * are appended to static lists, and the unlock LiveData turns true only for the PIN "1984". The
 * first test plays the open channel, then sends a wrong PIN for the locked one and expects the
 * dialog back with a retry message. The second picks the news filter and waits for the posted
 * channel list to replace the skeleton adapter and be diffed in.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.overview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mobi.zennotix.brinetix.pxtvui.ManagedStart;
import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.TabBarType;
import mobi.zennotix.brinetix.pxtvui.models.ProgramMetaVisibility;
import mobi.zennotix.brinetix.pxtvui.models.TabBarItem;
import mobi.zennotix.brinetix.pxtvui.models.channel.AllChannelsChannel;
import mobi.zennotix.brinetix.pxtvui.models.filter.CategoryFilter;
import mobi.zennotix.brinetix.pxtvui.ui.common.views.CategoryFilterRadioButton;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.BottomNavigationActivity;
import mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation.ManagedTabs;
import mobi.zennotix.brinetix.pxtvui.ui.features.player.ManagedPlayerViewModelKt;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ManagedTabs.class, LiveTVFragmentTest.ManagedChannels.class})
public class LiveTVFragmentTest {

    /**
     * The managed channel list: one open channel and one behind the parental PIN, which it checks; its filters
     * ("All" chosen) and, for a chosen filter, the channels it holds.
     */
    @Implements(oblatec.AllChannelsViewModelImpl.class)
    public static class ManagedChannels {
        /**
         * The channel and filter LiveData are static and shared by both tests. Each test's load
         * call sets fresh values.
         */
        static final MutableLiveData<List<AllChannelsChannel>> channels = new MutableLiveData<>();
        static final MutableLiveData<List<CategoryFilter>> filters = new MutableLiveData<>();
        /**
         * Holds no value until a PIN is checked. Then it holds true for the accepted PIN and false
         * for any other.
         */
        static final MutableLiveData<Boolean> unlocked = new MutableLiveData<>();
        /**
         * Records channel clicks as "play <id>" and PIN checks as "unlock <pin>", in the order
         * they happen.
         */
        static final List<String> asked = new ArrayList<>();
        static final List<String> filtered = new ArrayList<>();

        @Implementation protected LiveData n_channels() { return channels; }
        @Implementation protected LiveData n_filters() { return filters; }
        @Implementation protected LiveData n_getParentalBlockSuccessfullyUnlocked() { return unlocked; }

        @Implementation
        protected void n_loadChannels() {
            // Het Journaal's channel can stream, while Late film's cannot. Tapping Late film
            // brings up the PIN dialog.
            channels.setValue(List.of(channel("een", "Het Journaal", true), channel("late", "Late film", false)));
            CategoryFilter all = new CategoryFilter("all", "All");
            all.setSelected(true);
            filters.setValue(List.of(all, new CategoryFilter("news", "News")));
        }

        @Implementation
        protected void n_onFilterSelected(CategoryFilter filter) {
            // postValue delivers on the main looper, so the grid keeps its current adapter until
            // the looper is idled. "news" yields one channel, and any other id restores the two.
            filtered.add(filter.getId());
            // the managed side answers later, from its own thread
            channels.postValue("news".equals(filter.getId()) ? List.of(channel("canvas", "Terzake", true))
                    : List.of(channel("een", "Het Journaal", true), channel("late", "Late film", false)));
        }

        @Implementation
        protected void n_channelClicked(String id) {
            asked.add("play " + id);
        }

        @Implementation
        protected void n_unlockParentalBlock(String pin) {
            asked.add("unlock " + pin);
            // Any other PIN, such as the "0000" typed in the test, yields false.
            unlocked.setValue("1984".equals(pin));
        }

        /**
         * Builds a channel whose name equals its id, with the program title the grid shows and the
         * given stream flag.
         */
        private static AllChannelsChannel channel(String id, String program, boolean showStream) {
            AllChannelsChannel channel = new AllChannelsChannel();
            channel.setId(id);
            channel.setName(id);
            channel.setProgramTitle(program);
            ProgramMetaVisibility visibility = new ProgramMetaVisibility();
            visibility.setShouldShowStream(showStream);
            channel.setProgramMetaVisibility(visibility);
            return channel;
        }
    }

    @Test
    public void anOpenChannelPlaysAndALockedOneAsksForThePinAgainAfterAWrongOne() {
        ManagedStart.appInitialized();
        ManagedTabs.account = List.of(new TabBarItem("live", TabBarType.LIVETV));
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity.class)
                        .putExtra("extra_selected_menu_item_type", TabBarType.LIVETV)).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        RecyclerView grid = activity.findViewById(R.id.recyclerview_overview);
        assertEquals("Het Journaal", ((TextView) grid.getChildAt(0).findViewById(R.id.textview_title)).getText().toString());
        grid.getChildAt(0).performClick();
        // Scrolling to position 1 and idling binds that row's view holder, so it can be fetched by
        // adapter position.
        grid.scrollToPosition(1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The locked channel's click opens the PIN dialog instead of reaching n_channelClicked.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();

        AlertDialog pinDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText pin = pinDialog.findViewById(R.id.dialog_pin_input);
        pin.setText("0000");
        // the typed digits show masked
        assertTrue(pin.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Confirming sends the typed PIN to n_unlockParentalBlock, which sets unlocked to false.
        pinDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The open channel's click came first. The locked channel reached the view model only
        // through the PIN check.
        assertEquals(List.of("play een", "unlock 0000"), ManagedChannels.asked);
        // the wrong PIN brings the dialog back with its retry message
        AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());
        assertEquals(activity.getString(R.string.parental_control_dialog_retry),
                ((TextView) retry.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aChosenFilterReachesTheManagedSideAndItsChannelsReplaceTheSkeleton() {
        ManagedStart.appInitialized();
        ManagedTabs.account = List.of(new TabBarItem("live", TabBarType.LIVETV));
        BottomNavigationActivity activity = Robolectric.buildActivity(BottomNavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BottomNavigationActivity.class)
                        .putExtra("extra_selected_menu_item_type", TabBarType.LIVETV)).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Clears anything recorded while the screen opened, so the assertion below sees only the
        // click.
        ManagedChannels.filtered.clear();

        AllChannelsRadioGroup filterGroup = activity.findViewById(R.id.radio_group);
        // Index 1 is the news filter, following the All, News order of the loaded list.
        CategoryFilterRadioButton news = filterGroup.getFilterRadioButtons().get(1);
        assertEquals(activity.getString(R.string.category_news), news.getText().toString());
        news.performClick();

        RecyclerView grid = activity.findViewById(R.id.recyclerview_overview);
        assertEquals(List.of("news"), ManagedChannels.filtered);
        // Before the posted list arrives, the grid still holds the skeleton adapter, not the
        // channel adapter.
        assertFalse(grid.getAdapter() instanceof AllChannelsRecyclerViewAdapter);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertTrue(grid.getAdapter() instanceof AllChannelsRecyclerViewAdapter);
        // the adapter diffs the new list on its own background thread
        assertTrue(ManagedPlayerViewModelKt.runUntil(() -> grid.getAdapter().getItemCount() == 1));
        // The first row now shows the news channel's program title.
        assertEquals("Terzake", ((TextView) grid.getChildAt(0).findViewById(R.id.textview_title)).getText().toString());
    }
}
