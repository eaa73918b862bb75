/*
 * Shows the user's orders in a two-tab pager, split by payment status into fulfilled and canceled
 * lists, and lets the user ask for a refund on an order. Creating the view first sets up the
 * pager, back and close handling, then loads up to 50 recent orders through the view model and
 * hands the filtered lists to the pager adapter. A value posted to the shared LiveData opens a
 * refund confirmation dialog whose OK result carries the sub order id and reason into returnOrder.
 * After a successful return, updateOrder refetches that order and moves it from the first tab's
 * list to the head of the second. Each request shows the progress bar and its result path hides it
 * again, the return's success path through the follow-up update.
 */
package com.welvanex.hangtime.payment.ui.putchasehistory

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.welvanex.hangtime.R
import com.welvanex.hangtime.activity.HomeActivity
import com.welvanex.hangtime.activity.base.BaseActivity
import com.welvanex.hangtime.databinding.FragmentPurchaseHistoryBinding
import com.welvanex.hangtime.fragment.main.BaseFragment
import com.welvanex.hangtime.payment.models.FulfilledOrderInfo
import com.welvanex.hangtime.payment.models.PaymentStatus
import com.welvanex.hangtime.payment.util.PaymentUtils
import okhttp3.ResponseBody
import retrofit2.HttpException
import timber.log.Timber

