/*
 * Turns Environment items into single-selectable list rows. Each row is inflated from its binding
 * and wrapped in a holder, and the base adapter's initView runs on that holder before it is
 * returned.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.environmentselection;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import mobi.zennotix.brinetix.pxtvui.databinding.ListItemSingleSelectableBinding;
import mobi.zennotix.brinetix.pxtvui.models.Environment;
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseSelectableItemAdapter;

class EnvironmentSelectionAdapter extends BaseSelectableItemAdapter<Environment, EnvironmentSelectionViewHolder> {

    @Override
    public EnvironmentSelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        final ListItemSingleSelectableBinding binding = ListItemSingleSelectableBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        final EnvironmentSelectionViewHolder holder = new EnvironmentSelectionViewHolder(binding);
        initView(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(EnvironmentSelectionViewHolder viewHolder, Environment itemData) {
        viewHolder.bindData(itemData);
    }
}
