/*
 * Binds a HangsContainerViewModel to the hang container layout. The constructor finds the views in
 * the inflated tree, creates six click listeners and marks everything dirty. When the view model
 * reports a property change, onFieldChange sets one bit per property in mDirtyFlags.
 * executeBindings later takes and clears those bits and pushes only the affected values into the
 * views, as text, visibility, a background image or an icon tint. Clicks on the six views all go
 * to _internalCallbackOnClick, which calls the matching action on whatever view model is set at
 * click time.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.generated.callback.OnClickListener;
import com.welvanex.hangtime.ppv.utils.legacy.LayoutUtil;
import com.welvanex.hangtime.view.CustomDrawerLayout;
import com.welvanex.hangtime.view.EmoteCanvasView;
import com.welvanex.hangtime.view.SingleViewTouchableMotionLayout;
import com.welvanex.hangtime.view.ViewPagerUnswipable;
import com.welvanex.hangtime.viewmodel.HangsContainerViewModel;

public class FragmentHangContainerMlBindingV21Impl extends FragmentHangContainerMlBinding implements OnClickListener.Listener {

    /**
     * Stays null because this layout declares no included sub-layouts that mapBindings would need
     * to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource IDs to fixed slot indexes 24 through 65 in the bindings array that
     * mapBindings fills, so each view located by its id lands in a known slot.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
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
    private final ImageView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Each listener carries a numeric source id, 1 to 6, and forwards its clicks to
     * _internalCallbackOnClick on this binding; the ids, not the field names, decide which view
     * model action runs.
     */
    private final android.view.View.OnClickListener mCallback23;
    private final android.view.View.OnClickListener mCallback24;
    private final android.view.View.OnClickListener mCallback25;
    private final android.view.View.OnClickListener mCallback26;
    private final android.view.View.OnClickListener mCallback22;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public FragmentHangContainerMlBindingV21Impl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root view tree and returns a 66-slot array holding the located
        // views, which the private constructor then hands on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 66, sIncludes, sViewsWithIds));
    }
    private FragmentHangContainerMlBindingV21Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to the superclass is the number of observable local fields this binding
        // watches, matching the single registration slot 0 used by setViewModel.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[57]
            , (CoordinatorLayout) bindings[19]
            , (LinearLayout) bindings[16]
            , (RelativeLayout) bindings[15]
            , (ImageView) bindings[55]
            , (BottomNavigationView) bindings[61]
            , (ConstraintLayout) bindings[59]
            , (LinearLayout) bindings[35]
            , (ImageView) bindings[41]
            , (Button) bindings[27]
            , (FrameLayout) bindings[58]
            , (AppCompatTextView) bindings[56]
            , (CustomDrawerLayout) bindings[0]
            , (View) bindings[22]
            , (EditText) bindings[21]
            , (ImageView) bindings[20]
            , (FrameLayout) bindings[45]
            , (FrameLayout) bindings[64]
            , (EmoteCanvasView) bindings[49]
            , (View) bindings[37]
            , (PercentRelativeLayout) bindings[51]
            , (ConstraintLayout) bindings[34]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[50]
            , (RelativeLayout) bindings[6]
            , (View) bindings[52]
            , (LinearLayout) bindings[4]
            , (FrameLayout) bindings[39]
            , (LinearLayout) bindings[5]
            , (RelativeLayout) bindings[47]
            , (ImageView) bindings[48]
            , (PercentRelativeLayout) bindings[42]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[26]
            , (ImageView) bindings[18]
            , (ImageView) bindings[44]
            , (ConstraintLayout) bindings[43]
            , (Barrier) bindings[32]
            , (ImageView) bindings[53]
            , (ImageView) bindings[54]
            , (AppCompatImageButton) bindings[23]
            , (TextView) bindings[63]
            , (ImageView) bindings[7]
            , (MediaRouteButton) bindings[36]
            , (ImageButton) bindings[17]
            , (ImageView) bindings[14]
            , (ImageView) bindings[9]
            , (ImageView) bindings[13]
            , (ImageView) bindings[30]
            , (ImageView) bindings[29]
            , (Barrier) bindings[31]
            , (ViewPagerUnswipable) bindings[46]
            , (ConstraintLayout) bindings[65]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[28]
            , (View) bindings[62]
            , (View) bindings[60]
            , (ConstraintLayout) bindings[33]
            , (View) bindings[25]
            , (TextView) bindings[12]
            , (SingleViewTouchableMotionLayout) bindings[24]
            , (TextView) bindings[11]
            , (CardView) bindings[38]
            , (TextView) bindings[40]
            );
        // Clears the tag on each bound view once the views have been located in the bindings
        // array.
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
        // This view has no field in the superclass, so it is kept here; executeBindings drives its
        // visibility from areTherePendingNotifications.
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.modalCloseButton.setTag(null);
        this.pauseBtn.setTag(null);
        this.personImg.setTag(null);
        this.playBtn.setTag(null);
        this.slideinMenuButton.setTag(null);
        this.videoDesc.setTag(null);
        this.videoTitle.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        mCallback27 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 6);
        mCallback23 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 2);
        mCallback24 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 3);
        mCallback25 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 4);
        mCallback26 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 5);
        mCallback22 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        // Marks every binding dirty so the first executeBindings pass sets all texts, visibilities
        // and click listeners even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8000 is part of every mask tested in
                // executeBindings, so this one bit already forces every view to update.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit, whether for a single property, the view model or a full rebind,
            // counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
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
    public void setViewModel(com.welvanex.hangtime.viewmodel.HangsContainerViewModel ViewModel) {
        // Registers the new object in local field slot 0, so its property change notifications
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every property mask, so swapping the view model causes every
            // property to be reread on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel variable, id 161, has changed.
        notifyPropertyChanged(161);
        // Schedules executeBindings instead of running it now, so several changes in a row are
        // applied in one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so any other localFieldId is ignored and reported as
        // unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.HangsContainerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.HangsContainerViewModel ViewModel, int fieldId) {
        // viewModel
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // viewModel.backgroundUrl
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // viewModel.areTherePendingNotifications
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // viewModel.refreshVisibility
        else if (fieldId == 114) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // viewModel.liveIndVisibility
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // viewModel.playlistVisibility
        else if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // viewModel.horLogoVisibility
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // viewModel.title
        else if (fieldId == 144) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // viewModel.memberCount
        else if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // viewModel.hangName
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // viewModel.channelName
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // viewModel.boltTooltipVisibility
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // viewModel.fabLeftVisibilty
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // viewModel.fabRightVisibilty
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // viewModel.lightStickVisibilty
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        // Returning false for any other field id means a change to an unbound property does not
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets a new bit and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelMemberCount = null;
        int viewModelLightStickVisibilty = 0;
        int viewModelHorLogoVisibility = 0;
        int viewModelBoltTooltipVisibility = 0;
        java.lang.String viewModelBackgroundUrl = null;
        int viewModelPlaylistVisibility = 0;
        int viewModelUserCountIconTintColor = 0;
        int viewModelRefreshVisibility = 0;
        java.lang.String viewModelChannelName = null;
        int viewModelLiveIndVisibility = 0;
        // Read once into a local, so every getter below uses the same object even if setViewModel
        // runs on another thread meanwhile.
        com.welvanex.hangtime.viewmodel.HangsContainerViewModel viewModel = mViewModel;
        int viewModelFabLeftVisibilty = 0;
        java.lang.String viewModelHangName = null;
        int viewModelFabRightVisibilty = 0;
        int viewModelAreTherePendingNotifications = 0;

        // 0xffff covers all sixteen bits in use, so this block is skipped only when nothing is
        // dirty. While viewModel is null every value stays 0 or null, and Android treats
        // visibility 0 as VISIBLE.
        if ((dirtyFlags & 0xffffL) != 0) {

            // Each mask is 0x8000, plus 0x1, plus the property's own bit. For example, 0x8801
            // rereads the value after invalidateAll, after the view model is swapped, or after a
            // change to boltTooltipVisibility (bit 0x800).
            if ((dirtyFlags & 0x8801L) != 0) {
                if (viewModel != null) {
                    // read viewModel.boltTooltipVisibility
                    viewModelBoltTooltipVisibility = viewModel.getBoltTooltipVisibility();
                }
            }
            if ((dirtyFlags & 0xa001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.fabRightVisibilty
                    viewModelFabRightVisibilty = viewModel.getFabRightVisibilty();
                }
            }
            if ((dirtyFlags & 0xc001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.lightStickVisibilty
                    viewModelLightStickVisibilty = viewModel.getLightStickVisibilty();
                }
            }
            if ((dirtyFlags & 0x8081L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x8401L) != 0) {
                if (viewModel != null) {
                    // read viewModel.channelName
                    viewModelChannelName = viewModel.getChannelName();
                }
            }
            if ((dirtyFlags & 0x8041L) != 0) {
                if (viewModel != null) {
                    // read viewModel.horLogoVisibility
                    viewModelHorLogoVisibility = viewModel.getHorLogoVisibility();
                }
            }
            if ((dirtyFlags & 0x8101L) != 0) {
                if (viewModel != null) {
                    // read viewModel.memberCount
                    viewModelMemberCount = viewModel.getMemberCount();
                }
            }
            if ((dirtyFlags & 0x8003L) != 0) {
                if (viewModel != null) {
                    // read viewModel.backgroundUrl
                    viewModelBackgroundUrl = viewModel.getBackgroundUrl();
                }
            }
            if ((dirtyFlags & 0x8021L) != 0) {
                if (viewModel != null) {
                    // read viewModel.playlistVisibility
                    viewModelPlaylistVisibility = viewModel.getPlaylistVisibility();
                }
            }
            if ((dirtyFlags & 0x8005L) != 0) {
                if (viewModel != null) {
                    // read viewModel.areTherePendingNotifications
                    viewModelAreTherePendingNotifications = viewModel.getAreTherePendingNotifications();
                }
            }
            if ((dirtyFlags & 0x9001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.fabLeftVisibilty
                    viewModelFabLeftVisibilty = viewModel.getFabLeftVisibilty();
                }
            }
            // userCountIconTintColor has no bit of its own in onChangeViewModel, so it is reread
            // only after a full rebind or a whole view model change.
            if ((dirtyFlags & 0x8001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.userCountIconTintColor
                    viewModelUserCountIconTintColor = viewModel.getUserCountIconTintColor();
                }
            }
            if ((dirtyFlags & 0x8009L) != 0) {
                if (viewModel != null) {
                    // read viewModel.refreshVisibility
                    viewModelRefreshVisibility = viewModel.getRefreshVisibility();
                }
            }
            if ((dirtyFlags & 0x8201L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hangName
                    viewModelHangName = viewModel.getHangName();
                }
            }
            if ((dirtyFlags & 0x8011L) != 0) {
                if (viewModel != null) {
                    // read viewModel.liveIndVisibility
                    viewModelLiveIndVisibility = viewModel.getLiveIndVisibility();
                }
            }
        }

        // Listeners are attached only during a full rebind. Swapping the view model does not need
        // to reattach them, because the click handler reads mViewModel when the click happens.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.actionPaletteHideRegion.setOnClickListener(mCallback27);
            this.hangRefresh.setOnClickListener(mCallback23);
            this.modalCloseButton.setOnClickListener(mCallback26);
            this.pauseBtn.setOnClickListener(mCallback25);
            this.playBtn.setOnClickListener(mCallback24);
            this.slideinMenuButton.setOnClickListener(mCallback22);
        }
        // Example: a change to refreshVisibility (field id 114) sets only 0x8. Here 0x8 & 0x8801
        // is 0, so the tooltip views are skipped, while 0x8 & 0x8009 is nonzero, so only
        // hangRefresh gets a new visibility.
        if ((dirtyFlags & 0x8801L) != 0) {
            this.bolttooltipModal.setVisibility(viewModelBoltTooltipVisibility);
            this.bolttooltipModalContainer.setVisibility(viewModelBoltTooltipVisibility);
            this.ivArrow.setVisibility(viewModelBoltTooltipVisibility);
        }
        if ((dirtyFlags & 0xa001L) != 0) {
            this.fabChat.setVisibility(viewModelFabRightVisibilty);
            this.fabChatDummy.setVisibility(viewModelFabRightVisibilty);
        }
        if ((dirtyFlags & 0x9001L) != 0) {
            this.fabLeft.setVisibility(viewModelFabLeftVisibilty);
        }
        if ((dirtyFlags & 0x8101L) != 0) {
            TextViewBindingAdapter.setText(this.hangMemberCount, viewModelMemberCount);
        }
        if ((dirtyFlags & 0x8081L) != 0) {
            TextViewBindingAdapter.setText(this.hangName, viewModelTitle);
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
        if ((dirtyFlags & 0x8003L) != 0) {
            // The background URL goes to LayoutUtil.setCenterCropImage, which puts the image into
            // homeBackground; when the view model is null, the URL passed is null.
            LayoutUtil.setCenterCropImage(this.homeBackground, viewModelBackgroundUrl);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            this.lightStickBtn.setVisibility(viewModelLightStickVisibilty);
        }
        if ((dirtyFlags & 0x8041L) != 0) {
            this.logoHorizontalColor.setVisibility(viewModelHorLogoVisibility);
        }
        if ((dirtyFlags & 0x8005L) != 0) {
            // The int read from areTherePendingNotifications is used directly as a visibility
            // value for the indicator view kept in mboundView3.
            this.mboundView3.setVisibility(viewModelAreTherePendingNotifications);
        }
        if ((dirtyFlags & 0x8001L) != 0) {
            // setImageTintList exists only from API level 21, so on older devices the tint is
            // skipped; Converters wraps the single color int in a ColorStateList.
            if(getBuildSdkInt() >= 21) {
                this.personImg.setImageTintList(Converters.convertColorToColorStateList(viewModelUserCountIconTintColor));
            }
        }
        if ((dirtyFlags & 0x8401L) != 0) {
            TextViewBindingAdapter.setText(this.videoDesc, viewModelChannelName);
        }
        if ((dirtyFlags & 0x8201L) != 0) {
            TextViewBindingAdapter.setText(this.videoTitle, viewModelHangName);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.welvanex.hangtime.viewmodel.HangsContainerViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // sourceId is the id given to each listener in the constructor: 1 slide-in menu button, 2
        // refresh, 3 play, 4 pause, 5 tooltip close, 6 the region outside the action palette.
        switch(sourceId) {
            case 1: {
                // If no view model is set, the click does nothing instead of throwing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.showSlideInMenu();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onRefresh();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onPlay();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onPause();
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.closeboltTooltip();
                }
                break;
            }
            case 6: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Reached from the actionPaletteHideRegion listener, created with id 6, which
                    // is attached in executeBindings.
                    viewModel.onClickOutsideActionPalette();
                }
                break;
            }
        }
    }
}
