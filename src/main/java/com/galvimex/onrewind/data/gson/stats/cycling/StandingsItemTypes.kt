package com.galvimex.onrewind.data.gson.stats.cycling

import com.galvimex.onrewind.data.models.stats.cycling.RiderStandingsItemOnRewind
import com.galvimex.onrewind.data.models.stats.cycling.StandingsOnRewind
import com.galvimex.onrewind.data.models.stats.cycling.TeamStandingItemOnRewind
import com.google.gson.reflect.TypeToken

/**
 * Standings whose rows are riders (every ranking type but "team").
 */
class StandingsItemType : TypeToken<StandingsOnRewind<RiderStandingsItemOnRewind>>()

/**
 * Standings whose rows are teams (ranking type "team").
 */
class TeamStandingsItemType : TypeToken<StandingsOnRewind<TeamStandingItemOnRewind>>()
