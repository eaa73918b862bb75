/*
 * Shows a tabbed product catalog and keeps a shopping cart for it, saved as JSON in shared
 * preferences. Catalog loads wait on addressLiveData, which gets either a location lookup or a
 * null posted when location is unavailable or refused. That value sets the currency, then the view
 * model fetches the category, and the list is cached in catalogItemsMap, which the pager adapter
 * shares. The adapter reports tab selections and cart changes back through actionLiveData as
 * (action, item) pairs, which update itemsInCart, the badge count and the cached lists. Billing
 * info, from the view model or a local broadcast, decides whether the cart button opens the cart
 * or the payment info form.
 */
package com.welvanex.hangtime.payment.ui.catalog

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Address
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.welvanex.hangtime.R
import com.welvanex.hangtime.activity.HomeActivity
import com.welvanex.hangtime.databinding.CatalogFragmentBinding
import com.welvanex.hangtime.fragment.main.BaseFragment
import com.welvanex.hangtime.payment.models.CatalogItem
import com.welvanex.hangtime.payment.ui.cart.CartFragment
import com.welvanex.hangtime.payment.ui.paymentinfo.PaymentInfoFragment
import com.welvanex.hangtime.payment.util.PaymentGeoLocationUtil
import com.welvanex.hangtime.payment.util.PaymentUtils
import java.util.Locale
import timber.log.Timber

class CatalogFragment : BaseFragment() {

    /**
     * Last address posted to addressLiveData, possibly null; its country code picks the currency
     * and is passed on to the payment info form.
     */
    private var address: Address? = null
    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses inside observers rely on
     * those observers being bound to viewLifecycleOwner.
     */
    private var binding: CatalogFragmentBinding? = null
    private var isPaymentInfoPresent = false
    
    /**
     * Set on the first getGeoLocation pass that finds GPS, so the permission dialog is requested
     * at most once per fragment instance.
     */
    private var isPermissionShown = false
    /**
     * Stops initLiveData from registering its observers twice for one view; reset in onDestroyView
     * so a new view gets fresh observers.
     */
    private var isLiveDataInitialized = false
    /**
     * Badge counter: raised by one per add, lowered by one per removal but not below zero, and
     * raised by each restored item's stored quantity in getCatalog.
     */
    private var itemsQuantityInCart = 0
    /**
     * Set when the "all" tab at index 0 needs a rebind; the rebind waits until that page is
     * selected.
     */
    private var refreshAllTab = false
    private lateinit var tabsList: java.util.ArrayList<CharSequence>
    private val itemsInCart: MutableList<CatalogItem> = ArrayList()

    /**
     * Default until getCatalog derives a currency from the address country code.
     */
    private var currency: String = "USD"
    /**
     * Receives the location result, or null as a fallback; every getCatalog call waits on it
     * before fetching.
     */
    private var addressLiveData = MutableLiveData<Address>()
    private var titleStr: String = ""

