/*
 * Binds a HangsContainerViewModel to a large fragment layout. It copies the view model's strings
 * and visibility ints into text views, view visibility and an image tint, and routes six click
 * listeners back to view-model methods. One long bitmask, mDirtyFlags, ties the parts together.
 * setViewModel, invalidateAll and onChangeViewModel set bits under a lock, and requestRebind asks
 * for a pass. executeBindings then snapshots and clears the mask, rereads only the getters whose
 * bits are set and pushes those values to their views. Clicks arrive in _internalCallbackOnClick
 * with a numeric source id and are forwarded to the current view model, if there is one.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

/**
 * Implements OnClickListener.Listener so that each click wrapper built in the constructor calls
 * back into this object's _internalCallbackOnClick with the id it was created with.
 */
public class FragmentHangContainerMlBindingV24Impl extends FragmentHangContainerMlBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    /**
     * The layout has no included sub-layouts, so mapBindings receives null for the include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots of the bindings array; this table fills slots 24 to 65, and
     * slots 0 to 23 are not listed in it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.videoMotionLayout, 24);
        sViewsWithIds.put(R.id.toolbar_bg, 25);
        sViewsWithIds.put(R.id.home_toolbar, 26);
        sViewsWithIds.put(R.id.collapse_btn, 27);
        sViewsWithIds.put(R.id.slidein_menu_button_fl, 28);
        sViewsWithIds.put(R.id.remote_holder_indicator, 29);
        sViewsWithIds.put(R.id.playlistOrSettings, 30);
        sViewsWithIds.put(R.id.right_barrier, 31);
        sViewsWithIds.put(R.id.left_barrier, 32);
        sViewsWithIds.put(R.id.title_container, 33);
        sViewsWithIds.put(R.id.hang_member_container, 34);
        sViewsWithIds.put(R.id.cast_layout, 35);
        sViewsWithIds.put(R.id.media_route_button, 36);
        sViewsWithIds.put(R.id.hang_empty_video_area, 37);
        sViewsWithIds.put(R.id.videoViewContainer, 38);
        sViewsWithIds.put(R.id.hang_video, 39);
        sViewsWithIds.put(R.id.wall_status, 40);
        sViewsWithIds.put(R.id.close_btn, 41);
        sViewsWithIds.put(R.id.hangs_container_layout, 42);
        sViewsWithIds.put(R.id.jumbotron_container, 43);
        sViewsWithIds.put(R.id.jumbotron, 44);
        sViewsWithIds.put(R.id.frame_for_hangfragment, 45);
        sViewsWithIds.put(R.id.selection_screen_view_pager, 46);
        sViewsWithIds.put(R.id.hang_video_slate, 47);
        sViewsWithIds.put(R.id.hang_video_slate_image, 48);
        sViewsWithIds.put(R.id.hang_emotes_view, 49);
        sViewsWithIds.put(R.id.hang_notif_chip, 50);
        sViewsWithIds.put(R.id.hang_loadingPlaceholderView, 51);
        sViewsWithIds.put(R.id.hang_progressbar_padding1, 52);
        sViewsWithIds.put(R.id.light_stick_1, 53);
        sViewsWithIds.put(R.id.light_stick_2, 54);
        sViewsWithIds.put(R.id.bottom_nav_fade_filter, 55);
        sViewsWithIds.put(R.id.dialog_title, 56);
        sViewsWithIds.put(R.id.action_palette_container, 57);
        sViewsWithIds.put(R.id.control_area_container_hca, 58);
        sViewsWithIds.put(R.id.bottom_nav_view_bar, 59);
        sViewsWithIds.put(R.id.space_bottom_nav_view_fab_left, 60);
        sViewsWithIds.put(R.id.bottom_nav_view, 61);
        sViewsWithIds.put(R.id.space_bottom_nav_view_fab_chat, 62);
        sViewsWithIds.put(R.id.local_l_st_count, 63);
        sViewsWithIds.put(R.id.frame_for_modalContainer, 64);
        sViewsWithIds.put(R.id.slidein_avatar_view, 65);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView3;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Each callback field holds a listener built with a fixed source id from 1 to 6; the number in
     * the field name is not that id, e.g. mCallback16 carries id 1 and mCallback21 carries id 6.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;

    /**
     * mapBindings walks the inflated root and fills a 66-slot array, indices 0 to 65, which the
     * private constructor then casts and hands to the superclass.
     */
    public FragmentHangContainerMlBindingV24Impl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 66, sIncludes, sViewsWithIds));
    }
    /**
     * Every cast below must match the real view type in the layout; a mismatch throws
     * ClassCastException while the binding is being built.
     */
    private FragmentHangContainerMlBindingV24Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 1, is the number of observed local fields; slot 0 is the only one,
        // used by updateRegistration in setViewModel and dispatched in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[57]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ImageView) bindings[55]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[61]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.Button) bindings[27]
            , (android.widget.FrameLayout) bindings[58]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[56]
            , (com.welvanex.hangtime.view.CustomDrawerLayout) bindings[0]
            , (android.view.View) bindings[22]
            , (android.widget.EditText) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.FrameLayout) bindings[45]
            , (android.widget.FrameLayout) bindings[64]
            , (com.welvanex.hangtime.view.EmoteCanvasView) bindings[49]
            , (android.view.View) bindings[37]
            , (androidx.percentlayout.widget.PercentRelativeLayout) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[50]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.view.View) bindings[52]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.ImageView) bindings[48]
            , (androidx.percentlayout.widget.PercentRelativeLayout) bindings[42]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (androidx.constraintlayout.widget.Barrier) bindings[32]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[54]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[23]
            , (android.widget.TextView) bindings[63]
            , (android.widget.ImageView) bindings[7]
            , (androidx.mediarouter.app.MediaRouteButton) bindings[36]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[29]
            , (androidx.constraintlayout.widget.Barrier) bindings[31]
            , (com.welvanex.hangtime.view.ViewPagerUnswipable) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[65]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[28]
            , (android.view.View) bindings[62]
            , (android.view.View) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.view.View) bindings[25]
            , (android.widget.TextView) bindings[12]
            , (com.welvanex.hangtime.view.SingleViewTouchableMotionLayout) bindings[24]
            , (android.widget.TextView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[38]
            , (android.widget.TextView) bindings[40]
            );
        this.actionPaletteHideRegion.setTag(null);
        this.bolttooltipModal.setTag(null);
        this.bolttooltipModalContainer.setTag(null);
        this.drawerContainer.setTag(null);
        this.fabChat.setTag(null);
        this.fabChatDummy.setTag(null);
        this.fabLeft.setTag(null);
        this.hangMemberCount.setTag(null);
        this.hangName.setTag(null);
        this.hangPlaylist.setTag(null);
        this.hangRefresh.setTag(null);
        this.hangVideoLiveIndicatorHca.setTag(null);
        this.homeBackground.setTag(null);
        this.ivArrow.setTag(null);
        this.lightStickBtn.setTag(null);
        this.logoHorizontalColor.setTag(null);
        // mboundView3 is held only in this class, with no superclass field; executeBindings drives
        // its visibility from areTherePendingNotifications.
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.modalCloseButton.setTag(null);
        this.pauseBtn.setTag(null);
        this.personImg.setTag(null);
        this.playBtn.setTag(null);
        this.slideinMenuButton.setTag(null);
        this.videoDesc.setTag(null);
        this.videoTitle.setTag(null);
        // Stores this binding on the root view so that a later lookup on that view can find it.
        setRootTag(root);
        // listeners
        mCallback19 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 4);
        // These ids are what _internalCallbackOnClick switches on; executeBindings pairs them with
        // views, e.g. id 1 goes to slideinMenuButton and id 6 to actionPaletteHideRegion.
        mCallback16 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        mCallback17 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 2);
        mCallback21 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 6);
        mCallback20 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 5);
        mCallback18 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 3);
        // Sets bit 15, so the first pass reads every getter and also attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because every mask tested in executeBindings contains
                // 0x8000, so bit 15 alone already selects every value and view.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, that is, from the moment a change is recorded until
     * executeBindings clears the mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 161 is accepted; any other id returns false, so the caller can tell that
     * this layout does not declare that variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel
        if (161 == variableId) {
            setViewModel((com.welvanex.hangtime.viewmodel.HangsContainerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.HangsContainerViewModel ViewModel) {
        // Moves the observer in local slot 0 to the new view model, so property changes of the
        // previous one no longer reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is part of every getter mask in executeBindings, so a new view model, or null,
            // causes all fifteen values to be reread.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its view-model variable changed, before the rebind
        // is requested.
        notifyPropertyChanged(161);
        // Asks for a rebind; the bits set above decide what that pass updates.
        super.requestRebind();
    }

    /**
     * Called by the base class when an observed object reports a change; slot 0 is the view model
     * registered in setViewModel, and any other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.HangsContainerViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a view-model property id into one dirty bit; returning true tells the base class a
     * rebind is due, and an unknown id returns false and sets nothing. Example: fieldId 8 sets
     * 0x2, which matches only mask 0x8003 in executeBindings, so only the background image is
     * refreshed.
     */
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.HangsContainerViewModel ViewModel, int fieldId) {
        // whole view model
        if (fieldId == 0) {
            // fieldId 0 means the whole object changed, so it sets bit 0, which, as in
            // setViewModel, rereads every value.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // backgroundUrl
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // areTherePendingNotifications
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // refreshVisibility
        else if (fieldId == 114) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // liveIndVisibility
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // playlistVisibility
        else if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // horLogoVisibility
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // title
        else if (fieldId == 144) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // memberCount
        else if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // hangName
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // channelName
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // boltTooltipVisibility
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // fabLeftVisibilty
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // fabRightVisibilty
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // lightStickVisibilty
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        // A property with no branch here, such as userCountIconTintColor, gets no bit of its own;
        // its value is reread only when bit 0 or bit 15 is set.
        return false;
    }

    /**
     * Each getter is read only if its own bit, bit 0 (view model replaced) or bit 15 (full
     * invalidation) is set. Each view is then updated under the same mask, so views whose inputs
     * did not change are left alone.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelHorLogoVisibility = 0;
        int viewModelRefreshVisibility = 0;
        java.lang.String viewModelTitle = null;
        int viewModelUserCountIconTintColor = 0;
        int viewModelFabLeftVisibilty = 0;
        int viewModelAreTherePendingNotifications = 0;
        int viewModelLightStickVisibilty = 0;
        int viewModelLiveIndVisibility = 0;
        java.lang.String viewModelBackgroundUrl = null;
        java.lang.String viewModelChannelName = null;
        int viewModelFabRightVisibilty = 0;
        int viewModelPlaylistVisibility = 0;
        java.lang.String viewModelHangName = null;
        java.lang.String viewModelMemberCount = null;
        int viewModelBoltTooltipVisibility = 0;
        // Read once into a local so the whole pass uses one view model even if setViewModel runs
        // meanwhile. When it is null every getter below falls back to 0 or null; since 0 equals
        // View.VISIBLE, those views are shown and the bound texts are set to null.
        com.welvanex.hangtime.viewmodel.HangsContainerViewModel viewModel = mViewModel;

        // Takes and zeroes the mask under the lock; a change recorded after this point sets a
        // fresh bit and is handled by the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0xffff covers bits 0 to 15, every bit named in the flag mapping; with none of them set,
        // no getter is called.
        if ((dirtyFlags & 0xffffL) != 0) {


            // Mask 0x8001 holds only bit 0 and bit 15, so a single property change never refreshes
            // the tint colour.
            if ((dirtyFlags & 0x8001L) != 0) {
                    // read viewModel != null ? viewModel.getUserCountIconTintColor() : 0
                    viewModelUserCountIconTintColor = ((viewModel) != null) ? viewModel.getUserCountIconTintColor() : 0;
            }
            if ((dirtyFlags & 0xa001L) != 0) {
                    // read viewModel != null ? viewModel.getFabRightVisibilty() : 0
                    viewModelFabRightVisibilty = ((viewModel) != null) ? viewModel.getFabRightVisibilty() : 0;
            }
            if ((dirtyFlags & 0x8081L) != 0) {
                    // read viewModel != null ? viewModel.getTitle() : null
                    viewModelTitle = ((viewModel) != null) ? viewModel.getTitle() : null;
            }
            if ((dirtyFlags & 0x8401L) != 0) {
                    // read viewModel != null ? viewModel.getChannelName() : null
                    viewModelChannelName = ((viewModel) != null) ? viewModel.getChannelName() : null;
            }
            if ((dirtyFlags & 0x8041L) != 0) {
                    // read viewModel != null ? viewModel.getHorLogoVisibility() : 0
                    viewModelHorLogoVisibility = ((viewModel) != null) ? viewModel.getHorLogoVisibility() : 0;
            }
            if ((dirtyFlags & 0x8101L) != 0) {
                    // read viewModel != null ? viewModel.getMemberCount() : null
                    viewModelMemberCount = ((viewModel) != null) ? viewModel.getMemberCount() : null;
            }
            // Example: a backgroundUrl change alone leaves dirtyFlags at 0x2. 0x2 & 0x8003 is
            // nonzero while 0x2 ANDed with every other mask is zero, so this is the only getter
            // called in that pass.
            if ((dirtyFlags & 0x8003L) != 0) {
                    // read viewModel != null ? viewModel.getBackgroundUrl() : null
                    viewModelBackgroundUrl = ((viewModel) != null) ? viewModel.getBackgroundUrl() : null;
            }
            if ((dirtyFlags & 0x8021L) != 0) {
                    // read viewModel != null ? viewModel.getPlaylistVisibility() : 0
                    viewModelPlaylistVisibility = ((viewModel) != null) ? viewModel.getPlaylistVisibility() : 0;
            }
            if ((dirtyFlags & 0x8005L) != 0) {
                    // read viewModel != null ? viewModel.getAreTherePendingNotifications() : 0
                    viewModelAreTherePendingNotifications = ((viewModel) != null) ? viewModel.getAreTherePendingNotifications() : 0;
            }
            if ((dirtyFlags & 0x9001L) != 0) {
                    // read viewModel != null ? viewModel.getFabLeftVisibilty() : 0
                    viewModelFabLeftVisibilty = ((viewModel) != null) ? viewModel.getFabLeftVisibilty() : 0;
            }
            if ((dirtyFlags & 0x8009L) != 0) {
                    // read viewModel != null ? viewModel.getRefreshVisibility() : 0
                    viewModelRefreshVisibility = ((viewModel) != null) ? viewModel.getRefreshVisibility() : 0;
            }
            if ((dirtyFlags & 0x8201L) != 0) {
                    // read viewModel != null ? viewModel.getHangName() : null
                    viewModelHangName = ((viewModel) != null) ? viewModel.getHangName() : null;
            }
            if ((dirtyFlags & 0x8801L) != 0) {
                    // read viewModel != null ? viewModel.getBoltTooltipVisibility() : 0
                    viewModelBoltTooltipVisibility = ((viewModel) != null) ? viewModel.getBoltTooltipVisibility() : 0;
            }
            if ((dirtyFlags & 0x8011L) != 0) {
                    // read viewModel != null ? viewModel.getLiveIndVisibility() : 0
                    viewModelLiveIndVisibility = ((viewModel) != null) ? viewModel.getLiveIndVisibility() : 0;
            }
            if ((dirtyFlags & 0xc001L) != 0) {
                    // read viewModel != null ? viewModel.getLightStickVisibilty() : 0
                    viewModelLightStickVisibilty = ((viewModel) != null) ? viewModel.getLightStickVisibilty() : 0;
            }
        }
        // The listeners do not depend on the view model, so they are attached only on a full
        // invalidation; the view model is looked up at click time instead.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.actionPaletteHideRegion.setOnClickListener(mCallback21);
            this.hangRefresh.setOnClickListener(mCallback17);
            this.modalCloseButton.setOnClickListener(mCallback20);
            this.pauseBtn.setOnClickListener(mCallback19);
            this.playBtn.setOnClickListener(mCallback18);
            this.slideinMenuButton.setOnClickListener(mCallback16);
        }
        // One visibility value drives three views, so the tooltip modal, its container and the
        // arrow always show or hide together.
        if ((dirtyFlags & 0x8801L) != 0) {
            this.bolttooltipModal.setVisibility(viewModelBoltTooltipVisibility);
            this.bolttooltipModalContainer.setVisibility(viewModelBoltTooltipVisibility);
            this.ivArrow.setVisibility(viewModelBoltTooltipVisibility);
        }
        // fabChat and fabChatDummy share the same visibility value and change together.
        if ((dirtyFlags & 0xa001L) != 0) {
            this.fabChat.setVisibility(viewModelFabRightVisibilty);
            this.fabChatDummy.setVisibility(viewModelFabRightVisibilty);
        }
        if ((dirtyFlags & 0x9001L) != 0) {
            this.fabLeft.setVisibility(viewModelFabLeftVisibilty);
        }
        if ((dirtyFlags & 0x8101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hangMemberCount, viewModelMemberCount);
        }
        if ((dirtyFlags & 0x8081L) != 0) {
            // The view model's title is written to the hangName view; further down, hangName goes
            // to videoTitle and channelName goes to videoDesc.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hangName, viewModelTitle);
        }
        if ((dirtyFlags & 0x8021L) != 0) {
            this.hangPlaylist.setVisibility(viewModelPlaylistVisibility);
        }
        if ((dirtyFlags & 0x8009L) != 0) {
            this.hangRefresh.setVisibility(viewModelRefreshVisibility);
        }
        if ((dirtyFlags & 0x8011L) != 0) {
            this.hangVideoLiveIndicatorHca.setVisibility(viewModelLiveIndVisibility);
        }
        // Hands the URL, which is null when there is no view model, to
        // LayoutUtil.setCenterCropImage for homeBackground.
        if ((dirtyFlags & 0x8003L) != 0) {
            com.welvanex.hangtime.ppv.utils.legacy.LayoutUtil.setCenterCropImage(this.homeBackground, viewModelBackgroundUrl);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            this.lightStickBtn.setVisibility(viewModelLightStickVisibilty);
        }
        if ((dirtyFlags & 0x8041L) != 0) {
            this.logoHorizontalColor.setVisibility(viewModelHorLogoVisibility);
        }
        if ((dirtyFlags & 0x8005L) != 0) {
            // areTherePendingNotifications is used directly as a visibility int for mboundView3.
            this.mboundView3.setVisibility(viewModelAreTherePendingNotifications);
        }
        // setImageTintList exists only from API 21, so on older builds the tint value is computed
        // but never applied.
        if (((dirtyFlags & 0x8001L) != 0) && (getBuildSdkInt() >= 21)) {
            // api target 21

            this.personImg.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelUserCountIconTintColor));
        }
        if ((dirtyFlags & 0x8401L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoDesc, viewModelChannelName);
        }
        if ((dirtyFlags & 0x8201L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.videoTitle, viewModelHangName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.welvanex.hangtime.viewmodel.HangsContainerViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is the number each OnClickListener wrapper was built with in the constructor; a
        // null view model or an unknown id makes the click do nothing.
        switch(sourceId) {
            // Id 1 is attached to slideinMenuButton.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel.showSlideInMenu()
                if (viewModelJavaLangObjectNull) {


                    viewModel.showSlideInMenu();
                }
                break;
            }
            // Id 2 is attached to hangRefresh.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel.onRefresh()
                if (viewModelJavaLangObjectNull) {


                    viewModel.onRefresh();
                }
                break;
            }
            // Id 3 is attached to playBtn.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel.onPlay()
                if (viewModelJavaLangObjectNull) {


                    viewModel.onPlay();
                }
                break;
            }
            // Id 4 is attached to pauseBtn.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel.onPause()
                if (viewModelJavaLangObjectNull) {


                    viewModel.onPause();
                }
                break;
            }
            // Id 5 is attached to modalCloseButton.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel.closeboltTooltip()
                if (viewModelJavaLangObjectNull) {


                    viewModel.closeboltTooltip();
                }
                break;
            }
            // Id 6 is attached to actionPaletteHideRegion.
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel.onClickOutsideActionPalette()
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickOutsideActionPalette();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.backgroundUrl
        flag 2 (0x4L): viewModel.areTherePendingNotifications
        flag 3 (0x8L): viewModel.refreshVisibility
        flag 4 (0x10L): viewModel.liveIndVisibility
        flag 5 (0x20L): viewModel.playlistVisibility
        flag 6 (0x40L): viewModel.horLogoVisibility
        flag 7 (0x80L): viewModel.title
        flag 8 (0x100L): viewModel.memberCount
        flag 9 (0x200L): viewModel.hangName
        flag 10 (0x400L): viewModel.channelName
        flag 11 (0x800L): viewModel.boltTooltipVisibility
        flag 12 (0x1000L): viewModel.fabLeftVisibilty
        flag 13 (0x2000L): viewModel.fabRightVisibilty
        flag 14 (0x4000L): viewModel.lightStickVisibilty
        flag 15 (0x8000L): null
    flag mapping end*/
}
