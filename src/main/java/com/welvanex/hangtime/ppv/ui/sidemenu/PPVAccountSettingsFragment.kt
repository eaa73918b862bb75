/*
 * Shows the account settings layout with no behaviour of its own: onViewCreated binds the view and
 * logs, and onDestroyView releases the binding.
 */
package com.welvanex.hangtime.ppv.ui.sidemenu

import android.os.Bundle
import android.view.View

import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.PpvAccountSettingsFragmentBinding
import com.welvanex.hangtime.ppv.ui.base.BaseFragment

import timber.log.Timber

class PPVAccountSettingsFragment : BaseFragment(R.layout.ppv_account_settings_fragment) {

    /**
     * Non-null only while the view exists, so any access must null-check it.
     */
    var binding: PpvAccountSettingsFragmentBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = PpvAccountSettingsFragmentBinding.bind(view)

        super.onViewCreated(view, savedInstanceState)

        Timber.d("Fragment created")
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

}
