/*
 * Common supertype for standings rows; RiderStandingsItemOnRewind extends it, and it declares no
 * members.
 */
package com.dornemex.onrewind.data.models.stats.cycling

abstract class StandingsItemOnRewind
