package com.welvanex.hangtime.fragment.hang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.FragmentCreateEditHangBinding;
import com.welvanex.hangtime.fragment.main.FriendsFragment;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.util.AppLog;

/**
 * Creates (mode 1) or edits (mode 2) a hang on behalf of a target fragment. The hang settings
 * screen does the work inside this fragment's container; each time HangsProvider reports the hang
 * created or saved, the target fragment gets it as a RESULT_OK activity result under EXTRA_HANG.
 * Dismissing the settings screen closes this fragment.
 */
public class CreateEditHangFragment extends Fragment implements HangsProvider.HangConsumer,
        HangSettingsFragment.HangSettingsFragmentListener {

    private static final String TAG = "CreateEditHangFragment";

    public static final String EXTRA_HANG = "hang";

    private static final String ARG_HANG = "hang";
    private static final String ARG_MODE = "mode";

    private Hang mHang;
    private int mMode;

    private FragmentCreateEditHangBinding mDataBinding;

    public static CreateEditHangFragment newInstance(@NonNull Hang hang, @HangSettingsFragment.HangSettingsEditMode int mode) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_HANG, hang);
        args.putInt(ARG_MODE, mode);

        CreateEditHangFragment fragment = new CreateEditHangFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /////////////////////////////////
    // Lifecycle
    /////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHang = getArguments().getParcelable(ARG_HANG);
        mMode = getArguments().getInt(ARG_MODE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mDataBinding = FragmentCreateEditHangBinding.inflate(inflater, container, false);
        // The layout's root is the container of the settings screen; a fixed id lets a restored
        // child find it again.
        mDataBinding.getRoot().setId(R.id.container);
        return mDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HangsProvider.getProvider().addHangConsumer(this);

        // A restored settings screen is already in the child manager.
        if (savedInstanceState == null) {
            HangSettingsFragment settingsFragment = HangSettingsFragment.newInstance(mHang, mMode);
            getChildFragmentManager().beginTransaction().add(R.id.container, settingsFragment).commit();
        }
    }

    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof HangSettingsFragment) {
            ((HangSettingsFragment) childFragment).setListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        HangsProvider.getProvider().removeHangConsumer(this);
        mDataBinding = null;
        super.onDestroyView();
    }

    /////////////////////////////////
    // HangConsumer Implementation
    /////////////////////////////////

    @Override
    public void onHangUpdated(int request, Hang hang) {
        // Only our own create, or a save of the hang being edited.
        boolean ours = mMode == HangSettingsFragment.MODE_ADD ? request == HangsProvider.REQUEST_CREATE_HANG
                : request == HangsProvider.REQUEST_UPDATE_HANG && hang != null && hang.equals(mHang);
        if (!ours) {
            return;
        }

        mHang = hang;
        // Once created, the hang is edited like any other.
        mMode = HangSettingsFragment.MODE_EDIT;
        getArguments().putParcelable(ARG_HANG, hang);
        getArguments().putInt(ARG_MODE, mMode);

        Fragment target = getTargetFragment();
        if (target != null) {
            Intent data = new Intent();
            data.putExtra(EXTRA_HANG, (Parcelable) hang);
            target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        }
    }

    @Override
    public void onHangUpdateError(int request, Hang hang, int errorCode, String errorMessage) {
        // The settings screen shows the error.
        AppLog.d(TAG, "(onHangUpdateError) Request: " + request + ", code: " + errorCode);
    }

    @Override
    public void onHangsListUpdated(int loadType) {
    }

    @Override
    public void onHangsLoadError(int loadType, int errorCode, String errorMessage) {
    }

    /////////////////////////////////
    // HangSettingsFragmentListener Implementation
    /////////////////////////////////

    @Override
    public void onDismiss(String source) {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    @Override
    public void onFriendInvite() {
        if (getActivity() instanceof FriendsFragment.FriendsFragmentListener) {
            ((FriendsFragment.FriendsFragmentListener) getActivity()).onFriendInvite();
        }
    }
}
