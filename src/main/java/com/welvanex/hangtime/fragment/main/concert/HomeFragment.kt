/*
 * Shows the home screen: a vertical concert list and a carousel, both filled from a view model
 * scoped to the activity. onCreateView inflates the binding, fetches the view model, then initView
 * builds the adapters and carousel listeners before initLiveData subscribes to their actions. Both
 * adapters post taps into one shared LiveData, and join actions go to HomeActivity.onChangeHang
 * with the item's event id. The carousel's first fully visible item decides the title, description
 * and presence count shown under it.
 */
package com.welvanex.hangtime.fragment.main.concert

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvanex.hangtime.R
import com.welvanex.hangtime.activity.HomeActivity
import com.welvanex.hangtime.adapter.CarouselAdapter
import com.welvanex.hangtime.adapter.ConcertsAdapter
import com.welvanex.hangtime.databinding.FragmentHomeBinding
import com.welvanex.hangtime.datamodel.CarouselItem
import com.welvanex.hangtime.datamodel.ConcertListItem
import com.welvanex.hangtime.fragment.main.BaseFragment
import com.welvanex.hangtime.fragment.main.concert.viewmodel.HomeFragmentViewModel
import com.welvanex.hangtime.fragment.main.concert.viewmodel.HomeFragmentViewModelFactory
import com.welvanex.hangtime.payment.util.PaymentUtils
import com.welvanex.hangtime.provider.ConcertDataProvider
import com.welvanex.hangtime.util.AppLog

class HomeFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so callbacks that can run later, such as
     * the delayed post and the scroll listener, reach it only through safe calls.
     */
    private var homeBinding: FragmentHomeBinding? = null

    /**
     * Starts as FragmentFactory sets it, so a fragment restored after the activity is made again
     * (a dark mode switch) has one too.
     */
    var homeFragmentViewModelFactory = HomeFragmentViewModelFactory(ConcertDataProvider())

    /**
     * Must be assigned before initView, which reads both lists from it; the activity scope lets a
     * view made again get the same instance and data.
     */
    private lateinit var viewModel: HomeFragmentViewModel

    /**
     * Held by the fragment rather than the view, so it outlives view recreation; each value pairs
     * an action key with the item that was tapped.
     */
    private val actionLiveData by lazy { MutableLiveData<Pair<String, ConcertListItem>>() }

    override var title: String
        get() = "Home"
        set(value) {}

    companion object {
        var title = "Home"
        val SHARED_PREF_HOME_FRAGMENT = "shared_pref_home_fragment"
        val CAROUSEL_POSITION = "carousel_last_pos"
        val TAG = "HomeFragment"

        @JvmStatic
        fun newInstance() = HomeFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        homeBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)

        // The factory is used only when the activity has no instance yet; otherwise the existing
        // view model is returned.
        viewModel = ViewModelProvider(requireActivity(), homeFragmentViewModelFactory)
            .get(HomeFragmentViewModel::class.java)

        // initView needs the binding and view model set above, and initLiveData needs
        // actionLiveData, which both adapters are given.
        initView()
        initLiveData()

        return homeBinding?.root
    }

    private fun initView() {
        AppLog.d(TAG, "initView()")
        var carouselItemsList: List<CarouselItem>? = listOf()

        // Returns before wiring any adapter or listener when the view was not inflated or the
        // fragment is detached.
        if (homeBinding == null || context == null) {
            return
        }

        // To add a dynamic padding in the bottom of the list when there is a
        // overlapping view in the bottom of the screen (eg. hang container)
        (activity as? HomeActivity)?.hangContainerVisibilityLiveData?.observe(viewLifecycleOwner) {
                hangContainerVisible ->
            PaymentUtils.adjustContainer(homeBinding!!.container, 64, hangContainerVisible)
        }

        val context = this@HomeFragment.requireContext()

        carouselItemsList = viewModel.getCarouselItemsList()
        val concertItemsList = viewModel.getConcertItemsList()
        homeBinding?.apply {
            // The list adapter is set only when the view model returns a non-null list.
            concertItemsList?.let { mainContainer.adapter =
                ConcertsAdapter(it, 1, actionLiveData) }

            mainContainer?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        // Show the details of the first fully visible carousel item once the
        // carousel has been laid out
        Handler().postDelayed({
            val manager = homeBinding?.carousel?.binding?.carouselView?.layoutManager as? LinearLayoutManager
            manager?.let {
                var pos = manager.findFirstCompletelyVisibleItemPosition()
                // With no fully visible item the manager returns -1, so 0 is used and the labels
                // show the first item.
                if (pos < 0) pos = 0
                updateCarouselView(pos)
                AppLog.d(TAG, "initView() carousel position: " + pos)
            }
        }, 100)

        homeBinding?.carousel?.apply {
            // This adapter posts to the same actionLiveData as the concert list, so joins from
            // either one reach initLiveData.
            initCarousel(CarouselAdapter(carouselItemsList!!, actionLiveData))
            setViewsToChangeColor(listOf(R.id.image))

            binding.carouselView.run {

                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)

                        // Labels update once the scroll settles instead of on every frame; a
                        // result of -1 is ignored by updateCarouselView, which keeps the previous
                        // labels.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val layoutManager = this@run.layoutManager as? LinearLayoutManager
                            layoutManager?.let {
                                var lastPosition = it.findFirstCompletelyVisibleItemPosition()
                                updateCarouselView(lastPosition)
                            }
                        }
                    }
                })
            }
        }
    }

    private fun initLiveData() {
        // A view made again (HomeActivity does so when the hang lists arrive) is handed the last
        // action on observing; only newer ones are acted on.
        val handled = actionLiveData.value
        actionLiveData.observe(viewLifecycleOwner) {
            // Compares by reference, so a new Pair equal in content, such as the same item tapped
            // again, is still acted on.
            if (it === handled) return@observe
            // Both keys lead to the same call with the item's event id; any other key is ignored.
            if (it.first == "concert_join") {
                (activity as? HomeActivity)?.onChangeHang(it.second.eventId)
            } else if (it.first == "carousel_join") {
                (activity as? HomeActivity)?.onChangeHang(it.second.eventId)
            }
        }
    }

    /**
     * Reads the list from the attached adapter so the labels match the carousel; an index out of
     * range, such as 5 in a list of 3, makes getOrNull return null and leaves the labels as they
     * were.
     */
    fun updateCarouselView(position: Int) {
        if (position < 0) return

        homeBinding?.carousel?.binding?.carouselView?.adapter?.let {
            (it as? CarouselAdapter)?.itemList?.let {
                val item = it.getOrNull(position) ?: return@let
                homeBinding?.title?.text = item.title
                homeBinding?.desc?.text = item.desc

                // A count of zero or less hides the icon and leaves the count text as it was.
                if (item.presenceCount > 0) {
                    homeBinding?.presentsCount?.text = item.presenceCount.toString()
                    homeBinding?.presentsIcon?.visibility = View.VISIBLE
                } else {
                    homeBinding?.presentsIcon?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Writes with apply(), which does not block; nothing is written while the fragment has no
     * context.
     */
    private fun saveCarouselPosition(position: Int) {
        context?.getSharedPreferences(SHARED_PREF_HOME_FRAGMENT, Context.MODE_PRIVATE)?.apply {
            edit()?.apply {
                putInt(CAROUSEL_POSITION, position)
                apply()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        AppLog.d(TAG, "onPause()")
        homeBinding?.let {
            val manager = it.carousel?.binding?.carouselView?.layoutManager as? LinearLayoutManager
            manager?.let {
                // Gives -1 when no carousel item is fully visible.
                var lastPosition = it.findFirstCompletelyVisibleItemPosition()
                AppLog.d(TAG, "Last carousel position: " + lastPosition)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the view tree is not held; later callbacks then find null and do
        // nothing.
        homeBinding = null
    }
}
