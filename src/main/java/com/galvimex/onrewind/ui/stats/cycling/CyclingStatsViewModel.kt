/*
 * Loads cycling standings once through the repository and exposes them as LiveData for the stage
 * pages, standings tables and per-group views, narrowed by the user's team and nationality
 * choices. Stage, group and filter choices live in LiveData sources and a shared filter map, and
 * getGroup, getStandings and an always-observed analytics stream combine these with combineLatest.
 * Each select call records an analytics action before pushing its new value, so the resulting
 * event carries that action plus the current stage, group and filter item names. getGroup and
 * getStandings expect the standings to be loaded, as they dereference the looked-up stage with !!.
 */
package com.galvimex.onrewind.ui.stats.cycling

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map

import com.galvimex.onrewind.analytics.CyclingStatsEvent
import com.galvimex.onrewind.analytics.OnRewindAnalytics
import com.galvimex.onrewind.domain.entity.stats.cycling.Filter
import com.galvimex.onrewind.domain.entity.stats.cycling.Filter.Type.COUNTRY
import com.galvimex.onrewind.domain.entity.stats.cycling.Filter.Type.TEAM
import com.galvimex.onrewind.domain.entity.stats.cycling.FilterItem
import com.galvimex.onrewind.domain.entity.stats.cycling.GroupStandings
import com.galvimex.onrewind.domain.entity.stats.cycling.IndividualStandings
import com.galvimex.onrewind.domain.entity.stats.cycling.Standings
import com.galvimex.onrewind.domain.entity.stats.cycling.StandingsItem
import com.galvimex.onrewind.domain.repository.stats.OnRewindCyclingStatsRepository
import com.galvimex.onrewind.ui.stats.common.viewmodel.BaseStateViewModel
import com.galvimex.onrewind.ui.stats.common.viewmodel.handleContent
import com.galvimex.onrewind.ui.stats.common.viewmodel.handleError
import com.galvimex.onrewind.ui.stats.cycling.adapter.CyclingStatsPageUI
import com.galvimex.onrewind.ui.stats.cycling.mapper.StandingsGroupUIMapper
import com.galvimex.onrewind.ui.stats.cycling.mapper.StandingsUIMapper
import com.galvimex.onrewind.ui.stats.cycling.page.entity.GroupUI
import com.galvimex.onrewind.ui.stats.cycling.page.entity.StandingsUI
import com.galvimex.onrewind.ui.util.combineLatest

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver

import javax.inject.Inject

class CyclingStatsViewModel : BaseStateViewModel<List<CyclingStatsPageUI>>() {

    @Inject
    lateinit var cyclingRepository: OnRewindCyclingStatsRepository

    @Inject
    lateinit var standingsUIMapper: StandingsUIMapper

    @Inject
    lateinit var standingsGroupUIMapper: StandingsGroupUIMapper

    @Inject
    lateinit var analytics: OnRewindAnalytics

    /**
     * Holds the full repository result, and every lookup by stage id reads from here.
     */
    private val standingsLiveData = MutableLiveData<List<Standings>>()
    /**
     * Carries no data: setting Unit only signals that selectedFilters changed, so dependent
     * streams recompute.
     */
    private val filterUpdatedLiveData = MutableLiveData<Unit>()
    private val selectedGroupLiveData = MutableLiveData<String>()
    private val selectedStageIdLiveData = MutableLiveData<String>()
    /**
     * Each select call sets this just before its LiveData changes. It stays null until the first
     * user selection, which keeps the initial load from producing an event.
     */
    private var lastAnalyticsAction: String? = null

    /**
     * Keyed by filter type. A type present in the map narrows group items, while absent types
     * leave them untouched. getGroup passes this same map to the group mapper.
     */
    internal val selectedFilters = mutableMapOf<Filter.Type, String?>()

    /**
     * Yields a builder only when an action, a stage and a group are all known, and null otherwise,
     * which the observer ignores.
     */
    private val analyticsLiveData: LiveData<CyclingStatsEvent.Builder?> =
        combineLatest(
            selectedStageIdLiveData,
            selectedGroupLiveData,
            filterUpdatedLiveData
        ) { stageId, groupId, _ ->

            val analyticsAction = lastAnalyticsAction

            if (analyticsAction != null && stageId != null && groupId != null) {

                val standings = standingsLiveData.value?.firstOrNull { it.id == stageId }
                // Falls back to the last group when the selected one is not found
                val group = standings?.groups?.firstOrNull { it.id == groupId } ?: standings?.groups?.lastOrNull()

                CyclingStatsEvent.Builder()
                    .setAction(analyticsAction)
                    .addParamIfNotNull("general_type_page", standings?.name)
                    .addParamIfNotNull("stage_name", group?.name).apply {
                        // Adds one parameter per filter of the group, named by its type, holding
                        // the title of the selected item. A filter with no matching selection adds
                        // nothing, since its title is null.
                        group?.filters?.forEach { filter ->
                            val selectedItemId = selectedFilters[filter.type]
                            val title = filter.items.firstOrNull { it.id == selectedItemId }?.title
                            val paramName = when (filter.type) {
                                TEAM -> "team"
                                COUNTRY -> "nationality"
                            }
                            addParamIfNotNull(paramName, title)
                        }
                    }
            } else {
                null
            }
        }

