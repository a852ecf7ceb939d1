// Test helper: the managed half behind a player view model peer (a Robolectric shadow's base), and the managed player listener.
package mobi.zennotix.brinetix.pxtvui.ui.features.player

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import java.time.Duration
import mobi.zennotix.brinetix.pxtvui.BaseApplication
import mobi.zennotix.brinetix.pxtvui.ManagedStart
import mobi.zennotix.brinetix.pxtvui.enums.PlayerError
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity
import mobi.zennotix.brinetix.pxtvui.utils.preferences.PreferencesHelper
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow

/** Holds the LiveData that the managed view model hands out, the player it was given and the calls that reached it. */
abstract class ManagedPlayerViewModel {
    private val streams = HashMap<String, MutableLiveData<*>>()
    val calls = mutableListOf<String>()
    var player: BasePlayerInterface? = null

    @Suppress("UNCHECKED_CAST")
    fun <T> live(name: String): MutableLiveData<T> = streams.getOrPut(name) { MutableLiveData<T>() } as MutableLiveData<T>
}

/** The managed side's player listener: what the player and the screen report to it. */
class ManagedPlayerEvents : PlayerEventListener {
    val errors = mutableListOf<PlayerError>()
    val actions = mutableListOf<String>()
    override fun onPlayerEvent(playerEvent: PlayerEvent) {}
    override fun onPlayerError(playerError: PlayerError) { errors += playerError }
    override fun onTime(milliSeconds: Int) {}
    override fun onPlayerID3MarkerEvent(id3Marker: String) {}
    override fun userPressedPlay() { actions += "play" }
    override fun userPressedPause() { actions += "pause" }
    override fun userPressedTryAgain() { actions += "tryAgain" }
    override fun userPressedGoToLive() { actions += "goToLive" }
    override fun userPressedMute() { actions += "mute" }
    override fun userPressedUnmute() { actions += "unmute" }
    override fun userScrubbedTo(position: Int) { actions += "scrub $position" }
    override fun userPressedDisabledPlayButton() { actions += "disabledPlay" }
    override fun userPressedDisabledPauseButton() { actions += "disabledPause" }
    override fun userPressedDisabledRewindButton() { actions += "disabledRewind" }
    override fun userPressedDisabledFastForwardButton() { actions += "disabledFastForward" }
    override fun appHasPaused() {}
    override fun appHasResumed() {}
    override fun userPressedStop() { actions += "stop" }
    override fun onGeoLocationPermissionResultSuccess() {}
    override fun appIsDestroyed() {}
}

/** The app as the managed start leaves it: initialized, with the account signed in. */
fun signedInApp(): BaseApplication {
    val app = ManagedStart.appInitialized()
    PreferencesHelper.saveAccountId(app, "account-1")
    return app
}

val openScreens = mutableListOf<ActivityController<*>>()

/** Opens the screen from its Intent and returns it with the managed side of its view model. */
inline fun <reified A : BaseViewModelActivity<*>, reified M : ManagedPlayerViewModel> openScreen(intent: Intent): Pair<A, M> {
    val screen = Robolectric.buildActivity(A::class.java, intent).setup()
    openScreens += screen
    return screen.get() to Shadow.extract<M>(screen.get().viewModel)
}

/** Closes the screens a test opened, which releases their players (the SDK's analytics plugins outlive a test). */
fun closeScreens() {
    openScreens.forEach { it.pause().stop().destroy() }
    openScreens.clear()
}

/** Runs the main looper (and the player's background loading) until the condition holds or 10 s pass. */
fun runUntil(condition: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + 10000
    while (!condition() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(5)
    }
    return condition()
}

fun AppCompatActivity.idle() = shadowOf(Looper.getMainLooper()).idle()
