/*
 * A clickable ConstraintLayout-based button that inflates a layout holding an icon, a text label,
 * a spinner and a determinate progress group, and switches which of these is visible. Every
 * constructor runs initView, which reads the ImageTextButton styled attributes. A positive
 * progress attribute shows the determinate indicator; otherwise the isLoading flag sets
 * loadingState. The observers on loadingState and progress write straight into the bound views, so
 * binding must be inflated before either property is assigned. The icon is only shown again when
 * it still holds a drawable.
 */
package mobi.zennotix.brinetix.pxtvui.ui.common.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.properties.Delegates
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.databinding.ComponentButtonImageTextBinding

@SuppressLint("NewApi")
class ImageTextButton : ConstraintLayout {
    /**
     * Scale factor between the 0..1 fraction kept in progress and the 0..100 integer handed to the
     * progress bar.
     */
    private val percentageConversion = 100
    private lateinit var binding : ComponentButtonImageTextBinding
    private val isApi24OrUp : Boolean by lazy { Build.VERSION.SDK_INT >= Build.VERSION_CODES.N }

    /**
     * True shows only the spinner and disables the button. False restores the label, and the icon
     * only if it has a drawable, but leaves the determinate group hidden.
     */
    var loadingState: Boolean by Delegates.observable(false) { _, _, newValue ->
        if (newValue) {
            binding.progressBarImageTextButton.progressBar.visibility = View.VISIBLE
            binding.determinateProgressGroup.visibility = View.GONE
            binding.textviewText.visibility = View.GONE
            binding.imageviewImageTextButton.visibility = View.GONE
        } else {
            binding.progressBarImageTextButton.progressBar.visibility = View.GONE
            binding.textviewText.visibility = View.VISIBLE
            if (binding.imageviewImageTextButton.drawable != null) {
                binding.imageviewImageTextButton.visibility = View.VISIBLE
            }
        }
        // This goes through the overridden setEnabled, so the label's enabled state follows the
        // loading state as well.
        isEnabled = !newValue
    }

    /**
     * NEGATIVE_INFINITY marks the never-set state and is skipped by the observer. Otherwise, for
     * example, 0.425 becomes 42.5 and is truncated to 42.
     */
    var progress: Double by Delegates.observable(Double.NEGATIVE_INFINITY) { _, _, newValue ->
        if (newValue != Double.NEGATIVE_INFINITY) {
            // The animated setProgress(int, boolean) overload needs API 24, so older versions fall
            // back to the plain call.
            if (isApi24OrUp) {
                binding.progressDeterminate.setProgress((newValue.times(percentageConversion)).toInt(), true)
            } else {
                binding.progressDeterminate.setProgress((newValue.times(percentageConversion)).toInt())
            }
        }
    }

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    @SuppressLint("Recycle")
    private fun initView(context: Context, attrs: AttributeSet?) {
        // Inflate the view and get the internal views
        binding = ComponentButtonImageTextBinding.inflate(LayoutInflater.from(context), this)

        isClickable = true
        isFocusable = true

        val attributes: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.ImageTextButton)

        try {
            // Set icon image
            attributes.getDrawable(R.styleable.ImageTextButton_imageSrc)?.let { drawable ->
                binding.imageviewImageTextButton.setImageDrawable(drawable)
            }

            // Set text
            binding.textviewText.text = attributes.getString(R.styleable.ImageTextButton_textSrc) ?: ""

            // Determine whether user wants to show an indeterminate or determinate progress indicator
            val progress = attributes.getInteger(R.styleable.ImageTextButton_progress, 0)

            // For example, a progress attribute of 30 shows the indicator and stores 0.3, which
            // sets the bar to 30. A value of 0 or less falls through to the isLoading flag
            // instead.
            when {
                progress > 0 -> {
                    showProgressIndicator()
                    this.progress = progress.toDouble() / percentageConversion
                }
                else -> {
                    loadingState = attributes.getBoolean(R.styleable.ImageTextButton_isLoading, false)
                }
            }
        } finally {
            // The TypedArray is recycled even if reading an attribute throws.
            attributes.recycle()
        }
    }

    fun setImageResource(@DrawableRes imageResource: Int) {
        binding.imageviewImageTextButton.setImageResource(imageResource)
    }

    fun setTextResource(@StringRes stringResource: Int) {
        binding.textviewText.setText(stringResource)
    }

    fun setText(text: String?) {
        binding.textviewText.text = text
    }

    /**
     * With no drawable, a later loadingState = false or hideProgressIndicator leaves the icon
     * hidden.
     */
    fun resetImage() {
        binding.imageviewImageTextButton.setImageDrawable(null)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        binding.textviewText.isEnabled = enabled
    }

    fun showProgressIndicator(indeterminate: Boolean = false) {
        // Resetting loadingState first hides the spinner and re-enables the button. It may make
        // the icon visible, which the next lines undo.
        loadingState = false
        binding.determinateProgressGroup.visibility = View.VISIBLE
        binding.imageviewImageTextButton.visibility = View.GONE
        binding.progressDeterminate.isIndeterminate = indeterminate
    }

    fun hideProgressIndicator() {
        binding.determinateProgressGroup.visibility = View.GONE
        // The label is left as it is, since showProgressIndicator never hid it.
        if (binding.imageviewImageTextButton.drawable != null) {
            binding.imageviewImageTextButton.visibility = View.VISIBLE
        }
    }
}
