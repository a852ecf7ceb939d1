/*
 * Declares the set of texts, as read-only StringKMM properties, plus one function whose text
 * depends on an argument. None of the members has a default body, so each implementation supplies
 * every value. The extension at the bottom adds a String overload for that function. It converts
 * its argument with toStringKMM and forwards it to the member, so callers need not build a
 * StringKMM themselves. Entries are sorted by name, and the function sits where its name without
 * the get prefix would fall.
 */
package com.dornemex.onrewind.resources.gen

import com.dornemex.resources.entity.StringKMM
import com.dornemex.resources.entity.toStringKMM

/**
 * Any class implementing this must override every property and the function, so adding an entry
 * breaks each existing implementation until it supplies the new value.
 */
interface StringResourceProvider {
    /**
     * Each property is a val with no getter, so an implementation may back it with a stored value
     * or compute it on every read; callers should not rely on either.
     */
    val onrewindControllerSeekLive: StringKMM

    val onrewindErrorClose: StringKMM

    val onrewindErrorRetry: StringKMM

    val onrewindErrorScreenNoConnection: StringKMM

    val onrewindErrorScreenServiceUnavailable: StringKMM

    val onrewindFilterConfirm: StringKMM

    val onrewindFilterMarkersTitle: StringKMM

    val onrewindFilterTypeAll: StringKMM

    val onrewindMatchcastMainView: StringKMM

    val onrewindMatchcastTitle: StringKMM

    val onrewindMultiangleBackToGame: StringKMM

    val onrewindMultiangleEventTitle: StringKMM

    val onrewindMultiangleListOfClips: StringKMM

    val onrewindMultiangleNextClip: StringKMM

    /**
     * This is the only entry that takes input, so its returned text can differ from call to call;
     * how p0 is placed into the result is left to the implementation.
     */
    fun getOnrewindMultiangleNumberOfClips(p0: StringKMM): StringKMM

    val onrewindMultiangleTitle: StringKMM

    val onrewindMulticamMainView: StringKMM

    val onrewindMulticamTitle: StringKMM

    val onrewindPlaceholderDefaultMessage: StringKMM

    val onrewindPlaybackErrorDefaultMessage: StringKMM

    val onrewindSelectPeriodTitle: StringKMM

    val onrewindSettingsAudioLanguage: StringKMM

    val onrewindSettingsHelp: StringKMM

    val onrewindSettingsSpeedNormal: StringKMM

    val onrewindSettingsTutorial: StringKMM

    val onrewindSettingsVideoQuality: StringKMM

    val onrewindSettingsVideoQualityAuto: StringKMM

    val onrewindSettingsVideoSpeed: StringKMM

    val onrewindStatsGameStatsCorners: StringKMM

    val onrewindStatsGameStatsFouls: StringKMM

    val onrewindStatsGameStatsFreeKicks: StringKMM

    val onrewindStatsGameStatsOffsides: StringKMM

    val onrewindStatsGameStatsPossession: StringKMM

    val onrewindStatsGameStatsRedCards: StringKMM

    val onrewindStatsGameStatsShotsOnTarget: StringKMM

    val onrewindStatsGameStatsTotalShots: StringKMM

    val onrewindStatsGameStatsTotalShotsSuccess: StringKMM

    val onrewindStatsGameStatsYellowCards: StringKMM

    val onrewindStatsLineupsCoach: StringKMM

    val onrewindStatsLineupsStartup: StringKMM

    val onrewindStatsLineupsSubstitutes: StringKMM

    val onrewindStatsLineupsTactic: StringKMM

    val onrewindStatsNoData: StringKMM

    val onrewindStatsTabGameStats: StringKMM

    val onrewindStatsTabLatestResults: StringKMM

    val onrewindStatsTabLineups: StringKMM

    val onrewindStatsTabTable: StringKMM

    val onrewindStatsTableFinal: StringKMM

    val onrewindStatsTableGroup: StringKMM

    val onrewindStatsTableGroupLegendDraws: StringKMM

    val onrewindStatsTableGroupLegendGamesPlayed: StringKMM

    val onrewindStatsTableGroupLegendLoses: StringKMM

    val onrewindStatsTableGroupLegendPoints: StringKMM

    val onrewindStatsTableGroupLegendWins: StringKMM

    val onrewindStatsTableGroupStage: StringKMM

    val onrewindStatsTableKnockoutLegendAggregate: StringKMM

    val onrewindStatsTableKnockoutLegendFirstLeg: StringKMM

    val onrewindStatsTableKnockoutLegendSecondLeg: StringKMM

    val onrewindStatsTableKnockoutStage: StringKMM

    val onrewindStatsTableQuarterFinal: StringKMM

    val onrewindStatsTableRoundOf16: StringKMM

    val onrewindStatsTableSemiFinal: StringKMM

    val onrewindTimewheelAction: StringKMM

    val onrewindTimewheelFilter: StringKMM

    val onrewindTimewheelPeriod: StringKMM

    val onrewindTutorialNext: StringKMM

    val onrewindTutorialPageTitleFilters: StringKMM

    val onrewindTutorialPageTitleIntro: StringKMM

    val onrewindTutorialPageTitleLiveRewind: StringKMM

    val onrewindTutorialPageTitleMatchcast: StringKMM

    val onrewindTutorialPageTitleMulticam: StringKMM

    val onrewindTutorialPageTitlePeriods: StringKMM

    val onrewindTutorialPageTitleStats: StringKMM

    val onrewindTutorialPageTitleTimeWheel: StringKMM

    val onrewindTutorialPageTitleVodRewind: StringKMM

    val onrewindTutorialPrev: StringKMM

    val onrewindTutorialSkip: StringKMM

    val onrewindTutorialStart: StringKMM

    val onrewindTutorialTutorialAvailableInSettings: StringKMM
}

/**
 * Overload for plain Strings that wraps p0 with toStringKMM and passes it to the member above; as
 * an extension it is resolved from the static type StringResourceProvider, and implementations
 * cannot override it.
 */
fun StringResourceProvider.getOnrewindMultiangleNumberOfClips(p0: String): StringKMM = getOnrewindMultiangleNumberOfClips(p0.toStringKMM())
