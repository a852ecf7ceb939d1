/*
 * Defines the action labels for tracking events as a sealed hierarchy, so a when over TrackAction
 * can be exhaustive. Each subclass fixes its text in the inherited value property when it is
 * constructed. Most take no arguments, while the OnRewind subclasses and SeeMoreOption build value
 * from a constructor argument that is not kept as a property. Several subclasses share the same
 * text, so value alone cannot tell them apart, but a type check can.
 */
package mobi.zennotix.brinetix.pxtvui.utils.tracking.enums

/**
 * Subclasses are plain classes, not objects or data classes, so every call such as Agree() creates
 * a new instance, and two instances are equal only by reference; compare value or use an is-check
 * instead.
 */
sealed class TrackAction(val value: String) {
    class Agree : TrackAction("agree")
    class Allow : TrackAction("allow")
    class AppRatingDismiss : TrackAction("dismiss rating")
    class AppRatingDisplay : TrackAction("rating banner")
    class AppRatingEnjoyNo : TrackAction("enjoy no")
    class AppRatingEnjoyYes : TrackAction("enjoy yes")
    class AppRatingFeedbackNo : TrackAction("feedback no")
    class AppRatingFeedbackYes : TrackAction("feedback yes")
    class AppRatingRateNo : TrackAction("rate no")
    class AppRatingRateYes : TrackAction("rate yes")
    class Automatically : TrackAction("automatically")
    class Back : TrackAction("back")
    class BottomNavClickEPG : TrackAction("tv guide button")
    class BottomNavClickExplore : TrackAction("explore")
    class BottomNavClickHome : TrackAction("home button")
    class BottomNavClickLiveTV : TrackAction("live tv button")
    class BottomNavClickMyVideos : TrackAction("myvideos")
    class BottomNavClickRecordings : TrackAction("recordings")
    class BottomNavClickSearch : TrackAction("search")
    /**
     * Cancel, CancelRecording and ParentalControlDialogCancel all produce "cancel", so anything
     * that receives only value sees one action for all three.
     */
    class Cancel : TrackAction("cancel")
    class CancelDeleteAllRecordings : TrackAction("cancel delete all recordings")
    class CancelDeleteEpisode : TrackAction("cancel delete this episode")
    class CancelDeleteRecording : TrackAction("cancel delete recording")
    class CancelEpisodeRecording : TrackAction("cancel episode")
    class CancelRecording : TrackAction("cancel")
    class CastingAvailable : TrackAction("casting available")
    class CastingConnected : TrackAction("casting connected")
    /**
     * ChooseProgram, LiveTVChooseProgram and VODChooseProgram share "choose program"; only the
     * type separates live TV from VOD.
     */
    class ChooseProgram : TrackAction("choose program")
    class Close : TrackAction("close")
    class Continue : TrackAction("continue")
    class DeleteAllRecordings : TrackAction("delete all recordings")
    class DeleteEpisode : TrackAction("delete this episode")
    class DeleteError : TrackAction("error delete")
    class DeleteRecording : TrackAction("delete recording")
    class DontAllow : TrackAction("don't allow")
    class FAQ : TrackAction("faq")
    class FastForward : TrackAction("fast forward")
    class FullScreen : TrackAction("full screen")
    class GoToLive : TrackAction("go to live")
    /**
     * Shares "go to settings" with ParentalHelpGoToSettings, just as Search shares "search" with
     * BottomNavClickSearch.
     */
    class GoToSettings : TrackAction("go to settings")
    class LiveTVChooseProgram : TrackAction("choose program")
    class LogOut : TrackAction("log out")
    class ManageRecordings : TrackAction("manage recordings")
    class MoreSettings : TrackAction("more settings")
    class Mute : TrackAction("mute")
    class Next : TrackAction("next")
    class NoTVCustomerScreenContactUs : TrackAction("contact us")
    class NoTVCustomerScreenMoreInfo : TrackAction("more about pxs tv")
    class NoTVCustomerScreenOk : TrackAction("ok")
    /**
     * The event name becomes value verbatim with no prefix, unlike the three OnRewind selection
     * actions that follow, which each prepend a fixed label and " - ".
     */
    class OnRewindEvent(eventName: String) : TrackAction(eventName)
    /**
     * Example: OnRewindFilterSelection("news").value is "filter select - news"; the argument is
     * inserted as given, with no trimming or lowercasing.
     */
    class OnRewindFilterSelection(selectedFilter: String) : TrackAction("filter select - $selectedFilter")
    class OnRewindPeriodSelection(selectedPeriod: String) : TrackAction("period select - $selectedPeriod")
    class OnRewindTimeWheelSelection(selectedEvent: String) : TrackAction("time wheel select - $selectedEvent")
    class OpenItem : TrackAction("open item")
    class OpenSeriesGrouping : TrackAction("open series grouping")
    class ParentalControlDialogCancel : TrackAction("cancel")
    class ParentalControlDialogConfirm : TrackAction("confirm")
    class ParentalControlDialogRecoverPin : TrackAction("recover pin")
    class ParentalHelpGoToSettings : TrackAction("go to settings")
    class ParentalOnboardingChangePin : TrackAction("keep and change pin")
    class ParentalOnboardingDefaultPin : TrackAction("keep with default pin")
    class ParentalOnboardingTurnOff : TrackAction("turn off")
    class Pause : TrackAction("pause")
    class Play : TrackAction("play")
    class PlayProgram : TrackAction("play program")
    class Record : TrackAction("record")
    class RecordEpisode : TrackAction("record episode")
    class RecordSeries : TrackAction("record series")
    class RemoveDevice : TrackAction("remove device")
    class RenameDevice : TrackAction("rename device")
    class Rewind : TrackAction("rewind")
    class Search : TrackAction("search")
    class SwipeTimeline : TrackAction("swipe timeline")
    class SearchCategory : TrackAction("search category")
    class SeeMore : TrackAction("see more")
    /**
     * Reads the other action's value once, at construction, and keeps only the resulting text:
     * SeeMoreOption(Record()).value is "see more: record", and wrapping that again gives "see
     * more: see more: record".
     */
    class SeeMoreOption(selectedOption: TrackAction) : TrackAction("see more: ${selectedOption.value}")
    class StartWatching : TrackAction("start watching")
    /**
     * StopOngoingEpisodeNo and StopOngoingEpisodeYes carry only "no" and "yes", so nothing in the
     * text names the episode prompt.
     */
    class StopOngoingEpisodeNo : TrackAction("no")
    class StopOngoingEpisodeYes : TrackAction("yes")
    class StopRecording : TrackAction("stop recording")
    class StopRecordingEpisode : TrackAction("stop recording episode")
    class StopRecordingSeries : TrackAction("stop recording series")
    class StreamNotAvailable : TrackAction("stream not available")
    class Submit : TrackAction("submit")
    /**
     * SwimlaneAll ("all") and SwimlaneAllInline ("all swimlane") differ only by a suffix, so a
     * match on value must compare whole strings, not prefixes.
     */
    class SwimlaneAll : TrackAction("all")
    class SwimlaneAllInline : TrackAction("all swimlane")
    class SwimlaneBannerAvailable : TrackAction("banner available")
    class SwimlaneBannerWatchClick : TrackAction("watch banner item")
    class SwimlaneItemClick : TrackAction("select swimlane item")
    class TapCastIcon : TrackAction("tap cast icon")
    class VODChooseProgram : TrackAction("choose program")
    class ViewAllChannels : TrackAction("view all channels")
    class ViewMoreInfo : TrackAction("view more info")
    class WatchInteractiveVideo : TrackAction("watch interactive video")
    class WatchWCLive : TrackAction("watch wc live")
    class WatchWCVideo : TrackAction("watch wc video")
    class WiFi : TrackAction("wifi")
}