    private val analyticsObserver = Observer<CyclingStatsEvent.Builder?> {
        if (it != null) analytics.sendEvent { it }
    }

    init {
        // There is no lifecycle owner here, so the observer is attached for good and detached in
        // onCleared.
        analyticsLiveData.observeForever(analyticsObserver)
    }

    // Returns the same instance when no item was filtered out
    private fun filterGroupItems(item: GroupStandings): GroupStandings {

        var items: List<StandingsItem> = item.standings

        // Filters apply in sequence, so with both types selected the result is their intersection.
        // For example, 10 items, 4 from team "t1" and 1 of those from country "c2", leave 1 item.
        // Only IndividualStandings entries can pass, so other kinds are dropped once any of the
        // group's filters is selected.
        item.filters.forEach { filter ->
            if (selectedFilters.keys.contains(filter.type)) {
                val selectedId = selectedFilters[filter.type]
                when (filter.type) {
                    TEAM -> {
                        items = items.filter { (it is IndividualStandings) && it.rider.teamId == selectedId }
                    }
                    COUNTRY -> {
                        items = items.filter { (it is IndividualStandings) && it.rider.countryId == selectedId }
                    }
                }
            }
        }

        // Comparing sizes is enough because filtering only ever removes items.
        return if (items.size != item.standings.size) {
            item.copy(standings = items)
        } else {
            item
        }
    }

    /**
     * Recomputes on new standings or any filter change. Throws NullPointerException if the stage
     * or group id is not in the loaded list.
     */
    fun getGroup(stageId: String, groupId: String): LiveData<GroupUI> =
        combineLatest(standingsLiveData, filterUpdatedLiveData) { standingList, _ ->
            val standings = standingList?.firstOrNull { it.id == stageId }!!
            standings to (standings.groups.firstOrNull { it.id == groupId }!!.let(::filterGroupItems))
        }.map {
            // The mapper receives the unfiltered stage, the filtered group and the current
            // selections.
            standingsGroupUIMapper.mapFrom(it.first, it.second, selectedFilters)
        }

    /**
     * Recomputes on new standings or a group tab change, passing the selected group id to the
     * mapper. The stage id must exist in the loaded list.
     */
    fun getStandings(stageId: String): LiveData<StandingsUI> =
        combineLatest(standingsLiveData, selectedGroupLiveData) { list, groupId ->
            val standings = list?.find { it.id == stageId }
            standingsUIMapper.mapFrom(standings!!, groupId)
        }

    override fun onCleared() {
        super.onCleared()
        // Detaches the observer added in init so the analytics stream stops delivering to this
        // instance after it is cleared.
        analyticsLiveData.removeObserver(analyticsObserver)
    }

    fun selectFilter(filterType: Filter.Type, item: FilterItem) {
        // The action is set before the signal below so that the analytics recomputation it
        // triggers reads the new action.
        lastAnalyticsAction = when(filterType) {
            TEAM -> "team"
            COUNTRY -> "nationality"
        }
        selectedFilters[filterType] = item.id
        // This fires even when the same item is picked again, unlike selectGroup and selectStage.
        filterUpdatedLiveData.value = Unit
    }

    fun selectGroup(groupId: String) {
        // Reselecting the current group does nothing, so no repeated event is built and the last
        // action is kept.
        if (selectedGroupLiveData.value != groupId) {
            lastAnalyticsAction = "tab_stage"
            selectedGroupLiveData.value = groupId
        }
    }

    fun selectStage(stageId: String?) {
        // A null stage id is accepted, and while it is null the analytics stream yields no event.
        if (selectedStageIdLiveData.value != stageId) {
            lastAnalyticsAction = "tab_general_type"
            selectedStageIdLiveData.value = stageId
        }
    }

    override fun subscribeData(forceLoad: Boolean): Disposable? {

        val disposable = cyclingRepository.getStandings()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<List<Standings>>() {
                override fun onSuccess(t: List<Standings>) {
                    val stages = t.map { CyclingStatsPageUI(it.id, it.name) }
                    // Standings are set before the stage id so that the analytics lookup,
                    // triggered by the stage change, finds the stage.
                    standingsLiveData.value = t
                    // Set directly rather than through selectStage, so lastAnalyticsAction is left
                    // as it was. An empty result makes the stage null.
                    selectedStageIdLiveData.value = t.firstOrNull()?.id
                    // The page list follows the repository order, with one page per stage built
                    // from its id and name.
                    baseDataState.handleContent(stages)
                }

                override fun onError(e: Throwable) {
                    // The throwable is not passed on, and any standings already loaded stay
                    // unchanged.
                    baseDataState.handleError()
                }
            })

        return disposable
    }

}
