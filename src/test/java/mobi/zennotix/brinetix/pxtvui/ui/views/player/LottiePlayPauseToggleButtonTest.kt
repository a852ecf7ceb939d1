/*
 * Checks how LottiePlayPauseToggleButton turns clicks into listener calls. It alternates between
 * play and pause, asks for consent instead of playing when isPlayableWithoutConsent is false, and
 * when not allowed it dims to 0.2 alpha and sends the disabled callbacks. setUp builds a fresh
 * button for each test and records every callback in calls.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.player

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LottiePlayPauseToggleButtonTest {

    private val calls = mutableListOf<String>()
    private lateinit var button: LottiePlayPauseToggleButton

    @Before
    fun setUp() {
        button = LottiePlayPauseToggleButton(RuntimeEnvironment.getApplication())
        button.onClickListener = object : LottiePlayPauseToggleButton.OnClickListener {
            override fun onPlayClicked() { calls += "play" }
            override fun onPauseClicked() { calls += "pause" }
            override fun onDisabledPlayButtonClicked() { calls += "disabledPlay" }
            override fun onDisabledPauseButtonClicked() { calls += "disabledPause" }
        }
    }

    @Test
    fun tapsAlternatePlayAndPause() {
        button.performClick()
        button.performClick()
        button.performClick()

        // A new button starts on play, and each allowed tap reports the current action and flips
        // to the other.
        assertEquals(listOf("play", "pause", "play"), calls)
    }

    @Test
    fun playNeedingConsentAsksForItAndStaysOnPlay() {
        var consentRequests = 0
        button.isPlayableWithoutConsent = false
        button.requestPlayableConsent = { consentRequests++ }

        // Both taps request consent and neither reports play, so the button never leaves play.
        button.performClick()
        button.performClick()

        assertEquals(2, consentRequests)
        assertEquals(emptyList<String>(), calls)
    }

    @Test
    fun notAllowedDimsAndRoutesToTheDisabledCallbacks() {
        button.isAllowed = false
        button.performClick()
        // showPauseIcon switches the shown state to pause, so the second disabled tap reports
        // disabledPause instead of disabledPlay.
        button.showPauseIcon()
        button.performClick()

        assertEquals(listOf("disabledPlay", "disabledPause"), calls)
        assertEquals(0.2f, button.alpha, 0f)
    }
}
