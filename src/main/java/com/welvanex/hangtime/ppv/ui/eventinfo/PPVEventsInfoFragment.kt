/*
 * Lists the events held in the activity-scoped ContainerViewModel: the first one is a large main
 * row and the rest are secondary rows. Tapping a row passes the event's slug to
 * EventLandingViewModel.getEventSlugJson, and a Success result opens the event landing screen.
 * Swipe-to-refresh calls getEventsJSON again, and the eventsJsonLiveData observer puts the new
 * list into the existing adapter. A stop flag is written to ContainerViewModel in onStop and read
 * back in onViewCreated, so the next onStart after a stop reloads the events.
 */
package com.welvanex.hangtime.ppv.ui.eventinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.PpvEventsInfoFragmentBinding
import com.welvanex.hangtime.databinding.PpvEventsInfoMainListItemBinding
import com.welvanex.hangtime.databinding.PpvEventsInfoSecondaryListItemBinding
import com.welvanex.hangtime.ppv.data.models.preauth.Event
import com.welvanex.hangtime.ppv.utils.Constants
import com.welvanex.hangtime.ppv.utils.PPVExtensionFunUtil.hideWithDelay
import com.welvanex.hangtime.ppv.utils.PPVExtensionFunUtil.loadImageCoil
import com.welvanex.hangtime.ppv.utils.PPVExtensionFunUtil.loadImageS
import com.welvanex.hangtime.ppv.utils.PPVExtensionFunUtil.navigateSafe
import com.welvanex.hangtime.ppv.utils.PPVUtil
import com.welvanex.hangtime.ppv.utils.legacy.LayoutUtil
import com.welvanex.hangtime.ppv.utils.legacy.TimeUtil
import com.welvanex.hangtime.ppv.viewmodel.ContainerViewModel
import com.welvanex.hangtime.ppv.viewmodel.EventLandingViewModel
import com.welvanex.hangtime.ppv.viewmodel.ViewState
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

/**
 * The layout id goes to the superclass constructor, which inflates the view, so onViewCreated only
 * has to bind to it.
 */
@AndroidEntryPoint
class PPVEventsInfoFragment : Hilt_PPVEventsInfoFragment(R.layout.ppv_events_info_fragment) {
    /**
     * Holds a value only between onViewCreated and onDestroyView, so any callback that runs later
     * must check it for null.
     */
    private var binding : PpvEventsInfoFragmentBinding? = null
    /**
     * True after onStop until the next onStart consumes it; that onStart then reloads the events.
     */
    private var onStopCalled = false
    /**
     * Both view models are scoped to the activity, so their state outlives this fragment's view
     * and the fragment instance.
     */
    private val viewModel : EventLandingViewModel by activityViewModels()
    private val containerViewModel : ContainerViewModel by activityViewModels()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PpvEventsInfoFragmentBinding.bind(view)
        // Restores the stop flag when the view is rebuilt from the back stack, since the local
        // field is reset on a new instance.
        containerViewModel.eventsInfoFragmentState?.let {
            onStopCalled = it.onStopCalled
        }
        Timber.d("onViewCreated")

