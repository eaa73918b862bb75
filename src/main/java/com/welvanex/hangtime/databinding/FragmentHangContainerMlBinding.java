/*
 * Gives the fragment_hang_container_ml layout typed access to its views and holds a bindable
 * HangsContainerViewModel. Each view reference is handed to the protected constructor and stored
 * in a final field, so callers reach widgets such as the bottom navigation bar, the video motion
 * layout or the emote canvas without calling findViewById. The static inflate overloads create a
 * new view tree from the layout, and the bind overloads attach to a tree that already exists. Both
 * paths go through ViewDataBinding with the same layout id, and use DataBindingUtil's default
 * component when none is given. Setting the view model is left to a concrete subclass, and reading
 * it back uses getViewModel.
 */
package com.welvanex.hangtime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.view.CustomDrawerLayout;
import com.welvanex.hangtime.view.EmoteCanvasView;
import com.welvanex.hangtime.view.SingleViewTouchableMotionLayout;
import com.welvanex.hangtime.view.ViewPagerUnswipable;
import com.welvanex.hangtime.viewmodel.HangsContainerViewModel;

/**
 * Abstract because the binding logic that pushes view model values into these views lives in a
 * subclass. Code should obtain instances through inflate or bind, never by calling the constructor
 * directly.
 */
public abstract class FragmentHangContainerMlBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout actionPaletteContainer;

    @NonNull
    public final CoordinatorLayout actionPaletteHideRegion;

    @NonNull
    public final LinearLayout bolttooltipModal;

    @NonNull
    public final RelativeLayout bolttooltipModalContainer;

    @NonNull
    public final ImageView bottomNavFadeFilter;

    @NonNull
    public final BottomNavigationView bottomNavView;

    @NonNull
    public final ConstraintLayout bottomNavViewBar;

    @NonNull
    public final LinearLayout castLayout;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final Button collapseBtn;

    @NonNull
    public final FrameLayout controlAreaContainerHca;

    @NonNull
    public final AppCompatTextView dialogTitle;

    @NonNull
    public final CustomDrawerLayout drawerContainer;

    @NonNull
    public final View fabChat;

    @NonNull
    public final EditText fabChatDummy;

    @NonNull
    public final ImageView fabLeft;

    @NonNull
    public final FrameLayout frameForHangfragment;

    @NonNull
    public final FrameLayout frameForModalContainer;

    @NonNull
    public final EmoteCanvasView hangEmotesView;

    @NonNull
    public final View hangEmptyVideoArea;

    @NonNull
    public final PercentRelativeLayout hangLoadingPlaceholderView;

    @NonNull
    public final ConstraintLayout hangMemberContainer;

    @NonNull
    public final TextView hangMemberCount;

    @NonNull
    public final TextView hangName;

    @NonNull
    public final TextView hangNotifChip;

    @NonNull
    public final RelativeLayout hangPlaylist;

    @NonNull
    public final View hangProgressbarPadding1;

    @NonNull
    public final LinearLayout hangRefresh;

    @NonNull
    public final FrameLayout hangVideo;

    @NonNull
    public final LinearLayout hangVideoLiveIndicatorHca;

    @NonNull
    public final RelativeLayout hangVideoSlate;

    @NonNull
    public final ImageView hangVideoSlateImage;

    @NonNull
    public final PercentRelativeLayout hangsContainerLayout;

    @NonNull
    public final ImageView homeBackground;

    @NonNull
    public final ConstraintLayout homeToolbar;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView jumbotron;

    @NonNull
    public final ConstraintLayout jumbotronContainer;

    /**
     * Barrier is a ConstraintLayout helper that positions other views from the edge of a group of
     * referenced views; it draws nothing itself.
     */
    @NonNull
    public final Barrier leftBarrier;

    @NonNull
    public final ImageView lightStick1;

    @NonNull
    public final ImageView lightStick2;

    @NonNull
    public final AppCompatImageButton lightStickBtn;

    @NonNull
    public final TextView localLStCount;

    @NonNull
    public final ImageView logoHorizontalColor;

    @NonNull
    public final MediaRouteButton mediaRouteButton;

    @NonNull
    public final ImageButton modalCloseButton;

    @NonNull
    public final ImageView pauseBtn;

    @NonNull
    public final ImageView personImg;

    @NonNull
    public final ImageView playBtn;

    @NonNull
    public final ImageView playlistOrSettings;

    @NonNull
    public final ImageView remoteHolderIndicator;

    /**
     * Pairs with leftBarrier; reading either barrier's position only makes sense after the
     * ConstraintLayout has laid out its children.
     */
    @NonNull
    public final Barrier rightBarrier;

    @NonNull
    public final ViewPagerUnswipable selectionScreenViewPager;

    @NonNull
    public final ConstraintLayout slideinAvatarView;

    @NonNull
    public final ImageView slideinMenuButton;

    @NonNull
    public final FrameLayout slideinMenuButtonFl;

    @NonNull
    public final View spaceBottomNavViewFabChat;

    @NonNull
    public final View spaceBottomNavViewFabLeft;

    @NonNull
    public final ConstraintLayout titleContainer;

    @NonNull
    public final View toolbarBg;

    @NonNull
    public final TextView videoDesc;

    @NonNull
    public final SingleViewTouchableMotionLayout videoMotionLayout;

    @NonNull
    public final TextView videoTitle;

    @NonNull
    public final CardView videoViewContainer;

    @NonNull
    public final TextView wallStatus;

    @Bindable
    protected HangsContainerViewModel mViewModel;

    /**
     * Takes one argument per view field, in a fixed order that has to match how the subclass
     * supplies the views. Several neighbouring parameters share a type, such as lightStick1 and
     * lightStick2 or pauseBtn and playBtn. If two of them were swapped the code would still
     * compile, but the wrong widget would be bound to each field.
     */
    protected FragmentHangContainerMlBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout actionPaletteContainer, CoordinatorLayout actionPaletteHideRegion,
            LinearLayout bolttooltipModal, RelativeLayout bolttooltipModalContainer,
            ImageView bottomNavFadeFilter, BottomNavigationView bottomNavView,
            ConstraintLayout bottomNavViewBar, LinearLayout castLayout, ImageView closeBtn,
            Button collapseBtn, FrameLayout controlAreaContainerHca,
            AppCompatTextView dialogTitle, CustomDrawerLayout drawerContainer, View fabChat,
            EditText fabChatDummy, ImageView fabLeft, FrameLayout frameForHangfragment,
            FrameLayout frameForModalContainer, EmoteCanvasView hangEmotesView,
            View hangEmptyVideoArea, PercentRelativeLayout hangLoadingPlaceholderView,
            ConstraintLayout hangMemberContainer, TextView hangMemberCount, TextView hangName,
            TextView hangNotifChip, RelativeLayout hangPlaylist, View hangProgressbarPadding1,
            LinearLayout hangRefresh, FrameLayout hangVideo, LinearLayout hangVideoLiveIndicatorHca,
            RelativeLayout hangVideoSlate, ImageView hangVideoSlateImage,
            PercentRelativeLayout hangsContainerLayout, ImageView homeBackground,
            ConstraintLayout homeToolbar, ImageView ivArrow, ImageView jumbotron,
            ConstraintLayout jumbotronContainer, Barrier leftBarrier, ImageView lightStick1,
            ImageView lightStick2, AppCompatImageButton lightStickBtn, TextView localLStCount,
            ImageView logoHorizontalColor, MediaRouteButton mediaRouteButton,
            ImageButton modalCloseButton, ImageView pauseBtn, ImageView personImg,
            ImageView playBtn, ImageView playlistOrSettings, ImageView remoteHolderIndicator,
            Barrier rightBarrier, ViewPagerUnswipable selectionScreenViewPager,
            ConstraintLayout slideinAvatarView, ImageView slideinMenuButton,
            FrameLayout slideinMenuButtonFl, View spaceBottomNavViewFabChat,
            View spaceBottomNavViewFabLeft, ConstraintLayout titleContainer, View toolbarBg,
            TextView videoDesc, SingleViewTouchableMotionLayout videoMotionLayout,
            TextView videoTitle, CardView videoViewContainer, TextView wallStatus) {
        // Java requires the super call to come first. ViewDataBinding keeps the binding component
        // and root view, and uses _localFieldCount to size its tracking of observable fields
        // before any view field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionPaletteContainer = actionPaletteContainer;
        this.actionPaletteHideRegion = actionPaletteHideRegion;
        this.bolttooltipModal = bolttooltipModal;
        this.bolttooltipModalContainer = bolttooltipModalContainer;
        this.bottomNavFadeFilter = bottomNavFadeFilter;
        this.bottomNavView = bottomNavView;
        this.bottomNavViewBar = bottomNavViewBar;
        this.castLayout = castLayout;
        this.closeBtn = closeBtn;
        this.collapseBtn = collapseBtn;
        this.controlAreaContainerHca = controlAreaContainerHca;
        this.dialogTitle = dialogTitle;
        this.drawerContainer = drawerContainer;
        this.fabChat = fabChat;
        this.fabChatDummy = fabChatDummy;
        this.fabLeft = fabLeft;
        this.frameForHangfragment = frameForHangfragment;
        this.frameForModalContainer = frameForModalContainer;
        this.hangEmotesView = hangEmotesView;
        this.hangEmptyVideoArea = hangEmptyVideoArea;
        this.hangLoadingPlaceholderView = hangLoadingPlaceholderView;
        this.hangMemberContainer = hangMemberContainer;
        this.hangMemberCount = hangMemberCount;
        this.hangName = hangName;
        this.hangNotifChip = hangNotifChip;
        this.hangPlaylist = hangPlaylist;
        this.hangProgressbarPadding1 = hangProgressbarPadding1;
        this.hangRefresh = hangRefresh;
        this.hangVideo = hangVideo;
        this.hangVideoLiveIndicatorHca = hangVideoLiveIndicatorHca;
        this.hangVideoSlate = hangVideoSlate;
        this.hangVideoSlateImage = hangVideoSlateImage;
        this.hangsContainerLayout = hangsContainerLayout;
        this.homeBackground = homeBackground;
        this.homeToolbar = homeToolbar;
        this.ivArrow = ivArrow;
        this.jumbotron = jumbotron;
        this.jumbotronContainer = jumbotronContainer;
        this.leftBarrier = leftBarrier;
        this.lightStick1 = lightStick1;
        this.lightStick2 = lightStick2;
        this.lightStickBtn = lightStickBtn;
        this.localLStCount = localLStCount;
        this.logoHorizontalColor = logoHorizontalColor;
        this.mediaRouteButton = mediaRouteButton;
        this.modalCloseButton = modalCloseButton;
        this.pauseBtn = pauseBtn;
        this.personImg = personImg;
        this.playBtn = playBtn;
        this.playlistOrSettings = playlistOrSettings;
        this.remoteHolderIndicator = remoteHolderIndicator;
        this.rightBarrier = rightBarrier;
        this.selectionScreenViewPager = selectionScreenViewPager;
        this.slideinAvatarView = slideinAvatarView;
        this.slideinMenuButton = slideinMenuButton;
        this.slideinMenuButtonFl = slideinMenuButtonFl;
        this.spaceBottomNavViewFabChat = spaceBottomNavViewFabChat;
        this.spaceBottomNavViewFabLeft = spaceBottomNavViewFabLeft;
        this.titleContainer = titleContainer;
        this.toolbarBg = toolbarBg;
        this.videoDesc = videoDesc;
        this.videoMotionLayout = videoMotionLayout;
        this.videoTitle = videoTitle;
        this.videoViewContainer = videoViewContainer;
        this.wallStatus = wallStatus;
    }

    /**
     * Accepts null, so a caller can detach the view model. Any effect on the views depends on the
     * subclass implementation.
     */
    public abstract void setViewModel(@Nullable HangsContainerViewModel viewModel);

    @Nullable
    public HangsContainerViewModel getViewModel() {
        // Returns the field as it stands, with no defensive copy. The result is null until
        // something has stored a view model.
        return mViewModel;
    }

    @NonNull
    public static FragmentHangContainerMlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so ordinary callers never handle a component
        // object. The root and attachToRoot arguments follow LayoutInflater's rules. With root
        // non-null and attachToRoot true, the inflated tree is added to root. With attachToRoot
        // false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHangContainerMlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated overload that takes an explicit component. It inflates
        // R.layout.fragment_hang_container_ml and lets ViewDataBinding build the matching binding
        // object, which is typed to this class through the explicit generic argument.
        return ViewDataBinding.<FragmentHangContainerMlBinding>inflateInternal(inflater, R.layout.fragment_hang_container_ml, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentHangContainerMlBinding inflate(@NonNull LayoutInflater inflater) {
        // For callers with no parent available. Delegates to the two-argument overload below,
        // again with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHangContainerMlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and attachToRoot false, so the returned root view has no parent.
        // Because no parent is known, layout parameters from the XML root are not resolved against
        // one, and the caller must add the view to a container itself.
        return ViewDataBinding.<FragmentHangContainerMlBinding>inflateInternal(inflater, R.layout.fragment_hang_container_ml, null, false, component);
    }

    public static FragmentHangContainerMlBinding bind(@NonNull View view) {
        // Wraps an already inflated view, such as one created by a fragment's own inflation,
        // instead of inflating a new tree. The default component is used here too.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHangContainerMlBinding bind(@NonNull View view, @Nullable Object component) {
        // Calls ViewDataBinding's protected static bind with the layout id so the right binding
        // type is chosen for the view. The cast narrows the result to this class and relies on the
        // view having come from fragment_hang_container_ml.
        return (FragmentHangContainerMlBinding)bind(component, view, R.layout.fragment_hang_container_ml);
    }
}
