/*
 * Holds typed references to the views of the activity_hangs_container layout, together with a
 * bindable HangsContainerViewModel, so an activity can reach its widgets without looking up ids.
 * The static inflate overloads build a new view tree from that layout, and the bind overloads
 * attach to a view tree that already exists. All of them hand the work to ViewDataBinding and
 * return an instance of this type. The view model is stored in a protected field: getViewModel
 * reads it, and a concrete subclass must implement setViewModel to write it.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.view.EmoteCanvasView;
import com.welvanex.hangtime.view.ViewPagerUnswipable;
import com.welvanex.hangtime.viewmodel.HangsContainerViewModel;

/**
 * Abstract because setViewModel has no body here; callers get an instance only through inflate or
 * bind. Every view field is public and final, so it is assigned once in the constructor and stays
 * fixed for the life of the binding.
 */
public abstract class ActivityHangsContainerBinding extends ViewDataBinding {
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
  public final Button collapseBtn;

  @NonNull
  public final FrameLayout controlAreaContainerHca;

  @NonNull
  public final AppCompatTextView dialogTitle;

  @NonNull
  public final DrawerLayout drawerContainer;

  /**
   * Unlike fabChatDummy below it, fabChat is typed as a plain View, so code needing
   * widget-specific methods has to cast it.
   */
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

  /**
   * Typed as the app's own EmoteCanvasView rather than a platform widget, so changing that class
   * can affect code that reaches it through this field.
   */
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
  public final ConstraintLayout hangVideoToolbar;

  @NonNull
  public final PercentRelativeLayout hangsContainerLayout;

  @NonNull
  public final ImageView homeBackground;

  @NonNull
  public final ConstraintLayout homeContainer;

  @NonNull
  public final Toolbar homeToolbar;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView jumbotron;

  @NonNull
  public final ConstraintLayout jumbotronContainer;

  /**
   * A ConstraintLayout Barrier takes its position from the views it references and draws nothing
   * itself; it is exposed mostly so layout constraints can be inspected or adjusted from code.
   */
  @NonNull
  public final Barrier leftBarrier;

  @NonNull
  public final ImageView lightStick1;

  @NonNull
  public final ImageView lightStick2;

  @NonNull
  public final ImageView lightStickBtn;

  @NonNull
  public final ImageView logoHorizontalColor;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final ImageButton modalCloseButton;

  @NonNull
  public final ImageView personImg;

  @NonNull
  public final ImageView playlistOrSettings;

  @NonNull
  public final ImageView remoteHolderIndicator;

  @NonNull
  public final Barrier rightBarrier;

  /**
   * ViewPagerUnswipable is the app's own pager class; this binding only stores the reference and
   * sets up no paging behaviour.
   */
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

  @Bindable
  protected HangsContainerViewModel mViewModel;

