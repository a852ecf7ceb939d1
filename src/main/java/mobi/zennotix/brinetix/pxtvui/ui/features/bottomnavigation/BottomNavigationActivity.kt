/*
 * Hosts the app's bottom tab bar and the fragments behind each tab, and turns launch and new
 * intents into a starting tab, deeplink targets and VOD category pages. Tab bar items come from
 * the view model, and each emission builds a FragmentNavigationManager, fills the bar and selects
 * a tab. The item-selected listener then maps the tab id to a fragment tag and loads or shows that
 * fragment. The manager keeps a list of fragment tags for each tab, which is saved with the
 * selected tab id across recreation and handed once to the next manager. Campaign properties go to
 * at most one trackable fragment and are then cleared.
 */
package mobi.zennotix.brinetix.pxtvui.ui.features.bottomnavigation

import android.app.SearchManager
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import java.io.Serializable
import mobi.zennotix.brinetix.pxtvui.R
import mobi.zennotix.brinetix.pxtvui.databinding.ActivityBottomNavigationBinding
import mobi.zennotix.brinetix.pxtvui.enums.ErrorType
import mobi.zennotix.brinetix.pxtvui.enums.TabBarType
import mobi.zennotix.brinetix.pxtvui.enums.UserType
import mobi.zennotix.brinetix.pxtvui.extensions.isTiramisuOrUp
import mobi.zennotix.brinetix.pxtvui.extensions.notNull
import mobi.zennotix.brinetix.pxtvui.extensions.views.fadeIn
import mobi.zennotix.brinetix.pxtvui.extensions.views.fadeOut
import mobi.zennotix.brinetix.pxtvui.models.TabBarItem
import mobi.zennotix.brinetix.pxtvui.models.vod.VodNavigationTarget
import mobi.zennotix.brinetix.pxtvui.ui.base.fragment.BaseTrackableFragment
import mobi.zennotix.brinetix.pxtvui.ui.base.viewmodel.BaseViewModelActivity
import mobi.zennotix.brinetix.pxtvui.ui.common.listeners.KeyboardEventListener
import mobi.zennotix.brinetix.pxtvui.ui.features.categorypage.CategoryPageFragment
import mobi.zennotix.brinetix.pxtvui.ui.features.dynamiccontent.DynamicContentFragment
import mobi.zennotix.brinetix.pxtvui.ui.features.epg.EpgFragment
import mobi.zennotix.brinetix.pxtvui.ui.features.hub.HubFragment
import mobi.zennotix.brinetix.pxtvui.ui.features.myvideos.MyVideosFragment
import mobi.zennotix.brinetix.pxtvui.ui.features.overview.LiveTVFragment
import mobi.zennotix.brinetix.pxtvui.ui.features.recordings.MyRecordingsFragment
import mobi.zennotix.brinetix.pxtvui.ui.features.recordings.MyVideosTabBarType
import mobi.zennotix.brinetix.pxtvui.ui.features.search.SearchFragment
import mobi.zennotix.brinetix.pxtvui.ui.features.vod.VodCategoriesFragment
import mobi.zennotix.brinetix.pxtvui.ui.features.vod.VodEpisodesFragment
import mobi.zennotix.brinetix.pxtvui.ui.features.vod.VodMoviesFragment
import mobi.zennotix.brinetix.pxtvui.ui.views.BrinetixBottomNavigationView
import mobi.zennotix.brinetix.pxtvui.utils.booleans.BooleanUtils
import mobi.zennotix.brinetix.pxtvui.utils.preferences.PreferencesHelper
import mobi.zennotix.brinetix.pxtvui.utils.tracking.AdobeTrackingHelper
import mobi.zennotix.brinetix.pxtvui.utils.tracking.CampaignProperties
import mobi.zennotix.brinetix.pxtvui.utils.tracking.TrackingData
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenCategory
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.ScreenName
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackAction
import mobi.zennotix.brinetix.pxtvui.utils.tracking.enums.TrackState

class BottomNavigationActivity : BaseViewModelActivity<BottomNavigationViewModel>(), FragmentStack {

