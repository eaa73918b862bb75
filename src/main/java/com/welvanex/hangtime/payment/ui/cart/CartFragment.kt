/*
 * Runs checkout: it sends the cart items, email, address and saved-payment flag to the view model,
 * then acts on the order status that comes back. A succeeded order shows a success dialog. An
 * order needing confirmation hands its client secret to Stripe. An order needing a payment method
 * fills in tax, fees, shipping and total, and a failed request swaps the screen to an error with a
 * single OK button. getOrderInfo stores the stripe instance, clientSecret and orderStatus that
 * onActivityResult later reads, so it must run first; Stripe results and dialog answers return
 * through onActivityResult, matched by the companion's request codes.
 */
package com.welvanex.hangtime.payment.ui.cart

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.GsonBuilder
import com.welvanex.hangtime.R
import com.welvanex.hangtime.activity.HomeActivity
import com.welvanex.hangtime.databinding.FragmentCartBinding
import com.welvanex.hangtime.fragment.main.BaseFragment
import com.welvanex.hangtime.payment.models.CartInfo
import com.welvanex.hangtime.payment.models.CartItem
import com.welvanex.hangtime.payment.models.CatalogItem
import com.welvanex.hangtime.payment.models.PaymentStatus
import com.welvanex.hangtime.payment.ui.catalog.CatalogFragment
import com.welvanex.hangtime.payment.util.PaymentUtils
import com.welvanex.hangtime.util.StringUtil
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.StripeIntent
import retrofit2.HttpException
import timber.log.Timber

class CartFragment : BaseFragment() {

