/*
 * Checks that MuteToggleButton reports the opposite of the state it shows and flips that state on
 * each tap. Shown as muted, the first tap reports unmute; the second tap, with sound now shown,
 * reports mute.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.player

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MuteToggleButtonTest {

    @Test
    fun aTapUnmutesWhenTheButtonShowsMutedAndMutesWhenItShowsSound() {
        val calls = mutableListOf<String>()
        val button = MuteToggleButton(RuntimeEnvironment.getApplication())
        button.onClickListener = object : MuteToggleButton.OnClickListener {
            override fun onMuteClicked() { calls += "mute" }
            override fun onUnmuteClicked() { calls += "unmute" }
        }
        button.isShowingMutedState = true

        button.performClick()
        button.performClick()

        assertEquals(listOf("unmute", "mute"), calls)
    }
}
