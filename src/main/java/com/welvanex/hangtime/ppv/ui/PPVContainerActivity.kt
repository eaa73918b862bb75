/*
 * Hosts the app's navigation graph behind a shared toolbar and side drawer, and ties them to
 * several view models, connectivity, analytics and a cast handler. onCreate connects the cast
 * handler, inflates the data-bound layout, restores toolbar visibility and the stop flag from
 * ContainerViewModel, and registers observers. onStop saves that snapshot, and the next onStart
 * uses the flag to reload the user. The drawer menu is rebuilt from the app info's menu maps on
 * each emission, and a selection leads to support, logout, an external client for PDF links, or an
 * in-app web view. Fragments drive the toolbar's multiview dropdown and 4K button through the
 * public toolbar methods, which share toolbarDropDownAction, is4KWatching and the popup window.
 */
package com.welvanex.hangtime.ppv.ui

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.Layout
import android.text.SpannableString
import android.text.style.AlignmentSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.navigation.NavigationView
import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.PpvActivityContainerBinding
import com.welvanex.hangtime.databinding.PpvPopupBinding
import com.welvanex.hangtime.ppv.analytics.AnalyticsAgent
import com.welvanex.hangtime.ppv.api.ApiClient
import com.welvanex.hangtime.ppv.cast.ChromeCastHandler
import com.welvanex.hangtime.ppv.cast.ChromeCastListener
import com.welvanex.hangtime.ppv.cast.ChromeCastState
import com.welvanex.hangtime.ppv.data.mangers.PPVAccountManager
import com.welvanex.hangtime.ppv.data.mangers.PPVConnectivityManager
import com.welvanex.hangtime.ppv.data.mangers.PPVConnectivityManager.ConnectivityStatus
import com.welvanex.hangtime.ppv.data.models.analytics.EventRecordType
import com.welvanex.hangtime.ppv.ui.container.MultiviewDropdownAdapter
import com.welvanex.hangtime.ppv.ui.dialogs.PPVExitAppDialog
import com.welvanex.hangtime.ppv.ui.dialogs.PPVGenericDialog
import com.welvanex.hangtime.ppv.ui.dialogs.PPVUpgradeDialog
import com.welvanex.hangtime.ppv.ui.eventinfo.PPVEventLandingFragmentDirections
import com.welvanex.hangtime.ppv.ui.eventinfo.PPVEventsInfoFragmentDirections
import com.welvanex.hangtime.ppv.ui.home.PPVHomeFragmentDirections
import com.welvanex.hangtime.ppv.ui.home.videoplayer.MultiviewType
import com.welvanex.hangtime.ppv.utils.KeyboardUtil
import com.welvanex.hangtime.ppv.utils.PPVExtensionFunUtil
import com.welvanex.hangtime.ppv.utils.PPVExtensionFunUtil.openExternalWebClient
import com.welvanex.hangtime.ppv.utils.PPVUtil
import com.welvanex.hangtime.ppv.viewmodel.ContainerViewModel
import com.welvanex.hangtime.ppv.viewmodel.EventLandingViewModel
import com.welvanex.hangtime.ppv.viewmodel.HomeViewModel
import com.welvanex.hangtime.ppv.viewmodel.LoginViewModel
import com.welvanex.hangtime.ppv.viewmodel.ViewState

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import timber.log.Timber

