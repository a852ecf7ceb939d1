/*
 * An error overlay for the player, with an image, a message and one action button, inflated from a
 * layout into this ConstraintLayout. Callers fill it through the setters and decide whether the
 * button shows. Button taps go to a DebounceClickListener subclass, whose onClickCallBack forwards
 * them to onErrorButtonClickListener.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener

class PlayerErrorView : ConstraintLayout {
    private val overlayError: View
    private val imageViewError: ImageView
    private val textViewError: TextView

    private val buttonError: Button

    var onErrorButtonClickListener: OnErrorButtonClickListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Views are looked up only after inflate has attached the layout to this view.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.component_player_error_overlay, this, true)

        overlayError = findViewById(R.id.overlay_error)
        imageViewError = findViewById(R.id.imageview_error)
        textViewError = findViewById(R.id.textview_error)
        buttonError = findViewById(R.id.button_error)
        // Only onClickCallBack is overridden. The listener is read at click time, so it can be set
        // or replaced after construction.
        buttonError.setOnClickListener(object: DebounceClickListener(){
            override fun onClickCallBack(view: View) {
                onErrorButtonClickListener?.onErrorButtonClick()
            }
        })
    }

    fun setButtonText(text: String) {
        buttonError.text = text
    }

    /**
     * Takes a drawable resource id, not a Drawable, and shows it in the error image.
     */
    fun setImageDrawable(resId : Int) {
        imageViewError.setImageResource(resId)
    }

    public fun setText(text: String) {
        textViewError.text = text
    }

    /**
     * Hiding uses GONE, so the hidden button takes no space in the layout.
     */
    fun setButtonVisibility(shouldBeVisible: Boolean) {
        if (shouldBeVisible) {
            buttonError.visibility = View.VISIBLE
        } else {
            buttonError.visibility = View.GONE
        }
    }

    interface OnErrorButtonClickListener {
        fun onErrorButtonClick()
    }
}
