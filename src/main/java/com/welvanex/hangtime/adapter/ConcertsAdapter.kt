package com.welvanex.hangtime.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.ConcertListItemBinding
import com.welvanex.hangtime.datamodel.ConcertListItem
import com.welvanex.hangtime.fragment.main.concert.viewmodel.ConcertViewModel
import com.welvanex.hangtime.util.AppLog

/** The concerts adapter.
 * This will inflate the Concert holder item [ConcertViewHolder]
 * @param itemList the list of concerts
 * @param concertItemType the concert item type, see [ConcertItemType]
 * */
class ConcertsAdapter(itemList: List<ConcertListItem>,
                      private val concertItemType: Int,
                      private val actionLiveData: MutableLiveData<Pair<String, ConcertListItem>>
) : BaseAdapter<ConcertListItem, ConcertViewHolder>(itemList) {

    companion object {
        val TAG = "ConcertsAdapter"

        //types
        const val NOW_PLAYING = 1
        /**
         * These ints are passed to every ConcertViewHolder. UPCOMING changes join handling and
         * puts the guideline at 0.5. Other types use 0.6.
         */
        const val UPCOMING = 2
        const val PAST = 3

        /**
         * These keys are the first element of each pair posted to actionLiveData. Observers tell
         * clicks apart by these strings.
         */
        const val CONCERT_JOIN = "concert_join"
        const val CONCERT_VALIDATE = "concert_validate"
        const val CONCERT_BUY = "concert_buy"
    }

    /**
     * The concert item type could be:
     * - [ConcertsAdapter.NOW_PLAYING]
     * - [ConcertsAdapter.UPCOMING]
     * - [ConcertsAdapter.PAST]
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ConcertItemType

    /**
     * Holds only the binding from the latest onCreateViewHolder call.
     */
    private lateinit var binding : ConcertListItemBinding

    /**
     * Create the concert view holder [ConcertViewHolder].
     *
     * @param parent the parent of the concert item.
     * @return the instance of the view holder [ConcertViewHolder].
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConcertViewHolder {
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.concert_list_item,
                parent,
                false
        )
        // Each holder gets its own ConcertViewModel. Without one, ConcertViewHolder.bind leaves
        // the row's fields unset.
        binding.viewModel = ConcertViewModel()
        AppLog.d(TAG, "onCreateViewHolder")
        // The item type is fixed per adapter, so every row gets the same type.
        return ConcertViewHolder(
                binding,
                concertItemType,
                actionLiveData = actionLiveData
        )
    }

    /**
     * Bind the carousel item to the holder.
     *
     * @param holder the instance of the held for the view [ConcertViewHolder].
     * @param position the current carousel item position.
     */
    override fun onBindViewHolder(holder: ConcertViewHolder, position: Int) {
        holder.bind(itemList[position])
        DataBindingUtil.getBinding<ConcertListItemBinding>(holder.itemView)?.executePendingBindings()
        AppLog.d(TAG, "onBind")
    }

}
