/*
 * Keeps a horizontal group of category filter radio buttons in step with a list of CategoryFilter
 * values. A caller first fills the group with placeholder buttons marked as skeletons. It then
 * passes each new filter list to setCategoryFilters, which reuses buttons by position, inflating
 * extra buttons when the list grows and removing trailing ones when it shrinks. filterRadioButtons
 * mirrors the child views in the same order, so a filter's index matches its button's index.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.overview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.filter.CategoryFilter;
import mobi.zennotix.brinetix.pxtvui.ui.common.views.CategoryFilterRadioButton;

public class AllChannelsRadioGroup extends RadioGroup {

    private List<CategoryFilter> categoryFilters;
    /**
     * Every add and remove in this class changes both this list and the child views, so the two
     * stay aligned by index.
     */
    private List<CategoryFilterRadioButton> filterRadioButtons = new ArrayList<>();
    /**
     * Created on first inflation and reused for every later button.
     */
    private LayoutInflater inflater;

    public AllChannelsRadioGroup(Context context) {
        super(context);
    }

    public AllChannelsRadioGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    private CategoryFilterRadioButton inflateButton() {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }

        // attachToRoot is false, so the group's layout params are applied but the caller decides
        // when to add the view.
        return (CategoryFilterRadioButton) inflater.inflate(R.layout.component_radiobutton_category, this, false);
    }

    public void addSkeletons() {
        final int skeletonCategoryCount = getResources().getInteger(R.integer.skeleton_category_count);

        for (int i = 0; i < skeletonCategoryCount; i++) {
            CategoryFilterRadioButton categoryFilterRadioButton = inflateButton();
            // Each placeholder gets a generated id, which RadioGroup needs to track which child is
            // checked.
            categoryFilterRadioButton.setId(View.generateViewId());
            addView(categoryFilterRadioButton);
            filterRadioButtons.add(categoryFilterRadioButton);
            categoryFilterRadioButton.setSkeleton(true);
        }
    }

    public void setCategoryFilters(List<CategoryFilter> categoryFilters) {
        this.categoryFilters = categoryFilters;

        // loop over the currently present filters, and update their text values in the correct order
        final int newCount = categoryFilters.size();
        final int oldCount = filterRadioButtons.size();
        // Looping to the larger size lets one pass rebind, add or remove buttons.
        final int maxLoopCount = newCount > oldCount ? newCount : oldCount;

        for (int i = 0; i < maxLoopCount; i++) {
            // With 5 buttons and 3 filters, indexes 0 to 2 are rebound; at i = 3 and i = 4 the
            // button at index 3 is removed each time, because each removal shifts the next surplus
            // button down to index newCount.
            if (i > newCount - 1) {
                // new filter list is shorter, remove surplus filters from the view list
                this.removeView(filterRadioButtons.get(categoryFilters.size()));
                filterRadioButtons.remove(categoryFilters.size());
            } else if (i > oldCount - 1) {
                // new filter list is longer than current view list, add new filters
                CategoryFilterRadioButton categoryFilterRadioButton = inflateButton();
                categoryFilterRadioButton.setCategoryFilter(categoryFilters.get(i));
                addView(categoryFilterRadioButton);
                filterRadioButtons.add(categoryFilterRadioButton);
            } else {
                // update current views with new data
                filterRadioButtons.get(i).setCategoryFilter(categoryFilters.get(i));
            }
        }
    }

    @NonNull
    public List<CategoryFilterRadioButton> getFilterRadioButtons() {
        return filterRadioButtons;
    }
}
