// Stand-in for the removed Kotlin Android Extensions (kotlinx.android.synthetic): the views of layout onrewind_fragment_stats_cycling_standings that the code uses.
package kotlinx.android.synthetic.main.onrewind_fragment_stats_cycling_standings

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.widget.CenteringTabLayout

val Fragment.groupsPager: ViewPager get() = requireView().findViewById(R.id.groupsPager)
val Fragment.tabs: CenteringTabLayout get() = requireView().findViewById(R.id.tabs)
val Fragment.tabsContainer: LinearLayout get() = requireView().findViewById(R.id.tabsContainer)
val Fragment.backArrow: ImageView get() = requireView().findViewById(R.id.backArrow)
val Fragment.forwardArrow: ImageView get() = requireView().findViewById(R.id.forwardArrow)
