/*
 * Holds one int constant per view id. Each value is positive and below Integer.MAX_VALUE. Names
 * run in ASCII order, and values strictly increase from agg at 2131361906 to wins at 2131363637.
 * Code elsewhere passes these constants where an Android API takes a view id, so two fields
 * sharing a value would make lookups by id ambiguous. Every field is static final with a literal
 * initializer, so Java treats it as a constant variable and copies the number into each class that
 * reads it at compile time.
 */
package com.dornemex.onrewind;

/**
 * Declared abstract and exposing only static members, it acts as a namespace. No instance is ever
 * needed to read these fields.
 */
public abstract class R$id {
   /**
    * Values are not dense. Agg at 2131361906 is followed by away1 at 2131361953, a gap of 47, so
    * neither a count of fields nor arithmetic on a neighbour gives a field's value.
    */
   public static final int agg = 2131361906;
   /**
    * Away1 through away_percent_container form a run of nine consecutive values, 2131361953 to
    * 2131361961, with no unused value between them.
    */
   public static final int away1 = 2131361953;
   public static final int away2 = 2131361954;
   public static final int awayDivider = 2131361955;
   public static final int awayLogo = 2131361956;
   public static final int awayScore = 2131361957;
   public static final int awayTeamName = 2131361958;
   public static final int awayValue = 2131361959;
   public static final int awayValuePercent = 2131361960;
   /**
    * In ASCII an underscore sorts after every capital letter. So away_percent_container follows
    * awayValuePercent and takes the next value, 2131361961, one above 2131361960.
    */
   public static final int away_percent_container = 2131361961;
   /**
    * Buttonanchor jumps to 2131362028, 67 above away_percent_container, so the values left between
    * them belong to no field here.
    */
   public static final int buttonAnchor = 2131362028;
   public static final int cardCount = 2131362080;
   public static final int cards = 2131362084;
   public static final int castOverlay = 2131362086;
   public static final int castOverlayImage = 2131362087;
   public static final int castOverlayTitle = 2131362088;
   public static final int center = 2131362113;
   public static final int close = 2131362148;
   public static final int closeMatchcast = 2131362149;
   public static final int closePicker = 2131362150;
   public static final int closePlaceholder = 2131362151;
   public static final int closeSettings = 2131362152;
   public static final int coachLabel = 2131362161;
   public static final int coachName = 2131362162;
   public static final int container = 2131362182;
   public static final int corners = 2131362199;
   public static final int currentTime = 2131362205;
   public static final int customActionsContainer = 2131362207;
   public static final int desc = 2131362220;
   public static final int divider = 2131362253;
   public static final int draws = 2131362279;
   public static final int errorButtonsContainer = 2131362310;
   public static final int errorIcon = 2131362311;
   public static final int errorMessage = 2131362312;
   public static final int errorScreenView = 2131362313;
   public static final int evolutionIcon = 2131362315;
   public static final int fakeIcon = 2131362346;
   public static final int firstLeg = 2131362356;
   public static final int fouls = 2131362372;
   public static final int freekicks = 2131362376;
   public static final int fullScreenButton = 2131362378;
   public static final int fullscreenIcon = 2131362379;
   public static final int gameStatsContent = 2131362384;
   public static final int gamesPlayed = 2131362385;
   public static final int globalControlsContainer = 2131362400;
   public static final int goalsNegMargin = 2131362401;
   /**
    * By the same ordering rule, goalsNegMargin with its capital N precedes goals_count, giving
    * 2131362401 then 2131362402.
    */
   public static final int goals_count = 2131362402;
   /**
    * Capitals sort before lowercase letters, so hCenter lands before home1 because 'C' precedes
    * 'o'. Values still rise, from 2131362439 to 2131362450.
    */
   public static final int hCenter = 2131362439;
   public static final int home1 = 2131362450;
   public static final int home2 = 2131362451;
   public static final int homeDivider = 2131362453;
   public static final int homeLogo = 2131362454;
   public static final int homeScore = 2131362455;
   public static final int homeTeamName = 2131362456;
   public static final int homeValue = 2131362457;
   public static final int homeValuePercent = 2131362458;
   public static final int home_percent_container = 2131362459;
   public static final int ic_captain = 2131362466;
   public static final int ic_card = 2131362467;
   public static final int ic_goal = 2131362468;
   public static final int ic_own_goal = 2131362469;
   public static final int ic_sub_out = 2131362470;
   public static final int icon = 2131362471;
   public static final int innerButtons = 2131362565;
   public static final int label = 2131362613;
   public static final int latestResultsContainer = 2131362615;
   public static final int latestResultsRecycler = 2131362616;
   public static final int lineupGuide = 2131362632;
   public static final int lineupView = 2131362633;
   public static final int lineupsPageContent = 2131362634;
   public static final int lineupsPager = 2131362635;
   public static final int lineupsTabs = 2131362636;
   public static final int loader = 2131362651;
   public static final int loses = 2131362655;
   public static final int markerFilterView = 2131362665;
   public static final int matchDate = 2131362668;
   public static final int matchInfo = 2131362669;
   public static final int matchcast = 2131362672;
   public static final int matchcastField = 2131362673;
   public static final int matchcastLabel = 2131362674;
   public static final int matchcastOpenMainView = 2131362675;
   public static final int matchcastView = 2131362676;
   /**
    * These fields are constant variables, so they can serve as case labels in a switch on a view
    * id. Changing a value here leaves any class compiled earlier holding the old number until it
    * is recompiled.
    */
   public static final int minimizedPlayerPlayPauseControls = 2131362723;
   public static final int navigateUp = 2131362820;
   public static final int nextPage = 2131362833;
   public static final int offsides = 2131362851;
   public static final int onrewindMediaControls = 2131362855;
   /**
    * Onrewindmediacontrols at 2131362855 sorts before this name because 'M' precedes '_'. The two
    * values are two apart, and 2131362856 is held by no field here.
    */
   public static final int onrewind_recycler_scrolled_by_user = 2131362857;
   public static final int onrewind_text_style_tag_id = 2131362858;
   public static final int option1 = 2131362859;
   public static final int option2 = 2131362860;
   /**
    * Own_goals_count jumps from option2's 2131362860 to 2131362936, a gap of 76.
    */
   public static final int own_goals_count = 2131362936;
   public static final int pageRecycler = 2131362938;
   public static final int periodSelector = 2131362963;
   public static final int pickerPageIndicator = 2131362964;
   public static final int pickerRecycler = 2131362965;
   public static final int pickerTitle = 2131362966;
   public static final int placeholderImage = 2131362971;
   public static final int placeholderText = 2131362972;
   public static final int playPause = 2131362973;
   public static final int playPauseControls = 2131362974;
   public static final int playbackErrorView = 2131362976;
   public static final int playerContainer = 2131362981;
   public static final int playerName = 2131362982;
   public static final int playerNumber = 2131362983;
   public static final int playerPlaceholder = 2131362984;
   public static final int playerSize = 2131362985;
   public static final int points = 2131362990;
   public static final int possession = 2131362993;
   public static final int progress = 2131362999;
   public static final int rank = 2131363024;
   public static final int restorePlayer = 2131363076;
   public static final int restorePlayerOverlay = 2131363077;
   public static final int retry = 2131363078;
   public static final int rewind = 2131363081;
   public static final int rewindForward = 2131363082;
   public static final int score = 2131363100;
   public static final int scoreBlockSeparator = 2131363101;
   public static final int scoreDash = 2131363102;
   public static final int secondLeg = 2131363171;
   public static final int seekBarCurrentTime = 2131363173;
   public static final int seekBarDivider = 2131363174;
   public static final int seekBarDuration = 2131363175;
   public static final int seekBarLive = 2131363176;
   public static final int seekBarProgress = 2131363177;
   public static final int separatorLine = 2131363190;
   public static final int settings = 2131363193;
   public static final int settingsBkg = 2131363194;
   public static final int settingsItemsRecycler = 2131363195;
   public static final int settingsRecycler = 2131363196;
   public static final int settingsView = 2131363197;
   public static final int settingsViewAnimator = 2131363198;
   public static final int shirt = 2131363203;
   public static final int shirtContainer = 2131363204;
   public static final int shots = 2131363206;
   public static final int skipTutorial = 2131363215;
   public static final int standingsContent = 2131363243;
   public static final int standingsPager = 2131363244;
   public static final int standingsTabs = 2131363245;
   public static final int stats = 2131363254;
   public static final int statsContentContainer = 2131363255;
   public static final int statsPager = 2131363256;
   public static final int statsRecycler = 2131363257;
   public static final int statsTabs = 2131363258;
   public static final int statsView = 2131363259;
   public static final int submit = 2131363271;
   public static final int swipeRefreshLayout = 2131363279;
   public static final int tactic = 2131363287;
   public static final int tacticLabel = 2131363288;
   public static final int teamLineupsToggle = 2131363302;
   public static final int teamLogo = 2131363303;
   public static final int teamName = 2131363304;
   public static final int teamToggle = 2131363305;
   public static final int teamToggleContainer = 2131363306;
   public static final int text = 2131363307;
   /**
    * Timewheelview at 2131363420 sits 113 above text at 2131363307. From here through title2, nine
    * fields take the consecutive values 2131363420 to 2131363428.
    */
   public static final int timewheelView = 2131363420;
   public static final int timewheel_filter = 2131363421;
   public static final int timewheel_like = 2131363422;
   public static final int timewheel_periods = 2131363423;
   public static final int timewheel_share = 2131363424;
   public static final int title = 2131363425;
   public static final int title1 = 2131363426;
   public static final int title2 = 2131363427;
   public static final int titleDivider = 2131363428;
   /**
    * Titleendoffset is 2131363430, skipping 2131363429, and titleStartOffset continues at
    * 2131363431.
    */
   public static final int titleEndOffset = 2131363430;
   public static final int titleStartOffset = 2131363431;
   public static final int toggleControlsContainer = 2131363438;
   public static final int tutorial = 2131363459;
   public static final int tutorial2 = 2131363460;
   public static final int tutorialHint = 2131363461;
   public static final int viewSwitcher = 2131363581;
   /**
    * Wins closes the list at 2131363637, which is 1731 above agg. Only 172 fields appear, so most
    * values in that span are held by no field here.
    */
   public static final int wins = 2131363637;
}
