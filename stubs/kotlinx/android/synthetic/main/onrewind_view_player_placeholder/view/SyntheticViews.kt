// Stand-in for the removed Kotlin Android Extensions (kotlinx.android.synthetic): the views of layout onrewind_view_player_placeholder that the code uses.
package kotlinx.android.synthetic.main.onrewind_view_player_placeholder.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galvimex.onrewind.R

val View.placeholderImage: ImageView get() = findViewById(R.id.placeholderImage)
val View.placeholderText: TextView get() = findViewById(R.id.placeholderText)
val View.closePlaceholder: ImageView get() = findViewById(R.id.closePlaceholder)
