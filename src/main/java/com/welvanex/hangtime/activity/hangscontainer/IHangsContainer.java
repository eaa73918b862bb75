/*
 * Declares the contract a hangs container host offers to the code around it. It gives access to
 * casting, lifecycle, fragment manager, view binding, view model and several views, plus
 * operations for media playback, fragment stacking, avatar and friends panels, slates and modals.
 * The interface holds no state and fixes no call order, so every behavior and its rules come from
 * the implementing class.
 */
package com.welvanex.hangtime.activity.hangscontainer;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.welvanex.hangtime.cast.CastHandler;
import com.welvanex.hangtime.fragment.hang.HangFragment;
import com.welvanex.hangtime.fragment.misc.ProfileFragment;
import com.welvanex.hangtime.viewmodel.HangsContainerViewModel;
import com.welvanex.sdk.api.models.PlayerSync;
import com.welvanex.sdk.mediaplayer.interfaces.SyncMediaPlayerListener;

public interface IHangsContainer {
    CastHandler getCastHandler();
    boolean isHangContainerFragmentBackPressed_processed();
    boolean isHangContainerFragmentCollapsed();
    void collapseHangContainerFragment();
    void processVideoChanged(PlayerSync ps);
    /**
     * playYouTube is overloaded: this form takes a PlayerSync, while the other takes the video id,
     * vender and image URL as separate strings.
     */
    void playYouTube(PlayerSync ps);
    void playVidgo(PlayerSync ps);
    void playYouTube(String vId, String vender, String vImgUrl);
    void playerLocalPlayer();
    void stopPlayer();
    /**
     * Returning a LifecycleOwner lets callers scope observers, such as LiveData observers, to the
     * container's lifecycle instead of their own.
     */
    LifecycleOwner getLifecycleOwner();
    void onCreateHang();
    void updateOccupancy(int count);
    void onStartHang();
    boolean isSlideInAvatarViewOpen();
    SyncMediaPlayerListener getSyncMediaPlayerListener();
    HangFragment getHangFragment();
    void setHangFragment(HangFragment hangFragment);
    AppCompatActivity getContainerActivity();
    void initiateAvatarPanelSlideIn_whenNewHangJoined();
    void onShowAvatars(boolean show);
    FragmentManager getFragmentsManager();
    void addMenuItemsIfInAppModel();
    void closeHangsContainer();
    void logoutUser();
    ProfileFragment.ProfileFragmentListener getProfileFragmentListener();
    HangsContainerViewModel getHangsContainerViewModel();
    boolean isLandscape();
    ViewDataBinding getViewDataBinding();
    void showSlates(boolean isHost);
    void hideSlates();
    void onNoNetworkConnection();
    MediaRouteButton getMediaRouteButton();
    PercentRelativeLayout getHangLoadingPlaceholderView();
    void setIsRegistered(boolean registered);
    void setOpeningModal(String map, boolean show);
    void startWelvanexPlayerFragment();
    void startYoutubeFragment();
    void showPlaylistOrGear();
    void addFragment(Fragment fragment, boolean canDismissAll);
    void showFriendsPanel();
    void removeLastFragment();
    void dontshowHangManagementPanel();
    void showJumbotron(int toJumboTron);
    View getSingleViewTouchableMotionLayout();
 }
