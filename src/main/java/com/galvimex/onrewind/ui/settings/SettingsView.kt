/*
 * A settings panel that uses a ViewAnimator to switch between a list of categories (child 0) and a
 * chooser list (child 1). Choosing a category puts the matching adapter on the chooser recycler
 * and shows child 1. Choosing an item reports it through callbacks and goes back to child 0. The
 * close icon is hidden only on the main view in portrait, and hiding the panel resets it to the
 * main view.
 */
package com.galvimex.onrewind.ui.settings

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ViewAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.dioptra.core.AudioTrack
import com.galvimex.dioptra.core.VideoTrack
import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.util.isPortrait

class SettingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Both constraint sets are loaded up front so that rotation can move the existing children
     * without inflating the layout again. This relies on both layouts using the same view ids.
     */
    private val portraitConstraints = ConstraintSet().apply { load(context, R.layout.onrewind_view_settings_port) }
    private val landscapeConstraints = ConstraintSet().apply { load(context, R.layout.onrewind_view_settings_land) }

    private val mainSettingsAdapter: SettingsCategoriesAdapter =
        SettingsCategoriesAdapter()

    private val qualityAdapter: SettingsItemAdapter =
        SettingsItemAdapter()

    private val audioAdapter: SettingsItemAdapter =
        SettingsItemAdapter()

    private val speedAdapter: SettingsItemAdapter =
        SettingsItemAdapter()

    /**
     * Listener sending events from settings.
     */
    var callbacks: Callbacks? = null

    /**
     * Updates current list of playback speed items inside speed settings.
     *
     * @param items list of [SpeedSettingsItem]
     */
    fun updateSpeedItems(items: List<SpeedSettingsItem>?) {
        speedAdapter.submitList(items)
    }

    /**
     * Updates current list of video track items inside quality settings.
     *
     * @param items list of [VideoTrackSettingsItem]
     */
    fun updateTracksItems(items: List<VideoTrackSettingsItem>?) {
        qualityAdapter.submitList(items)
    }

    /**
     * Updates current list of audio items inside audio settings.
     *
     * @param items list of [AudioTrackSettingsItem]
     */
    fun updateAudioTrackItems(items: List<AudioTrackSettingsItem>?) {
        audioAdapter.submitList(items)
    }

    /**
     * Updates current list of categories on main settings view.
     *
     * @param items list of [SettingsCategoryItem]
     */
    fun updateSettingsItems(items: List<SettingsCategoryItem<*>>?) {
        mainSettingsAdapter.submitList(items)
    }

    /**
     * Child 0 is the category list and child 1 is the chooser list.
     */
    private fun isMainViewShowing(): Boolean =
        findViewById<ViewAnimator>(R.id.settingsViewAnimator).displayedChild == 0

    private fun openChooser(adapter: SettingsItemAdapter) {
        // Skips reassigning when the same chooser is opened again, so the recycler is not rebound
        // for no reason.
        if (findViewById<RecyclerView>(R.id.settingsItemsRecycler).adapter != adapter) {
            findViewById<RecyclerView>(R.id.settingsItemsRecycler).adapter = adapter
        }
        // In the chooser the icon is always shown because it works as a back button (see the click
        // handler below).
        findViewById<ImageView>(R.id.closeSettings).visibility = VISIBLE
        findViewById<ViewAnimator>(R.id.settingsViewAnimator).displayedChild = 1
    }

    private fun showMainView() {
        if (findViewById<ViewAnimator>(R.id.settingsViewAnimator).displayedChild != 0) {
            findViewById<ViewAnimator>(R.id.settingsViewAnimator).displayedChild = 0
        }
        // Portrait hides the icon on the main view, while landscape keeps it so the panel can
        // still be closed.
        findViewById<ImageView>(R.id.closeSettings).visibility =
            if (resources.configuration.isPortrait()) GONE else VISIBLE
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Chooses constraints from the new configuration, so rotating while the chooser is open
        // keeps the chooser open.
        val constraintSet = if (newConfig.isPortrait()) portraitConstraints else landscapeConstraints
        constraintSet.applyTo(this)
        // Uses the same visibility rule as showMainView, but reads the orientation from newConfig.
        findViewById<ImageView>(R.id.closeSettings).visibility =
            if (newConfig.isPortrait() && isMainViewShowing()) GONE else VISIBLE
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Hiding the panel resets it so that it opens on the category list next time.
        if (visibility == GONE || visibility == INVISIBLE) {
            showMainView()
        }
    }

    interface Callbacks {
        fun close()
        fun onVideoTrackSelected(track: VideoTrack)
        fun onAudioTrackSelected(track: AudioTrack)
        fun onSpeedSelected(speed: Float)
        fun onTutorialRequested()
    }

    init {
        // Inflates the layout for the current orientation into this view. Later rotations only
        // apply constraint sets.
        View.inflate(context, if (resources.configuration.isPortrait()) R.layout.onrewind_view_settings_port else R.layout.onrewind_view_settings_land, this)
        findViewById<RecyclerView>(R.id.settingsRecycler).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.settingsRecycler).adapter = mainSettingsAdapter
        // HELP has no chooser. It returns early, so only the tutorial callback fires and the main
        // list stays visible.
        mainSettingsAdapter.setItemClickListener { (item) ->
            openChooser(
                when (item.type) {
                    SettingCategory.QUALITY -> qualityAdapter
                    SettingCategory.AUDIO -> audioAdapter
                    SettingCategory.SPEED -> speedAdapter
                    SettingCategory.HELP -> {
                        callbacks?.onTutorialRequested()
                        return@setItemClickListener
                    }
                }
            )
        }

        findViewById<RecyclerView>(R.id.settingsItemsRecycler).layoutManager = LinearLayoutManager(context)
        // Quality is the initial adapter until a category is picked.
        findViewById<RecyclerView>(R.id.settingsItemsRecycler).adapter = qualityAdapter
        // Each adapter's item data must match its cast (VideoTrack, AudioTrack, Float). This is
        // why each update method takes only its own item type.
        qualityAdapter.setItemClickListener { (item) ->
            callbacks?.onVideoTrackSelected(item.data as VideoTrack)
            showMainView()
        }
        audioAdapter.setItemClickListener { (item) ->
            callbacks?.onAudioTrackSelected(item.data as AudioTrack)
            showMainView()
        }
        speedAdapter.setItemClickListener { (item) ->
            callbacks?.onSpeedSelected(item.data as Float)
            showMainView()
        }

        // A click that reaches the panel itself, rather than a child that handles it, closes the
        // settings.
        setOnClickListener { callbacks?.close() }
        findViewById<ImageView>(R.id.closeSettings).setOnClickListener {
            // Works as back while the chooser is showing, and as close on the main view.
            if (!isMainViewShowing()) showMainView() else callbacks?.close()
        }

        // Sets the animations used for each switch between the main list and the chooser.
        findViewById<ViewAnimator>(R.id.settingsViewAnimator).setOutAnimation(context, android.R.anim.fade_out)
        findViewById<ViewAnimator>(R.id.settingsViewAnimator).setInAnimation(context, android.R.anim.slide_in_left)
    }
}
