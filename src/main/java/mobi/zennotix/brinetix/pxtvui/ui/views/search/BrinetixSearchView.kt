/*
 * Adjusts the support SearchView's text field: it turns off the full-screen extract editor, swaps
 * the clear icon, applies a text style and removes the cursor drawable, using reflection before
 * Android 10. Each focus request also posts a task that asks the input method to show the soft
 * keyboard for that field, so focusing the view brings up the keyboard.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.search

import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.core.widget.TextViewCompat

import mobi.zennotix.brinetix.pxtvui.R.drawable
import mobi.zennotix.brinetix.pxtvui.R.style
import mobi.zennotix.brinetix.pxtvui.extensions.notNull

class BrinetixSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SearchView(context, attrs, defStyle) {

    private val mShowImeRunnable: Runnable
    /**
     * The inner query field, found by the support library's id; internal so other code in the
     * module can reach it.
     */
    internal val searchAutoComplete: TextView

    init {

        imeOptions = imeOptions or EditorInfo.IME_FLAG_NO_EXTRACT_UI

        val searchCloseButton: ImageView = findViewById(androidx.appcompat.R.id.search_close_btn)
        searchCloseButton.setImageResource(drawable.ic_search_clear_text)

        searchAutoComplete = findViewById(androidx.appcompat.R.id.search_src_text)

        TextViewCompat.setTextAppearance(searchAutoComplete, style.Pickx_TextView_Search_SearchView)

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Passing null removes the cursor drawable on Android 10 and later.
            searchAutoComplete.setTextCursorDrawable(null);
        } else {
            // Older platforms only expose the cursor drawable through this private field
            val field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            field.isAccessible = true
            field.set(searchAutoComplete, 0)
        }

        mShowImeRunnable = Runnable {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?).notNull {
                it.showSoftInput(searchAutoComplete, 0)
            }
        }
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // Posting defers the keyboard request until after this focus change has been handled.
        this.post(mShowImeRunnable)
        return super.requestFocus(direction, previouslyFocusedRect)
    }
}
