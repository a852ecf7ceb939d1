/*
 * Hosts a category page for one CategoryFilter. It reads the filter from the launching intent,
 * titles the action bar with the filter's localised label, and on first creation adds a
 * CategoryPageFragment built for that filter into the framelayout container. getIntentForFilter
 * stores the filter under the same key that create() reads back, so callers should launch the
 * screen through it.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.categorypage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.models.filter.CategoryFilter;
import mobi.zennotix.brinetix.pxtvui.ui.base.activity.BaseActivity;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;

public class CategoryPageActivity extends BaseActivity {
    private Toolbar toolbar;
    private CategoryFilter selectedFilter;
    private Fragment contentFragment;


    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.activity_categorypage);

        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            this.selectedFilter = extras.getParcelable(CategoryPageFragment.CATEGORY_FILTER);
            getSupportActionBar().setTitle(selectedFilter.getLocalisedLabel(this));
        }

        // Begin the transaction
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // A non-null saved state means the framework has already restored the fragment into the
        // container, so it is only looked up here; adding it again would stack a second copy.
        if (savedInstanceState != null) {
            contentFragment = fragmentManager.findFragmentById(R.id.framelayout);
            return;
        }

        contentFragment = CategoryPageFragment.createFragmentForFilter(selectedFilter);
        FragmentTransaction ft = fragmentManager.beginTransaction();

        ft.add(R.id.framelayout, contentFragment);
        ft.commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation simply closes this activity and reports the event as handled.
        this.finish();
        return true;
    }

    @Override
    protected TrackState getAnalyticsTrackState() {
        // No track state is given at activity level; the hosted fragment has tracking enabled and
        // reports its own state.
        return null;
    }

    public static Intent getIntentForFilter(Context context, CategoryFilter filter) {
        Intent intent = new Intent(context, CategoryPageActivity.class);
        // The key matches the one create() reads, so the filter round-trips through the intent
        // extras as a Parcelable.
        intent.putExtra(CategoryPageFragment.CATEGORY_FILTER, filter);
        return intent;
    }
}
