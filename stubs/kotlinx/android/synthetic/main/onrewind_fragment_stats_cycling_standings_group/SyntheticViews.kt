// Stand-in for the removed Kotlin Android Extensions (kotlinx.android.synthetic): the views of layout onrewind_fragment_stats_cycling_standings_group that the code uses.
package kotlinx.android.synthetic.main.onrewind_fragment_stats_cycling_standings_group

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.onrewind.R

val Fragment.standingsRecycler: RecyclerView get() = requireView().findViewById(R.id.standingsRecycler)
val Fragment.filter1: Spinner get() = requireView().findViewById(R.id.filter1)
val Fragment.filter2: Spinner get() = requireView().findViewById(R.id.filter2)
val Fragment.filterContainer: LinearLayout get() = requireView().findViewById(R.id.filterContainer)
val Fragment.legendContainer: FrameLayout get() = requireView().findViewById(R.id.legendContainer)
