/*
 * Shows settings state as two lists inside a view animator. Child 0 holds the category list and
 * child 1 holds a track or speed selection list. Setting state calls updateData, which fills the
 * adapter for the current screen type and switches the animator child only when it differs. Cell
 * clicks call back into their item objects, and the close button calls back on the current screen.
 * Hiding the view returns it to the category list.
 */
package com.dornemex.onrewind.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ViewAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornemex.onrewind.R
import com.dornemex.onrewind.feature.settings.SettingUiScreen
import com.dornemex.onrewind.feature.settings.SettingsCategoryItemUi
import com.dornemex.onrewind.feature.settings.SettingsUiState
import com.dornemex.onrewind.ui.settings.cell.SettingsCategoryItemCell
import com.dornemex.onrewind.ui.settings.cell.SettingsCategoryTutorialItemCell
import com.dornemex.onrewind.ui.settings.cell.SettingsSpeedItemCell
import com.dornemex.onrewind.ui.settings.cell.SettingsTrackItemCell
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.compositeadapter.cell.Cell

class SettingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val mainSettingsAdapter = CompositeAdapter()
    private val secondaryAdapter = CompositeAdapter()
    private val settingsItemsRecycler: RecyclerView
    private val closeSettings: View
    private val settingsViewAnimator: ViewAnimator

    /**
     * Every assignment rebuilds the lists, even when the same state is set again; null is stored
     * but leaves the shown content as it was.
     */
    var state: SettingsUiState? = null
        set(value) {
            field = value
            updateData(value)
        }

    init {
        inflate(context, R.layout.onrewind_view_settings_land, this)
        findViewById<RecyclerView>(R.id.settingsRecycler).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mainSettingsAdapter
        }
        settingsItemsRecycler = findViewById<RecyclerView>(R.id.settingsItemsRecycler).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = secondaryAdapter
        }
        // A click on the root view calls close on the whole settings state. This differs from
        // closeSettings below, which only steps back one screen.
        setOnClickListener { state?.close() }

        closeSettings = findViewById(R.id.closeSettings)
        closeSettings.setOnClickListener {
            state?.screen?.back()
        }


        settingsViewAnimator = findViewById(R.id.settingsViewAnimator)
        // Every change of displayedChild fades the old child out and slides the new one in from
        // the left.
        settingsViewAnimator.setOutAnimation(context, android.R.anim.fade_out)
        settingsViewAnimator.setInAnimation(context, android.R.anim.slide_in_left)
    }

    private fun updateData(state: SettingsUiState?) {
        if (state == null) return
        // For example, a TrackSelection screen fills secondaryAdapter and moves to child 1. A
        // later CategoryList state refills mainSettingsAdapter and returns to child 0, while the
        // old secondary items stay in place.
        when (val screen = state.screen) {
            is SettingUiScreen.CategoryList -> {
                mainSettingsAdapter.submitList(screen.categories.map { ui -> mapCategoryCell(ui) })
                showMainView()
            }
            is SettingUiScreen.TrackSelection -> {
                secondaryAdapter.submitList(screen.items.map { ui -> SettingsTrackItemCell(ui) { ui.select() } })
                openSecondaryScreen()
            }
            is SettingUiScreen.SpeedSelection -> {
                secondaryAdapter.submitList(screen.items.map { ui -> SettingsSpeedItemCell(ui) { ui.select() } })
                openSecondaryScreen()
            }
        }
    }

    private fun mapCategoryCell(ui: SettingsCategoryItemUi): Cell<*, *> {
        return when (ui) {
            is SettingsCategoryItemUi.Category -> SettingsCategoryItemCell(ui) { ui.onClick() }
            is SettingsCategoryItemUi.Tutorial -> SettingsCategoryTutorialItemCell(ui) { ui.onClick() }
        }
    }

    private fun openSecondaryScreen() {
        // The check stops the animation from replaying when the secondary list is already shown.
        if (settingsViewAnimator.displayedChild != 1) {
            closeSettings.visibility = VISIBLE
            settingsViewAnimator.displayedChild = 1
        }
    }

    private fun showMainView() {
        if (settingsViewAnimator.displayedChild != 0) {
            settingsViewAnimator.displayedChild = 0
        }
    }

    /**
     * Hiding the view with INVISIBLE or GONE resets it to child 0, so the next time it appears it
     * starts on the category list even if state is not set again.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        when (visibility) {
            View.INVISIBLE,
            View.GONE -> showMainView()
        }
    }
}
