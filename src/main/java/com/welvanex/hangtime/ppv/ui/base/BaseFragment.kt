/*
 * Adjusts the hosting PPVContainerActivity's chrome each time a fragment's view is created, based
 * on which concrete screen subclass is running. BaseFragment passes its layout id to the Fragment
 * constructor, and onViewCreated walks an if/else chain of type checks on itself. The first match
 * locks the activity to sensor portrait and sets toolbar, cast and sometimes drawer visibility.
 * Several screens also bind their close button to pop the navigation back stack. Settings a branch
 * does not touch keep whatever the previously shown screen set, so the order in which screens are
 * visited affects the final state.
 */
package com.welvanex.hangtime.ppv.ui.base

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View

import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.welvanex.hangtime.ppv.ui.PPVContainerActivity
import com.welvanex.hangtime.ppv.ui.eventinfo.PPVEventLandingFragment
import com.welvanex.hangtime.ppv.ui.eventinfo.PPVEventsInfoFragment
import com.welvanex.hangtime.ppv.ui.home.PPVHomeFragment
import com.welvanex.hangtime.ppv.ui.home.PPVWebViewFragment
import com.welvanex.hangtime.ppv.ui.login.PPVForgotPasswordFragment
import com.welvanex.hangtime.ppv.ui.login.PPVLoginFragment
import com.welvanex.hangtime.ppv.ui.login.PPVSignUpFragment
import com.welvanex.hangtime.ppv.ui.login.PPVStartupFragment
import com.welvanex.hangtime.ppv.ui.sidemenu.PPVAboutUsFragment
import com.welvanex.hangtime.ppv.ui.sidemenu.PPVAccountSettingsFragment
import com.welvanex.hangtime.ppv.ui.sidemenu.PPVFaqFragment
import com.welvanex.hangtime.ppv.ui.sidemenu.PPVLanguageSettingsFragment
import com.welvanex.hangtime.ppv.ui.sidemenu.PPVNotificationFragment
import com.welvanex.hangtime.ppv.ui.sidemenu.PPVSupportFragment
import com.welvanex.hangtime.ppv.ui.sidemenu.PPVTermsOfServiceFragment
import com.welvanex.hangtime.ppv.ui.sidemenu.PPVVideoSettingsFragment

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

/**
 * Subclasses supply their layout through the constructor, so Fragment inflates it before
 * onViewCreated runs; a screen not named in the chain below gets no chrome changes at all.
 */
