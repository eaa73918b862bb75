/*
 * Dialog that loads the tickets on sale for one event and sends a chosen ticket to checkout.
 * newInstance puts the event name in the arguments, and onCreate reads it back. When the content
 * view is built, billing info and ticket info are each requested from the view model and observed
 * for the view's lifetime. The billing result only sets isPaymentInfoPresent. That flag is read
 * later, when a row is tapped, to choose between the cart and the payment-info screen.
 */
package com.welvanex.hangtime.fragment.main.concert.concerts

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.welvanex.hangtime.R
import com.welvanex.hangtime.activity.HomeActivity
import com.welvanex.hangtime.databinding.DialogBuyTicketBinding
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment
import com.welvanex.hangtime.payment.models.CatalogItem
import com.welvanex.hangtime.payment.ui.cart.CartFragment
import com.welvanex.hangtime.payment.ui.paymentinfo.PaymentInfoFragment
import com.welvanex.hangtime.payment.util.PaymentUtils
import timber.log.Timber

class ConcertBuyTicketDialog : ColoredBorderBaseDialogFragment() {

    /**
     * Stays empty if the arguments lack the key, and is passed unchanged to the ticket query.
     */
    private var eventName: String = ""

    private var binding: DialogBuyTicketBinding? = null
    /**
     * Read at tap time rather than at load time, so a tap that comes before the billing result
     * arrives leads to the payment-info screen.
     */
    private var isPaymentInfoPresent: Boolean = false

    companion object {
        private const val BUY_TICKET_EVENT_ARGS = "event_name_arg"

        fun newInstance(event: String) =
            ConcertBuyTicketDialog().apply {
                arguments = Bundle().apply {
                    putString(BUY_TICKET_EVENT_ARGS, event)
                }
            }
    }

    private val viewModel: ConcertBuyTicketDialogViewModel by lazy {
        // The view model is scoped to this dialog. Building it needs an attached activity, because
        // the application comes from it.
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(activity?.application!!))
            .get(ConcertBuyTicketDialogViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            getString(BUY_TICKET_EVENT_ARGS)?.let { eventName = it }
        }
    }

    override fun getDialogContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_buy_ticket, container, false)

        binding?.viewModel = viewModel

        getBillingInfo()
        getTicketInfo()
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets the view be freed while the fragment lives on, which is why
        // the observers check binding for null.
        binding?.unbind()
        binding = null
    }

    private fun getTicketInfo() {
        // An empty list still counts as success but leaves nothing to sell: the ticket container
        // is hidden and a fixed notice is shown. Success and failure both hide the progress
        // indicator.
        viewModel.getTicket(eventName).observe(viewLifecycleOwner, { result ->
            result.onSuccess { tickets ->
                if (tickets.isNotEmpty()) {
                    initUI(tickets)
                } else {
                    binding?.apply {
                        errorMessage?.apply {
                            binding!!.container.visibility = View.GONE
                            PaymentUtils.showErrorMsg(
                                this,
                                "Ticket sale starts March 2, 2021 5pm EST"
                            )
                        }
                    }
                    Timber.d("getTicketInfo() - tickets.isEmpty()")
                }
                Timber.d("getTicketInfo() - isSuccess: ${result.isSuccess}")
                binding?.progress?.let { PaymentUtils.hideProgress(it) }
            }
            result.onFailure {
                Timber.d("getTicketInfo() - onFailure: ${result.isFailure}")
                Timber.d("getTicketInfo() - ${it.message}")

                binding?.progress?.let { PaymentUtils.hideProgress(it) }

                binding?.errorMessage?.apply {
                    binding!!.container.visibility = View.GONE
                    // The message is the localized loading-error string followed by the exception
                    // message on a new line.
                    PaymentUtils.showErrorMsg(
                        this,
                        "${context?.resources?.getString(R.string.concerts_buy_ticket_dialog_loading_error)} \n${it.message} "
                    )
                }
            }
        })
    }

    private fun getBillingInfo() {
        Timber.d("getBillingInfo()")
        viewModel.getBillingInfo().observe(viewLifecycleOwner, { result ->
            result.onSuccess { billingInfo ->
                Timber.d("getBillingInfo() - isSuccess: ${result.isSuccess}")
                // Only the first record is checked. For example, a list whose first record has a
                // null card gives false, whatever the later records hold.
                isPaymentInfoPresent = billingInfo.isNotEmpty()
                        && billingInfo[0].billing != null
                        && billingInfo[0].shipping != null
                        && billingInfo[0].card != null

            }
            result.onFailure {
                Timber.d("getBillingInfo() - ${it.message}")
                // A failed load is treated the same as having no payment info.
                isPaymentInfoPresent = false
            }
        })
    }

    private fun initUI(tickets: List<CatalogItem>) {
        context?.let { context ->
            binding?.let { binding ->

                binding.container.visibility = View.VISIBLE
                binding.title.visibility = View.VISIBLE
                // The header subtitle takes the event name from the first ticket, which is safe
                // because initUI is only called with a non-empty list.
                binding.subTitle.text = tickets[0].paidEvenName
                binding.ticketsContainer.apply {
                    val passContainerLayoutManager = LinearLayoutManager(context)
                    layoutManager = passContainerLayoutManager
                    val concertBuyTicketAdapter =
                        ConcertBuyTicketAdapter(tickets).apply {
                            // A tap sets the tapped item's quantity to 1 and opens checkout with
                            // only that item. With complete payment info it opens the cart;
                            // otherwise it opens the payment-info form so details are collected
                            // first. The dialog dismisses in both cases.
                            actionLiveData.observe(viewLifecycleOwner, { event ->
                                if (isPaymentInfoPresent) {
                                    event.apply {
                                        purchaseQuantity = 1
                                    }
                                    val fragment = CartFragment
                                        .newInstance(arrayOf(event), false, null, null)
                                    (activity as? HomeActivity)?.apply {
                                        // The new screen receives the activity's lifecycle
                                        // listener before it is added. If the activity is not a
                                        // HomeActivity, nothing opens, yet the dialog still
                                        // dismisses.
                                        fragment.fragmentLifecycleListener = fragmentLifecycleListener
                                        addFragmentInExternalContainer(fragment, true, false)
                                    }
                                } else {
                                    event.apply {
                                        purchaseQuantity = 1
                                    }
                                    val fragment = PaymentInfoFragment
                                        .newInstance(arrayOf(event))
                                    (activity as? HomeActivity)?.apply {
                                        fragment.fragmentLifecycleListener = fragmentLifecycleListener
                                        addFragment(fragment,true)
                                    }
                                }
                                dismiss()
                            })
                        }
                    adapter = concertBuyTicketAdapter
                    // The RecyclerView's own size is declared independent of adapter changes, so
                    // it can skip measuring itself again when items update.
                    setHasFixedSize(true)
                }
            }
        }
    }

    /**
     * Ignores resultCode and intent and always returns false.
     */
    override fun sendResult(resultCode: Int, intent: Intent): Boolean  = false
}
