package com.dornemex.onrewind.ui.settings

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornemex.kmm.gaba.base.store.createStoreBinder
import com.dornemex.onrewind.R
import com.dornemex.onrewind.data.preference.OnRewindPreferenceImpl
import com.dornemex.onrewind.data.preference.SharedPreferenceStorage
import com.dornemex.onrewind.data.repository.tutorial.TutorialManagerImpl
import com.dornemex.onrewind.domain.models.TutorialScreen
import com.dornemex.onrewind.feature.settings.SettingUiScreen
import com.dornemex.onrewind.feature.settings.SettingsFeature
import com.dornemex.onrewind.feature.settings.SettingsOutputEvent
import com.dornemex.onrewind.feature.settings.SettingsState
import com.dornemex.onrewind.feature.settings.SettingsUiStateMapper
import com.dornemex.onrewind.resources.ColorResourceProviderImpl
import com.dornemex.onrewind.resources.ImageResourceProviderImpl
import com.dornemex.onrewind.resources.ResourceProviders
import com.dornemex.onrewind.resources.StringResourceProviderImpl
import com.dornemex.onrewind.resources.TextStyleResourceProviderImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The settings panel: a chosen speed goes to the player, and asking for the tutorial again
 * resets it and closes the panel.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsViewTest {

    @Test
    fun `the panel offers speed and the tutorial, a chosen speed goes to the player, and the tutorial reset closes it`() {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
        val rp = ResourceProviders(StringResourceProviderImpl(), ColorResourceProviderImpl(), ImageResourceProviderImpl(), TextStyleResourceProviderImpl())
        val tutorial = TutorialManagerImpl(
            OnRewindPreferenceImpl(SharedPreferenceStorage(RuntimeEnvironment.getApplication().getSharedPreferences("settings-view", Context.MODE_PRIVATE)))
        )
        tutorial.markAsWatchedAllScreens()
        val binder = SettingsFeature(tutorial).createStoreBinder(SettingsState(isPlaybackSpeedChangeSupported = true), scope) { SettingsUiStateMapper(rp, it) }
        val outputs = mutableListOf<SettingsOutputEvent>()
        binder.store.outputEvents.asFlow().onEach { outputs += it }.launchIn(scope)
        binder.store.state.asStateFlow().launchIn(scope)

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = SettingsView(activity)
        activity.setContentView(view, ViewGroup.LayoutParams(1280, 720))
        val viewModel = SettingsViewModel(binder.store)
        fun settle(): Unit = repeat(5) {
            view.state = viewModel.mapUI(binder.store.state.value)
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idle()
            view.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 1280, 720)
        }
        fun show(until: (SettingUiScreen) -> Boolean = { true }) {
            var tries = 0
            while (!until(binder.store.state.value.screen) && tries++ < 100) Thread.sleep(20)
            settle()
        }
        fun rows(list: Int): List<View> = view.findViewById<RecyclerView>(list).let { r -> (0 until r.childCount).map { r.getChildAt(it) } }
        fun text(row: View) = (row as? TextView ?: row.findViewById(R.id.title)).text.toString()

        show()
        val categories = rows(R.id.settingsRecycler)
        assertEquals(2, categories.size)
        categories.first().performClick()
        show { it is SettingUiScreen.SpeedSelection }
        val speeds = rows(R.id.settingsItemsRecycler)
        assertTrue("speeds: ${speeds.map(::text)}", speeds.any { text(it) == "1.5x" })
        speeds.single { text(it) == "1.5x" }.performClick()
        show { it is SettingUiScreen.CategoryList }
        assertEquals(listOf<SettingsOutputEvent>(SettingsOutputEvent.InternalChangePlaybackSpeed(1.5f)), outputs)

        rows(R.id.settingsRecycler).last().performClick()
        var tries = 0
        while (outputs.size < 2 && tries++ < 100) Thread.sleep(20)
        assertEquals(SettingsOutputEvent.Close, outputs.last())
        assertEquals(TutorialScreen.values().toSet(), tutorial.getUnshownScreens())
        scope.cancel()
    }
}
