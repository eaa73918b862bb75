/*
 * Builds the screen fragment for a name string and sets it up with the tabs, title, search hint,
 * data provider or listener it needs. getFragment chooses by name, and the Rooms and Guide cases
 * go through helpers. The Guide path reads the current hang's channel, and in flavors whose name
 * contains vidgo it also reads the signed-in user's subscription type, to pick the guide fragment
 * and the number passed to it. Each call creates a new fragment.
 */
package com.welvanex.hangtime.fragment.main.concert

import android.text.TextUtils

import com.welvanex.hangtime.BuildConfig
import com.welvanex.hangtime.fragment.hang.HangManagementTabsFragment
import com.welvanex.hangtime.fragment.main.BaseFragment
import com.welvanex.hangtime.fragment.main.FriendsFragment
import com.welvanex.hangtime.fragment.main.concert.viewmodel.HomeFragmentViewModelFactory
import com.welvanex.hangtime.fragment.selectvideo.GuideFragment
import com.welvanex.hangtime.fragment.selectvideo.tvguidefragment.TVGuideFragment
import com.welvanex.hangtime.framework.managers.HangManager
import com.welvanex.hangtime.manager.AccountManager
import com.welvanex.hangtime.payment.ui.catalog.CatalogFragment
import com.welvanex.hangtime.payment.ui.paymentinfo.PaymentInfoFragment
import com.welvanex.hangtime.payment.ui.putchasehistory.PurchaseHistoryFragment
import com.welvanex.hangtime.provider.ConcertDataProvider
import com.welvanex.hangtime.util.AppLog
import com.welvanex.hangtime.util.FeatureUtil

/**
 * FragmentFactory is a helper factory to help simplify fragment definition.
 *
 */
object FragmentFactory {
    /**
     * The class's fully qualified name is used as the log tag.
     */
    private val TAG = FragmentFactory::class.java.canonicalName

    /**
     * Returns the appropriate fragment based on the label passed in
     *
     * @param name Name of fragment
     * @return Fragment
     */
    @JvmStatic
    fun getFragment(
        name: String,
        isBottomSheet: Boolean = false,
        listener: HangManagementTabsFragment.HangManagementTabsFragmentListener? = null
    ): BaseFragment? {
        // Names must match exactly, with case counted, and an unknown name falls through to return
        // null. Only Friends uses isBottomSheet, only Rooms uses listener, and Profile gets an
        // empty user id when no user is signed in.
        when (name) {
            "Home" -> return HomeFragment.newInstance()
                .also { it.homeFragmentViewModelFactory = HomeFragmentViewModelFactory(ConcertDataProvider()) }
            "Rooms" -> return getHangManagementPanel(listener)
            "Profile" -> return UserProfileFragment.newInstance(
                AccountManager.getInstance().currentUser?.id ?: ""
            )

            "Artists" -> {
                // The list order sets the tab order, and each search fragment gets its own new
                // ConcertDataProvider.
                val artistTabs = ArrayList<CharSequence>()
                artistTabs.add("All Artists")
                artistTabs.add("Favourites")

                val artistsFragment = SearchFragment.newInstance(artistTabs)
                artistsFragment.concertDataProvider = ConcertDataProvider()
                artistsFragment.title = "Artists"
                artistsFragment.queryHint = "Search Artists"

                return artistsFragment
            }

            "Concerts" -> {
                val concertTabs = ArrayList<CharSequence>()
                concertTabs.add("Upcoming Concerts")
                concertTabs.add("Past Concerts")

                val concertsFragment = SearchFragment.newInstance(concertTabs)
                concertsFragment.concertDataProvider = ConcertDataProvider()
                concertsFragment.title = "Concerts"
                concertsFragment.queryHint = "Search Concerts"

                return concertsFragment
            }

            "Friends_Concert" -> {
                val friendConcertTabs = ArrayList<CharSequence>()
                friendConcertTabs.add("My Friends")

                val friendsConcertFragment = SearchFragment.newInstance(friendConcertTabs)
                friendsConcertFragment.concertDataProvider = ConcertDataProvider()
                friendsConcertFragment.title = "Friends"
                friendsConcertFragment.queryHint = "Search Friends"

                return friendsConcertFragment
            }

            "Payment_Address_Form" -> {
                return PaymentInfoFragment.newInstance()
            }

            "Catalog" -> {
                val storeTabs = ArrayList<CharSequence>()
                storeTabs.add("All")
                storeTabs.add("Ticket")
                storeTabs.add("Sticker")
                storeTabs.add("Merch")
                storeTabs.add("Bundle")

                val storeFragment = CatalogFragment.newInstance(storeTabs)
                storeFragment.setTitle("Store")

                return storeFragment
            }

            "Friends" -> {
                return FriendsFragment.newInstance(isBottomSheet)
            }

            "Purchase_History" ->
                return PurchaseHistoryFragment.newInstance()

            "Guide" -> {
                // Each read of guidePanel builds a new guide fragment from the current hang.
                return guidePanel
            }
        }
        return null
    }

