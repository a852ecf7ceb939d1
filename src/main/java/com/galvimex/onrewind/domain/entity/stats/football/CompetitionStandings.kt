/*
 * Pairs competition stages with a Set of teamsToHighlight strings, so repeated entries count only
 * once.
 */
package com.galvimex.onrewind.domain.entity.stats.football

class CompetitionStandings(val stages: List<StageInfo>, val teamsToHighlight: Set<String>)
