package mobi.zennotix.brinetix.pxtvui.models.dynamiccontent.tiles

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Tile that contains a label and a background image url
 */
@Parcelize
open class LabelAndBackgroundTile protected constructor(
    val isSelected: Boolean = false,
    val label: String? = null,
    val imageUrl: String? = null
) : Parcelable, DynamicContentTile()
