// Stand-in for the removed Kotlin Android Extensions (kotlinx.android.synthetic): the views of layout onrewind_fragment_player_portrait that the code uses.
package kotlinx.android.synthetic.main.onrewind_fragment_player_portrait

import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.galvimex.onrewind.R
import com.galvimex.onrewind.mediacontroller.view.PlayPauseControlsView
import com.galvimex.onrewind.ui.bottommenu.BottomMenuView
import com.galvimex.onrewind.ui.errorscreen.ErrorScreenView
import com.galvimex.onrewind.ui.events.EventsView
import com.galvimex.onrewind.ui.filter.FilterMarkersView
import com.galvimex.onrewind.ui.filter.ParentMarkersView
import com.galvimex.onrewind.ui.muticam.MulticamView
import com.galvimex.onrewind.ui.placeholder.PlayerPlaceholderView
import com.galvimex.onrewind.ui.settings.SettingsView
import com.galvimex.onrewind.ui.tutorial2.LandscapeTutorialView

/**
 * Unlike the plugin's generated accessors, which cache each view and give null when the fragment
 * has no view, these look the view up again on each read and throw through requireView then.
 */
val Fragment.container: ConstraintLayout get() = requireView().findViewById(R.id.container)
val Fragment.playerContainer: FrameLayout get() = requireView().findViewById(R.id.playerContainer)
val Fragment.restorePlayer: View get() = requireView().findViewById(R.id.restorePlayer)
val Fragment.minimizedPlayerPlayPauseControls: PlayPauseControlsView get() = requireView().findViewById(R.id.minimizedPlayerPlayPauseControls)
val Fragment.eventsView: EventsView get() = requireView().findViewById(R.id.eventsView)
val Fragment.parentMarkersView: ParentMarkersView get() = requireView().findViewById(R.id.parentMarkersView)
val Fragment.filterView: FilterMarkersView get() = requireView().findViewById(R.id.filterView)
val Fragment.multicamView: MulticamView get() = requireView().findViewById(R.id.multicamView)
internal val Fragment.settingsView: SettingsView get() = requireView().findViewById(R.id.settingsView)
val Fragment.statsView: FrameLayout get() = requireView().findViewById(R.id.statsView)
val Fragment.tutorial2: LandscapeTutorialView get() = requireView().findViewById(R.id.tutorial2)
val Fragment.bottomMenu: BottomMenuView get() = requireView().findViewById(R.id.bottomMenu)
val Fragment.errorScreenView: ErrorScreenView get() = requireView().findViewById(R.id.errorScreenView)
internal val Fragment.playerPlaceholder: PlayerPlaceholderView get() = requireView().findViewById(R.id.playerPlaceholder)
