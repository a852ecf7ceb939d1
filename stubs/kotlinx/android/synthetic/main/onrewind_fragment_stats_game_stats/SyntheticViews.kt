// Stand-in for the removed Kotlin Android Extensions (kotlinx.android.synthetic): the views of layout onrewind_fragment_stats_game_stats that the code uses.
package kotlinx.android.synthetic.main.onrewind_fragment_stats_game_stats

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.galvimex.onrewind.R

/**
 * Looked up each read; throws without a fragment view, where synthetics cached and gave null.
 */
val Fragment.score: LinearLayout get() = requireView().findViewById(R.id.score)
val Fragment.possession: LinearLayout get() = requireView().findViewById(R.id.possession)
val Fragment.shots: LinearLayout get() = requireView().findViewById(R.id.shots)
val Fragment.corners: LinearLayout get() = requireView().findViewById(R.id.corners)
val Fragment.freekicks: LinearLayout get() = requireView().findViewById(R.id.freekicks)
val Fragment.offsides: LinearLayout get() = requireView().findViewById(R.id.offsides)
val Fragment.fouls: LinearLayout get() = requireView().findViewById(R.id.fouls)
val Fragment.cards: LinearLayout get() = requireView().findViewById(R.id.cards)