    override val viewModelClass: Class<BottomNavigationViewModel> = BottomNavigationViewModel::class.java
    /**
     * Bundle keys and intent extra names. The TAG_ values must match between
     * setupNavigationListener, createFragment and the findFragmentByTag lookups, or a tab would
     * create a new fragment instead of finding its existing one.
     */
    companion object {
        private const val TAG_HOME = "tag_home"
        private const val TAG_LIVE_TV = "tag_live_tv"
        private const val TAG_EPG = "tag_tv_guide"
        private const val TAG_SEARCH = "tag_search"
        private const val TAG_RECORDINGS = "tag_recordings"
        private const val TAG_MY_VIDEOS = "tag_my_videos"
        private const val TAG_DYNAMIC = "tag_dynamic_content"
        private const val TAG_VOD_CATEGORY_PAGE = "tag_vod_category_page"
        private const val LIVE_CHANNEL_ID_DEEPLINK = "live_tv_start_channel_id"
        private const val EPG_CHANNEL_ID_DEEPLINK = "epg_start_channel_id"
        private const val KEY_NAVIGATION_MANAGER_TABS = "navigation_manager_tabs"
        private const val KEY_SELECTED_NAVIGATION_ITEM_ID = "selected_nav_item_id"
        private const val EXTRA_MENU_ITEM_ID = "extra_selected_menu_item_type"
        private const val EXTRA_MY_VIDEOS_TAB = "extra_selected_my_videos_tab"
        private const val EXTRA_CATEGORY = "extra_category"
        private const val EXTRA_DYNAMIC_PAGE = "extra_dynamic_page_id"
        private const val EXTRA_SWIMLANE = "extra_swimlane"
        private const val EXTRA_VOD_CATEGORY = "extra_vod_category"
        private const val EXTRA_VOD_CATEGORY_NAVIGATION_TARGET = "extra_vod_category_navigation_target"
        private const val EXTRA_VOD_CATEGORY_TITLE = "extra_vod_category_title"
    }

    // Properties
    internal var fragmentNavigationManager: FragmentNavigationManager? = null
    /**
     * Tab stacks restored from the saved state. They are held here only until the first
     * createNavigationManager call copies them into the manager and sets this field back to null.
     */
    private var tabStacks: HashMap<Int, ArrayList<String>>? = null

    // Bindings
    private var _binding: ActivityBottomNavigationBinding? = null
    /**
     * Throws IllegalStateException if it is read before create has inflated the layout.
     */
    internal val binding get() = checkNotNull(_binding)

    override var analyticsTrackState: TrackState? = null
    /**
     * Starts false so the first, programmatic tab selection is not reported as a user click. The
     * listener sets it to true after skipping that one report.
     */
    private var shouldTrackNavigationTabActivation: Boolean = false
    /**
     * Tab to select when no restored selection exists. It can be set from the launch intent, or
     * from onNewIntent while the bar is not attached, and falls back to HOME when the tab bar
     * lacks it.
     */
    private var firstTabBarType: TabBarType = TabBarType.HOME
    private var firstMyVideosTabBarType: MyVideosTabBarType? = null
    private var selectedNavigationItemId: Int? = null
    /**
     * Tab asked for by onNewIntent while the activity is running. It is applied in onResume,
     * because the menu may not be populated yet.
     */
    private var requestedNavigationItemId: Int? = null
    /**
     * True after recreation from saved state. It makes checkCurrentTabPressed treat the restoring
     * selection as a normal switch instead of a re-tap that clears the stack, and that branch
     * resets it.
     */
    private var deviceRotated = false
    private var dynamicPageId: String? = null
    private lateinit var onBackPressedCallback: OnBackPressedCallback
    var deeplinkCategoryId: String? = null
    var deeplinkSwimlaneId: String? = null
    var deeplinkLiveTvChannelId: String? = null
    var deeplinkEpgChannelId : String? = null
    var deeplinkVodCategoryId: String? = null
    var deeplinkVodNavigationTarget: VodNavigationTarget? = null
    var deeplinkVodCategoryTitle: String? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(savedInstanceState: Bundle?) {
        // The order matters here: the saved stacks and selection are read before the view model
        // observers start, and checkIntents runs before them too, so the first tab and the
        // deeplinks are known when the tab items arrive.
        super.create(savedInstanceState)

        onBackPressedCallback = object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // On API 33 and up, the typed getSerializable overload is used. Older releases use the
        // untyped call with a safe cast, so a wrong type yields null instead of a crash.
        tabStacks = if (savedInstanceState != null) {
            if (isTiramisuOrUp()) {
                savedInstanceState.getSerializable(KEY_NAVIGATION_MANAGER_TABS, HashMap::class.java) as HashMap<Int, ArrayList<String>>?
            } else {
                savedInstanceState.getSerializable(KEY_NAVIGATION_MANAGER_TABS) as? HashMap<Int, ArrayList<String>>
            }
        } else {
            null
        }

        // Any saved state marks the activity as rotated. Bundle.getInt gives 0 when the key is
        // missing.
        selectedNavigationItemId = if (savedInstanceState != null) {
            deviceRotated = true
            savedInstanceState.getInt(KEY_SELECTED_NAVIGATION_ITEM_ID)
        } else {
            null
        }

        _binding = ActivityBottomNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The progress bar stays visible until updateNavigationBasedOnTabBarItems handles the
        // first list of tab items.
        binding.progressBar.progressBar.visibility = View.VISIBLE

        hasTrackingEnabled = false

        checkIntents()

        with(viewModel) {
            tabBarItems.observe(this@BottomNavigationActivity, tabBarItemsObserver)
            currentUserType.observe(this@BottomNavigationActivity, requestUserTypeObserver)
            encryptedLineNumber.observe(this@BottomNavigationActivity, encryptedLineNumberObserver)

            // Only load the list with tab bar items if we haven't initialized it ourselves already
            if (binding.bottomNavigationView.menu.size() <= 0 && !deviceRotated) {
                loadTabBarItems()
            }

            loadAdobeTrackingInformation()
            registerFirebaseTokenOnPNS()
        }

        listenToKeyboardEvent()

        if (!PreferencesHelper.didAskNotificationPermissionBefore(this)) {
            askNotificationPermissionIfNeeded()
        }
    }

