/*
 * Binds and shows a static About Us layout, logging creation and dropping the binding when the
 * view goes away.
 */
package com.welvanex.hangtime.ppv.ui.sidemenu

import android.os.Bundle
import android.view.View

import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.PpvAboutUsFragmentBinding
import com.welvanex.hangtime.ppv.ui.base.BaseFragment

import timber.log.Timber

class PPVAboutUsFragment : BaseFragment(R.layout.ppv_about_us_fragment) {

    var binding: PpvAboutUsFragmentBinding? = null

    companion object {
        /**
         * Builds a new instance with no arguments.
         */
        fun newInstance() = PPVAboutUsFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = PpvAboutUsFragmentBinding.bind(view)

        super.onViewCreated(view, savedInstanceState)

        Timber.d("Fragment created")
    }

    override fun onDestroyView() {
        // Released so the fragment holds no reference to the destroyed view.
        binding = null
        super.onDestroyView()
    }

}
