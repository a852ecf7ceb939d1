/*
 * Implemented by holders that BaseSelectableItemAdapter casts to mark the selected row.
 */
package mobi.zennotix.brinetix.pxtvui.ui.base.adapter.viewholder;

public interface SelectableViewHolder {
    void setSelected(boolean selected);
}
