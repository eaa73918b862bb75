/*
 * Fills one purchase-history row from a FulfilledOrderInfo: the title, the order dates, an image
 * chosen by category, the return deadline, the charges and a return button. The constructor saves
 * the return label's starting colors, so a recycled row can get them back after an expired
 * deadline turned the label red. Each bind resets the views it may have hidden or changed, and
 * clicking return posts the bound order to the LiveData passed in by the adapter, if there is one.
 */
package com.welvanex.hangtime.payment.ui.putchasehistory

import android.graphics.Color
import android.text.format.DateFormat
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.PurchaseHistoryListItemBinding
import com.welvanex.hangtime.payment.models.FulfilledOrderInfo
import com.welvanex.hangtime.payment.models.PaymentStatus
import com.welvanex.hangtime.util.TimeUtil
import com.welvanex.hangtime.view.GlideApp

import java.util.Date
import java.util.Locale

class MyOrdersVH(
    private val binding: PurchaseHistoryListItemBinding,
    private val actionLiveData: MutableLiveData<FulfilledOrderInfo>?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Read once at construction, before any bind changes the label's color, so that later binds
     * can undo the Color.RED set for expired returns.
     */
    private val defaultReturnColors = binding.orderReturn.textColors

    fun bind(item: FulfilledOrderInfo) {
        with(binding) {
            item.displayName?.en?.let { title.text = it }
            info.text = DateFormat.format(
                "MMM d, yyyy",
                TimeUtil.parseStringToDate(item.timeOrdered)
            )
            // The view is made visible again because an earlier item with no image may have hidden
            // it in this recycled row.
            image.visibility = View.VISIBLE
            // Clearing Glide here stops a load started for an earlier item from landing in this
            // row after it is rebound.
            GlideApp.with(image.context).clear(image)
            // An item counts as a ticket if its category is "ticket" in any case, or if its
            // English name contains "ticket"; for example, the name "VIP Ticket Pack" with
            // category "bundle" gets the ticket icon.
            if (item.displayCategory.lowercase(Locale.ROOT) != "ticket" && item.displayName?.en?.contains(
                    "ticket",
                    true
                ) != true
            ) {
                // Merchandise, found by name or by category, gets the local placeholder drawable
                // instead of a remote image.
                if (item.displayName?.en?.contains("merchandise", true) == true ||
                    item.displayCategory.lowercase(Locale.ROOT) == "merchandise"
                ) {
                    image.setImageDrawable(
                        ContextCompat.getDrawable(
                            image.context,
                            R.drawable.placeholder_img
                        )
                    )
                } else {
                    // Only items that are neither tickets nor merchandise use displayImage, and a
                    // null or empty URL hides the image view.
                    if (item.displayImage.isNullOrEmpty()) {
                        image.visibility = View.GONE
                    } else
                        GlideApp.with(image.context).load(item.displayImage).into(image)
                }
            } else {
                image.setImageDrawable(
                    ContextCompat.getDrawable(
                        image.context,
                        R.drawable.ic_ticket
                    )
                )
            }
            orderTime.text =
                DateFormat.format(
                    "MMM d, yyyy",
                    TimeUtil.parseStringToDate(item.timeOrdered)
                )
            val returnTime = TimeUtil.parseStringToDate(item.refundStopTime)
            // The button is shown by default and hidden below if the deadline has passed or the
            // order is canceled.
            returnBtn.visibility = View.VISIBLE
            // Compares milliseconds with the current clock: if refundStopTime was yesterday, the
            // label reads "Return time expired, " plus the date in red, and the button is hidden.
            if (returnTime.time < Date().time) {
                orderReturn.text = "Return time expired, " + DateFormat.format(
                    "MMM d, yyyy",
                    returnTime
                )
                orderReturn.setTextColor(Color.RED)
                returnBtn.visibility = View.GONE
            } else {
                orderReturn.text = DateFormat.format(
                    "MMM d, yyyy",
                    returnTime
                )
                orderReturn.setTextColor(defaultReturnColors)
            }
            // This runs after the deadline check, so a canceled order hides the return button even
            // when the deadline is still ahead.
            if (item.status == PaymentStatus.PAYMENT_CANCELED.status) {
                statusLbl.visibility = View.VISIBLE
                status.visibility = View.VISIBLE
                returnBtn.visibility = View.GONE

            }
            titleInfo.text = item.displayName?.en
            // Each amount is built as symbol, amount, a space, then the currency code, for example
            // "$4.50 USD".
            tax.text = "${item.currencySymbol}${item.chargesInSaleCurrency?.tax} ${item.saleCurrency}"
            fees.text = "${item.currencySymbol}${item.chargesInSaleCurrency?.fees} ${item.saleCurrency}"
            totalPrice.text =
                "${item.currencySymbol}${item.chargesInSaleCurrency?.totalCharges} ${item.saleCurrency}"

            // This is an exact string match, so only "0.00" shows FREE; "0" would show as "$0
            // USD".
            if (item.chargesInSaleCurrency?.shippingCharge == "0.00") {
                shipping.text = "FREE"
                shipping.setTextColor(Color.RED)
            } else {
                shipping.text =
                    "${item.currencySymbol}${item.chargesInSaleCurrency?.shippingCharge} ${item.saleCurrency}"
            }

            // The listener is replaced on each bind, so a click always posts the item currently
            // bound to this row.
            returnBtn.setOnClickListener {
                actionLiveData?.postValue(item)
            }
        }

    }

}
