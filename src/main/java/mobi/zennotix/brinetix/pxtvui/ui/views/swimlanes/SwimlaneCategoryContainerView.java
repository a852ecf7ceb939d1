/*
 * Lays out a row of category buttons, one per CategoryFilter. When the filter list changes, it
 * reuses the existing buttons by index and only inflates or removes buttons at the tail.
 * addSkeletons can fill the row with placeholder buttons first; the next setCategoryFilters
 * discards them and builds real ones. Each real button gets a debounced click listener that
 * reports the button's current filter to the listener from setCategoryClickListener.
 */
package mobi.zennotix.brinetix.pxtvui.ui.views.swimlanes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.filter.CategoryFilter;
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.DebounceClickListener;
import mobi.zennotix.brinetix.pxtvui.ui.common.views.CategoryButton;
import mobi.zennotix.brinetix.pxtvui.ui.features.hub.SwimlaneCategoryClickListener;

public class SwimlaneCategoryContainerView extends LinearLayout {

    /**
     * Created lazily on the first inflateButton call and reused after that.
     */
    private LayoutInflater inflater;
    /**
     * Kept in the same order as the child views, so after setCategoryFilters button i holds filter
     * i.
     */
    private List<CategoryButton> categoryButtons = new ArrayList<>();
    private List<CategoryFilter> categoryFilters;
    private SwimlaneCategoryClickListener categoryClickListener;

    /**
     * True from addSkeletons until the next setCategoryFilters clears the placeholders.
     */
    private boolean skeletonModeActivated = false;

    public SwimlaneCategoryContainerView(Context context) {
        super(context);
    }

    public SwimlaneCategoryContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwimlaneCategoryContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private CategoryButton inflateButton() {
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }

        // Passing attachToRoot as false gives the button this container's layout params, but the
        // caller must still add it with addView.
        return (CategoryButton) inflater.inflate(R.layout.component_button_category, this, false);
    }

    private void addOnCategoryClickListener(final CategoryButton categoryButton) {
        // A listener is attached only once per button. It reads the button's filter at click time,
        // so it stays correct after setCategoryFilter replaces the filter.
        if(!categoryButton.hasOnClickListeners()) {
            categoryButton.setOnClickListener(new DebounceClickListener() {
                @Override
                public void onClickCallBack(View view) {
                    // A click needs setCategoryClickListener to have been called, because the
                    // listener field is read here without a check.
                    categoryClickListener.onSwimlaneCategoryClick(categoryButton.getCategoryFilter());
                }
            });
        }
    }

    public void addSkeletons() {
        skeletonModeActivated = true;

        int fake_categories_count = getResources().getInteger(R.integer.skeleton_category_count_hub);
        for (int i = 0; i < fake_categories_count; i++) {

            CategoryButton categoryButton = inflateButton();

            this.addView(categoryButton);
            this.categoryButtons.add(categoryButton);

            // Placeholder buttons get no filter and no click listener.
            categoryButton.setSkeleton(true);
        }
    }

    public void setCategoryFilters(List<CategoryFilter> updatedCategoryFilters) {
        this.categoryFilters = updatedCategoryFilters;

        if (skeletonModeActivated) {
            // All placeholder buttons are dropped, so the loop below starts from zero buttons and
            // inflates one for every filter.
            this.removeAllViews();
            this.categoryButtons.clear();
            skeletonModeActivated = false;
        }

        // Compare the previous filters with the updated filters
        int updatedFiltersSize = updatedCategoryFilters.size();
        int buttonSize = this.categoryButtons.size();
        // The loop runs to the larger of the two sizes. For example, with 5 buttons and 3 filters,
        // i = 3 and i = 4 each remove the button at index 3, leaving 3 buttons. With 2 buttons and
        // 4 filters, i = 2 and i = 3 each inflate and append a button.
        for (int i = 0, length = (updatedFiltersSize > buttonSize ? updatedCategoryFilters.size() : buttonSize); i < length; i++) {
            if (i > updatedFiltersSize - 1) {
                // the previous list was larger than the updated list
                // remove the excessive items
                this.removeView(this.categoryButtons.get(updatedCategoryFilters.size()));
                // This is an index-based remove. It always takes the first surplus slot because
                // the list shrinks on each pass.
                this.categoryButtons.remove(updatedCategoryFilters.size());
            } else if (i > buttonSize - 1) {
                // the updated list was larger than the previous list
                // add the new filters
                CategoryButton categoryButton = inflateButton();
                categoryButton.setCategoryFilter(updatedCategoryFilters.get(i));
                this.addView(categoryButton);
                this.categoryButtons.add(categoryButton);
                addOnCategoryClickListener(categoryButton);
            } else {
                // both the updated list and the previous list have an item at index 'i'
                CategoryButton categoryButton = this.categoryButtons.get(i);
                CategoryFilter swimlaneCategory = categoryButton.getCategoryFilter();

                // if these filters are not the same then remove the clicklistener as it has to be added again to have the proper filter
                if (swimlaneCategory != null && !swimlaneCategory.getLocalisedLabel(getContext()).equals(updatedCategoryFilters.get(i).getLocalisedLabel(getContext()))) {
                    categoryButton.setOnClickListener(null);
                }

                // replace with a new filter
                categoryButton.setCategoryFilter(updatedCategoryFilters.get(i));
                addOnCategoryClickListener(categoryButton);
            }
        }
    }

    public List<CategoryFilter> getCategoryFilters() {
        // Returns the list last passed to setCategoryFilters, or null before the first call.
        return categoryFilters;
    }

    public void setCategoryClickListener(SwimlaneCategoryClickListener listener) {
        this.categoryClickListener = listener;
    }
}
