/*
 * Adds a bottom margin, taken from the given dimension resource, to list items by configuring the
 * inherited margin item decoration.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.worldcup;

import android.content.Context;
import androidx.annotation.DimenRes;

import mobi.zennotix.brinetix.pxtvui.ui.views.recyclerview.decoration.MarginItemDecoration;

public class SportsItemDecoration extends MarginItemDecoration {

    public SportsItemDecoration(Context context, @DimenRes int bottomMarginResource) {
        super(context);
        setBottomMargin(bottomMarginResource);
    }

}
