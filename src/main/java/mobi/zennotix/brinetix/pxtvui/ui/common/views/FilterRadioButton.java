/*
 * Radio button that shows one category filter: its localised label, the item count for every
 * category except ALL, and its selected state. It can also show a skeleton placeholder, built
 * lazily the first time one is requested. Assigning a filter hides any skeleton before the label
 * and checked state are drawn.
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

public class FilterRadioButton extends AppCompatRadioButton {

    private CategoryFilter categoryFilter;
    private SkeletonScreen skeleton;

    public FilterRadioButton(Context context) {
        super(context);
    }

    public FilterRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Requires categoryFilter to be set; it is only called from setCategoryFilter after the
     * assignment.
     */
    private void updateLabel() {
        String label = categoryFilter.getLocalisedLabel(getContext());
        // ALL shows the bare label; any other category gets its item count merged in through
        // formatFilterLabel.
        if (categoryFilter.getCategory() != Category.ALL) {
            label = StringUtils.formatFilterLabel(label, categoryFilter.getNumberOfItems());
        }
        setText(label);
    }

    public CategoryFilter getCategoryFilter() {
        return categoryFilter;
    }

    public SkeletonScreen getSkeleton() {
        return skeleton;
    }

    public void setCategoryFilter(CategoryFilter categoryFilter) {
        this.categoryFilter = categoryFilter;
        this.setSkeleton(false);
        updateLabel();
        // The checked state mirrors the filter's own selected flag and is applied after the label.
        setChecked(categoryFilter.isSelected());
    }

    /**
     * The first request to show builds the skeleton with the default animation, and later requests
     * call show on the stored instance. Hiding before any skeleton exists does nothing. Because
     * the parameter is a boxed Boolean, passing null throws when it is unboxed.
     */
    public void setSkeleton(Boolean show) {
        if (show && skeleton == null) {
            skeleton = Skeleton.createSkeletonWithDefaultAnimation(this, R.layout.component_radiobutton_category_skeleton);
        } else if (show) {
            skeleton.show();
        } else {
            if (skeleton != null) {
                skeleton.hide();
            }
        }
    }
}
