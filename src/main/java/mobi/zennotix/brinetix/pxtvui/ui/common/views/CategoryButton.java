/*
 * A button that shows a category filter's localised label, with a skeleton placeholder for when
 * the filter is not yet known. setSkeleton creates the skeleton on its first enable and afterwards
 * shows or hides that same instance. setCategoryFilter stores the filter, writes its label and
 * then hides the skeleton.
 */
package mobi.zennotix.brinetix.pxtvui.ui.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.filter.CategoryFilter;
import mobi.zennotix.brinetix.pxtvui.ui.common.skeleton.Skeleton;
import mobi.zennotix.brinetix.pxtvui.ui.common.skeleton.SkeletonScreen;

public class CategoryButton extends AppCompatButton {

    // Views.
    private SkeletonScreen skeleton;

    // Members.
    private CategoryFilter categoryFilter;


    public CategoryButton(Context context) {
        super(context);
    }

    public CategoryButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CategoryButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSkeleton(Boolean enable) {
        // The first enable only creates the skeleton and makes no show call. Disabling before any
        // enable does nothing, because there is no skeleton yet.
        if(enable && skeleton == null)
            skeleton = Skeleton.createSkeletonWithDefaultAnimation(this, R.layout.component_button_category_skeleton);
        else if(enable)
            skeleton.show();
        else if(skeleton != null)
            skeleton.hide();
    }

    public void setCategoryFilter(CategoryFilter categoryFilter) {
        this.categoryFilter = categoryFilter;
        // A null filter throws a NullPointerException here, after the field has already been set
        // to null.
        setText(categoryFilter.getLocalisedLabel(getContext()));
        setSkeleton(false);
    }

    public CategoryFilter getCategoryFilter() {
        return categoryFilter;
    }

    public SkeletonScreen getSkeleton() {
        return skeleton;
    }
}
