// Test helper: the managed bottom navigation view model, which hands the shell the account's tabs.
package mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;

import mobi.zennotix.brinetix.pxtvui.models.TabBarItem;

@Implements(briletia.BottomNavigationViewModelAdapter.class)
public class ManagedTabs {
    /** What the managed side loads when the shell asks for its tabs. */
    public static List<TabBarItem> account = List.of();
    private final MutableLiveData<List<TabBarItem>> tabs = new MutableLiveData<>();

    @Implementation
    protected LiveData n_getTabBarItems() {
        return tabs;
    }

    @Implementation
    protected LiveData n_getCurrentUserType() {
        return new MutableLiveData<>();
    }

    @Implementation
    protected LiveData n_getEncryptedLineNumber() {
        return new MutableLiveData<>();
    }

    @Implementation
    protected void n_loadTabBarItems() {
        tabs.setValue(account);
    }
}
