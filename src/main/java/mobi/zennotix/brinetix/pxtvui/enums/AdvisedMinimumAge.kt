/*
 * Content age ratings, each with an age, a badge icon and a description string resource. A
 * resource id of 0 marks an entry that has no icon or text.
 */
package mobi.zennotix.brinetix.pxtvui.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import mobi.zennotix.brinetix.pxtvui.R

enum class AdvisedMinimumAge(val age: Int?, @DrawableRes val iconRes: Int, @StringRes val fullDescriptionRes: Int) {
    /**
     * RATEDALL has a null age, while UNDEFINED uses 0; neither has an icon or a description.
     */
    RATEDALL(
        age = null,
        iconRes = 0,
        fullDescriptionRes = 0
    ),
    UNDEFINED(
        age = 0,
        iconRes = 0,
        fullDescriptionRes = 0
    ),
    RATED10(
        age = 10,
        iconRes = R.drawable.ic_age_10,
        fullDescriptionRes = R.string.parental_rating_description_age10
    ),
    RATED12(
        age = 12,
        iconRes = R.drawable.ic_age_12,
        fullDescriptionRes = R.string.parental_rating_description_age12
    ),
    RATED16(
        age = 16,
        iconRes = R.drawable.ic_age_16,
        fullDescriptionRes = R.string.parental_rating_description_age16
    ),
    RATED18(
        age = 18,
        iconRes = R.drawable.ic_age_18,
        fullDescriptionRes = R.string.parental_rating_description_age18
    );

    /**
     * True only when the icon id is nonzero, so RATEDALL and UNDEFINED give false and RATED10
     * through RATED18 give true. The value is computed once, on first access.
     */
    val shouldShowIcon by lazy {
        iconRes != 0
    }
}