    /**
     * Runs on every emission of tab items. Each run replaces the navigation manager, refills the
     * bar and selects a tab, which fires the item-selected listener and loads that tab's fragment.
     */
    private val tabBarItemsObserver = Observer<List<TabBarItem>> { tabBarItems ->
        createNavigationManager(tabBarItems)
        updateNavigationBasedOnTabBarItems(tabBarItems)

        // A restored selection wins. Otherwise the requested first tab is used if the bar contains
        // it. For example, an intent asking for MYVIDEOS on a bar without that tab falls back to
        // HOME.
        if (selectedNavigationItemId != null) {
            binding.bottomNavigationView.selectedItemId = checkNotNull(selectedNavigationItemId)
        } else {
            val containsFirstTabBarType = binding.bottomNavigationView.tabBarItems.any { it.tabBarType == firstTabBarType }
            if (BooleanUtils.isNullOrFalse(containsFirstTabBarType)) {
                firstTabBarType = TabBarType.HOME
            }
            binding.bottomNavigationView.selectedItemId = firstTabBarType.navigationId
        }

        // A VOD category deeplink from the launch intent opens only after a tab is selected. The
        // fields are cleared so that a later emission of tab items does not open the page again.
        deeplinkVodCategoryId?.let {
            createAndLoadVodCategoryFragment(it, deeplinkVodNavigationTarget, deeplinkVodCategoryTitle)

            deeplinkVodCategoryId = null
            deeplinkVodNavigationTarget = null
            deeplinkVodCategoryTitle = null
        }
    }

    private val requestUserTypeObserver = Observer<UserType> { userType ->
        userType.notNull {
            PreferencesHelper.saveUserProfile(this, it.userProfile)
            AdobeTrackingHelper.setUserProfile(it.value())
        }
    }

    private val encryptedLineNumberObserver = Observer<String> { encryptedLine ->
        encryptedLine.notNull {
            AdobeTrackingHelper.setLineNumberEncrypted(it)
        }
    }

    private fun createNavigationManager(tabBarItems: List<TabBarItem>) {
        // Builds a new manager each time. Only the first one gets the restored stacks, as a copied
        // HashMap, because the field is nulled after use.
        val manager = FragmentNavigationManager(tabBarItems, supportFragmentManager)
        tabStacks.notNull {
            manager.tabStacks = HashMap(it)
            tabStacks = null // We make sure we only use this once
        }
        fragmentNavigationManager = manager
    }

