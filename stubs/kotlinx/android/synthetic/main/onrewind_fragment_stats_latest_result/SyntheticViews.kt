// Stand-in for the removed Kotlin Android Extensions (kotlinx.android.synthetic): the views of layout onrewind_fragment_stats_latest_result that the code uses.
package kotlinx.android.synthetic.main.onrewind_fragment_stats_latest_result

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galvimex.onrewind.R
import com.galvimex.onrewind.ui.widget.OnRewindToggleButton

val Fragment.latestResultsRecycler: RecyclerView get() = requireView().findViewById(R.id.latestResultsRecycler)
val Fragment.teamToggle: OnRewindToggleButton get() = requireView().findViewById(R.id.teamToggle)
