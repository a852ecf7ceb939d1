/*
 * Drives the channel player screen under Robolectric to check the audio and subtitles path, with
 * ChannelPlayerActivityTest.ManagedChannel standing in for the channel view model. Each test opens
 * the screen through openScreen with a channel-1 intent and pushes track lists into the
 * BranoVexPlayerAdapter's live data. It then turns on the isMultiAudioSubtitleFeatureFlagEnabled
 * live value and clicks the toolbar's subtitles button to open the sheet. The first test follows a
 * track pick from the sheet's list into both the option objects and the recorded managed calls.
 * The other two tests recreate the activity while the sheet is open and look for the restored
 * sheet.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.audioandsubtitles

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.AudioLanguage
import mobi.zennotix.brinetix.pxtvui.enums.SubtitleLanguage
import mobi.zennotix.brinetix.pxtvui.extensions.getIntentForChannelPlayer
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.AudioOption
import mobi.zennotix.brinetix.pxtvui.models.audioandsubtitles.SubtitleOption
import mobi.zennotix.brinetix.pxtvui.ui.features.player.branovex.BranoVexPlayerAdapter
import mobi.zennotix.brinetix.pxtvui.ui.features.player.channel.ChannelPlayerActivity
import mobi.zennotix.brinetix.pxtvui.ui.features.player.channel.ChannelPlayerActivityTest
import mobi.zennotix.brinetix.pxtvui.ui.features.player.closeScreens
import mobi.zennotix.brinetix.pxtvui.ui.features.player.idle
import mobi.zennotix.brinetix.pxtvui.ui.features.player.openScreen
import mobi.zennotix.brinetix.pxtvui.ui.features.player.openScreens
import mobi.zennotix.brinetix.pxtvui.ui.features.player.runUntil
import mobi.zennotix.brinetix.pxtvui.ui.features.player.signedInApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ChannelPlayerActivityTest.ManagedChannel::class])
class AudioAndSubtitlesSelectionTest {

    /**
     * JUnit runs this after every test, also after a failed one, so closeScreens is called
     * whatever the outcome.
     */
    @After
    fun close() = closeScreens()

    @Test
    fun thePlayersTracksAreOfferedFromThePlayerScreenWithTheDeviceLanguageFirstAndAPickReachesBothSides() {
        val (activity, managed) = openScreen<ChannelPlayerActivity, ChannelPlayerActivityTest.ManagedChannel>(
            signedInApp().getIntentForChannelPlayer("channel-1"))
        // The screen is idled before the toolbar's menu item is looked up and before any live
        // value is set.
        activity.idle()
        val subtitlesItem = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_subtitles)

        // The player reports its tracks (the stream starts behind the SDK's licence check).
        val player = managed.player as BranoVexPlayerAdapter
        // Dutch is built with true in the third slot and English with false, but the assertion
        // below expects the reverse once the lists are posted, so the screen's language choice
        // overrides that starting value; the last argument differs for each option (0, 1, 2).
        val dutch = AudioOption("nl", AudioLanguage.DUTCH, true, 0)
        val english = AudioOption("en", AudioLanguage.ENGLISH, false, 1)
        val dutchSubtitles = SubtitleOption("nl-sub", SubtitleLanguage.DUTCH, false, 2)
        // Setting a LiveData value on the main thread dispatches to active observers at once,
        // which is why the assertions right after need no idle.
        player.audioOptionsLiveData.value = listOf(dutch, english)
        player.subtitleOptionsLiveData.value = listOf(dutchSubtitles)
        // The device speaks English, so English audio is chosen and no subtitles are forced on.
        assertEquals(listOf(false, true), listOf(dutch.isSelected, english.isSelected))
        assertFalse(dutchSubtitles.isSelected)
        // Without the managed side's feature flag the button stays hidden, whatever the tracks.
        assertFalse(subtitlesItem.isVisible)

        // The tracks were posted above while the item stayed hidden, so in this test the flag
        // alone turns the item visible.
        managed.live<Boolean>("isMultiAudioSubtitleFeatureFlagEnabled").value = true
        assertTrue(subtitlesItem.isVisible)
        // actionView!! fails the test if the menu item has no action view; the click goes to the
        // image button inside it, not to the menu item.
        subtitlesItem.actionView!!.findViewById<View>(R.id.imagebutton_subtitles_button).performClick()
        activity.idle()
        // single() throws unless exactly one phone sheet is attached, so this also checks that one
        // click opens one sheet.
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<AudioAndSubtitlesDialogFragmentPhone>().single()
        val sheetView = sheet.requireDialog().window!!.decorView
        // runUntil keeps checking until row 0 has a view holder; the ?. lets the check return
        // false instead of throwing while the RecyclerView is not yet found in the dialog's decor
        // view.
        assertTrue(runUntil { sheetView.findViewById<RecyclerView>(R.id.recyclerview_audio_and_subtitles)?.findViewHolderForAdapterPosition(0) != null })

        // Moves Robolectric's system clock forward 2 seconds before the tap, so code that compares
        // SystemClock times sees the sheet as open for that long.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        // Row 0 is expected to be the Dutch audio track, the first option in the list posted
        // above.
        sheetView.findViewById<RecyclerView>(R.id.recyclerview_audio_and_subtitles).findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The pick flips the two options' flags and reaches the managed side by id: ManagedChannel
        // records onUserSelectedAudioDescription with a0?.id, which gives "nl" here.
        assertEquals(listOf(true, false), listOf(dutch.isSelected, english.isSelected))
        assertEquals(listOf("loadContent channel-1", "onUserSelectedAudioDescription nl"), managed.calls)
    }

    /**
     * The sw600dp qualifier makes Robolectric pick tablet resources, and there the screen is
     * expected to show AudioAndSubtitlesDialogFragmentTablet instead of the phone sheet.
     */
    @Test
    @Config(qualifiers = "sw600dp")
    fun theTabletSheetComesBackWhenTheSystemRecreatesThePlayerScreenWhileItIsOpen() {
        openWithTheSheetShown()

        // openScreens.last() is the controller of the screen just opened; recreate() destroys and
        // rebuilds the activity as a configuration change would, and get() returns the new
        // instance, not the one openWithTheSheetShown returned.
        val screen = openScreens.last().recreate().get() as ChannelPlayerActivity
        screen.idle()

        // Exactly one tablet sheet is expected: zero would mean it was lost, two that it was both
        // restored and shown again.
        assertEquals(1, screen.supportFragmentManager.fragments.filterIsInstance<AudioAndSubtitlesDialogFragmentTablet>().size)
    }

    @Test
    fun thePhoneSheetAndItsPagesComeBackWhenTheSystemRecreatesThePlayerScreenWhileItIsOpen() {
        val activity = openWithTheSheetShown()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<AudioAndSubtitlesDialogFragmentPhone>().single()
        // Waits until the phone sheet has added its child fragments before recreating, so the
        // check below is about pages that really existed.
        assertTrue(runUntil { sheet.childFragmentManager.fragments.isNotEmpty() })

        val screen = openScreens.last().recreate().get() as ChannelPlayerActivity
        screen.idle()

        val restored = screen.supportFragmentManager.fragments.filterIsInstance<AudioAndSubtitlesDialogFragmentPhone>().single()
        // The restored sheet is a new instance; an AudioAndSubtitlesViewPagerFragment in its child
        // manager shows the pages came back with it.
        assertTrue(restored.childFragmentManager.fragments.any { it is AudioAndSubtitlesViewPagerFragment })
    }

    /** The player screen with two audio tracks, the managed side's feature flag on, and the sheet opened. */
    private fun openWithTheSheetShown(): ChannelPlayerActivity {
        // Same opening steps as the first test but with no subtitles and no assertions, since the
        // tests using it only need the sheet open, not a chosen track.
        val (activity, managed) = openScreen<ChannelPlayerActivity, ChannelPlayerActivityTest.ManagedChannel>(
            signedInApp().getIntentForChannelPlayer("channel-1"))
        activity.idle()
        (managed.player as BranoVexPlayerAdapter).audioOptionsLiveData.value =
            listOf(AudioOption("nl", AudioLanguage.DUTCH, true, 0), AudioOption("en", AudioLanguage.ENGLISH, false, 1))
        managed.live<Boolean>("isMultiAudioSubtitleFeatureFlagEnabled").value = true
        activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_subtitles)
            .actionView!!.findViewById<View>(R.id.imagebutton_subtitles_button).performClick()
        activity.idle()
        return activity
    }
}
