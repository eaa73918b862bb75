/*
 * Shows the notification layout as a plain screen: its binding lives from onViewCreated to
 * onDestroyView and nothing else reads or changes it.
 */
package com.welvanex.hangtime.ppv.ui.sidemenu

import android.os.Bundle
import android.view.View

import com.welvanex.hangtime.R
import com.welvanex.hangtime.databinding.PpvNotificationFragmentBinding
import com.welvanex.hangtime.ppv.ui.base.BaseFragment

import timber.log.Timber

class PPVNotificationFragment : BaseFragment(R.layout.ppv_notification_fragment) {

    /**
     * Null outside the view lifecycle; read it with a null check.
     */
    var binding: PpvNotificationFragmentBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = PpvNotificationFragmentBinding.bind(view)

        super.onViewCreated(view, savedInstanceState)

        Timber.d("Fragment created")
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

}