open class BaseFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the first matching type check runs. Home makes the toolbar and cast visible but
        // sets no orientation or drawer state, so those keep what the previous screen set. The
        // activity is reached through the Hilt wrapper's baseContext; if context is not that
        // wrapper, or its base is another activity, nothing changes.
        if (this is PPVHomeFragment) {
            (context as? FragmentContextWrapper)?.baseContext?.let {
                if (it is PPVContainerActivity) {
                    it.toolbarVisibility(View.VISIBLE)
                    it.castVisibility(View.VISIBLE)
                }
            }
        }

        // Do full-screen for special fragments
        else if (this is PPVStartupFragment || this is PPVLoginFragment) {
            (context as? FragmentContextWrapper)?.baseContext?.let {
                if (it is PPVContainerActivity) {
                    // SCREEN_ORIENTATION_SENSOR_PORTRAIT lets the sensor pick either portrait
                    // direction but never landscape; every branch except Home requests it.
                    it.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                    it.toolbarVisibility(View.GONE)
                    it.castVisibility(View.GONE)
                    // Example: a PPVLoginFragment hosted by PPVContainerActivity ends with sensor
                    // portrait, toolbar and cast GONE and updateDrawer(false); the drawer stays
                    // that way until PPVEventsInfoFragment passes true, since no other branch
                    // calls updateDrawer.
                    it.updateDrawer(false)
                }
            }
        }

        else if (this is PPVSignUpFragment) {
            (context as? FragmentContextWrapper)?.baseContext?.let {
                if (it is PPVContainerActivity) {
                    it.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                    it.toolbarVisibility(View.GONE)
                    it.castVisibility(View.GONE)
                }
            }

            // binding is read from the subclass; if it or closeBtn is null, no listener is set and
            // the button does nothing. A tap pops one entry off this fragment's NavController back
            // stack.
            this.binding?.closeBtn?.setOnClickListener {
                this.findNavController().popBackStack()
            }
        }

        else if (this is PPVForgotPasswordFragment) {
            (context as? FragmentContextWrapper)?.baseContext?.let {
                if (it is PPVContainerActivity) {
                    it.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                    it.toolbarVisibility(View.GONE)
                    it.castVisibility(View.GONE)
                }
            }

            this.binding?.closeBtn?.setOnClickListener {
                this.findNavController().popBackStack()
            }
        }

        // Do standard for normal fragments
        else if (this is PPVEventsInfoFragment) {
            (context as? FragmentContextWrapper)?.baseContext?.let {
                if (it is PPVContainerActivity) {
                    it.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                    it.toolbarVisibility(View.VISIBLE)
                    // EventsInfo and EventLanding are the only branches that call
                    // toolbarVideoViewsVisibility, and EventLanding, unlike EventsInfo, leaves the
                    // drawer state as the previous screen set it.
                    it.toolbarVideoViewsVisibility(View.GONE)
                    it.castVisibility(View.GONE)
                    it.updateDrawer(true)
                }
            }
        } else if (this is PPVEventLandingFragment) {
            (context as? FragmentContextWrapper)?.baseContext?.let {
                if (it is PPVContainerActivity) {
                    it.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                    it.toolbarVisibility(View.VISIBLE)
                    it.toolbarVideoViewsVisibility(View.GONE)
                    it.castVisibility(View.GONE)
                }
            }
        } else if (this is PPVAccountSettingsFragment) {
            (context as? PPVContainerActivity)?.also {
                // From here through PPVAboutUsFragment the activity is taken from context directly
                // instead of through the Hilt wrapper, so these branches change the activity only
                // when context is itself a PPVContainerActivity; the close button is bound either
                // way.
                it.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                it.toolbarVisibility(View.VISIBLE)
                it.castVisibility(View.GONE)
            }

            // The same close-button binding repeats for each side-menu screen below, each reading
            // its own subclass's binding.
            this.binding?.closeBtn?.setOnClickListener {
                this.findNavController().popBackStack()
            }
        } else if (this is PPVFaqFragment) {
            (context as? PPVContainerActivity)?.also {
                it.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                it.toolbarVisibility(View.VISIBLE)
                it.castVisibility(View.GONE)
            }

            this.binding?.closeBtn?.setOnClickListener {
                this.findNavController().popBackStack()
            }
        } else if (this is PPVLanguageSettingsFragment) {
            (context as? PPVContainerActivity)?.also {
                it.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                it.toolbarVisibility(View.VISIBLE)
                it.castVisibility(View.GONE)
            }

            this.binding?.closeBtn?.setOnClickListener {
                this.findNavController().popBackStack()
            }
        } else if (this is PPVNotificationFragment) {
            (context as? PPVContainerActivity)?.also {
                it.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                it.toolbarVisibility(View.VISIBLE)
                it.castVisibility(View.GONE)
            }

            this.binding?.closeBtn?.setOnClickListener {
                this.findNavController().popBackStack()
            }
        } else if (this is PPVTermsOfServiceFragment) {
            (context as? PPVContainerActivity)?.also {
                it.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                it.toolbarVisibility(View.VISIBLE)
                it.castVisibility(View.GONE)
            }

            this.binding?.closeBtn?.setOnClickListener {
                this.findNavController().popBackStack()
            }
        } else if (this is PPVVideoSettingsFragment) {
            (context as? PPVContainerActivity)?.also {
                it.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                it.toolbarVisibility(View.VISIBLE)
                it.castVisibility(View.GONE)
            }

            this.binding?.closeBtn?.setOnClickListener {
                this.findNavController().popBackStack()
            }
        } else if (this is PPVAboutUsFragment) {
            (context as? PPVContainerActivity)?.also {
                it.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                it.toolbarVisibility(View.VISIBLE)
                it.castVisibility(View.GONE)
            }

            this.binding?.closeBtn?.setOnClickListener {
                this.findNavController().popBackStack()
            }
        } else if (this is PPVWebViewFragment) {
            (context as? FragmentContextWrapper)?.baseContext?.let {
                if (it is PPVContainerActivity) {
                    it.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                    // The web view hides the toolbar and cast but binds no close button and leaves
                    // the drawer and video views as they were.
                    it.toolbarVisibility(View.GONE)
                    it.castVisibility(View.GONE)
                }
            }
        } else if (this is PPVSupportFragment) {
            (context as? FragmentContextWrapper)?.baseContext?.let {
                if (it is PPVContainerActivity) {
                    it.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
                    it.toolbarVisibility(View.GONE)
                    it.castVisibility(View.GONE)
                }
            }

            // Support hides the chrome like the web view but, unlike it, also binds closeBtn to
            // pop the back stack.
            this.binding?.closeBtn?.setOnClickListener {
                this.findNavController().popBackStack()
            }
        }
    }
}
