// Stand-in for the removed Kotlin Android Extensions (kotlinx.android.synthetic): the views of layout onrewind_fragment_player that the code uses.
package kotlinx.android.synthetic.main.onrewind_fragment_player

import android.widget.ViewAnimator
import androidx.fragment.app.Fragment
import com.galvimex.onrewind.R

val Fragment.viewSwitcher: ViewAnimator get() = requireView().findViewById(R.id.viewSwitcher)
