// Stand-in for the removed Kotlin Android Extensions (kotlinx.android.synthetic): the views of layout onrewind_stats_cycling_standings_legend_team that the code uses.
package kotlinx.android.synthetic.main.onrewind_stats_cycling_standings_legend_team.view

import android.view.View
import android.widget.TextView
import com.galvimex.onrewind.R

val View.result: TextView get() = findViewById(R.id.result)
