/*
 * Shows the sign-up layout through a view binding that exists only while the fragment's view does,
 * and adds no other behavior.
 */
package com.welvanex.hangtime.ppv.ui.login

import android.os.Bundle
import android.view.View
import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.PpvSignUpFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class PPVSignUpFragment : Hilt_PPVSignUpFragment(R.layout.ppv_sign_up_fragment) {

    var binding: PpvSignUpFragmentBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound before the super call and released in onDestroyView, so the view is not held after
        // it is gone.
        binding = PpvSignUpFragmentBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        Timber.d("Fragment created")
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
