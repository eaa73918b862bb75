/*
 * Displays the FAQ layout; the only logic is binding the view on creation and clearing that
 * binding on destruction.
 */
package com.welvanex.hangtime.ppv.ui.sidemenu

import android.os.Bundle
import android.view.View

import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.PpvFaqFragmentBinding
import com.welvanex.hangtime.ppv.ui.base.BaseFragment

import timber.log.Timber

class PPVFaqFragment : BaseFragment(R.layout.ppv_faq_fragment) {

    var binding: PpvFaqFragmentBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before super.onViewCreated so it is already set when the superclass method runs.
        binding = PpvFaqFragmentBinding.bind(view)

        super.onViewCreated(view, savedInstanceState)

        Timber.d("Fragment created")
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

}
