package com.welvanex.vidgo.fragments.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.welvanex.hangtime.cast.CastHandler;
import com.welvanex.hangtime.databinding.VeygoMediaPlayerFragmentBinding;
import com.welvanex.hangtime.fragment.main.WelvanexMediaPlayerFragment;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.TVGuideAiring;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.provider.TVGuideProvider;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.sdk.api.models.PlayerSync;
import com.welvanex.sdk.mediaplayer.WelvanexExoPlayerWrapper;
import com.welvanex.vidgo.model.Medium;
import com.welvanex.vidgo.model.Source;

/**
 * Plays a Vidgo live-TV station in a hang. The station's medium comes from the TV guide by its
 * reference and its first source goes to the player, with the Widevine licence server when it has
 * one. A station the guide does not know, or a paid one for a user without a paid subscription,
 * shows the not-in-package slate and plays nothing.
 */
public class VidgoMediaPlayerFragment extends Fragment implements TVGuideProvider.TvGuideAiringConsumer {

    private static final String TAG = "VidgoMediaPlayerFragment";

    private VeygoMediaPlayerFragmentBinding mBinding;
    private VidgoMediaPlayerViewModel mViewModel;
    private WelvanexMediaPlayerFragment.WelvanexMediaPlayerFragmentListener mMediaPlayerListener;
    private CastHandler mCastHandler;

    private String mReference;
    private String mFriendlyName;
    private PlayerSync mPlayerSync;
    private Medium mMedium;
    private TVGuideAiring mCurrentAiring;
    private String mCastUrl;

    public static VidgoMediaPlayerFragment newInstance() {
        return new VidgoMediaPlayerFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = VeygoMediaPlayerFragmentBinding.inflate(inflater, container, false);
        mViewModel = new ViewModelProvider(this).get(VidgoMediaPlayerViewModel.class);
        mBinding.setViewmodel(mViewModel);
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A station set before the view existed is played now.
        if (mReference != null) {
            setVideo(mReference, mFriendlyName, mPlayerSync);
        }
    }

    @Override
    public void onDestroyView() {
        TVGuideProvider.getProvider(requireContext()).removeTvGuideAiringConsumer(this);
        if (getSimplePlayerView() != null) {
            getSimplePlayerView().release();
        }
        super.onDestroyView();
        mBinding = null;
    }

    /**
     * Keeps the station and, once the view exists, plays it or shows the slate.
     */
    public void setVideo(String reference, String friendlyName, PlayerSync playerSync) {
        AppLog.d(TAG, "setVideo() " + reference);
        mReference = reference;
        mFriendlyName = friendlyName;
        mPlayerSync = playerSync;
        if (mBinding == null || getContext() == null) {
            return;
        }
        mViewModel.setFriendlyName(friendlyName);

        TVGuideProvider guide = TVGuideProvider.getProvider(getContext());
        mMedium = guide.getMediumByReference(reference);
        mCurrentAiring = guide.getAiringByReference(TVGuideProvider.getStationFromReference(reference), this);
        User user = AccountManager.getInstance().getCurrentUser();
        boolean paidUser = user != null && "PaidSubscriber".equalsIgnoreCase(user.subscriptionType);
        boolean inPackage = mMedium != null && !mMedium.getSources().isEmpty() && (paidUser || !guide.isReferencePaid(reference));
        mViewModel.setNotInPackage(!inPackage);
        mBinding.notInPackageSlate.setVisibility(inPackage ? View.GONE : View.VISIBLE);
        if (!inPackage) {
            mCastUrl = null;
            getSimplePlayerView().stop();
            return;
        }

        Source source = mMedium.getSources().get(0);
        mCastUrl = source.getUrl();
        getSimplePlayerView().setSource(mCastUrl, source.getDrmWidevine() != null ? source.getDrmWidevine().getLicenseServer() : "");
        // While casting, the station plays on the cast device, not here.
        if (mCastHandler != null && mCastHandler.isCasting()) {
            getSimplePlayerView().pause();
        }
    }

    /**
     * Null before the view is created and after it is destroyed.
     */
    public WelvanexExoPlayerWrapper getSimplePlayerView() {
        return mBinding != null ? mBinding.playerViewContainer : null;
    }

    public void setMediaPlayerListener(WelvanexMediaPlayerFragment.WelvanexMediaPlayerFragmentListener listener) {
        mMediaPlayerListener = listener;
    }

    public void setCastHandler(CastHandler castHandler) {
        mCastHandler = castHandler;
    }

    public String getCastUrl() {
        return mCastUrl;
    }

    public TVGuideAiring getCurrentAiring() {
        return mCurrentAiring;
    }

    public Medium getMedium() {
        return mMedium;
    }

    @Override
    public void onSuccess(TVGuideAiring airing) {
        mCurrentAiring = airing;
    }

    @Override
    public void onError(String message) {
        AppLog.e(TAG, "airing not loaded: " + message);
    }
}
