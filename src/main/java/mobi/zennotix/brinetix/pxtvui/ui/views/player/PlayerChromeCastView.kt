/*
 * An overlay shown while casting, with a message and a play button. setReadyToCastState switches
 * between two states: ready, with the button visible and the "play on" copy, and casting, with the
 * button gone and the "playing on" copy. Both copies are string resources whose {{device_name}}
 * placeholder is filled from castDeviceName each time the text is rendered. Changing either the
 * state or the name re-renders the message. Play clicks are forwarded to the shared player
 * controls listener.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import mobi.zennotix.brinetix.pxtvui.R

class PlayerChromeCastView : ConstraintLayout {
    private val imageButtonPlay: ImageButton
    private val textViewMessage: TextView
    private val copyCastNotPlaying: String
    private val copyCastPlaying: String
    /**
     * Starts false, so until setReadyToCastState is called the name setter renders the not-playing
     * copy.
     */
    private var isCasting = false

    /**
     * Setting the name re-renders the copy for the current state, "play on" or "playing on".
     */
    var castDeviceName: String = ""
        set(value) {
            field = value
            updateCastDeviceText(if (isCasting) copyCastPlaying else copyCastNotPlaying)
        }

    var onClickListener: PlaybackControlsHelper.OnPlayerControlsInteractionListener? = null

    constructor(context: Context) : this(context,null)
    constructor(context: Context, attrs: AttributeSet?) : this(context,attrs,0)

    /**
     * The copies are loaded before inflation. The findViewById lookups must follow inflate, which
     * attaches the layout to this view.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle:Int) : super(context,attrs,defStyle) {
        copyCastPlaying = context.getString(R.string.cast_playing_on)
        copyCastNotPlaying = context.getString(R.string.cast_play_on)

        LayoutInflater.from(context).inflate(R.layout.component_player_chromecast_overlay, this, true)

        textViewMessage = findViewById(R.id.textview_chromecast_message)

        imageButtonPlay = findViewById(R.id.imagebutton_chromecast_play)
        imageButtonPlay.setOnClickListener {
            onClickListener?.onPlayClicked()
        }
    }

    /**
     * Replaces every occurrence of the placeholder. An empty name simply removes it.
     */
    private fun updateCastDeviceText(message: String = copyCastNotPlaying) {
        textViewMessage.text = message.replace("{{device_name}}", castDeviceName)
    }

    /**
     * @param isReady if Ready, the user can click to play, if false, we are stopping playing.
     */
    fun setReadyToCastState(isReady: Boolean) {
        // Stores the inverse of isReady so that a later castDeviceName change picks the same copy
        // as this call.
        isCasting = !isReady
        if (isReady) {
            imageButtonPlay.visibility = View.VISIBLE
            updateCastDeviceText(copyCastNotPlaying)
        } else {
            imageButtonPlay.visibility = View.GONE
            updateCastDeviceText(copyCastPlaying)
        }
    }
}
