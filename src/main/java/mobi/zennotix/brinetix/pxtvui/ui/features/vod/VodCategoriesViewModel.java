/*
 * Abstract view model for the categories screen: loadCategory takes a category ID, while
 * categories() supplies the list and category() the title and tracking data.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.vod;

import androidx.lifecycle.LiveData;

import java.util.List;

import mobi.zennotix.brinetix.pxtvui.models.vod.VodCategory;
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModel;

public abstract class VodCategoriesViewModel extends BaseViewModel {

    public abstract LiveData<List<VodCategory>> categories();

    public abstract void loadCategory(String categoryId);
    public abstract LiveData<VodCategory> category();
}