    private val viewModel by lazy {
        // Scoped to this fragment and created on first use, which needs an attached activity
        // because of the !!.
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(activity?.application!!))[CatalogViewModel::class.java]
    }

    /**
     * Channel between the pager adapter and this fragment; the first value names a category or
     * cart action, the second carries the item for cart actions.
     */
    private val actionLiveData by lazy { MutableLiveData<Pair<String, CatalogItem?>>() }
    /**
     * Cached catalog lists keyed by category, or by "all" for a fetch without a category; the same
     * map instance is handed to the pager adapter.
     */
    var catalogItemsMap: MutableMap<String, List<CatalogItem>> = mutableMapOf()

    companion object {
        const val ACTION_ADD_TO_CART = "add_to_cart"
        const val ACTION_REMOVE_FROM_CART = "remove_from_cart"

        const val BOTTOM_MARGIN = 64

        const val SHARED_PREF_CART = "cart"
        const val SHARED_PREF_CART_ITEMS = "cart_items"

        private const val TABS_PARAM = "tabs"

        private const val ACTION_CATEGORY_ALL = "all"
        private const val ACTION_CATEGORY_BUNDLE = "bundle"
        private const val ACTION_CATEGORY_MERCH = "merch"
        private const val ACTION_CATEGORY_STICKER = "sticker"
        private const val ACTION_CATEGORY_TICKET = "ticket"

        @JvmStatic
        fun newInstance(tabsList: ArrayList<CharSequence>) = CatalogFragment().apply {
                arguments = Bundle().apply {
                        putCharSequenceArrayList(TABS_PARAM, tabsList)
                }
        }
    }

    fun setTitle(value: String) {
        titleStr = value
    }

    /**
     * Returns whatever setTitle last stored, empty until then.
     */
    override val title: String
        get() = titleStr

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.d("onCreate()")
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing list under TABS_PARAM becomes an empty list.
            tabsList = it.getCharSequenceArrayList(TABS_PARAM) ?: arrayListOf()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Timber.d("onCreateView()")
        binding = DataBindingUtil.inflate(inflater, R.layout.catalog_fragment, container, false)

        binding?.viewModel = viewModel

        context?.let {
            // Unregistered in onDestroyView, so billing updates are only received while a view
            // exists.
            LocalBroadcastManager.getInstance(it).registerReceiver(billingInfoReceiver, IntentFilter("billing_info_updated"))
        }

        getBillingInfo()

        // With permission already granted, observers and the location lookup start here; otherwise
        // onResume starts them.
        if (hasPermission()) {
            initLiveData()
            getGeoLocation()
        }

        initPagerAdapter()

        return binding?.root
    }

    /**
     * True only when the device has GPS and fine location is granted; a detached fragment gives
     * false.
     */
    private fun hasPermission(): Boolean {
        val currentActivity = activity ?: return false
        return if (currentActivity.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS) &&
            ActivityCompat.checkSelfPermission(currentActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            true
        } else {
            false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding?.viewPager?.unregisterOnPageChangeCallback(pageChangeListener)

        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(billingInfoReceiver)
        }

        // After this every binding?. call does nothing until the next onCreateView.
        binding?.unbind()
        binding = null
        isLiveDataInitialized = false

        Timber.d("onDestroyView()")
    }

    override fun onResume() {
        super.onResume()
        Timber.d("onResume()")

        // Without the permission, the observers are set up here once per view and the location
        // lookup on every resume. getGeoLocation requests the permission at most once per fragment instance.
        if (hasPermission() == false) {
            initLiveData()
            getGeoLocation()
        }
    }

    override fun onPause() {
        PaymentGeoLocationUtil.destroy()
        super.onPause()
    }

    /**
     * Posts to addressLiveData by one of three routes: a view model lookup when permission is
     * granted, a permission request on the first pass without it, or null when there is no GPS or
     * the permission was already asked for and not granted. For example, on a second resume after
     * a refusal, isPermissionShown is true and the check fails, so null is posted and the catalog
     * loads with a null country code.
     */
    private fun getGeoLocation() {
        Timber.d("getGeoLocation(), isResumed: $isResumed")

        activity?.let { currentActivity ->
            // check if gps present and permission was granted or not asked yet
            if (currentActivity.packageManager.hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS) && (isPermissionShown == false ||
                    ActivityCompat.checkSelfPermission(currentActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                // Marked before the grant check, so any later pass without permission falls to the
                // null branch.
                isPermissionShown = true
                // check if user allows permission to access geolocation
                if (ActivityCompat.checkSelfPermission(currentActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // request permission
                    requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), PaymentGeoLocationUtil.REQUEST_LOCATION_PERMISSIONS_REQUEST_CODE)
                } else {
                    viewModel.getLocation(currentActivity, addressLiveData)
                }
            } else {
                // Posting null still counts as a value, so waiting getCatalog observers run with
                // no address.
                addressLiveData.value = null
            }
        }
    }

    private fun initLiveData() {
        // Needs a view, since the observers are bound to viewLifecycleOwner and several
        // dereference binding.
        if(binding == null || isLiveDataInitialized) {
            return
        }
        isLiveDataInitialized = true

        (activity as? HomeActivity)?.hangContainerVisibilityLiveData?.observe(viewLifecycleOwner) {
            // Shifts the main container by BOTTOM_MARGIN (64) according to the activity's
            // container visibility flag.
            PaymentUtils.adjustContainer(binding!!.mainContainer, BOTTOM_MARGIN, it)
        }

        viewModel.actionLiveData.observe(viewLifecycleOwner) {
            when(it) {
                "action_to_cart" -> {
                    Timber.d("onConfirm clicked() isPaymentInfoPresent - $isPaymentInfoPresent")
                    // With complete billing info the cart opens in the activity's external
                    // container; otherwise the payment info form is pushed with the cart items,
                    // currency and the address country code.
                    if (isPaymentInfoPresent) {
                        CartFragment.newInstance(itemsInCart.toTypedArray(), false, null, null).run {
                            (this@CatalogFragment.activity as? HomeActivity)?.apply {
                                this@run.fragmentLifecycleListener = this.fragmentLifecycleListener
                                addFragmentInExternalContainer(this@run, true, false)
                            }
                        }
                    } else {
                        PaymentInfoFragment.newInstance(itemsInCart.toTypedArray(), currency, address?.countryCode).run {
                            (this@CatalogFragment.activity as? HomeActivity)?.apply {
                                this@run.fragmentLifecycleListener = this.fragmentLifecycleListener
                                addFragment(this@run, true)
                            }
                        }
                    }
                    // Cleared so the same navigation is not repeated when the value is delivered
                    // again, such as to an observer of a new view.
                    viewModel.actionLiveData.value = ""
                }
            }
        }

        // Category values trigger a fetch for that category, and "all" fetches without one. Only
        // "all" is reset afterwards, so other category values stay and are delivered again to any
        // new observer.
        actionLiveData.observe(viewLifecycleOwner) { pair ->
            when (pair.first) {
                ACTION_CATEGORY_STICKER -> {
                    getCatalog(ACTION_CATEGORY_STICKER)
                }
                ACTION_CATEGORY_BUNDLE -> {
                    getCatalog(ACTION_CATEGORY_BUNDLE)
                }
                ACTION_CATEGORY_TICKET -> {
                    getCatalog(ACTION_CATEGORY_TICKET)
                }
                ACTION_CATEGORY_ALL -> {
                    getCatalog()
                    // Reset so the fetch without a category is not repeated on redelivery.
                    actionLiveData.value = Pair("", null)
                }
                ACTION_CATEGORY_MERCH -> {
                    getCatalog(ACTION_CATEGORY_MERCH)
                }
                ACTION_ADD_TO_CART -> {
                    pair.second?.let {
                        // A new item is added as it is; a known one only has its quantity copied
                        // onto the stored entry, matched by itemId.
                        if (!isItemInCart(it)) {
                            itemsInCart.add(it)
                        } else {
                            updateItemInCart(it)
                        }

                        // Counts add events: each add raises the badge by one, whatever the item's
                        // purchaseQuantity.
                        itemsQuantityInCart++

                        binding!!.cartCount.text = itemsQuantityInCart.toString()
                        binding!!.cartCount.visibility = View.VISIBLE
                        updatePageInfo(it)
                    }
                    // Reset so the add is not applied twice when the value is delivered again.
                    actionLiveData.value = Pair("", null)

                    // save cart to storage
                    saveCart(itemsInCart)
                }
                ACTION_REMOVE_FROM_CART -> {
                    pair.second?.let {
                        if (isItemInCart(it)) {
                            // Copies the new quantity and drops the entry once it reaches zero or
                            // below.
                            updateItemInCart(it)
                            // Keeps the counter at zero or above; at 1, a removal gives 0 and the
                            // badge is hidden.
                            if(itemsQuantityInCart - 1 >= 0) {
                                itemsQuantityInCart--
                            }

                            if (itemsQuantityInCart <= 0) {
                                binding!!.cartCount.visibility = View.GONE
                            } else {
                                binding!!.cartCount.text = itemsQuantityInCart.toString()
                            }

                            // Sum of purchaseQuantity over the cart, used only in the log line
                            // below.
                            var totalItems = 0
                            for (i in itemsInCart) {
                                totalItems += i.purchaseQuantity
                            }
                            Timber.d("updateItemInCart -- totalItems: $totalItems, itemsQuantityInCart: $itemsQuantityInCart")
                        }
                        // Runs even when the item was not in the cart, so the cached page lists
                        // still get its quantity.
                        updatePageInfo(it)
                    }
                    // Same reset after a removal, so it is not applied again when the value is
                    // delivered again.
                    actionLiveData.value = Pair("", null)

                    // save cart to storage
                    saveCart(itemsInCart)
                }
            }
            // Runs after every value, including the reset pairs, so the cart button is enabled
            // only while some cart entry has a quantity above zero.
            binding!!.toCart.isEnabled = isCartNotEmpty()

            Timber.d(itemsInCart.toString())
        }
    }

    /**
     * Copies the item's quantity into the matching cached entry of each eligible list and
     * refreshes the tab that shows it. Tab titles are matched by capitalising the key's first
     * letter, so "sticker" looks for "Sticker". If that title is at index 2, page 2 is rebound
     * now, while a match at index 0 only sets refreshAllTab for later.
     */
    private fun updatePageInfo(cartItem: CatalogItem) {
        for((key, _) in catalogItemsMap) {
            // Only a category list the item belongs to, or the "all" list, is touched, and keys
            // equal to the item's action are skipped. Every key that passes this filter has its
            // cached list updated.
            if (key == cartItem.action || key != cartItem.category && key != ACTION_CATEGORY_ALL) {
                continue
            }

            val list = catalogItemsMap[key] ?: continue
            for (i in list.indices) {
                // Items are matched by itemId, and only the first match in each list is updated.
                if(list[i].itemId == cartItem.itemId) {
                    list[i].purchaseQuantity = cartItem.purchaseQuantity
                    val tabIndex = tabsList.indexOf(key.replaceFirstChar{
                        if (it.isLowerCase()) it.titlecase(
                            Locale.ROOT
                        ) else it.toString()
                    })
                    if (tabIndex == 0) refreshAllTab = true
                    if (tabIndex != 0) {
                        binding?.viewPager?.adapter?.notifyItemChanged(tabIndex)
                    }

                    break
                }
            }
            continue
        }
    }

    private fun initPagerAdapter() {
        binding?.apply {
            // The adapter shares actionLiveData, so its pages report actions to the observer set
            // up in initLiveData.
            viewPager.adapter = CatalogViewPagerAdapter(tabsList, actionLiveData)
            viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Keeps every tab page alive, so pages keep their state while the user switches tabs.
            viewPager.offscreenPageLimit = tabsList.size
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = tabsList[position]
                viewPager.setCurrentItem(tab.position, true)
            }.attach()
            // Unregistered in onDestroyView.
            viewPager.registerOnPageChangeCallback(pageChangeListener)
        }
    }

    /**
     * Waits on addressLiveData. When it has or gets a value, even null, the currency is derived
     * from the country code and the view model is asked for the category, or for everything when
     * category is null. Items found in the saved cart get their stored quantity and join
     * itemsInCart if missing, adding that quantity to the badge; a saved quantity of 3 raises the
     * count by 3.
     */
    private fun getCatalog(category: String? = null) {
        addressLiveData.observe(viewLifecycleOwner) {
            address = it

            currency = PaymentUtils.getLocaleCurrency(address?.countryCode)

            Timber.d("getCatalog() category: $category, currency: $currency")

            binding?.progressBarLayout?.progressBar?.visibility = View.VISIBLE

            viewModel.getCatalog(category, currency).observe(viewLifecycleOwner) { result ->
                result.onSuccess { resultList ->
                    val savedCart = getSavedCart()
                    savedCart.forEach { savedCartItem ->
                        for (result in resultList) {
                            if (savedCartItem.itemId == result.itemId) {
                                result.purchaseQuantity = savedCartItem.purchaseQuantity
                                if (!isItemInCart(result)) {
                                    itemsInCart.add(result)
                                    itemsQuantityInCart += result.purchaseQuantity
                                }
                                binding?.cartCount?.text = itemsQuantityInCart.toString()
                                binding?.cartCount?.visibility = View.VISIBLE
                                binding?.toCart?.isEnabled = isCartNotEmpty()
                                break
                            }
                        }
                    }

                    // Empty results are not cached, so a cached list is never replaced by an empty
                    // one; a null or empty category is stored under "all".
                    if (resultList.isNotEmpty()) {
                        if (category.isNullOrEmpty().not()) {
                            catalogItemsMap[category!!] = resultList
                        } else {
                            catalogItemsMap[ACTION_CATEGORY_ALL] = resultList
                        }

                        (binding?.viewPager?.adapter as? CatalogViewPagerAdapter)?.catalogItemsMap = catalogItemsMap
                    }

                    Timber.d("getCatalog() - isSuccess: ${result.isSuccess}")

                    // The progress bar is hidden on both success and failure.
                    binding?.progressBarLayout?.progressBar?.let {
                        PaymentUtils.hideProgress(it)
                    }

                    // The cart button appears only once a non-empty list arrives.
                    if (resultList.isNotEmpty()) binding?.toCart?.visibility = View.VISIBLE
                }

                result.onFailure {
                    Timber.d("getCatalog() - onFailure: ${result.isFailure}")
                    Timber.d("getCatalog() - ${it.message}")

                    binding?.progressBarLayout?.progressBar?.let {
                        PaymentUtils.hideProgress(it)
                    }
                }
            }
        }
    }

    /**
     * Empties the in-memory cart, zeroes quantities and actions in every cached list, and sets a
     * new adapter over the cached map so all pages rebind with cleared counts. Returns at once
     * when detached.
     */
    fun clearCart() {
        activity ?: return

        Timber.d("clearCart()")
        itemsInCart.clear()
        itemsQuantityInCart = 0

        for ((key, _) in catalogItemsMap) {
            val list = catalogItemsMap[key] ?: continue
            for (i in list) {
                i.purchaseQuantity = 0
                i.action = ""
            }
        }

        actionLiveData.value = Pair("", null)

        binding?.viewPager?.run {
            adapter = CatalogViewPagerAdapter(tabsList, actionLiveData).apply {
                this.catalogItemsMap = this@CatalogFragment.catalogItemsMap
            }
        }

        binding?.cartCount?.let {
            Timber.d("clearCart() count")
            it.text = "0"
            it.visibility = View.GONE
        }

        binding?.toCart?.isEnabled = false
    }

    /**
     * Check if cart has items to purchase
     */
    private fun isCartNotEmpty(): Boolean {
        // Entries with zero quantity do not count; an empty cart gives false.
        for (item in itemsInCart) {
            if (item.purchaseQuantity > 0) {
                return true
            }
        }
        return false
    }

    /**
     * Check if cart already contains item
     */
    private fun isItemInCart(cartItem: CatalogItem): Boolean {
        for (item in itemsInCart) {
            if (item.itemId == cartItem.itemId) {
                return true
            }
        }
        return false
    }

    /**
     * Called when item added/removed in cart
     */
    private fun updateItemInCart(cartItem: CatalogItem) {
        // Only the first matching entry whose quantity drops to zero or below is removed, and only
        // after the loop, so the list is not changed while it is being iterated; a quantity going
        // from 1 to 0 removes the entry.
        var itemToRemove: CatalogItem? = null
        for (item in itemsInCart) {
            if (item.itemId == cartItem.itemId) {
                item.purchaseQuantity = cartItem.purchaseQuantity
                if (item.purchaseQuantity <= 0) {
                    itemToRemove = item
                    break
                }
            }
        }
        itemToRemove?.let {
            itemsInCart.remove(it)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Skipped entirely when detached, including the call to super.
        if(activity != null && isAdded) {
            activity?.let { currentActivity ->
                Timber.d("onRequestPermissionResult()")
                when (requestCode) {
                    PaymentGeoLocationUtil.REQUEST_LOCATION_PERMISSIONS_REQUEST_CODE -> {
                        // An empty result array, as when the request is interrupted, counts as a
                        // refusal.
                        if ((grantResults.isNotEmpty()) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                            // permission was granted
                            viewModel.getLocation(currentActivity, addressLiveData)
                            Timber.d("onRequestPermissionResult() PERMISSION_GRANTED")
                        } else {
                            // permission denied, preform fallback
                            addressLiveData.value = null
                            Timber.d("onRequestPermissionResult() PERMISSION_DENIED")
                        }
                    }
                }
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } else {
            return
        }
    }

    /**
     * Writes the whole list as a JSON array under SHARED_PREF_CART_ITEMS; apply() stores it
     * asynchronously. Called after each add and each removal.
     */
    fun saveCart(itemsToSave: List<CatalogItem>) {
        context?.getSharedPreferences(SHARED_PREF_CART, Context.MODE_PRIVATE)?.edit()?.let {
            it.putString(SHARED_PREF_CART_ITEMS, Gson().toJson(itemsToSave))
            it.apply()
        }
    }

    private fun getSavedCart(): Array<CatalogItem> {
        // Defaults to an empty JSON array when nothing is stored, which parses to an empty array.
        val savedCart: String? = context?.getSharedPreferences(SHARED_PREF_CART, Context.MODE_PRIVATE)?.getString(SHARED_PREF_CART_ITEMS, "[]")
        savedCart?.let {
            return Gson().fromJson(it, Array<CatalogItem>::class.java)
        }

        // Only reached when there is no context.
        return emptyArray()
    }

    /**
     * Allows to choose between two different fragments
     * depending on is payment info already provided or not
     */
    private fun getBillingInfo() {
        Timber.d("getBillingInfo()")

        viewModel.getBillingInfo().observe(viewLifecycleOwner) { result ->
            result.onSuccess { billingInfoList ->
                Timber.d("getBillingInfo() - isSuccess: ${result.isSuccess}")
                // Payment info counts as present only when the first entry has billing, shipping
                // and card all set; an empty list or a failure gives false.
                isPaymentInfoPresent = billingInfoList.isNotEmpty()
                        && billingInfoList[0].billing != null
                        && billingInfoList[0].shipping != null
                        && billingInfoList[0].card != null

                binding?.progressBarLayout?.progressBar?.let {
                    PaymentUtils.hideProgress(it)
                }
            }
            result.onFailure {
                Timber.d("getBillingInfo() - ${it.message}")

                binding?.progressBarLayout?.progressBar?.let {
                    PaymentUtils.hideProgress(it)
                }
                isPaymentInfoPresent = false
            }
        }
    }

    /**
     * Applies the deferred refresh of the "all" tab when the user moves to page 0, then clears the
     * flag.
     */
    private val pageChangeListener = object: ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)

            Timber.d("pageChangeListener -- pagesToRefresh: $refreshAllTab, position: $position")

            if (position == 0 && refreshAllTab) {
                binding?.viewPager?.adapter?.notifyItemChanged(position)
                refreshAllTab = false
            }
        }
    }

    private val billingInfoReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing extra reads as 0. A value of 0 marks payment info absent, 1 marks it
            // present, and any other value leaves the flag unchanged.
            val billingInfoExtra = intent?.getIntExtra("billing_info_extras", 0)
            // payment info not present
            if (billingInfoExtra == 0) {
                isPaymentInfoPresent = false
            } else if (billingInfoExtra == 1) {
                isPaymentInfoPresent = true
            }

            Timber.d("billingInfoReceiver() - isPaymentInfoPresent: $isPaymentInfoPresent")
        }
    }
}
