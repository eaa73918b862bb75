/*
 * Displays the terms of service layout; the view is bound on creation, a debug line is logged, and
 * the binding is released on destruction.
 */
package com.welvanex.hangtime.ppv.ui.sidemenu

import android.os.Bundle
import android.view.View

import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.PpvTermsOfServiceFragmentBinding
import com.welvanex.hangtime.ppv.ui.base.BaseFragment

import timber.log.Timber

class PPVTermsOfServiceFragment : BaseFragment(R.layout.ppv_terms_of_service_fragment) {

    var binding: PpvTermsOfServiceFragmentBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = PpvTermsOfServiceFragmentBinding.bind(view)

        super.onViewCreated(view, savedInstanceState)

        Timber.d("Fragment created")
    }

    override fun onDestroyView() {
        // Cleared so the fragment stops pointing at views that are being torn down.
        binding = null
        super.onDestroyView()
    }

}
