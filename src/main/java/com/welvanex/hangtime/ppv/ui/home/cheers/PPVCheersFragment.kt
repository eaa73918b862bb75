/*
 * Hilt-injected fragment inflating the cheers layout, holding a nullable view binding, a
 * CheersViewModel, a running cheer count and two animation durations.
 */
package com.welvanex.hangtime.ppv.ui.home.cheers

import androidx.fragment.app.viewModels
import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.PpvCheersFragmentBinding
import com.welvanex.hangtime.ppv.viewmodel.CheersViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PPVCheersFragment : Hilt_PPVCheersFragment(R.layout.ppv_cheers_fragment) {

    private var binding: PpvCheersFragmentBinding? = null

    private val viewModel: CheersViewModel by viewModels()

    /**
     * Kept as a Long, starting at zero.
     */
    private var cheerCount = 0.toLong()

    companion object {
        // The count animation lasts 3500 against 300 for a single cheer animation.
        private const val CHEER_COUNT_ANIM_DURATION = 3500.toLong()
        private const val CHEER_ANIM_DURATION = 300.toLong()
    }
}