/**
 * A simple [Fragment] subclass.
 * Use the [PurchaseHistoryFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class PurchaseHistoryFragment : BaseFragment() {
    /**
     * Set to false when a fetch returns no orders while the pager already has pages.
     */
    private var hasMore: Boolean = true
    /**
     * Tab titles from the string array; entries 0 and 1 are also the map keys for the fulfilled
     * and canceled lists, so the array needs at least two entries.
     */
    private lateinit var tabList: List<String>
    private var binding: FragmentPurchaseHistoryBinding? = null
    /**
     * Lazy and owned by the fragment rather than the view, so its last value outlives a view
     * rebuild; it is handed to the pager adapter and observed in initUI.
     */
    private val actionLiveData: MutableLiveData<FulfilledOrderInfo> by lazy {
        MutableLiveData()
    }

    /**
     * Scoped to this fragment; first reached from onCreateView, when the fragment is attached, so
     * the application lookup has an activity to read.
     */
    private val viewModel: PurchaseHistoryViewModel by lazy {
        ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(activity?.application!!)
        )[PurchaseHistoryViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_purchase_history,
            container,
            false
        )
        // Must run before the load below, since the result callback indexes the lateinit tabList
        // and casts the adapter that initUI installs.
        initUI()
        // No time window, the preload limit, and a full replacement of the adapter's lists.
        getRecentOrders(null, null, INITIAL_ORDERS_PRELOAD, false)
        fragmentLifecycleListener?.onCreate()

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.unbind()
        // Later calls all go through binding?. so they do nothing once the view is gone.
        binding = null
        fragmentLifecycleListener?.onDestroy()
    }

    /**
     * Closes this screen by removing the fragment and, when the host is a BaseActivity, shows its
     * bottom navigation again.
     */
    private fun onCancelClicked() {
        parentFragmentManager.beginTransaction().remove(this).commit()
        with(activity as? BaseActivity) {
            this?.setBottomNavVisibility(true)
        }
    }

    private fun initUI() {
        // Tied to the view's lifecycle so it is dropped with the view; while registered, Back
        // closes this fragment instead of the default handling.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                onCancelClicked()
            }
        })

        tabList = context?.resources?.getStringArray(R.array.purchase_history_tabs)?.toList() ?: emptyList()

        binding?.also {
            with(it) {
                viewPager.adapter = PurchaseHistoryViewPagerAdapter(actionLiveData)
                viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                // A limit equal to the tab count keeps every page built while switching tabs.
                viewPager.offscreenPageLimit = tabList.size

                // Names each tab from tabList by its position.
                TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                    tab.text = tabList[position]
                    viewPager.setCurrentItem(tab.position, true)
                }.attach()
            }
        }

        binding?.closeBtn?.setOnClickListener {
            onCancelClicked()
        }

        // LiveData replays its current value to a new observer, so after a view rebuild the last
        // tapped order would reopen the dialog; this flag drops that one replay. Example: order 12
        // tapped, view rebuilt, 12 is replayed and skipped, the next tap opens the dialog.
        var skipStaleAction = actionLiveData.value != null
        actionLiveData.observe(viewLifecycleOwner) {
            if (skipStaleAction) {
                skipStaleAction = false
                return@observe
            }
            val bundle = Bundle()
            bundle.putInt(EXTRA_SUB_ORDER_ID_KEY, it.subOrderId)
            val fragment = RefundConfirmationDialog.newInstance(bundle)
            // The target and request code route the dialog's result back to onActivityResult here.
            fragment.setTargetFragment(this, ACTION_RETURN_CONFIRMED)
            fragment.show(parentFragmentManager, TAG)
        }
    }

    /**
     * Only an OK result with request code ACTION_RETURN_CONFIRMED and a params bundle starts a
     * return; getInt yields 0 if the id key is absent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == ACTION_RETURN_CONFIRMED && data != null) {
            val bundle = data.getBundleExtra("dialog.return_params")
            if (bundle != null) {
                val subOrderId = bundle.getInt(EXTRA_SUB_ORDER_ID_KEY)
                val reason = bundle.getString("reason_for_refund")
                Timber.d("onActivityResult():\naction: ACTION_RETURN_CONFIRMED\nsubOrderId: $subOrderId\nreason: $reason")
                returnOrder(subOrderId, reason)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Shows the progress bar, then observes the view model's result for this view's lifetime.
     */
    private fun getRecentOrders(
        startTime: String?,
        endTime: String?,
        limit: Int?,
        addToExisting: Boolean
    ) {
        Timber.d("getRecentOrders()")

        binding?.progressBarLayout?.progressBar?.visibility = View.VISIBLE
        viewModel.getRecentOrders(startTime, endTime, limit)
            .observe(viewLifecycleOwner) { result ->
                val exception = result?.exceptionOrNull()
                if (exception == null) {
                    val orders: List<FulfilledOrderInfo> = result?.getOrNull() as List<FulfilledOrderInfo>
                    if (!orders.isNullOrEmpty()) {
                        (binding?.viewPager?.adapter as? PurchaseHistoryViewPagerAdapter)?.apply {
                            // Replaces the adapter's map: tab 0 gets fulfilled orders, tab 1
                            // canceled ones, and any other status is shown in neither. Example:
                            // three orders with statuses fulfilled, canceled and pending give
                            // lists of one and one. The lists are mutable because updateOrder
                            // edits them in place.
                            purchaseItemsMap = mutableMapOf(
                                tabList[0] to orders.filter { it.status == PaymentStatus.PAYMENT_FULFILLED.status }.toMutableList(),
                                tabList[1] to orders.filter { it.status == PaymentStatus.PAYMENT_CANCELED.status }.toMutableList()
                            )
                        }
                    } else if (orders.isNullOrEmpty()) {
                        // An item count of 0 means the pager has no pages, so the empty result is
                        // only logged.
                        if (binding?.viewPager?.adapter?.itemCount == 0) {
                            Timber.d("getRecentOrders() - orders.isEmpty()")
                        } else {
                            hasMore = false
                        }
                    } else {
                        hasMore = false
                    }
                    Timber.d("getRecentOrders() - isSuccess: ${result?.isSuccess}")
                    binding?.progressBarLayout?.progressBar?.run { PaymentUtils.hideProgress(this) }
                } else {
                    Timber.d("getRecentOrders() - onFailure: ${result?.isFailure}")
                    Timber.d("getRecentOrders() - ${exception.message}")
                    binding?.progressBarLayout?.progressBar?.run { PaymentUtils.hideProgress(this) }
                }
            }
    }

    private fun returnOrder(subOrderId: Int?, reason: String?) {
        Timber.d("returnOrder()")

        binding?.progressBarLayout?.progressBar?.visibility = View.VISIBLE
        viewModel.returnOrder(subOrderId = subOrderId, reason = reason)
            .observe(viewLifecycleOwner) { result ->
                val exception = result?.exceptionOrNull()
                if (exception == null) {
                    // The success value is expected to be a ResponseBody; its content is not read.
                    result?.getOrNull() as ResponseBody
                    Timber.d("returnOrder() - isSuccess: ${result.isSuccess}")
                    // The progress bar stays visible here; updateOrder hides it once the refetch
                    // completes.
                    PaymentUtils.showInfoDialog(
                        title = "Refund Confirmation",
                        msg = "Refund status: Success",
                        btnText = "OK",
                        fragmentManager = parentFragmentManager,
                        tag = TAG,
                        fragment = this
                    )
                    updateOrder(subOrderId)
                } else {
                    // Only an HttpException carries an HTTP response; other failures leave both
                    // values null.
                    val response = (exception as? HttpException)?.response()
                    val statusCode = response?.code()
                    Timber.d("returnOrder() - onFailure: ${result?.isFailure}")
                    Timber.d("returnOrder() - ${exception.message}")
                    binding?.progressBarLayout?.progressBar?.run { PaymentUtils.hideProgress(this) }
                    // Failure is reported with a short toast after hiding the progress bar.
                    Toast.makeText(context, "Oops... Something went wrong.", Toast.LENGTH_SHORT)
                        .show()
                }
            }
    }

    /**
     * Refetches one sub order and treats the first element of the result as its updated state.
     */
    private fun updateOrder(subOrderId: Int?) {
        Timber.d("updateOrder()")

        viewModel.getOrder(subOrderId = subOrderId)
            .observe(viewLifecycleOwner) { result ->
                val exception = result?.exceptionOrNull()
                if (exception == null) {
                    result?.getOrNull()?.let { orders ->
                        if (orders.isNotEmpty()) {
                            (binding?.viewPager?.adapter as? PurchaseHistoryViewPagerAdapter)?.apply {
                                purchaseItemsMap?.let { map ->
                                    // Move the updated order from the purchased tab to the returned tab
                                    var purchaseData = map[tabList[0]]?.firstOrNull{
                                        it.subOrderId == orders[0].subOrderId
                                    }
                                    (map[tabList[0]] as? MutableList<FulfilledOrderInfo>)?.apply {
                                        purchaseData?.let {
                                            remove(it)
                                        }
                                    }
                                    (map[tabList[1]] as? MutableList<FulfilledOrderInfo>)?.apply {
                                        // Index 0 puts the returned order at the top of the second
                                        // tab.
                                        add(0, orders[0])
                                    }
                                    // The lists were edited in place, so the adapter is told to
                                    // rebind its pages.
                                    binding?.viewPager?.adapter?.notifyDataSetChanged()
                                }
                            }
                        }
                    }

                    binding?.progressBarLayout?.progressBar?.run { PaymentUtils.hideProgress(this) }
                    Timber.d("updateOrder() - isSuccess: ${result?.isSuccess}")
                } else {
                    Timber.d("updateOrder() - onFailure: ${result?.isFailure}")
                    Timber.d("updateOrder() - ${exception.localizedMessage}")
                    binding?.progressBarLayout?.progressBar?.run { PaymentUtils.hideProgress(this) }
                }
            }
    }

    override val title: String = "Purchase History"

    /**
     * Set by the host; onCreate is called at the end of onCreateView and onDestroy from
     * onDestroyView.
     */
    var fragmentLifecycleListener: HomeActivity.FragmentLifecycleListener? = null

    companion object {
        private const val TAG = "PurchaseHistoryFragment"
        /**
         * Request code given to the refund dialog and checked in onActivityResult.
         */
        private const val ACTION_RETURN_CONFIRMED = 7060
        /**
         * The same key writes the id into the dialog's arguments and reads it back from the
         * dialog's result.
         */
        private const val EXTRA_SUB_ORDER_ID_KEY = "sub_order_id_key"

        /**
         * Number of orders asked for on the first load.
         */
        private const val INITIAL_ORDERS_PRELOAD = 50

        /**
         * Create a new instance of PurchaseHistoryFragment
         */
        @JvmStatic
        fun newInstance(): PurchaseHistoryFragment {
            return PurchaseHistoryFragment()
        }
    }
}
