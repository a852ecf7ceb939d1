/*
 * Lets the user pick one mobile data usage option from a list that holds every MobileDataUsage
 * constant. On creation it fills a vertical RecyclerView through MobileDataUsageAdapter, registers
 * itself as the adapter's selection listener and marks the option currently stored by
 * PreferencesHelper. Each later selection is written back to PreferencesHelper at once and
 * reported as a tracking action.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.settings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import mobi.zennotix.brinetix.pxtvui.R;
import mobi.zennotix.brinetix.pxtvui.enums.MobileDataUsage;
import mobi.zennotix.brinetix.pxtvui.ui.base.activity.BaseActivity;
import mobi.zennotix.brinetix.pxtvui.ui.base.adapter.BaseSelectableItemAdapter;
import mobi.zennotix.brinetix.pxtvui.utils.preferences.PreferencesHelper;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName;
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState;

/**
 * The activity is its own selection listener, so adapterItemSelected is the one place where a
 * choice is saved.
 */
public class MobileDataUsageActivity extends BaseActivity implements BaseSelectableItemAdapter.SelectionListener<MobileDataUsage> {


    private MobileDataUsageAdapter adapter;
    private RecyclerView recyclerViewDataUsage;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.activity_mobile_data_usage);

        recyclerViewDataUsage = (RecyclerView) findViewById(R.id.recyclerview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // recyclerView + adapter
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewDataUsage.setLayoutManager(layoutManager);
        adapter = new MobileDataUsageAdapter();
        adapter.setSelectionListener(this);
        recyclerViewDataUsage.setAdapter(adapter);

        // Rows follow the enum's declaration order, so adding a MobileDataUsage constant adds a
        // row with no change here.
        adapter.setItems(Arrays.asList(MobileDataUsage.values()));
        MobileDataUsage mobileDataUsage = PreferencesHelper.getMobileDataUsagePreference(this);
        // Preselects the saved value so the list opens on the current choice.
        adapter.setSelectedItem(mobileDataUsage);
    }

    @Override
    protected TrackState getAnalyticsTrackState() {
        return TrackState.SETTINGS_MOBILE_DATA_USAGE;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on the first launch, so each return to this screen is
        // tracked again.
        trackScreen();
    }

    @Override
    public void adapterItemSelected(MobileDataUsage item) {
        // Saves on each tap with no confirm step, and the tracking string is derived from the same
        // item that was just saved.
        PreferencesHelper.saveMobileDataUsagePreference(this, item);
        AdobeTrackingHelper.track(TrackingData.startActionWithDefaults(AdobeTrackingHelper.getMobileDataUsageTrackingString(item))
                .setScreenName(ScreenName.MOBILE_DATA_SETTINGS)
                .setScreenCategoryLayer2(ScreenCategory.SETTINGS)
                .setScreenCategoryLayer3(ScreenCategory.MOBILE_DATA_USAGE)
                .build());
    }
}
