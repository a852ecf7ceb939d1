// Stand-in for the removed Kotlin Android Extensions (kotlinx.android.synthetic): the views of layout onrewind_fragment_stats_standings that the code uses.
package kotlinx.android.synthetic.main.onrewind_fragment_stats_standings

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.widget.CenteringTabLayout

val Fragment.standingsPager: ViewPager get() = requireView().findViewById(R.id.standingsPager)
val Fragment.standingsTabs: CenteringTabLayout get() = requireView().findViewById(R.id.standingsTabs)