    /**
     * Created lazily with an AndroidViewModelFactory scoped to this fragment; the !! throws if it
     * is first read while the fragment has no activity.
     */
    private val viewModel: CartViewModel by lazy { ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(
        activity?.application!!
    )).get(CartViewModel::class.java) }

    /**
     * Set only in getOrderInfo when the response carries a non-empty publishable key, which is why
     * each use first checks ::stripe.isInitialized.
     */
    private lateinit var stripe: Stripe

    private var mBinding: FragmentCartBinding? = null

    /**
     * clientSecret and orderStatus hold the latest order response, so onActivityResult can check
     * them before confirming a payment.
     */
    private var clientSecret = ""
    private var orderStatus = ""
    /**
     * Told onCreate when the view is built and onDestroy when it is torn down.
     */
    var fragmentLifecycleListener: HomeActivity.FragmentLifecycleListener? = null

    /**
     * Time of the last confirm tap, from elapsedRealtime, used to drop taps that come too close
     * together.
     */
    private var lastClickTime: Long = 0

    private var itemsInCart: Array<CatalogItem>? = null
    /**
     * Starts from the arguments, is forced true once the user confirms, and goes out with every
     * order request.
     */
    private var useSavedPaymentMethod = false
    private var address: String? = null
    private var email: String? = null

    /**
     * Set when the order request fails or returns no key or secret; the cancel handler then skips
     * clearing the cart.
     */
    private var isError = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing array leaves itemsInCart null, which means no adapter is set
            // and an empty item list is sent.
            itemsInCart = it.getParcelableArray(CART_ITEMS_ARGS)?.filterIsInstance<CatalogItem>()?.toTypedArray()
            // Arguments are read with the keys newInstance writes; a missing flag falls back to
            // false, and missing strings to null.
            useSavedPaymentMethod = it.getBoolean(CART_USE_SAVED_PAYMENT_METHOD_ARGS, false)
            address = it.getString(CART_ADDRESS_ARGS, null)
            email = it.getString(CART_EMAIL_ARGS, null)
        }

        // Tied to this fragment's lifecycle, so it stops handling back presses once the fragment
        // is destroyed; it removes the fragment instead of popping a back stack.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                parentFragmentManager.beginTransaction().remove(this@CartFragment).commit()
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The view model goes into the binding before initUI and getOrderInfo run, because both
        // dereference mBinding.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_cart, container, false)
        mBinding?.apply {
            viewModel = this@CartFragment.viewModel
        }


        initUI()
        // The order is fetched as soon as the view is built, using the flag from the arguments;
        // confirming later fetches it again with the flag set to true.
        getOrderInfo()
        fragmentLifecycleListener?.onCreate()

        return mBinding?.root
    }

    /**
     * Clears the cart held by the first CatalogFragment found in the parent manager and saves an
     * empty list, then removes this fragment; with no CatalogFragment it only removes this
     * fragment.
     */
    private fun clearCart() {
        for (i in parentFragmentManager.fragments.indices) {
            if(parentFragmentManager.fragments[i] !is CatalogFragment) continue

            (parentFragmentManager.fragments[i] as CatalogFragment).apply {
                clearCart()
                saveCart(emptyList())
            }

            break
        }
        returnToCatalog()
    }

    private fun initUI() {
        if(mBinding == null) return

        // The layout manager and adapter are set only while a context exists; the adapter gets a
        // mutable copy of the items.
        context?.let {
            mBinding!!.cartItemsContainer.apply {
                layoutManager = LinearLayoutManager(it)
                itemsInCart?.toMutableList()?.let { items ->
                    adapter = CartAdapter(items)
                }

            }
        }

        // Observed with viewLifecycleOwner, so button actions stop arriving once the view is
        // destroyed.
        viewModel.actionLiveData.observe(viewLifecycleOwner) {
            if(it == "action_cancel") {
                // The cart is cleared only when the cancel label reads ok in any letter case and
                // no error was recorded; in every other case the fragment is just removed.
                val btnTxt = mBinding!!.cancel.text.toString().lowercase()

                if(btnTxt == "ok" && !isError) {
                    clearCart()
                    returnToCatalog()
                } else returnToCatalog()

            } else if(it == "action_confirm") {
                // Ignore repeated taps within two seconds
                if(SystemClock.elapsedRealtime() - lastClickTime > 2000) {
                    Timber.d("ACTION_CONFIRM")
                    useSavedPaymentMethod = true
                    getOrderInfo()
                }
                // Updated on every tap, ignored ones included, so a tap counts only after two
                // quiet seconds: taps at 0, 1500 and 3000 ms run only the first.
                lastClickTime = SystemClock.elapsedRealtime()
            }
        }
    }

    /**
     * Shows the progress bar, turns each catalog item into a CartItem of id and purchase quantity,
     * and observes the view model's result for this request.
     */
    private fun getOrderInfo() {
        mBinding!!.progressBarLayout.progressBar.visibility = View.VISIBLE

        val cartInfo = CartInfo()

        val itemsList = mutableListOf<CartItem>()
        itemsInCart?.forEach {
            itemsList.add(CartItem(it.itemId, it.purchaseQuantity))
        }
        cartInfo.itemList = itemsList
        cartInfo.receiptEmail = email
        cartInfo.shipTo = address
        cartInfo.useSavedPaymentMethod = useSavedPaymentMethod

        viewModel.getOrderInfo(cartInfo).observe(viewLifecycleOwner) { result ->
            val response = result.getOrNull()
            val errorMsg = result.exceptionOrNull()

            // A null exception is read as success, and the response is then assumed non-null.
            if(errorMsg == null) {
                val orderInfoResponse = response!!
                Timber.d("getOrderInfo() - isSuccess: ${result.isSuccess}")

                mBinding?.progressBarLayout?.progressBar?.visibility = View.GONE

                clientSecret = orderInfoResponse.clientSecret
                orderStatus = orderInfoResponse.orderStatus

                try {
                    context?.let {
                        // Stripe is created only for a non-empty key; an exception here is shown
                        // in a dialog with request code 0, and the status handling below still
                        // runs.
                        if(orderInfoResponse.publishableKey.length > 0) {
                            stripe = Stripe(it.applicationContext, orderInfoResponse.publishableKey)
                            Timber.d("getOrderInfo() - stripe instance created")
                        } else Timber.d("getOrderInfo() - stripe publishableKey is empty")
                    }
                } catch (e: Exception) {
                    val eMsg = e.message.toString()
                    PaymentUtils.showInfoDialog("Stripe Exception", eMsg, "OK", null, false, 0, parentFragmentManager, TAG, this, null)
                }
                // Matched against the raw status string; a status not listed here gets no handling
                // beyond the hidden progress bar.
                when(orderStatus) {
                    PaymentStatus.PAYMENT_SUCCEEDED.status -> {
                        Timber.d("getOrderInfo() - PaymentStatus.PAYMENT_SUCCEEDED")
                        PaymentUtils.showInfoDialog(
                            "Setup completed",
                            "Payment was processed successfully\nYou can check the status of an order in \"Purchase History\" that located in home left menu.",
                            "OK", null, true, ACTION_STRIPE_SUCCESS_OK, parentFragmentManager, TAG, this, null)
                    }

                    PaymentStatus.PAYMENT_REQUIRES_CONFIRMATION.status -> {
                        Timber.d("getOrderInfo() - PaymentStatus.PAYMENT_REQUIRES_CONFIRMATION}")
                        // Without a stripe instance or a client secret nothing starts, and the
                        // progress bar stays hidden.
                        if(
                            ::stripe.isInitialized && StringUtil.notNullOrEmpty(clientSecret) &&
                            orderStatus == PaymentStatus.PAYMENT_REQUIRES_CONFIRMATION.status
                        ) {
                            mBinding!!.progressBarLayout.progressBar.visibility = View.VISIBLE
                            val confirmParams = ConfirmPaymentIntentParams.create(clientSecret)
                            // The confirmation result is delivered to this fragment's
                            // onActivityResult, where stripe.onPaymentResult reads it.
                            stripe.confirmPayment(this, confirmParams, null)
                        }
                    }

                    PaymentStatus.REQUIRES_PAYMENT_METHOD.status -> {
                        Timber.d("getOrderInfo() - isSuccess: ${result.isSuccess}")
                        val binding = mBinding

                        if(binding != null) {
                            if(
                                orderInfoResponse.publishableKey.length > 0 &&
                                orderInfoResponse.clientSecret.length > 0
                            ) {
                            } else {
                                // Without both a key and a secret, the order details and the
                                // confirm button are hidden and only an OK button remains; the
                                // charges below are still written.
                                binding.scrollContainer.visibility = View.GONE
                                binding.confirm.visibility = View.GONE
                                binding.cancel.visibility = View.VISIBLE
                                binding.cancel.text = "OK"
                                isError = true
                                PaymentUtils.showErrorMsg(binding.errorMessage, "Oops... Something went wrong.\nPlease Try again later.")
                            }

                            // Each amount is written as symbol, amount, a space, then currency:
                            // "$", "4.50" and "USD" give "$4.50 USD", and a missing charges object
                            // prints "null" in place of the amount.
                            binding.tax.text = "${orderInfoResponse.currencySymbol}${orderInfoResponse.chargesInSaleCurrency?.tax} ${orderInfoResponse.saleCurrency}"
                            binding.fees.text = "${orderInfoResponse.currencySymbol}${orderInfoResponse.chargesInSaleCurrency?.fees} ${orderInfoResponse.saleCurrency}"
                            binding.totalPrice.text = "${orderInfoResponse.currencySymbol}${orderInfoResponse.chargesInSaleCurrency?.totalCharges} ${orderInfoResponse.saleCurrency}"
                            // Free shipping is decided by the exact sale-currency string "0.00",
                            // and the amount shown comes from the sale-currency charges. A value written
                            // as "0" or "0.0" shows as a price, not FREE.
                            if(orderInfoResponse.chargesInSaleCurrency?.shippingCharge == "0.00") {
                                binding.shipping.text = "FREE"
                                binding.shipping.setTextColor(Color.RED)
                            } else binding.shipping.text = "${orderInfoResponse.currencySymbol}${orderInfoResponse.chargesInSaleCurrency?.shippingCharge} ${orderInfoResponse.saleCurrency}"


                        }
                    }

                    // Only logged; the progress bar was already hidden above.
                    PaymentStatus.PAYMENT_CANCELED.status -> {
                        Timber.d("getOrderInfo() - PaymentStatus.PAYMENT_CANCELED")
                    }
                }


            } else {
                // Runs only while the binding exists; a failure that arrives after the view is
                // destroyed is dropped.
                mBinding?.apply {
                    Timber.d("getOrderInfo() - onFailure: ${result.isFailure}")
                    // Only an HttpException has its error body logged; every other failure logs
                    // "null".
                    val exception = if(errorMsg is HttpException) errorMsg
                    else null

                    val eMsg = if(exception == null) "null"
                    else exception.response()?.errorBody()?.string() ?: "null"

                    Timber.d("getOrderInfo() - nError msg: $eMsg")

                    val progress = progressBarLayout.progressBar
                    PaymentUtils.hideProgress(progress)

                    scrollContainer.visibility = View.GONE

                    confirm.visibility = View.GONE
                    cancel.visibility = View.VISIBLE
                    cancel.text = "OK"
                    isError = true
                    PaymentUtils.showErrorMsg(errorMessage, "Oops... Something went wrong.\nPlease Try again later.")

                }
            }
        }

    }

    /**
     * Removes this fragment from its manager without adding another one.
     */
    private fun returnToCatalog() {
        parentFragmentManager.beginTransaction().remove(this).commit()
    }

    /**
     * The whole body runs only for RESULT_OK, so any other result code reaches neither these
     * branches nor Stripe.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                // Reached from the success dialogs, which pass this code; clearing the cart also
                // closes this screen.
                ACTION_STRIPE_SUCCESS_OK -> {
                    clearCart()
                }
                // Starts confirmation under the same checks getOrderInfo uses, then shows the
                // progress bar.
                ACTION_PAYMENT_REQUIRES_CONFIRMATION_CONFIRMED -> {
                    if(
                        ::stripe.isInitialized && StringUtil.notNullOrEmpty(clientSecret) &&
                        orderStatus == PaymentStatus.PAYMENT_REQUIRES_CONFIRMATION.status
                    ) {
                        val confirmParams = ConfirmPaymentIntentParams.create(clientSecret)
                        stripe.confirmPayment(this, confirmParams, null)
                        mBinding!!.progressBarLayout.progressBar.visibility = View.VISIBLE
                    }
                }
            }

            // Every OK result is also handed to Stripe, which acts only on its own payment request
            // codes.
            if(::stripe.isInitialized) stripe.onPaymentResult(requestCode, data, object : ApiResultCallback<PaymentIntentResult> {
                override fun onSuccess(result: PaymentIntentResult) {
                    mBinding?.progressBarLayout?.progressBar?.let { PaymentUtils.hideProgress(it) }

                    val paymentIntent = result.intent
                    val status = paymentIntent.status
                    // Succeeded opens a dialog with code 199, whose OK clears the cart;
                    // RequiresPaymentMethod shows the last error with code 200, which no branch
                    // above handles. Any other status only hides the progress bar.
                    if (status == StripeIntent.Status.Succeeded || status == StripeIntent.Status.RequiresPaymentMethod) {

                        if (status == StripeIntent.Status.Succeeded) {
                            val gson = GsonBuilder().setPrettyPrinting().create()
                            gson.toJson(paymentIntent)
                            Timber.d("onActivityResult() - onSuccess: ${paymentIntent.id}")
                            PaymentUtils.showInfoDialog(
                                "Confirmation",
                                "Payment was processed successfully. You can check the status of an order in \"Purchase History\" that located in home left menu.",
                                "OK", null, true, ACTION_STRIPE_SUCCESS_OK, parentFragmentManager, TAG, this@CartFragment, null)
                        } else if (status == StripeIntent.Status.RequiresPaymentMethod) {
                            Timber.d("onActivityResult() - onSuccess -- error: ${paymentIntent.lastPaymentError!!.message ?: "Error Occurred"}")
                            PaymentUtils.showInfoDialog(
                                "Payment failed",
                                paymentIntent.lastPaymentError!!.message ?: "Error Occurred",
                                "OK", null, true, ACTION_STRIPE_ERROR_OK, parentFragmentManager, TAG, this@CartFragment, null)
                        }
                    }


                }

                // Hides the progress bar and shows the exception message in a failure dialog with
                // code 200.
                override fun onError(e: java.lang.Exception) {
                    mBinding?.progressBarLayout?.progressBar?.let { PaymentUtils.hideProgress(it) }
                    Timber.d("onActivityResult() - onError: ${e.message}")
                    PaymentUtils.showInfoDialog(
                        "Payment failed",
                        e.message.toString(),
                        "OK", null, true, ACTION_STRIPE_ERROR_OK, parentFragmentManager, TAG, this@CartFragment, null)
                }
            })
        }
    }


    /**
     * Unbinding and nulling the binding makes later callbacks that use mBinding?. skip their view
     * updates.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        mBinding?.unbind()
        mBinding = null
        fragmentLifecycleListener?.onDestroy()
    }

    override val title: String
        get() = "Cart"

    companion object {
        private val TAG = CartFragment::class.java.simpleName
        /**
         * Request codes handed to the info dialogs and matched in onActivityResult.
         */
        private const val ACTION_PAYMENT_REQUIRES_CONFIRMATION_CONFIRMED = 198
        private const val ACTION_STRIPE_SUCCESS_OK = 199
        private const val ACTION_STRIPE_ERROR_OK = 200
        /**
         * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them.
         */
        private const val CART_ITEMS_ARGS = "cart_args"
        private const val CART_USE_SAVED_PAYMENT_METHOD_ARGS = "use_saved_method_args"
        private const val CART_EMAIL_ARGS = "email_args"
        private const val CART_ADDRESS_ARGS = "address_args"


        /**
         * Packs the cart items, saved-method flag, email and address into the arguments; a null
         * email or address is read back as null in onCreate.
         */
        @JvmStatic
        fun newInstance(cartItems: Array<CatalogItem>, useSavedPaymentMethod: Boolean, address: String?, email: String?): CartFragment {
            return CartFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArray(CART_ITEMS_ARGS, cartItems)
                    putBoolean(CART_USE_SAVED_PAYMENT_METHOD_ARGS, useSavedPaymentMethod)
                    putString(CART_EMAIL_ARGS, email)
                    putString(CART_ADDRESS_ARGS, address)
                }
            }
        }
    }
}
