/*
 * Holds one category filter option: an id, a display label, the Category resolved from that label,
 * an item count and a selection flag. Setting the label resolves the category, and the public
 * constructor also sets it that way. The category then drives the localized label and the
 * empty-state message. Instances pass between Android components as Parcelables. The Parcel
 * constructor reads the fields back in the order writeToParcel wrote them and restores the
 * category from its ordinal without resolving the label again.
 */
package mobi.zennotix.brinetix.pxtvui.models.filter;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import mobi.zennotix.brinetix.pxtvui.BaseApplication;
import mobi.zennotix.brinetix.pxtvui.enums.Category;

public class CategoryFilter implements Parcelable {

    private String id;
    private String label;
    private Category category;
    private int numberOfItems;
    private boolean isSelected;

    /**
     * Goes through setLabel so the category is resolved at construction time, which needs the
     * BaseApplication instance to be available.
     */
    public CategoryFilter(String id, String label) {
        this.id = id;
        this.setLabel(label);
    }

    /**
     * Returns the raw label unless the upper-cased label equals the category's constant name, for
     * example label "all" with category ALL. In that case the string resource from
     * category.value() is returned instead.
     */
    public String getLocalisedLabel(Context context) {
        if (category == null || !label.toUpperCase().equals(category.name())) {
            return label;
        }

        return context.getResources().getString(category.value());
    }

    public void setLabel(String label) {
        this.label = label;

        // Resolves in three steps: a Category matched by label against the application's
        // resources, then the constant whose name equals the upper-cased label, then ALL. So this
        // path never leaves category null.
        Category category = Category.findByLabel(label, BaseApplication.getInstance().getResources());

        if (category != null) {
            this.category = category;
        } else {
            try {
                this.category = Category.valueOf(label.toUpperCase());
            } catch (IllegalArgumentException e) {
                this.category = Category.ALL;
            }
        }
    }

    /**
     * Depends on category being set; every path through setLabel sets it.
     */
    public String getEmptyMessage(Context context) {
        return context.getResources().getString(category.getEmptyMessageId());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.label);
        dest.writeInt(this.numberOfItems);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        // Only the ordinal is written, so reading it back through Category.values() works only
        // while the enum's constant order stays the same.
        dest.writeInt(this.category == null ? -1 : this.category.ordinal());
    }

    protected CategoryFilter(Parcel in) {
        this.id = in.readString();
        this.label = in.readString();
        this.numberOfItems = in.readInt();
        this.isSelected = in.readByte() != 0;
        int tmpCategory = in.readInt();
        this.category = tmpCategory == -1 ? null : Category.values()[tmpCategory];
    }

    public static final Parcelable.Creator<CategoryFilter> CREATOR = new Parcelable.Creator<CategoryFilter>() {
        @Override
        public CategoryFilter createFromParcel(Parcel source) {
            return new CategoryFilter(source);
        }

        @Override
        public CategoryFilter[] newArray(int size) {
            return new CategoryFilter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public Category getCategory() {
        return category;
    }

    public String getId() {
        return this.id;
    }

    public int getNumberOfItems() {
        return this.numberOfItems;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNumberOfItems(int numberOfItems) {
        this.numberOfItems = numberOfItems;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
