/*
 * The stage of a football competition: domestic, group or knockout.
 */
package com.galvimex.onrewind.domain.entity.stats.football

enum class StageType { DOMESTIC, GROUP, KNOCKOUT }
