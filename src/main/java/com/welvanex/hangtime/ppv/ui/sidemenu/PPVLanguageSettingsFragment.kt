/*
 * Presents the language settings layout, binding it when the view is created and releasing the
 * binding when it is destroyed, with a debug log in between.
 */
package com.welvanex.hangtime.ppv.ui.sidemenu

import android.os.Bundle
import android.view.View

import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.PpvLanguageSettingsFragmentBinding
import com.welvanex.hangtime.ppv.ui.base.BaseFragment

import timber.log.Timber

class PPVLanguageSettingsFragment : BaseFragment(R.layout.ppv_language_settings_fragment) {

    var binding: PpvLanguageSettingsFragmentBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = PpvLanguageSettingsFragmentBinding.bind(view)

        super.onViewCreated(view, savedInstanceState)

        Timber.d("Fragment created")
    }

    override fun onDestroyView() {
        // Dropped so no reference to the old views survives.
        binding = null
        super.onDestroyView()
    }

}
