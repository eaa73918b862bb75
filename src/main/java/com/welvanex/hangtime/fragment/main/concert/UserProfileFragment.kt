/*
 * Shows one user's profile, picked by an id passed in the arguments under "extra_the_user". If
 * that id is empty, onCreate closes the fragment with an error toast. onCreateView binds a
 * UserViewModel, built from the signed-in user's own object when the id matches and from the id
 * otherwise. The view model reports load results through the UserModalListener callbacks and posts
 * close or change-avatar requests on its actionLiveData. Activity and permission results go on to
 * the UserAvatarUtil made for an avatar change.
 */
package com.welvanex.hangtime.fragment.main.concert

import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.welvanex.hangtime.R
import com.welvanex.hangtime.activity.HomeActivity
import com.welvanex.hangtime.databinding.FragmentUserProfileBinding
import com.welvanex.hangtime.fragment.bottom.UserAvatarUtil
import com.welvanex.hangtime.fragment.main.BaseFragment
import com.welvanex.hangtime.manager.AccountManager
import com.welvanex.hangtime.model.User
import com.welvanex.hangtime.util.AppLog
import com.welvanex.hangtime.util.UserUtil
import com.welvanex.hangtime.viewmodel.fragment.UserViewModel

class UserProfileFragment : BaseFragment(), UserViewModel.UserModalListener {

	private var userId = ""
	private var binding: FragmentUserProfileBinding? = null
	private var avatarUtil: UserAvatarUtil? = null
	/**
	 * Always reads "Profile"; assignments are ignored.
	 */
	override var title: String
		get() = "Profile"
		set(value) {}

	/**
	 * Set from outside the fragment, and it hears onCreate only if it is set before then. onDetach
	 * drops it, so the fragment keeps no reference to it afterwards.
	 */
	var fragmentLifecycleListener: HomeActivity.FragmentLifecycleListener? = null

	private var viewModel: UserViewModel? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		arguments?.run {
			userId = getString("extra_the_user") ?: ""
		}

		if (TextUtils.isEmpty(userId)) {
			// onCreate does not return here, so the listener below is still told of the creation.
			closeWithError()
		}

		fragmentLifecycleListener?.onCreate()
	}

	/**
	 * The toast shows only while the fragment is attached. Removal goes through HomeActivity, so
	 * under any other host the fragment stays.
	 */
	private fun closeWithError() {
		if (isAdded && context != null) {
			Toast.makeText(context, R.string.error_user_load, Toast.LENGTH_SHORT).show()
		}
		(context as? HomeActivity)?.removeFragment(this)
	}

	private fun initObservables() {
		viewModel?.actionLiveData?.observe(viewLifecycleOwner) {
			// Each handled action resets the value to "". LiveData hands its last value to every
			// new observer, so without the reset a view made again would repeat the close or
			// reopen the avatar options.
			if (it == "action_close") {
				viewModel?.actionLiveData?.value = ""
				(context as? HomeActivity)?.removeFragment(this)
			} else if (it == "action_change_avatar") {
				viewModel?.actionLiveData?.value = ""
				// Kept in a field so the activity and permission results below reach this same
				// instance. A cropped image replaces the avatar and clears the tint set in
				// onUserLoaded.
				avatarUtil = UserAvatarUtil(this, object : UserAvatarUtil.UserAvatarUtilListener {
					override fun setUserAvatarUri(uri: Uri?) {
						viewModel?.setUserAvatarUri(uri)
					}

					override fun onImageCropped(uri: Uri?) {
						binding?.userAvatar?.colorFilter = null
						binding?.userAvatar?.setImageURI(uri)
					}
				}).apply {
					displayChangeAvatarOptions()
				}
			}
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = DataBindingUtil.inflate<FragmentUserProfileBinding>(inflater, R.layout.fragment_user_profile, container, false)
		// Compared ignoring case, so both "Ab12" and "ab12" reuse the signed-in user's object
		// instead of loading by id.
		if (userId.equals(AccountManager.getInstance().currentUser.id, true)) {
			viewModel = UserViewModel(context, this, AccountManager.getInstance().currentUser)
		} else {
			viewModel = UserViewModel(context, this, userId)
		}
		binding?.viewModel = viewModel
		initObservables()

		return binding?.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		avatarUtil?.onActivityResult(requestCode, resultCode, data)
	}

	override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults)
		avatarUtil?.onRequestPermissionsResult(requestCode, permissions, grantResults)
	}

	companion object {
		private const val WHITE_SPACE = " "
		var title = "Profile"
		val TAG = "UserProfileFragment"

		@JvmStatic
		fun newInstance(userId: String): UserProfileFragment {
			val bundle = Bundle()
			bundle.putString("extra_the_user", userId)
			val fragment = UserProfileFragment()
			fragment.arguments = bundle
			return fragment
		}
	}

	override fun onUserLoaded() {
		AppLog.d("bottomIcon", "userId: $userId(getAvatar(): ${viewModel?.getAvatar() == null}")
		if (context != null) {
			// With no avatar, a placeholder icon is shown, tinted with DARKEN by a colour taken
			// from userId. With an avatar, any earlier tint is cleared.
			if (viewModel?.getAvatar() == null) {
				binding?.userAvatar?.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_avatar_icon))
				binding?.userAvatar?.setColorFilter(UserUtil.getTintColor(userId), PorterDuff.Mode.DARKEN)
			} else {
				binding?.userAvatar?.colorFilter = null
			}
		} else {
			AppLog.d("bottomIcon", "fragment is destroyed: ${context == null}")
		}
	}

	override fun onUserLoadError() {
		closeWithError()
	}

	override fun onUserOptionsClicked(user: User?) {

	}

	override fun onRedeemButtonClicked() {

	}

	override fun onCancel() {

	}

	override fun onDetach() {
		super.onDetach()
		fragmentLifecycleListener?.onDestroy()
		fragmentLifecycleListener = null
	}
}