@AndroidEntryPoint
class PPVContainerActivity : Hilt_PPVContainerActivity(),
    NavigationView.OnNavigationItemSelectedListener, ChromeCastListener {
    /**
     * Lazy so the lookup happens on first use, after setContentView has created the nav host;
     * findNavController throws if R.id.nav_host_fragment is not yet in the layout.
     */
    val navController: NavController by lazy {
        Navigation.findNavController(this, R.id.nav_host_fragment)
    }
    /**
     * Set in onCreate and cleared in onDestroy; every method reaches views through binding?.let,
     * so calls that arrive after onDestroy do nothing.
     */
    private var binding: PpvActivityContainerBinding? = null
    private var multiviewDropdownAdapter: MultiviewDropdownAdapter? = null
    /**
     * Built by createMultiviewVideoMenuDropdown and cleared by removeToolbarVideoViewsActions; the
     * toolbar's multiview click shows or dismisses it.
     */
    var multiviewVideoDropdownMenu: PopupWindow? = null

    // Chromecast
    @Inject
    lateinit var castHandler: ChromeCastHandler
    /**
     * The dropdown callback from the last setToolbarVideoViewsActions call;
     * removeToolbarVideoViewsActions compares against it with == so only the caller that
     * registered it can clear the toolbar.
     */
    private var toolbarDropDownAction: ((String, Int) -> Unit)? = null

    /** Set when onStop was called, so that onStart reloads the user */
    private var onStopCalled = false

    /**
     * Used to determine if the 4K button was clicked */
    private var is4KWatching = false

    /**
     * All four view models are scoped to this activity, so they outlive a configuration change;
     * onStop tells three of them to save state.
     */
    private val loginViewModel: LoginViewModel by viewModels()
    private val eventViewModel: EventLandingViewModel by viewModels()
    private val homeViewModel: HomeViewModel by viewModels()
    private val containerViewModel: ContainerViewModel by viewModels()

    @Inject
    lateinit var accountManager: PPVAccountManager

    @Inject
    lateinit var apiClient: ApiClient

    @Inject
    lateinit var connectivityManager: PPVConnectivityManager

    @Inject
    lateinit var lifecycleLister: PPVActivityLifecycleLister

    @Inject
    lateinit var analyticsAgent: AnalyticsAgent


    override
    /**
     * Order matters: the cast handler gets the activity and listener first, the layout is
     * inflated, and only then is the route button handed over, because it comes from the binding.
     */
    fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("(onCreate)")

        super.onCreate(savedInstanceState)

        // Chromecast
        castHandler.activity = this
        // The session manager is set up before the listener is added, so cast state changes are
        // reported to onCastStateChanged from here on.
        castHandler.initSessionManager()
        castHandler.addChromeCastListener(this)
        // -----------------------------------

        binding  = DataBindingUtil.setContentView(
            this,
            R.layout.ppv_activity_container
        )

        // Chromecast
        binding?.let {
            // The route button is nullable in the binding, so it is handed to the cast handler
            // only when the current layout has one.
            it.mediaRouteButton?.let { button ->
                castHandler.mediaRouteButton = button
            }
        }
        // -----------------------------------

        containerViewModel.containerActivityState?.let {
            // A snapshot exists only if onStop stored one earlier; after recreation the toolbar
            // keeps its old visibility and onStopCalled comes back true, so the onStart that
            // follows reloads the user.
            binding?.mainToolbar?.visibility = it.toolbarVisibility
            onStopCalled = it.onStopCalled
        }

        binding?.let {
            // On API 30 and up the system bars are hidden through PPVUtil; on older versions the
            // drawer instead fits system windows so content stays clear of the bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                PPVUtil.hideSystemUI(window, it.root)
            } else {
                it.drawerLayout.fitsSystemWindows = true
            }

        }

        // The lifecycle listener observes this activity's lifecycle and also holds a direct
        // reference to it.
        lifecycle.addObserver(lifecycleLister)
        lifecycleLister.activity = this

        enableToolbarHomeBtn()
        setupObservers()
        // APP_LAUNCH is posted on every onCreate, so a recreated activity posts it again; the post
        // runs in a new IO-dispatched scope not tied to this activity.
        analyticsAgent.postEvent(accountManager,
                                 CoroutineScope(Dispatchers.IO),
                                 apiClient,
                                 EventRecordType.APP_LAUNCH)
    }

    private fun correctInsets(rootView: View) {
    }

    override fun onStop() {
        // The flag is set before the snapshot is built so the view model holds true; the toolbar
        // visibility falls back to 0, which is View.VISIBLE, when the binding is already gone.
        onStopCalled = true
        containerViewModel.containerActivityState = PPVContainerActivityState(true,
                                                                               binding?.mainToolbar?.visibility ?: 0)
        containerViewModel.savedState()
        eventViewModel.savedState()
        homeViewModel.savedState()
        Timber.d("(onStop) activity")
        super.onStop()
    }

    override fun onStart() {
        Timber.d("(onStart)")

        // The user is reloaded only on a restart after a stop, not on the first start. The id is
        // an empty string when there is no user, and the result arrives through postLoginLiveData.
        if (onStopCalled) {
            onStopCalled = false
            val userId = accountManager.user?.id?.toString() ?: ""
            loginViewModel.getUser(userId)
        }
        super.onStart()
    }

    override fun onDestroy() {
        Timber.d("(onDestroy)")

        // Chromecast
        castHandler.removeChromeCastListener(this)
        // The handler is torn down only when nothing is casting, so an active cast session is not
        // ended with the activity.
        if (!castHandler.isCasting()) {
            castHandler.onDestroy()
        }
        // -----------------------------------

        binding = null

        super.onDestroy()
    }

    override fun onBackPressed() {
        Timber.d("(onBackPressed) currentDestination: ${navController.currentDestination?.id}")
        // Back on the login screen closes the activity, back on the events info screen asks
        // through the exit dialog first, and every other destination gets the default back
        // handling.
        if (navController.currentDestination?.id == R.id.ppv_login_fragment) {
            finish()
        } else if  (navController.currentDestination?.id == R.id.ppv_events_info_fragment) {
            PPVExitAppDialog.newInstance(this) {
                finish()
            }.show()
        } else {
            super.onBackPressed()
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        Timber.d("(onUserLeaveHint)")

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Timber.d("(onConfigurationChanged)")

        // Only landscape and portrait are handled; any other orientation value changes nothing.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                doLandscape()
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                doPortrait()
            }
        }
    }

    private fun setupObservers() {
        Timber.d("(setupObservers)")

        connectivityManager.connectivityLiveData.observe(this) {
            Timber.d("(setupObservers) connectivityLiveData $it")
            when (it) {
                // A lost connection shows the no-network dialog; regaining the connection takes no
                // action here.
                ConnectivityStatus.DISCONNECTED -> {
                    displayNoNetworkDialog()
                }
                ConnectivityStatus.CONNECTED -> {
                }
            }
        }

        containerViewModel.appInfoLiveData.observe(this) {
            Timber.d("(setupObservers) connectivityLiveData $it")
            // Each app-info emission rebuilds the whole drawer menu from the latest
            // ContainerViewModel.appInfo.
            setupNavView()
        }

        loginViewModel.postLoginLiveData.observe(this) {
            // Login results that arrive after onDestroy are ignored. Only errors are handled: an
            // error string equal to "424" shows the upgrade dialog, and any other error logs the
            // user out.
            if (binding != null) {
                when (it) {
                    is ViewState.Error -> {
                        Timber.d("(setupObservers) Error: ${it.e}")
                        if (it.e == "424") {
                            PPVUpgradeDialog.newInstance(this).show()
                        } else {
                            logout()
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    private fun setupNavView() {
        Timber.d("(setupNavView)")
        // The version label is built from two fixed string literals, and the user name comes from
        // the account manager each time the menu is rebuilt.
        binding?.let {binding ->
            binding.versionLbl.text = resources.getString(R.string.ppv_support_software_version,
                                                          "2.1.5",
                                                          "34")
            binding.userNameLbl.text = resources.getString(R.string.ppv_support_username,
                                                           accountManager.user?.username)

            val navigationView = binding.navigationView

            // The menu is cleared first so repeated app-info emissions do not add the same entries
            // twice.
            navigationView.menu.clear()

            val appInfo = containerViewModel.appInfo
            appInfo?.let {
                it.appMenu?.let { appMenu ->
                    appMenu.forEach { navMap ->
                        if (navMap.isNotEmpty()) {
                            // Only the label goes onto the menu item; onNavigationItemSelected
                            // finds the url again by comparing titles with the labels, so labels
                            // serve as keys. Empty maps are skipped.
                            navigationView.menu.add(navMap["label"])
                        }
                    }
                }
            }

            // Support and logout are added after the server entries, so they come last in the
            // menu.
            navigationView.menu.add(navigationView.resources.getString(R.string.ppv_screen_title_support))
            navigationView.menu.add(navigationView.resources.getString(R.string.ppv_logout_lbl))
            navigationView.setNavigationItemSelectedListener(this)
            // Each title is replaced by a centered SpannableString over its full length; its
            // toString() still equals the plain text, so the title matching in
            // onNavigationItemSelected keeps working.
            navigationView.menu.children.forEach {
                val s = SpannableString(it.title)
                s.setSpan(AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER),
                          0,
                          s.length,
                          0)
                it.title = s
            }

            // The toolbar button toggles the drawer: it closes it when open and opens it
            // otherwise.
            binding.mainToolbarDrawerBtn.setOnClickListener {
                if (binding.drawerLayout.isDrawerOpen(binding.navigationView)) {
                    binding.drawerLayout.closeDrawer(binding.navigationView)
                } else {
                    binding.drawerLayout.openDrawer(binding.navigationView)
                }
            }
        }
    }

    /**
     * Closes the drawer, steps back once unless the current destination's label is one of the
     * three listed top-level labels, shows the toolbar, hides the video controls, and then acts on
     * the item title. Returning true marks the item as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        Timber.d("(onNavigationItemSelected) item: $item")
        binding?.let { binding ->
            binding.drawerLayout.closeDrawers()
            val currentDestination = navController.currentDestination?.label
            if (currentDestination != "HomeFragment" &&
                currentDestination != "EventsInfo" &&
                currentDestination != "EventLanding") {
                navController.navigateUp()
            }
            toolbarVisibility(View.VISIBLE)
            toolbarVideoViewsVisibility(View.GONE)
            // Titles are compared as strings, so support and logout are matched against the same
            // resources used to create those items.
            when (item.title.toString()) {
                resources.getString(R.string.ppv_screen_title_support) -> {
                    navController.navigate(R.id.ppv_support_fragment, null, getNavOptions())
                }
                resources.getString(R.string.ppv_logout_lbl) -> {
                    logout()
                }
                else -> {
                    containerViewModel.appInfo?.let {
                        it.appMenu?.let { appMenu ->
                            appMenu.forEach { navMap ->
                                if (navMap.isNotEmpty()) {
                                    // For a label match, a url containing "pdf" anywhere opens in
                                    // an external client; for example a url ending in rules.pdf
                                    // opens outside the app. Any other url opens the in-app web
                                    // view.
                                    if (item.title.toString() == navMap["label"] &&
                                        navMap["url"]?.contains("pdf") == true) {
                                        navMap["url"]?.let {
                                            openExternalWebClient(
                                                                                      it,
                                                                                      binding.root)
                                        }
                                        Timber.d("(menuItem) ${item.title}")
                                    } else if (item.title.toString() == navMap["label"]) {
                                        navMap["url"]?.let {
                                            val bundle = Bundle()
                                            bundle.putString("url", it)
                                            // The web view fragment receives the url in its
                                            // arguments under the key "url", using the same slide
                                            // animations as support.
                                            navController.navigate(R.id.ppv_web_view_fragment,
                                                                   bundle,
                                                                   getNavOptions())
                                        }
                                        Timber.d("(menuItem) ${item.title}")
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * The session is cleared, then one step back is taken, and the login action is chosen from
     * whatever destination is current after that step. Only the home container, events info and
     * event landing destinations have a login action; anywhere else the user stays where
     * navigateUp left them.
     */
    private fun logout() {
        Timber.d("(logout)")
        loginViewModel.logout()
        navController.navigateUp()
        val directions = when (navController.currentDestination?.id) {
            R.id.ppv_home_container_fragment -> {
                PPVHomeFragmentDirections.actionHomeToLoginFragment()
            }
            R.id.ppv_events_info_fragment -> {
                PPVEventsInfoFragmentDirections.actionEventsInfoToLoginFragment()
            }

            R.id.ppv_event_landing_fragment -> {
                PPVEventLandingFragmentDirections.actionEventLandingToLoginFragment()
            }
            else -> {
                null
            }
        }
        directions?.let {
            with(PPVExtensionFunUtil) {
                // navigateSafe comes from PPVExtensionFunUtil and is brought into scope by with;
                // the controller is looked up again by the same nav host id as navController.
                Navigation.findNavController(this@PPVContainerActivity, R.id.nav_host_fragment)
                    .navigateSafe(it)
            }
        }
    }

    /**
     * Switches the toolbar back to multiview mode: clears the 4K flag, sets the label to the
     * multiview prefix plus s, and restores the white label and arrow with a gold 4K button, the
     * reverse of the 4K click.
     */
    fun updateToolbarMultiview(s: String) {
        is4KWatching = false
        binding?.let {
            it.mainToolbarMultiviewLbl.text =
                "${resources.getText(R.string.ppv_toolbar_multiview_lbl)} $s"
            it.mainToolbarMultiviewLbl.setTextColor(ContextCompat.getColor(this,
                                                                           R.color.white))
            it.mainToolbarMultiviewIm.setImageDrawable(ContextCompat.getDrawable(this,
                                                                                 R.drawable.ppv_ic_baseline_arrow_down_white))
            it.mainToolbar4kView.setTextColor(ContextCompat.getColor(this,
                                                                     R.color.ppv_gold))
        }
    }

    /**
     * A null dropdownAction hides the multiview control and a null mainAction hides the 4K button;
     * neither is shown again here, since toolbarVideoViewsVisibility controls that.
     * dropDownPrevSelectedIndex picks the label shown first.
     */
    fun setToolbarVideoViewsActions(mainAction: (() -> Unit)? = null,
                                    dropdownAction: ((String, Int) -> Unit)? = null,
                                    pipKey: String,
                                    multiviewType: MultiviewType,
                                    dropDownPrevSelectedIndex: Int = 0) {

        Timber.d("(setToolbarVideoViewsActions)")
        binding?.let { binding ->
            toolbarDropDownAction = dropdownAction
            if (dropdownAction == null) {
                binding.mainToolbarMultiview.visibility = View.GONE
            } else {
                // The wrapped callback updates the label first, then forwards to the caller and
                // dismisses the popup. MULTI_VIEW labels get the multiview prefix; other types
                // show the stream label alone.
                createMultiviewVideoMenuDropdown({ stream, position ->
                                                     binding.mainToolbarMultiviewLbl.text =
                                                         if (multiviewType == MultiviewType.MULTI_VIEW) {
                                                             "${resources.getText(R.string.ppv_toolbar_multiview_lbl)} $stream"
                                                         } else {
                                                             stream
                                                         }

                                                     dropdownAction.invoke(stream, position)
                                                     multiviewVideoDropdownMenu?.dismiss()
                                                 },
                                                 pipKey,
                                                 multiviewType,
                                                 dropDownPrevSelectedIndex)
            }

            if (mainAction == null) {
                binding.mainToolbar4kView.visibility = View.GONE
            } else {
                // A 4K click sets the flag before running the caller's action and then swaps the
                // highlight: white 4K text, gold multiview label and arrow.
                binding.mainToolbar4kView.setOnClickListener {
                    is4KWatching = true
                    mainAction.invoke()
                    binding.mainToolbar4kView.setTextColor(ContextCompat.getColor(this,
                                                                                  R.color.white))
                    binding.mainToolbarMultiviewLbl.setTextColor(ContextCompat.getColor(this,
                                                                                        R.color.ppv_gold))
                    binding.mainToolbarMultiviewIm.setImageDrawable(ContextCompat.getDrawable(this,
                                                                                             R.drawable.ppv_ic_baseline_arrow_down_gold))
                }
            }

            // A multiview click always restores the multiview highlight. After a 4K click it
            // switches back to the stream numbered at the end of the label instead of opening the
            // dropdown.
            binding.mainToolbarMultiview.setOnClickListener {
                binding.mainToolbarMultiviewLbl.setTextColor(ContextCompat.getColor(this,
                                                                                    R.color.white))
                binding.mainToolbarMultiviewIm.setImageDrawable(ContextCompat.getDrawable(this,
                                                                                         R.drawable.ppv_ic_baseline_arrow_down_white))
                binding.mainToolbar4kView.setTextColor(ContextCompat.getColor(this,
                                                                              R.color.ppv_gold))
                if (is4KWatching) {
                    binding.mainToolbarMultiviewLbl.text?.toString()?.let { text ->
                        val lastNumber =
                            text.takeLastWhile { it.isDigit() }
                        try {
                            // A trailing 0 passes the parse but triggers neither the action nor
                            // the dropdown.
                            if (lastNumber.toInt() > 0) {
                                dropdownAction?.invoke(lastNumber,
                                                       lastNumber.toInt() - 1)
                            }
                        } catch (e: Exception) {
                            // No stream number in the label, so the dropdown opens instead.
                            multiviewVideoDropdownMenu?.let { dropdown ->
                                if (dropdown.isShowing) {
                                    dropdown.dismiss()
                                } else {
                                    dropdown.showAsDropDown(binding.mainToolbarMultiview,
                                                            0,
                                                            0,
                                                            Gravity.BOTTOM or Gravity.END)
                                }
                            }
                            Timber.d(e, "(multiview) no stream number in label: $text")
                        }
                    }
                } else {
                    multiviewVideoDropdownMenu?.let { dropdown ->
                        if (dropdown.isShowing) {
                            dropdown.dismiss()
                        } else {
                            // The popup anchors on the same multiview view through the activity's
                            // binding property, at zero offset, aligned bottom-end.
                            dropdown.showAsDropDown(this@PPVContainerActivity.binding?.mainToolbarMultiview,
                                                    0,
                                                    0,
                                                    Gravity.BOTTOM or Gravity.END)
                        }

                    }
                }
                // The flag is cleared after every multiview click, so the next click opens the
                // dropdown unless 4K is pressed again.
                is4KWatching = false
            }
        }
    }

    /**
     * Only the fragment whose callback is current can clear the toolbar; a mismatched callback
     * changes nothing. Click listeners become empty lambdas, so clicks are consumed but do
     * nothing, and the popup is dismissed and dropped.
     */
    fun removeToolbarVideoViewsActions(dropDownAction: (String, Int) -> Unit) {
        Timber.d("(removeToolbarVideoViewsActions)")
        binding?.let { binding ->
            if (toolbarDropDownAction == dropDownAction) {
                toolbarDropDownAction = null
                multiviewDropdownAdapter = null
                binding.mainToolbarMultiview.setOnClickListener { }
                binding.mainToolbar4kView.setOnClickListener { }
                multiviewVideoDropdownMenu?.dismiss()
                multiviewVideoDropdownMenu = null
            }
        }
    }


    /**
     * Sets the multiview control and the 4K button to the same visibility together.
     */
    fun toolbarVideoViewsVisibility(visibility: Int) {
        Timber.d("(toolbarVideoViewsVisibility) visibility: $visibility")
        binding?.let {
            it.mainToolbarMultiview.visibility = visibility
            it.mainToolbar4kView.visibility = visibility
        }
    }

    /**
     * Sets only the toolbar's visibility; onStop saves this value and onCreate restores it after
     * recreation.
     */
    fun toolbarVisibility(visibility: Int) {
        Timber.d("(toolbarVisibility $visibility --- ${binding?.mainToolbar})")
        binding?.mainToolbar?.visibility = visibility
    }

    /**
     * Sets the cast route button's visibility when the layout has one.
     */
    fun castVisibility(visibility: Int) {
        Timber.d("(castVisibility $visibility --- ${binding?.mediaRouteButton})")
        binding?.mediaRouteButton?.visibility = visibility
    }

    /**
     * The toolbar back area calls onBackPressed, so it follows the same login and exit-dialog
     * rules as the system back action.
     */
    private fun enableToolbarHomeBtn() {
        Timber.d("(enableToolbarHomeBtn)")
        binding?.let { binding ->
            binding.mainToolbarBackContainer?.setOnClickListener {
                onBackPressed()
            }
        }
    }

    /**
     * Reads only the first show of the event slug response and its pips entry for pipKey. Labels
     * containing "streampip" are skipped, and so are null labels, since the null-safe check yields
     * null, not false. For example, Cam 1, streampip-a and Cam 2 become Cam 1 and Cam 2, and index
     * 1 under MULTI_VIEW shows the prefix plus Cam 2.
     */
    private fun createMultiviewVideoMenuDropdown(dropdownAction: (String, Int) -> Unit,
                                                 pipKey: String,
                                                 multiviewType: MultiviewType,
                                                 dropDownIndex: Int = 0) {
        Timber.d("(createMultiviewVideoMenuDropdown)")

        eventViewModel.eventSlugResponse?.let { eventSlugResponse ->
            eventSlugResponse.shows?.let { shows ->
                if (shows.isNotEmpty()) {
                    shows[0].let { show ->
                        show.pips?.let { pips ->
                            if (pips.isNotEmpty()) {
                                val useVideoLabels = mutableListOf<String>()
                                // When pipKey has no entry the label list stays empty: the label
                                // text is left alone, but a popup with no rows is still built.
                                show.pips!![pipKey]?.let { mviews ->
                                    mviews.forEachIndexed { index, mView ->
                                        // Labels containing "streampip" are left out of the dropdown
                                        if (mView.label?.contains("streampip") == false) {
                                            useVideoLabels.add(mView.label ?: index.toString())
                                        }
                                    }
                                }
                                // dropDownIndex is a valid index into useVideoLabels: the player
                                // restores only a saved camera that the dropdown lists.
                                if (useVideoLabels.isNotEmpty()) {
                                    binding?.mainToolbarMultiviewLbl?.text =
                                        if (multiviewType == MultiviewType.MULTI_VIEW) {
                                            "${resources.getText(R.string.ppv_toolbar_multiview_lbl)} ${useVideoLabels[dropDownIndex]}"
                                        } else {
                                            useVideoLabels[dropDownIndex]
                                        }
                                }
                                val dropDownView = createMultiviewVideoDropdownMenuView(
                                    dropdownAction,
                                    useVideoLabels
                                )
                                // The popup takes the size its content measured with unspecified
                                // specs, and outside touches are reported to it.
                                multiviewVideoDropdownMenu = PopupWindow(dropDownView,
                                                                         dropDownView.measuredWidth,
                                                                         dropDownView.measuredHeight)
                                multiviewVideoDropdownMenu?.let {
                                    it.isOutsideTouchable = true
                                    it
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The adapter is kept in a field so removeToolbarVideoViewsActions can drop it. The root is
     * measured with unspecified specs so its measured width and height can size the PopupWindow
     * before it is shown.
     */
    private fun createMultiviewVideoDropdownMenuView(
            dropdownAction: (String, Int) -> Unit,
            videoLabels: MutableList<String>): View {
        Timber.d("createMultiviewVideoDropdownMenuView")
        // set on item click listener for the list items
        multiviewDropdownAdapter = MultiviewDropdownAdapter(videoLabels, dropdownAction)
        val popupBinding = PpvPopupBinding.inflate(LayoutInflater.from(this))

        popupBinding.recyclerView.layoutManager =
            LinearLayoutManager(this)
        popupBinding.recyclerView.adapter = multiviewDropdownAdapter
        // A fixed size means adapter changes do not resize the RecyclerView itself.
        popupBinding.recyclerView.setHasFixedSize(true)
        popupBinding.root.measure(View.MeasureSpec.UNSPECIFIED,
                                  View.MeasureSpec.UNSPECIFIED)

        return popupBinding.root
    }

    /**
     * The title, message and button text are fixed English strings rather than resources.
     */
    private fun displayNoNetworkDialog() {
        Timber.d("(displayNoNetworkDialog)")
        PPVGenericDialog.newInstance(
            this,
            negativeBtnStr = "OK",
            title = "No Internet",
            msg = "Please check your connection and try again"
        ).show()
    }

    /**
     * Landscape locks the drawer closed, hides the toolbar and the keyboard, and clears the root's
     * top and bottom margins when its layout params support margins.
     */
    private fun doLandscape() {
        binding?.let { binding ->
            updateDrawer(false)
            toolbarVisibility(View.GONE)
            KeyboardUtil.hideKeyboard(window, binding.root)
            (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.topMargin = 0
                it.bottomMargin = 0
            }
            Timber.d("(ORIENTATION_LANDSCAPE)")
        }
    }

    /**
     * Portrait shows the toolbar again and unlocks the drawer; the margins cleared in landscape
     * are not set back here.
     */
    private fun doPortrait() {
        binding?.let {
            toolbarVisibility(View.VISIBLE)
            Timber.d("(ORIENTATION_PORTRAIT)")
            updateDrawer(true)
        }
    }

    /**
     * Closes the drawer only when it is open, and locks it closed at the same time so it cannot be
     * swiped back open.
     */
    private fun closeDrawer() {
        binding?.let { binding ->
            val mNavigationView = binding.navigationView

            if (binding.drawerLayout.isDrawerOpen(binding.navigationView)) {
                binding.drawerLayout.closeDrawer(binding.navigationView)
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                Timber.d("(closeDrawer)")
            }
        }
    }

    /**
     * true unlocks the drawer and false locks it closed; the open or closed state is not changed
     * here.
     */
    fun updateDrawer(isEnable: Boolean) {
        binding?.let { binding ->
            val mNavigationView = binding.navigationView

            if (isEnable) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            } else {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            }
            Timber.d("(updateDrawer)")
        }
    }

    /**
     * Forward and back navigation use the same pair of slide animations.
     */
    private fun getNavOptions(): NavOptions {
        val builder = NavOptions.Builder()
        builder.setEnterAnim(R.anim.slide_in_left)
        builder.setExitAnim(R.anim.slide_out_right_and_fade_out)
        builder.setPopEnterAnim(R.anim.slide_in_left)
        builder.setPopExitAnim(R.anim.slide_out_right_and_fade_out)
        return builder.build()
    }

    // Chrome Cast
    override fun onCastStateChanged(state: ChromeCastState) {
        Timber.d("(onCastStateChanged): state: $state")
        // Cast state changes are only recorded on HomeViewModel; this callback changes no UI
        // itself.
        homeViewModel.castState = state
    }

}
