/*
 * Names the listing categories, pairing each with a string resource for its label and another for
 * the message shown when it has no airings. value() hands out the label resource id, and
 * findByLabel maps displayed text back to a category by resolving each label through the given
 * Resources.
 */
package mobi.zennotix.brinetix.pxtvui.enums;

import android.content.res.Resources;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.utils.enums.ValueEnum;

/**
 * Enum that holds listing category ids
 */
public enum Category implements ValueEnum<Integer>
{
    /**
     * Each constant takes the label resource first and the empty-message resource second.
     */
    ALL(R.string.category_all, R.string.live_tv_info_no_airings),
    MOVIES(R.string.category_movies, R.string.live_tv_info_no_airings_movies),
    SERIES(R.string.category_series, R.string.live_tv_info_no_airings_series),
    TVSHOWS(R.string.category_tv_shows, R.string.live_tv_info_no_airings_tv_shows),
    DOCUMENTARIES(R.string.category_documentaries, R.string.live_tv_info_no_airings_documentaries),
    MUSIC(R.string.category_music, R.string.live_tv_info_no_airings_music),
    SPORT(R.string.category_sport, R.string.live_tv_info_no_airings_sports),
    KIDS(R.string.category_kids, R.string.live_tv_info_no_airings_kids),
    NEWS(R.string.category_news, R.string.live_tv_info_no_airings_news);

    private final int labelId;
    private final int emptyMessageId;

    Category(final int labelId, final int emptyMessageId)
    {
        this.labelId = labelId;
        this.emptyMessageId = emptyMessageId;
    }

    public int getEmptyMessageId()
    {
        return this.emptyMessageId;
    }

    @Override
    public Integer value()
    {
        return this.labelId;
    }

    /**
     * Resolves labels in declaration order and returns the first whose text equals label, so if
     * two labels resolve to the same text the earlier constant wins. It returns null when nothing
     * matches, and label must be non-null.
     */
    public static Category findByLabel(final String label, final Resources resources)
    {
        for(final Category category : Category.values())
        {
            if(label.equals(resources.getString(category.labelId)))
            {
                return category;
            }
        }
        return null;
    }
}