    /**
     * Reads the launch intent once, in create. Fields keep their defaults when an extra is absent.
     * A My Videos tab extra of any value forces the MYVIDEOS tab with the DOWNLOADS sub-tab and
     * overrides a menu item extra read just before.
     */
    private fun checkIntents() {
        if (intent.hasExtra(EXTRA_MENU_ITEM_ID)) {
            firstTabBarType = if (isTiramisuOrUp()) {
                intent.getSerializableExtra(EXTRA_MENU_ITEM_ID, TabBarType::class.java)
            } else {
                intent.getSerializableExtra(EXTRA_MENU_ITEM_ID) as? TabBarType
            } ?: TabBarType.HOME
        }
        if (intent.hasExtra(EXTRA_MY_VIDEOS_TAB)) {
            firstTabBarType = TabBarType.MYVIDEOS
            firstMyVideosTabBarType = MyVideosTabBarType.DOWNLOADS
        }
        if (intent.hasExtra(LIVE_CHANNEL_ID_DEEPLINK)) {
            deeplinkLiveTvChannelId = intent.getStringExtra(LIVE_CHANNEL_ID_DEEPLINK)
        }

        if (intent.hasExtra(EPG_CHANNEL_ID_DEEPLINK)) {
            deeplinkEpgChannelId = intent.getStringExtra(EPG_CHANNEL_ID_DEEPLINK)
        }
        if (intent.hasExtra(EXTRA_CATEGORY)) {
            deeplinkCategoryId = intent.getStringExtra(EXTRA_CATEGORY)
        }
        if (intent.hasExtra(EXTRA_DYNAMIC_PAGE)) {
            dynamicPageId = intent.getStringExtra(EXTRA_DYNAMIC_PAGE)
        }
        if (intent.hasExtra(EXTRA_SWIMLANE)) {
            deeplinkSwimlaneId = intent.getStringExtra(EXTRA_SWIMLANE)
        }
        if (intent.hasExtra(EXTRA_VOD_CATEGORY)) {
            deeplinkVodCategoryId = intent.getStringExtra(EXTRA_VOD_CATEGORY)
        }

        if (intent.hasExtra(EXTRA_VOD_CATEGORY_NAVIGATION_TARGET)) {
            deeplinkVodNavigationTarget = if (isTiramisuOrUp()) {
                intent.getSerializableExtra(EXTRA_VOD_CATEGORY_NAVIGATION_TARGET, VodNavigationTarget::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra(EXTRA_VOD_CATEGORY_NAVIGATION_TARGET) as? VodNavigationTarget
            }
        }

        if (intent.hasExtra(EXTRA_VOD_CATEGORY_TITLE)) {
            deeplinkVodCategoryTitle = intent.getStringExtra(EXTRA_VOD_CATEGORY_TITLE)
        }
    }

    /**
     * Unlike checkIntents, this overwrites each deeplink field and the My Videos sub-tab, setting
     * them to null when the new intent lacks the extra.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        deeplinkCategoryId = intent.getStringExtra(EXTRA_CATEGORY)
        deeplinkSwimlaneId = intent.getStringExtra(EXTRA_SWIMLANE)
        deeplinkLiveTvChannelId = intent.getStringExtra(LIVE_CHANNEL_ID_DEEPLINK)
        deeplinkEpgChannelId = intent.getStringExtra(EPG_CHANNEL_ID_DEEPLINK)

        firstMyVideosTabBarType = if (isTiramisuOrUp()) {
            intent.getSerializableExtra(EXTRA_MY_VIDEOS_TAB, MyVideosTabBarType::class.java)
        } else {
            intent.getSerializableExtra(EXTRA_MY_VIDEOS_TAB) as? MyVideosTabBarType
        }

        // Read as Serializable and then type-checked, so a missing extra or a value of another
        // type leaves the current tab alone.
        val tabBarType: Any? = if (isTiramisuOrUp()) {
            intent.getSerializableExtra(EXTRA_MENU_ITEM_ID, Serializable::class.java)
        } else {
            intent.getSerializableExtra(EXTRA_MENU_ITEM_ID) as? Serializable
        }

        if (tabBarType is TabBarType) {
            shouldTrackNavigationTabActivation = false
            val newNavigationItemId = tabBarType.navigationId

            val bottomNavigationView = _binding?.bottomNavigationView
            // If the bar is attached and a different tab is requested, the switch is deferred to
            // onResume. If My Videos is already selected, its fragment is reloaded so it can
            // select the requested sub-tab. If the bar is not attached yet, the tab is stored as
            // the first tab for the items observer.
            if (bottomNavigationView != null && bottomNavigationView.isAttachedToWindow) {
                if (bottomNavigationView.selectedItemId != newNavigationItemId) {
                    // could take some time before the menu items are populated
                    // so we set the navigation item id for the on resume function
                    requestedNavigationItemId = newNavigationItemId
                } else if (bottomNavigationView.selectedItemId == TabBarType.MYVIDEOS.navigationId) {
                    // selector is already my videos, reloading fragment will change the tabs
                    loadFragment(TAG_MY_VIDEOS)
                }
            } else {
                firstTabBarType = tabBarType
            }
            shouldTrackNavigationTabActivation = true
        }

        // A VOD category extra sets the campaign properties first, so the loaded VOD page can
        // receive them through setCampaignPropertiesOnFragment.
        intent.getStringExtra(EXTRA_VOD_CATEGORY)?.let { vodCategoryId ->

            campaignProperties = extractCampaignPropertiesFromIntent(intent)

            val navigationTarget: VodNavigationTarget? = if (isTiramisuOrUp()) {
                intent.getSerializableExtra(
                    EXTRA_VOD_CATEGORY_NAVIGATION_TARGET,
                    VodNavigationTarget::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra(EXTRA_VOD_CATEGORY_NAVIGATION_TARGET)
                    as? VodNavigationTarget
            }

            createAndLoadVodCategoryFragment(
                vodCategoryId = vodCategoryId,
                navigationTarget = navigationTarget,
                vodCategoryTitle = intent.getStringExtra(EXTRA_VOD_CATEGORY_TITLE)
            )
        }

        // A search query is passed to the TV guide fragment only when that fragment already
        // exists; otherwise the query is dropped.
        when (intent.action) {
            Intent.ACTION_SEARCH -> {
                intent.getStringExtra(SearchManager.QUERY)?.let { channelName ->
                    val epgFragment = supportFragmentManager.findFragmentByTag(TAG_EPG)
                    if (epgFragment is EpgFragment) {
                        epgFragment.performChannelSearch(channelName)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Applies a tab requested by onNewIntent, and then clears it so later resumes do not
        // select it again.
        requestedNavigationItemId.notNull {
            binding.bottomNavigationView.selectedItemId = it
        }
        requestedNavigationItemId = null
    }

    /**
     * While the soft keyboard is shown, the bottom bar is hidden with a 200 ms fade and the mini
     * player is not allowed to appear. The listener is tied to this activity's lifecycle through
     * its observer.
     */
    private fun listenToKeyboardEvent() {
        KeyboardEventListener(this) { isKeyboardVisible ->
            // Hide/show(fadeOut/fadeIn) BottomNavigation bar
            binding.bottomNavigationView.run {
                visibility = if (isKeyboardVisible) View.GONE else View.VISIBLE
                if (isKeyboardVisible) this.fadeOut(200L) else this.fadeIn(200L)
            }

            // Hide mini player while the keyboard is visible
            binding.miniPlayerWrapper.setAllowMiniplayerVisibility(!isKeyboardVisible)

        }.also { keyboardEventListener ->
            // Observe the lifecycle
            this.lifecycle.addObserver(
                keyboardEventListener.keyboardLifecycleEventObserver
            )
        }
    }

    /**
     * Saves the selected tab id and the manager's tab stacks before the super call, so create can
     * restore both. The stacks are null if no manager exists yet.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        binding.bottomNavigationView.selectedItemId.notNull {
            outState.putInt(KEY_SELECTED_NAVIGATION_ITEM_ID, it)
            outState.putSerializable(KEY_NAVIGATION_MANAGER_TABS, fragmentNavigationManager?.tabStacks)
        }

        super.onSaveInstanceState(outState)
    }

    /**
     * Hide keyboard and clear focus when touching outside the focused SearchView or EditText
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only touch-down events are checked. The raw screen coordinates are compared with the
        // focused field's global visible rect, and the event is always passed on to super so the
        // touch still reaches its target.
        if (event.action == MotionEvent.ACTION_DOWN) {
            currentFocus.notNull { view ->
                if (view !is EditText && view !is SearchView) {
                    return@notNull
                }
                val rect = Rect()
                view.getGlobalVisibleRect(rect)
                if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    view.clearFocus()
                    (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?).notNull { inputMethodManager ->
                        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    private fun navigateBack() {
        // At a tab root, back switches to Home instead of popping; at Home's root it leaves. With a
        // null manager (tabs not loaded yet), back is only logged and does nothing else.
        if (BooleanUtils.isTrue(fragmentNavigationManager?.isCurrentFragmentTopLevel())) {
            binding.bottomNavigationView.selectedItemId = TabBarType.HOME.navigationId
        } else if (fragmentNavigationManager == null) {
            viewModel.logErrorMessage(
                message = "FragmentNavigationManager is null",
                exception = NullPointerException("BottomNavigationActivity has not received bottom navigation items yet and user has already pressed back.")
            )
        } else if (binding.bottomNavigationView.selectedItemId == TabBarType.HOME.navigationId && isVisibleFragmentRootOfCurrentTab()) {
            finish()
        } else {
            // Otherwise, the manager pops one entry from the selected tab's stack.
            fragmentNavigationManager!!.popFromStack(binding.bottomNavigationView.selectedItemId)
        }
    }

    /**
     * Reports false when no manager exists, because a null result from the safe call is not true.
     */
    fun isVisibleFragmentRootOfCurrentTab(): Boolean {
        return BooleanUtils.isTrue(fragmentNavigationManager?.isAtRootOfTab(binding.bottomNavigationView.selectedItemId))
    }

    /**
     * The FragmentStack implementation. A push becomes a loadFragment on the current tab.
     */
    override fun push(fragment: Fragment, tag: String) {
        loadFragment(fragment, tag)
    }

    override fun pop() {
        // Pops only the support fragment manager's back stack, with no call into the navigation
        // manager.
        supportFragmentManager.popBackStackImmediate()
    }

    /**
     * Hides the current fragment, adds the new one on top with a back stack entry, and records its
     * tag under the selected tab. Campaign properties are offered before the null check on the
     * manager.
     */
    fun loadFragment(fragment: Fragment, tag: String) {
        setCampaignPropertiesOnFragment(fragment)

        fragmentNavigationManager?.let { fnm ->
            fnm.hidePreviousFragment()
                .add(R.id.framelayout, fragment, tag)
                .addToBackStack(null)
                .commit()

            fnm.addToTabStack(binding.bottomNavigationView.selectedItemId, tag)
        }
    }

    /**
     * Reuses a fragment already registered under the tag and shows it. Otherwise, it creates one
     * and records it on the tab's stack, with an itemId that defaults to 0 when the caller passes
     * none.
     */
    private fun loadFragment(tag: String, itemId: Int = 0) {
        fragmentNavigationManager?.let { fnm ->

            // Check if a fragment with that tag already exists
            val existingFragment = supportFragmentManager.findFragmentByTag(tag)

            val transaction = fnm
                .hidePreviousFragment()

            if (existingFragment == null) { // Create a new one
                // Deeplink channel ids and the My Videos sub-tab are cleared after any new
                // fragment is created, even for an unrelated tab, so they apply to only one
                // creation.
                val fragment = createFragment(tag, itemId, fnm)
                // Reset the deeplink values so it doesn't pile up to this destination the next time we open it
                deeplinkLiveTvChannelId = null
                deeplinkEpgChannelId = null
                firstMyVideosTabBarType = null
                fragment.notNull {
                    setCampaignPropertiesOnFragment(it)
                    transaction.add(R.id.framelayout, it, tag)
                    fnm.addToTabStack(itemId, tag)
                }
            } else { // Check if the fragment is of type MyVideosFragment
                // An existing My Videos fragment is not recreated. It is told which sub-tab to
                // select instead, and that request is then cleared.
                if (existingFragment is MyVideosFragment) {
                    firstMyVideosTabBarType.notNull {
                        existingFragment.selectTab(it)
                    }
                    firstMyVideosTabBarType = null
                }
                setCampaignPropertiesOnFragment(existingFragment)
                transaction.show(existingFragment)
            }

            transaction.commit()
        }
    }

    private fun createFragment(tag: String?, itemId: Int, fnm: FragmentNavigationManager): Fragment {
        when (tag) {
            TAG_HOME -> {
                // Opening the Home root clears that tab's stack first. The hub is always created
                // for UserType.UNKNOWN.
                fnm.clear(itemId)
                return HubFragment.createForUserType(UserType.UNKNOWN)
            }
            TAG_LIVE_TV -> {
                val channelId = deeplinkLiveTvChannelId
                return if (channelId != null) {
                    LiveTVFragment.createFragmentForStartChannelId(channelId)
                } else {
                    LiveTVFragment()
                }
            }
            TAG_EPG -> {
                return deeplinkEpgChannelId?.let {
                    EpgFragment.createFragmentForStartChannelId(it)
                } ?: EpgFragment()
            }
            TAG_SEARCH -> {
                return SearchFragment()
            }
            TAG_RECORDINGS -> {
                return MyRecordingsFragment()
            }
            TAG_MY_VIDEOS -> {
                return firstMyVideosTabBarType?.let {
                    MyVideosFragment.createInstanceAndSelectTab(it)
                } ?: MyVideosFragment()
            }
            TAG_DYNAMIC -> {
                return DynamicContentFragment.newInstance(this.dynamicPageId)
            }
            else -> throw UnsupportedOperationException("There is no fragment with tag: $tag")
        }
    }

    /**
     * Campaign properties are single use: they go to the first trackable fragment that accepts
     * them and are then set to null, so later fragments get nothing.
     */
    internal fun setCampaignPropertiesOnFragment(fragment: Fragment) {
        if (fragment is BaseTrackableFragment) {
            if (shouldSetCampaignPropertiesOnFragment(fragment)) {
                fragment.campaignProperties = campaignProperties
                campaignProperties = null
            }
        }
    }

    /**
     * A HubFragment refuses VOD catalog campaigns, which leaves them for the VOD page that
     * follows, and a CategoryPageFragment never takes them. For example, a VOD deeplink selects
     * Home first, the hub declines, and the VOD category fragment then receives the properties.
     */
    private fun shouldSetCampaignPropertiesOnFragment(fragment: BaseTrackableFragment): Boolean {
        if (fragment is HubFragment) {
            val areCampaignPropertiesForVodCatalog =
                campaignProperties is CampaignProperties.VodCatalogCampaign
            if (areCampaignPropertiesForVodCatalog) {
                return false
            }
        }
        if (fragment is CategoryPageFragment) {
            return false
        }
        return true
    }

    private fun updateNavigationBasedOnTabBarItems(items: List<TabBarItem>) {
        // Hides the progress bar whether or not tabs arrived. An empty list shows a full-screen
        // account configuration error instead of a bar.
        binding.progressBar.progressBar.visibility = View.GONE

        val bottomNavigationView: BrinetixBottomNavigationView = binding.bottomNavigationView
        if (items.isNotEmpty()) {
            binding.fullscreenInfoView.visibility = View.GONE
            try {
                bottomNavigationView.setTabBarItems(items)
            } catch (e1: IllegalArgumentException) {
                viewModel.logErrorMessage(
                    message = "A BottomNavigationView has an upper limit of 5 tabs!",
                    exception = e1
                )
                bottomNavigationView.setTabBarItems(removeDuplicatesAndCutTo5(items))
            } catch (e2: IllegalStateException) {
                viewModel.logErrorMessage(
                    message = "Trying to add too many tabs to BottomNavigationView.",
                    exception = e2
                )
            }
            setupNavigationListener()
        } else {
            showNoTabsErrorMessage()
        }
    }

    /**
     * Keeps the first item for each id, in order, then takes at most five. For example, ids
     * a,b,a,c,d,e,f become a,b,c,d,e. An empty list stays empty.
     */
    private fun removeDuplicatesAndCutTo5(tabBarItems: List<TabBarItem>): List<TabBarItem> {
        val distinctIds = HashSet<Any?>()
        val distinctList = ArrayList<TabBarItem>()

        tabBarItems.forEach { tabBarItem ->
            val id = tabBarItem.id
            if (distinctIds.add(id)) {
                distinctList.add(tabBarItem)
            }
        }
        return distinctList.subList(0, Math.min(distinctList.size, 5))
    }

    private fun showNoTabsErrorMessage() {
        viewModel.logErrorMessage(
            message = "Tried to configure bottom navigation without tabs.",
            exception = IllegalArgumentException("BottomNavigationView needs more than one tab")
        )
        binding.fullscreenInfoView.setInformationByErrorType(ErrorType.ACCOUNT_CONFIGURATION)
        binding.fullscreenInfoView.visibility = View.VISIBLE
    }

    private fun setupNavigationListener() {
        // Maps each tab id to a fragment tag, a tracking action and a view model update. Both
        // search variants share TAG_SEARCH and report SEARCH. An unknown id throws.
        binding.bottomNavigationView.setOnItemSelectedListener { item ->
            // Get the track action and associate the correct fragment
            val tag: String
            val action: TrackAction
            when (item.itemId) {
                TabBarType.HOME.navigationId -> {
                    tag = TAG_HOME
                    action = TrackAction.BottomNavClickHome()
                    viewModel.onSelectedTabBarTypeChanged(TabBarType.HOME)
                }
                TabBarType.LIVETV.navigationId -> {
                    tag = TAG_LIVE_TV
                    action = TrackAction.BottomNavClickLiveTV()
                    viewModel.onSelectedTabBarTypeChanged(TabBarType.LIVETV)
                }
                TabBarType.SEARCH.navigationId -> {
                    tag = TAG_SEARCH
                    action = TrackAction.BottomNavClickSearch()
                    viewModel.onSelectedTabBarTypeChanged(TabBarType.SEARCH)
                }
                TabBarType.SEARCHFOURTABS.navigationId -> {
                    tag = TAG_SEARCH
                    action = TrackAction.BottomNavClickSearch()
                    viewModel.onSelectedTabBarTypeChanged(TabBarType.SEARCH)
                }
                TabBarType.EXPLORE.navigationId -> {
                    tag = TAG_DYNAMIC
                    action = TrackAction.BottomNavClickExplore()
                    viewModel.onSelectedTabBarTypeChanged(TabBarType.EXPLORE)
                }
                TabBarType.TVGUIDE.navigationId -> {
                    tag = TAG_EPG
                    action = TrackAction.BottomNavClickEPG()
                    viewModel.onSelectedTabBarTypeChanged(TabBarType.TVGUIDE)
                }
                TabBarType.RECORDINGS.navigationId -> {
                    tag = TAG_RECORDINGS
                    action = TrackAction.BottomNavClickRecordings()
                    viewModel.onSelectedTabBarTypeChanged(TabBarType.RECORDINGS)
                }
                TabBarType.MYVIDEOS.navigationId -> {
                    tag = TAG_MY_VIDEOS
                    action = TrackAction.BottomNavClickMyVideos()
                    viewModel.onSelectedTabBarTypeChanged(TabBarType.MYVIDEOS)
                }
                else -> throw UnsupportedOperationException("There is no navigation menu item that has id: ${item.itemId}")
            }

            if (shouldTrackNavigationTabActivation) {
                trackBottomNavigationClick(action)
            } else {
                shouldTrackNavigationTabActivation = true
            }

            // Handle the case where the user clicked the already opened tab
            checkCurrentTabPressed(item, tag)

            // Select the item
            true
        }
    }

    /**
     * Compares with the bar's selection before it changes. A re-tap on the current tab clears that
     * tab's stack and reloads its root, except on the Explore root, where the fragment handles the
     * tap itself.
     */
    private fun checkCurrentTabPressed(item: MenuItem, tag: String) {
        if (item.itemId == binding.bottomNavigationView.selectedItemId && !deviceRotated) { // Clear the fragment stack if clicked on the same tab selector, unless the device is rotated
            if (item.itemId == TabBarType.EXPLORE.navigationId && BooleanUtils.isTrue(fragmentNavigationManager?.isAtRootOfTab(item.itemId))) {
                // Explore item clicked while we were already on the explore root, so find the fragment with the explore tag, and call the custom function
                val fragment = supportFragmentManager.findFragmentByTag(TAG_DYNAMIC)
                if (fragment is DynamicContentFragment) {
                    fragment.handleExploreTabClickedWhileOnExploreRoot()
                }

                return
            }

            fragmentNavigationManager?.clear(item.itemId)
            loadFragment(tag, item.itemId)
        } else { // Normal behavior
            // A switch to another tab reopens that tab's most recent fragment, using the manager's
            // tag when it has one and the root tag otherwise.
            deviceRotated = false

            var newTag = tag

            fragmentNavigationManager?.getFirstAvailableFragmentTag(item.itemId).notNull { mostRecentTab ->
                newTag = mostRecentTab
            }
            loadFragment(newTag, item.itemId)
        }
    }

    /**
     * Sends one action event with the general screen name and screen category.
     */
    private fun trackBottomNavigationClick(action: TrackAction) {
        val trackingData = TrackingData.startActionWithDefaults(action)
            .setScreenName(ScreenName.GENERAL)
            .setScreenCategoryLayer2(ScreenCategory.GENERAL)
            .build()

        AdobeTrackingHelper.track(trackingData)
    }

    /**
     * Home is selected first, which loads its root through the listener, so the VOD page is then
     * pushed onto the Home tab's stack under TAG_VOD_CATEGORY_PAGE.
     */
    internal fun createAndLoadVodCategoryFragment(
        vodCategoryId: String,
        navigationTarget: VodNavigationTarget?,
        vodCategoryTitle: String?
    ) {
        // Open the home tab, because vod cannot be opened if the user is not on one of the bottom navigation screens
        binding.bottomNavigationView.selectedItemId = TabBarType.HOME.navigationId

        // A missing title becomes an empty string.
        var categoryTitle = ""
        vodCategoryTitle.notNull { categoryTitle = it }

        // EPISODES and MOVIES open their own list fragments. A null or any other target opens the
        // categories fragment with only the id.
        when (navigationTarget) {
            VodNavigationTarget.EPISODES -> {
                VodEpisodesFragment.newInstance(
                    VodEpisodesFragment.buildArgs(
                        vodCategoryId,
                        categoryTitle
                    )
                ).also { fragment ->
                    loadFragment(
                        fragment = fragment,
                        tag = TAG_VOD_CATEGORY_PAGE
                    )
                }
            }
            VodNavigationTarget.MOVIES -> {
                VodMoviesFragment.newInstance(
                    VodMoviesFragment.buildArgs(
                        vodCategoryId,
                        categoryTitle
                    )
                ).also { fragment ->
                    loadFragment(
                        fragment = fragment,
                        tag = TAG_VOD_CATEGORY_PAGE
                    )
                }
            }
            else -> {
                VodCategoriesFragment.newInstance(
                    vodCategoryId
                ).also { fragment ->
                    loadFragment(
                        fragment = fragment,
                        tag = TAG_VOD_CATEGORY_PAGE
                    )
                }
            }
        }
    }
}
