package com.dornemex.onrewind.ui.player.exo

import android.content.Context
import com.dornemex.onrewind.ui.player.core.Source
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.npaw.NpawPluginProvider

/**
 * Joins the SDK's ExoPlayer playback to NPAW analytics when the host started it
 * (`OnRewind.initialize` with an NPAW account code). The NPAW plugin is stood in
 * (stubs/com/npaw), so the adapter only keeps the player and source it follows.
 */
internal class ExoNPawHelper(private val context: Context) {

    var adapter: Pair<ExoPlayer, Source<*>?>? = null
        private set

    fun hasNPaw() = NpawPluginProvider.accountCode != null

    fun createAdapter(player: ExoPlayer, source: Source<*>?) {
        adapter = player to source
    }

    fun destroyAdapter() {
        adapter = null
    }

    fun createDataSourceFactory(headers: Map<String, String>): DataSource.Factory =
        DefaultHttpDataSource.Factory()
            .setUserAgent(Util.getUserAgent(context, "PlayerExo"))
            .setDefaultRequestProperties(headers)
}