    /**
     * Hang management panel.
     */
    private fun getHangManagementPanel(
        listener: HangManagementTabsFragment.HangManagementTabsFragmentListener?
    ): BaseFragment {
        AppLog.d(TAG, "showHangManagementPanel()")

        val fragment = HangManagementTabsFragment.newInstance()
        fragment.setListener(listener)

        return fragment
    }

    /**
     * Guide panel fragment.
     */
    val guidePanel: BaseFragment?
        get() {
            // The channel id is used only when there is a current hang with a channel whose id is
            // not empty. For example, a channel id of "12" leads to getGuideFragment("12"), while
            // a hang without a channel leads to getGuideFragment(null).
            AppLog.d(TAG, "showGuidePanel()")

            // check if hang has channel associated
            if (HangManager.getInstance().currentHang() != null &&
                HangManager.getInstance().currentHang().channel != null &&
                !TextUtils.isEmpty(HangManager.getInstance().currentHang().channel.id)
            ) {
                // get channel from hang
                return getGuideFragment(HangManager.getInstance().currentHang().channel.id)
            }

            // no channel available. pass null.
            return getGuideFragment(null)
        }

    fun getGuideFragment(currentChannel: String?): BaseFragment? {
        AppLog.d(TAG, "setupGuideFragment()")

        // The flavor check is a substring match on the build flavor name, so any flavor whose name
        // contains vidgo takes this branch.
        if (BuildConfig.FLAVOR.contains("vidgo")) {
            // This branch needs a signed-in user, because with none the !! throws
            // NullPointerException.
            val currentUser = AccountManager.getInstance().currentUser!!
            AppLog.d(TAG, "subscription type set: " + currentUser.subscriptionType)
            // Case is ignored: any non-null type other than SneakPeek or PaidSubscriber gives 2,
            // while null, "sneakpeek" or "PAIDSUBSCRIBER" gives 1. The channel string is passed on
            // without parsing.
            return if (currentUser.subscriptionType != null &&
                !currentUser.subscriptionType.equals("SneakPeek", true) &&
                !currentUser.subscriptionType.equals("PaidSubscriber", true)
            ) {
                TVGuideFragment.newInstance(currentChannel, 2)
            } else {
                TVGuideFragment.newInstance(currentChannel, 1)
            }
        } else if (FeatureUtil.isShowGuideAsPlaylist()) {
            // show guide as playlist
            return if (TextUtils.isEmpty(currentChannel)) {
                // A null or empty channel gives the guide with no channel set.
                GuideFragment.newInstance(2)
            } else {
                // TextUtils.isEmpty is true for null, so currentChannel is non-null here and let
                // always runs. parseInt throws NumberFormatException unless the id is a decimal
                // integer, so "12" becomes 12 but "abc" fails.
                currentChannel?.let { GuideFragment.newInstance(Integer.parseInt(it), 2) }
            }
        } else {
            // Makes the same choice as the playlist branch, but passes 1 instead of 2.
            return if (TextUtils.isEmpty(currentChannel)) {
                GuideFragment.newInstance(1)
            } else {
                currentChannel?.let { GuideFragment.newInstance(Integer.parseInt(it), 1) }
            }
        }
    }
}
