/*
 * Checks that the cast state holder's position LiveData reports the plain video position while the
 * stream is not live and switches to the live position while it is.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.legacy.cast

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CastPlayerStateHolderTest {

    @Test
    fun theCastPositionFollowsTheLivePositionOnlyWhileTheStreamIsLive() {
        val holder = CastPlayerStateHolder.getInstance()
        val positions = mutableListOf<Int>()
        holder.getVideoPosition().observeForever { positions += it }

        holder.setVideoPosition(120)
        holder.setVideoLivePosition(300)
        // Idling the main looper delivers any update posted to it before each check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(120, positions.last())

        holder.setVideoIsLive(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(300, positions.last())

        holder.setVideoIsLive(false)
        holder.setVideoPosition(150)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(150, positions.last())
    }
}
