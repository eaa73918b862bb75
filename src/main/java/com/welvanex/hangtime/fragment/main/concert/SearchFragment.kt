/*
 * Shows a tabbed ViewPager2 of concert search pages and acts on what those pages post. onCreate
 * reads the tab labels from the arguments. onCreateView then builds the pager and starts observing
 * actionLiveData, which the adapter also receives so its pages can post an action key together
 * with the chosen item. A join asks HomeActivity to change hang, a validate opens a ticket dialog
 * first, and a buy opens a child dialog.
 */
package com.welvanex.hangtime.fragment.main.concert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.welvanex.hangtime.R
import com.welvanex.hangtime.activity.HomeActivity
import com.welvanex.hangtime.adapter.ConcertSearchAdapter
import com.welvanex.hangtime.databinding.ConcertFragmentSearchBinding
import com.welvanex.hangtime.datamodel.ConcertListItem
import com.welvanex.hangtime.dialog.DigitalTicketDialog
import com.welvanex.hangtime.fragment.main.BaseFragment
import com.welvanex.hangtime.fragment.main.concert.concerts.ConcertBuyTicketDialog
import com.welvanex.hangtime.payment.util.PaymentUtils
import com.welvanex.hangtime.provider.ConcertDataProvider
import com.welvanex.hangtime.util.AndroidUtils
import timber.log.Timber

class SearchFragment : BaseFragment() {

	override var title = ""

	private var searchBinding: ConcertFragmentSearchBinding? = null

	/**
	 * Starts as FragmentFactory sets it, so a fragment restored after the activity is made again
	 * (a dark mode switch) has one too; initPagerAdapter reads it.
	 */
	var concertDataProvider = ConcertDataProvider()

	/**
	 * Filled in onCreate from the arguments, where a list missing under TABS_PARAM becomes empty;
	 * initPagerAdapter reads it when the view is made.
	 */
	private lateinit var tabsList: ArrayList<CharSequence>

	var queryHint = ""

	/**
	 * Shared with ConcertSearchAdapter: each value pairs an action key, one of those matched in
	 * initLiveData, with the item it applies to.
	 */
	private val actionLiveData: MutableLiveData<Pair<String, ConcertListItem>> by lazy {
		MutableLiveData<Pair<String, ConcertListItem>>()
	}

	companion object {
		internal val TAG = "SearchFragment"
		val TABS_PARAM = "tabs"

		@JvmStatic
		fun newInstance(tabsList: ArrayList<CharSequence>): SearchFragment {
			val fragment = SearchFragment()
			val args = Bundle()
			args.putCharSequenceArrayList(TABS_PARAM, tabsList)
			fragment.arguments = args
			return fragment
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		arguments?.let {
			tabsList = it.getCharSequenceArrayList(TABS_PARAM) ?: arrayListOf()
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		searchBinding = DataBindingUtil.inflate(inflater, R.layout.concert_fragment_search, container, false)
		initPagerAdapter()
		initLiveData()
		return searchBinding?.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		searchBinding = null
	}

	private fun initPagerAdapter() {
		(activity as? HomeActivity)?.hangContainerVisibilityLiveData?.observe(viewLifecycleOwner) { visibility ->
			PaymentUtils.adjustContainer(searchBinding!!.container, 64, visibility)
		}

		val adapter = ConcertSearchAdapter(tabsList, queryHint, concertDataProvider, actionLiveData)
		searchBinding?.run {
			viewPager.adapter = adapter
			viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
			// Keeps every page alive. With 3 tabs the limit is 3, and with no tabs it is raised to
			// 1 because ViewPager2 does not accept 0.
			viewPager.offscreenPageLimit = tabsList.size.coerceAtLeast(1)

			// Labels each tab by position from tabsList, the same list the adapter was given, so
			// labels and pages line up.
			TabLayoutMediator(tabLayout, viewPager) { tab, position ->
				tab.text = tabsList[position]
				viewPager.setCurrentItem(tab.position, true)
			}.attach()
		}
	}

	private fun initLiveData() {
		// Bound to the view lifecycle, so the observer ends with the view and each onCreateView
		// adds a new one.
		// A view made again (HomeActivity does so when the hang lists arrive) is handed the last
		// action on observing; only newer ones are acted on.
		val handled = actionLiveData.value
		actionLiveData.observe(viewLifecycleOwner) {
			if (it === handled) return@observe
			// Keys other than the three below are ignored.
			when (it.first) {
				"concert_join" -> (activity as? HomeActivity)?.onChangeHang(it.second.eventId)
				"concert_validate" -> {
					try {
						// The event id arrives as a string; a non-numeric one such as "abc" is
						// logged, and no dialog opens.
						validateTicket(it.second.eventId.toInt())
					} catch (e: NumberFormatException) {
						Timber.e(e)
					}
				}
				"concert_buy" -> {
					val dialog = ConcertBuyTicketDialog.newInstance(it.second.title)
					// The dialog belongs to this fragment's child manager and is tagged with the
					// item's class name.
					dialog.show(childFragmentManager, it.second.javaClass.simpleName)
				}
			}
		}
	}

	/**
	 * Does nothing when the fragment has no context. A valid ticket switches the hang to the same
	 * id turned back into a string, and an invalid one shows a long toast.
	 */
	private fun validateTicket(channelId: Int) {
		context?.let { nnContext ->
			val dialog = DigitalTicketDialog(nnContext, "", channelId, object : DigitalTicketDialog.TicketValidationListener {
				override fun onTicketValid() {
					(activity as? HomeActivity)?.onChangeHang(channelId.toString())
				}

				override fun onTicketInvalid() {
					AndroidUtils.makeAndShowToast(nnContext, getString(R.string.ticket_modal_error_requires_ticket), Toast.LENGTH_LONG)
				}
			})
			dialog.show()
		}
	}
}
