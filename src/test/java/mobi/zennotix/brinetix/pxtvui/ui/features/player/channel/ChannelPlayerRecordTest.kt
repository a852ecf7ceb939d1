/*
 * Covers the record button on the channel player screen. It opens the screen with ManagedChannel,
 * sets the current channel and the recording options the managed side offers, then taps the
 * button. openChannelShowing and airing build that setup, and the tests read the result from the
 * calls list, from whether a GenericRecordingOptionsDialogFragment sheet is attached and from the
 * latest dialog. With two options a sheet asks which one, with a single Record option the tap
 * schedules at once, and an airing that has already ended schedules nothing.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.channel

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.util.Date
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.enums.RecordingOptions
import mobi.zennotix.brinetix.pxtvui.extensions.getIntentForChannelPlayer
import mobi.zennotix.brinetix.pxtvui.models.airing.Airing
import mobi.zennotix.brinetix.pxtvui.models.channel.Channel
import mobi.zennotix.brinetix.pxtvui.models.program.Program
import mobi.zennotix.brinetix.pxtvui.ui.features.player.closeScreens
import mobi.zennotix.brinetix.pxtvui.ui.features.player.idle
import mobi.zennotix.brinetix.pxtvui.ui.features.player.openScreen
import mobi.zennotix.brinetix.pxtvui.ui.features.player.signedInApp
import mobi.zennotix.brinetix.pxtvui.ui.features.recordings.GenericRecordingOptionsDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ChannelPlayerActivityTest.ManagedChannel::class])
class ChannelPlayerRecordTest {

    /**
     * The channel is set first and the button checked as disabled before any recording actions are
     * set; only then are the actions supplied, so the disabled check always sees the state without
     * them.
     */
    private fun openChannelShowing(airing: Airing, actions: List<RecordingOptions>) =
        openScreen<ChannelPlayerActivity, ChannelPlayerActivityTest.ManagedChannel>(
            signedInApp().getIntentForChannelPlayer("channel-1")
        ).also { (activity, managed) ->
            managed.live<Channel>("getChannelLiveData").value = Channel(id = "channel-1", name = "One", currentAiring = airing)
            assertFalse(activity.findViewById<View>(R.id.channel_meta_btnrecord).isEnabled)
            managed.live<List<RecordingOptions>>("getRecordingActions").value = actions
        }

    /**
     * The airing started ten minutes ago (600_000 ms) and ends endsInMinutes from now, so
     * endsInMinutes = -1 gives an end one minute in the past; episode sets both the airing's
     * series flag and the program's isEpisodeOfSeries.
     */
    private fun airing(episode: Boolean, endsInMinutes: Int) = Airing(
        id = "airing-1", live = true, canScheduleForRecording = true, canScheduleForSeriesRecording = episode,
        start = Date(System.currentTimeMillis() - 600_000), end = Date(System.currentTimeMillis() + endsInMinutes * 60_000L),
        program = Program(id = "p-1", title = "Evening show", isEpisodeOfSeries = episode)
    )

    @After
    fun close() = closeScreens()

    @Test
    fun anEpisodeOnAirIsRecordedAsASeriesThroughTheOptionsTheManagedSideOffers() {
        val (activity, managed) = openChannelShowing(airing(episode = true, endsInMinutes = 20),
            listOf(RecordingOptions.RecordEpisode(), RecordingOptions.RecordSeries()))

        val recordButton = activity.findViewById<View>(R.id.channel_meta_btnrecord)
        assertEquals(View.VISIBLE, recordButton.visibility)
        recordButton.performClick()
        activity.idle()

        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<GenericRecordingOptionsDialogFragment>().single()
        val options = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerview)
        // The sheet's list is measured and laid out by hand at 1080 by 1920 so its rows get view
        // holders; without a layout pass findViewHolderForAdapterPosition returns null and the !!
        // below would throw.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        options.layout(0, 0, 1080, 1920)
        // Position 1 is the second option, RecordSeries, in the order the actions were passed in.
        options.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        activity.idle()

        assertEquals(listOf("loadContent channel-1", "scheduleSeriesRecording"), managed.calls)
    }

    @Test
    fun aFilmOnAirIsRecordedWithOneTap() {
        val (activity, managed) = openChannelShowing(airing(episode = false, endsInMinutes = 20), listOf(RecordingOptions.Record()))

        activity.findViewById<View>(R.id.channel_meta_btnrecord).performClick()
        activity.idle()

        assertEquals(listOf("loadContent channel-1", "scheduleRecording"), managed.calls)
        // No options sheet is attached: with a single Record option the tap schedules directly.
        assertTrue(activity.supportFragmentManager.fragments.none { it is GenericRecordingOptionsDialogFragment })
    }

    @Test
    fun aFilmThatHasAlreadyEndedIsNotScheduledAndAnErrorShows() {
        val (activity, managed) = openChannelShowing(airing(episode = false, endsInMinutes = -1), listOf(RecordingOptions.Record()))

        activity.findViewById<View>(R.id.channel_meta_btnrecord).performClick()
        activity.idle()

        // Only loadContent is recorded, so the ended airing never reached scheduleRecording; an
        // error dialog shows instead.
        assertEquals(listOf("loadContent channel-1"), managed.calls)
        assertTrue(activity.supportFragmentManager.fragments.none { it is GenericRecordingOptionsDialogFragment })
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
