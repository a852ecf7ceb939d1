/*
 * A radio button bound to a category filter. It shows the filter's localised label, adds the item
 * count for every category except ALL, and takes its checked state from the filter. A skeleton
 * placeholder is created on its first enable and is then shown or hidden. setCategoryFilter hides
 * the skeleton before it writes the label and the checked state.
 */
package mobi.zennotix.brinetix.pxtvui.ui.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.Category;
import mobi.zennotix.brinetix.pxtvui.models.filter.CategoryFilter;
import mobi.zennotix.brinetix.pxtvui.ui.common.skeleton.Skeleton;
import mobi.zennotix.brinetix.pxtvui.ui.common.skeleton.SkeletonScreen;
import mobi.zennotix.brinetix.pxtvui.utils.text.StringUtils;

public class CategoryFilterRadioButton extends AppCompatRadioButton {

    // Views.
    private SkeletonScreen skeleton;

    // Members.
    private CategoryFilter categoryFilter;


    public CategoryFilterRadioButton(Context context) {
        super(context);
    }

    public CategoryFilterRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads the categoryFilter field, so it must run only after that field is set. Its one caller,
     * setCategoryFilter, assigns the field first.
     */
    private void updateLabel() {
        String label = categoryFilter.getLocalisedLabel(getContext());
        String text = label;

        // Show the number of items for all categories but ALL
        if(categoryFilter.getCategory() != Category.ALL) {
            // The label and count are combined by StringUtils.formatFilterLabel, so any change to
            // how the count looks belongs there.
            text = StringUtils.formatFilterLabel(text, categoryFilter.getNumberOfItems());
        }

        setText(text);
    }

    public void setSkeleton(Boolean enable) {
        if(enable && skeleton == null)
            skeleton = Skeleton.createSkeletonWithDefaultAnimation(this, R.layout.component_radiobutton_category_skeleton);
        else if(enable)
            skeleton.show();
        else if(skeleton != null)
            skeleton.hide();
    }

    public void setCategoryFilter(CategoryFilter categoryFilter) {
        this.categoryFilter = categoryFilter;
        setSkeleton(false);
        updateLabel();
        // If this changes the checked state, any checked-change listener is notified. The new
        // filter is already stored by then.
        setChecked(categoryFilter.isSelected());
    }

    public CategoryFilter getCategoryFilter() {
        return categoryFilter;
    }

    public SkeletonScreen getSkeleton() {
        return skeleton;
    }
}
