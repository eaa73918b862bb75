/*
 * Shows the video settings layout with no logic beyond binding the view when it is created and
 * releasing that binding when it is destroyed.
 */
package com.welvanex.hangtime.ppv.ui.sidemenu

import android.os.Bundle
import android.view.View

import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.PpvVideoSettingsFragmentBinding
import com.welvanex.hangtime.ppv.ui.base.BaseFragment

import timber.log.Timber

class PPVVideoSettingsFragment : BaseFragment(R.layout.ppv_video_settings_fragment) {

    /**
     * Only valid while the fragment has a view.
     */
    var binding: PpvVideoSettingsFragmentBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = PpvVideoSettingsFragmentBinding.bind(view)

        super.onViewCreated(view, savedInstanceState)

        Timber.d("Fragment created")
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

}