  /**
   * The first three parameters go to ViewDataBinding and each remaining parameter fills the field
   * of the same name. Adding or removing a view therefore means changing the field list, this
   * signature and the assignments together, in the same order as callers pass them.
   */
  protected ActivityHangsContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout actionPaletteContainer, CoordinatorLayout actionPaletteHideRegion,
      LinearLayout bolttooltipModal, RelativeLayout bolttooltipModalContainer,
      ImageView bottomNavFadeFilter, BottomNavigationView bottomNavView,
      ConstraintLayout bottomNavViewBar, LinearLayout castLayout, Button collapseBtn,
      FrameLayout controlAreaContainerHca, AppCompatTextView dialogTitle,
      DrawerLayout drawerContainer, View fabChat, EditText fabChatDummy, ImageView fabLeft,
      FrameLayout frameForHangfragment, FrameLayout frameForModalContainer,
      EmoteCanvasView hangEmotesView, View hangEmptyVideoArea,
      PercentRelativeLayout hangLoadingPlaceholderView, ConstraintLayout hangMemberContainer,
      TextView hangMemberCount, TextView hangName, TextView hangNotifChip,
      RelativeLayout hangPlaylist, View hangProgressbarPadding1, LinearLayout hangRefresh,
      FrameLayout hangVideo, LinearLayout hangVideoLiveIndicatorHca, RelativeLayout hangVideoSlate,
      ImageView hangVideoSlateImage, ConstraintLayout hangVideoToolbar,
      PercentRelativeLayout hangsContainerLayout, ImageView homeBackground,
      ConstraintLayout homeContainer, Toolbar homeToolbar, ImageView ivArrow, ImageView jumbotron,
      ConstraintLayout jumbotronContainer, Barrier leftBarrier, ImageView lightStick1,
      ImageView lightStick2, ImageView lightStickBtn, ImageView logoHorizontalColor,
      MediaRouteButton mediaRouteButton, ImageButton modalCloseButton, ImageView personImg,
      ImageView playlistOrSettings, ImageView remoteHolderIndicator, Barrier rightBarrier,
      ViewPagerUnswipable selectionScreenViewPager, ConstraintLayout slideinAvatarView,
      ImageView slideinMenuButton, FrameLayout slideinMenuButtonFl, View spaceBottomNavViewFabChat,
      View spaceBottomNavViewFabLeft, ConstraintLayout titleContainer) {
    // Java requires the super call before any field assignment; it registers the root view and the
    // number of observable fields the binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionPaletteContainer = actionPaletteContainer;
    this.actionPaletteHideRegion = actionPaletteHideRegion;
    this.bolttooltipModal = bolttooltipModal;
    this.bolttooltipModalContainer = bolttooltipModalContainer;
    this.bottomNavFadeFilter = bottomNavFadeFilter;
    this.bottomNavView = bottomNavView;
    this.bottomNavViewBar = bottomNavViewBar;
    this.castLayout = castLayout;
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
    this.hangVideoToolbar = hangVideoToolbar;
    this.hangsContainerLayout = hangsContainerLayout;
    this.homeBackground = homeBackground;
    this.homeContainer = homeContainer;
    this.homeToolbar = homeToolbar;
    this.ivArrow = ivArrow;
    this.jumbotron = jumbotron;
    this.jumbotronContainer = jumbotronContainer;
    this.leftBarrier = leftBarrier;
    this.lightStick1 = lightStick1;
    this.lightStick2 = lightStick2;
    this.lightStickBtn = lightStickBtn;
    this.logoHorizontalColor = logoHorizontalColor;
    this.mediaRouteButton = mediaRouteButton;
    this.modalCloseButton = modalCloseButton;
    this.personImg = personImg;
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
  }

  /**
   * Accepts null, which clears the model. What gets re-bound when the model changes is decided by
   * the concrete implementation, not here.
   */
  public abstract void setViewModel(@Nullable HangsContainerViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, or null if it was never called or was given null.
   */
  @Nullable
  public HangsContainerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passes the library's default binding component. With attachToRoot set to true, the inflated
   * tree is added to root. With false, root is used only to size the layout params of the tree's
   * top view.
   */
  @NonNull
  public static ActivityHangsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityHangsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate overload builds the same
    // activity_hangs_container tree. The generic type argument lets inflateInternal return this
    // binding type without a cast.
    return ViewDataBinding.<ActivityHangsContainerBinding>inflateInternal(inflater, R.layout.activity_hangs_container, root, attachToRoot, component);
  }

  /**
   * Takes no parent, so it goes through the overload below with a null root and attachToRoot set
   * to false.
   */
  @NonNull
  public static ActivityHangsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityHangsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, LayoutInflater ignores the layout_ attributes on the layout's top view, so
    // the caller must size the returned root view when adding it to a container.
    return ViewDataBinding.<ActivityHangsContainerBinding>inflateInternal(inflater, R.layout.activity_hangs_container, null, false, component);
  }

  /**
   * Use this form when the view tree was already inflated elsewhere, for example by
   * setContentView. It uses the same default component that inflate uses.
   */
  public static ActivityHangsContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityHangsContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the base type; the cast narrows it to this class. It works only
    // if the view really comes from activity_hangs_container, since the layout id passed in
    // selects which binding class gets built.
    return (ActivityHangsContainerBinding)bind(component, view, R.layout.activity_hangs_container);
  }
}