        setupRecycler()
        setupSwipeRefreshLayout()
        // Runs on every view creation, including each return to this screen.
        viewModel.serverConfigManager.refreshConfigs()
    }

    override fun onStart() {
        super.onStart()
        // A newly created fragment starts with the flag false and does not reload; only a stop
        // followed by a start does.
        if (onStopCalled) {
            onStopCalled = false
            Timber.d("(onStart) onStopCalled")

            // Shows the loader here; the eventsJsonLiveData observer hides it again on Success or
            // Error.
            binding!!.progressLayout.isVisible = true
            containerViewModel.getEventsJSON()
        }
    }

    override fun onStop() {
        onStopCalled = true
        // Saves the flag in the activity-scoped model so it survives onDestroyView and reaches the
        // next onViewCreated.
        containerViewModel.eventsInfoFragmentState = PPVEventsInfoFragmentState(onStopCalled)
        containerViewModel.savedState()
        Timber.d("(onStop)")
        super.onStop()
    }

    override fun onDestroyView() {
        Timber.d("onDestroyView")
        // Releases the view binding so the fragment does not hold onto views it no longer shows.
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        Timber.d("onDestroy")
        // Clears the saved flag when the fragment itself is destroyed, so a later new instance
        // does not reload on its first start.
        containerViewModel.eventsInfoFragmentState = PPVEventsInfoFragmentState(false)
        super.onDestroy()
    }


    private fun setupRecycler() {
        Timber.d("setupRecycler")
        // An adapter is built only if a cached events list exists; refreshes afterwards just swap
        // the list in that adapter.
        binding?.let {
            it.eventsRecyclerView.let { rv ->
                containerViewModel.eventsJsonResponse?.events?.let { list ->
                    val adapter = EventsInfoAdapter(
                        list,
                        action = { slug ->
                            setupObservers()
                            viewModel.getEventSlugJson(slug)
                        },
                    )
                    rv.adapter = adapter
                    // The layout manager uses the RecyclerView's own context, which is available
                    // even if the fragment is detached.
                    rv.layoutManager = LinearLayoutManager(rv.context)
                    rv.setHasFixedSize(true)
                }
            }
        }
    }


    private fun setupObservers() {
        Timber.d("setupObservers")
        // Removing earlier observers first keeps repeated taps from adding more observers and
        // navigating more than once.
        viewModel.eventSlugLiveData.removeObservers(viewLifecycleOwner)
        viewModel.eventSlugLiveData.observe(viewLifecycleOwner) { viewState ->
            binding?.let {
                when{
                    viewState is ViewState.Loading -> {
                        it.progressLayout.isVisible = true
                    }
                    viewState is ViewState.Success -> {
                        Timber.d("(setupObservers) eventSlugLiveData - Success")

                        // The loader is hidden with a delay tied to the view lifecycle owner, and
                        // navigation runs right away.
                        binding!!.progressLayout.hideWithDelay(Constants.HIDE_DELAY, viewLifecycleOwner)
                        findNavController().navigateSafe(PPVEventsInfoFragmentDirections.actionEventsInfoToEventLanding())
                    }
                    viewState is ViewState.Error -> {
                        Timber.d("(setupObservers) eventSlugLiveData - Error")

                        binding!!.progressLayout.hideWithDelay(Constants.HIDE_DELAY, viewLifecycleOwner)
                        // The error is shown on the root view and the user stays on this list.
                        PPVUtil.showSnackbar(it.root, viewState.e)
                    }
                }
            }
        }
    }


    private fun setupSwipeRefreshLayout() {
        Timber.d("(setupSwipeRefreshLayout)")

        binding?.let {
            // Setting additional offset to trigger the refresh
            context?.let { ctx ->
                it.swipeRefreshContainer.setProgressBackgroundColorSchemeColor(
                    ContextCompat.getColor(
                        ctx,
                        R.color.ppv_gold
                    )
                )
                // setDistanceToTriggerSync takes pixels, so the dp constant is converted with the
                // fragment's context first.
                it.swipeRefreshContainer.setDistanceToTriggerSync(
                    LayoutUtil.dpToPixel(
                        ctx,
                        Constants.SWIPE_REFRESH_DISTANCE
                    )
                )
            }

            it.swipeRefreshContainer.setOnRefreshListener {
                // Refreshing shows both the swipe spinner and the full progress layout; the
                // observer below resets both.
                it.progressLayout.isVisible = true
                Timber.d("(SwipeRefreshLayout) called")

                // fetch new data
                containerViewModel.getEventsJSON()
            }

            // Attached once for each view, so it also receives the reloads started from onStart,
            // not only swipe refreshes.
            containerViewModel.eventsJsonLiveData.observe(viewLifecycleOwner) { viewState ->
                when {
                    // Success
                    (viewState is ViewState.Success) -> {
                        Timber.d("(setupSwipeRefresh) eventsJsonLiveData ViewState.SUCCESS ")
                        it.progressLayout.hideWithDelay(Constants.HIDE_DELAY, viewLifecycleOwner)
                        it.swipeRefreshContainer.isRefreshing = false
                        Timber.d("(setupSwipeRefresh) eventsJsonResponseUpdated")
                        // Reads the list from eventsJsonResponse, not from the ViewState, so the
                        // view model must have set that response before it posts Success.
                        containerViewModel.eventsJsonResponse?.events?.let { list ->
                            (it.eventsRecyclerView.adapter as? EventsInfoAdapter)?.let { adapter ->
                                adapter.events = list
                                // A full rebind is needed because the first row's type and every
                                // row's eventsCount can change with the new list.
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                    viewState is ViewState.Error -> {
                        Timber.d("(setupSwipeRefresh) eventsJsonLiveData ViewState.ERROR ")
                        // Something went wrong
                        it.progressLayout.hideWithDelay(Constants.HIDE_DELAY, viewLifecycleOwner)
                        // On Error the adapter keeps the previous list.
                        it.swipeRefreshContainer.isRefreshing = false
                    }
                }
            }
        }
    }


    /**
     * The row type depends only on position, so the first event always uses the main layout. With
     * 3 events there is 1 main row and 2 secondary rows.
     */
    class EventsInfoAdapter(
        var events: List<Event>,
        val action: (String) -> Unit,
    ) : RecyclerView.Adapter<EventsInfoAdapter.VH>() {

        companion object {
            private const val MAIN_ITEM_ROW = 0
            private const val SECONDARY_ITEM_ROW = 1
        }

        /**
         * The shared base lets onCreateViewHolder return either row type and lets onBindViewHolder
         * call bind without knowing which it is.
         */
        abstract class VH(val v: View, val a: (String) -> Unit) : RecyclerView.ViewHolder(v) {
            abstract fun bind(event: Event, eventsCount: Int)
        }

        class VHMain(val binding: PpvEventsInfoMainListItemBinding, val action: (String) -> Unit) :
            VH(
                binding.root, action
            ) {

            /**
             * eventsCount is the size of the whole list, so the main row can tell whether more
             * events follow it.
             */
            override fun bind(event: Event, eventsCount: Int) {
                Timber.d("(bind - VHMain) show: $event")

                // A null portrait image is passed on as an empty string; how that loads depends on
                // loadImageS.
                binding.eventPoster.loadImageS(event.portraitImageMobile ?: "")

                /** Show the 'all event' label if multiple events exist */
                binding.allEventsLbl.isVisible = eventsCount > 1


                // Redirect to landing page
                binding.eventPoster.setOnClickListener {
                    // A null slug becomes an empty string, so the action always receives a String.
                    action(event.slug ?: "")
                }

                // Redirect to landing page
                binding.moreInfoBtn.setOnClickListener {
                    action(event.slug ?: "")
                }

                // Set text on main item based on the first show's state
                event.shows?.let { showsList ->
                    if (showsList.isNotEmpty()) {
                        // Only the first show decides the button label; if shows is null or empty
                        // the label is left as it was.
                        val show = showsList[0]

                        // Either show WatchNow or more info
                        if (show.isDoorOpen()) {
                            // With the door open the button reads Watch Now, otherwise More Info.
                            binding.moreInfoBtn.text = binding.root.context.resources.getText(R.string.ppv_button_lbl_watch_now)
                        } else binding.moreInfoBtn.text = binding.root.context.resources.getText(R.string.ppv_button_lbl_more_info)
                    }
                }
            }
        }

        class VHSecondary(
            val binding: PpvEventsInfoSecondaryListItemBinding, val action: (String) -> Unit,
        ) : VH(binding.root, action) {

            override fun bind(event: Event, eventsCount: Int) {
                Timber.d("(bind - VHSecondary) show: $event")

                // The secondary row uses the landscape image and the Coil loader; the main row
                // uses the portrait image.
                binding.eventPoster.loadImageCoil(event.landscapeImageMobile ?: "")
                event.shows?.let { showsList ->
                    if (showsList.isNotEmpty()) {
                        val show = showsList[0]
                        var eventDateAndTime = ""

                        // Either the door is open or not yet
                        if (show.isDoorOpen()) {
                            // With the door open, a non-null availableUntil shows the subtitle and
                            // its date; otherwise the start date is shown without the subtitle.
                            if (show.availableUntil != null) {
                                binding.eventSubTitle.isVisible = true
                                eventDateAndTime = TimeUtil.getDateAs_MM_DD_YY(show.availableUntil)
                            } else {
                                binding.eventSubTitle.isVisible = false
                                eventDateAndTime = show.eventStartTime?.let { TimeUtil.getDateAs_MM_DD_YY(it) } ?: ""
                            }

                            // Only the "en" entry of the title map is used; a missing map or key
                            // shows an empty title.
                            binding.eventTitle.text = event.title?.get("en") ?: ""
                        } else {
                            // Before the door opens, the row always shows the start date and hides
                            // the subtitle.
                            eventDateAndTime = show.eventStartTime?.let { TimeUtil.getDateAs_MM_DD_YY(it) } ?: ""
                            binding.eventSubTitle.isVisible = false
                            binding.eventTitle.text = event.title?.get("en") ?: ""
                        }

                        // The date is set in one place after both branches; it is empty if the
                        // chosen timestamp is null.
                        binding.eventDate.text = eventDateAndTime
                    }
                }

                // Only the poster is clickable in a secondary row; the main row also has the
                // more-info button.
                binding.eventPoster.setOnClickListener {
                    action(event.slug ?: "")
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return if (viewType == MAIN_ITEM_ROW) {
                Timber.d("(onCreateViewHolder) VHMain")
                // DataBindingUtil.inflate returns a general ViewDataBinding, so it is cast to the
                // binding class of the layout it inflated.
                VHMain(
                    DataBindingUtil.inflate<ViewDataBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.ppv_events_info_main_list_item, parent, false
                    ) as PpvEventsInfoMainListItemBinding, action
                )
            } else {
                Timber.d("(onCreateViewHolder) VHSecondary")
                VHSecondary(
                    DataBindingUtil.inflate<ViewDataBinding>(
                        LayoutInflater.from(parent.context),
                        R.layout.ppv_events_info_secondary_list_item, parent, false
                    ) as PpvEventsInfoSecondaryListItemBinding, action
                )
            }
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            // This guard never fires in practice, because getItemCount returns events.size and so
            // no position is bound when the list is empty.
            if (events.isNotEmpty()) {
                holder.bind(events[position], events.size)
            }
        }

        override fun getItemCount(): Int {
            return events.size
        }

        override fun getItemViewType(position: Int): Int {
            // Any position other than 0 gets the secondary type, so a one-event list has only the
            // main row and its label is hidden.
            return if (position == 0) MAIN_ITEM_ROW
            else SECONDARY_ITEM_ROW
        }
    }
}
