/*
 * Ties Youbora analytics for a NexPlayer to an Android lifecycle. Start and resume attach a new
 * NexplayerAdapter and pause detaches it. Destroy detaches it, clears the plugin's activity, stops
 * the statistics monitor and removes stream info from YouboraOptions. The statistics monitor feeds
 * NexStatisticsListener, which writes the CDN host into YouboraOptions.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.player.nexplayer

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.lanlaza.nexplayerengine.NexPlayer
import com.lanlaza.nexplayerengine.NexStatisticsMonitor
import com.npaw.youbora.lib6.nexplayer.NexplayerAdapter
import com.npaw.youbora.lib6.plugin.Plugin
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.ui.features.player.YouboraMonitor
import mobi.zennotix.brinetix.pxtvui.utils.youbora.YouboraOptions

class NexYouboraMonitor(activity: Activity, private var nexPlayer: NexPlayer) : YouboraMonitor, LifecycleObserver {

    private val youboraPlugin: Plugin = Plugin(YouboraOptions.fetchDefaultOptions(activity), activity)
    private val nexStatisticsListener = NexStatisticsListener()
    /**
     * The monitor is nullable so stopMonitoring can drop it, and its listener is set at
     * construction so statistics flow from the start.
     */
    private var nexStatisticsMonitor: NexStatisticsMonitor? = NexStatisticsMonitor(nexPlayer).apply {
        setListener(nexStatisticsListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pauseMonitoring() {
        youboraPlugin.notNull { it.removeAdapter() }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resumeMonitoring() {
        // Each resume attaches a new adapter, which restores the one removed on pause.
        youboraPlugin.notNull { it.setAdapter(NexplayerAdapter(nexPlayer)) }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun startMonitoring() {
        youboraPlugin.notNull { it.setAdapter(NexplayerAdapter(nexPlayer)) }
    }

    /**
     * Stream info is removed before updateYouboraOptions runs, so the plugin's options no longer
     * carry it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun stopMonitoring() {
        youboraPlugin.removeAdapter()
        youboraPlugin.setActivity(null)

        nexStatisticsMonitor.notNull {
            it.stopTimer()
            it.setListener(null)
        }

        YouboraOptions.removeStreamInfo()
        updateYouboraOptions()

        nexStatisticsMonitor = null
    }

    /**
     * Copies the shared YouboraOptions values into this plugin's options.
     */
    override fun updateYouboraOptions() {
        youboraPlugin.notNull {
            YouboraOptions.updateYouboraOptions(it.options)
        }
    }
}
