/*
 * Connects a HangsContainerViewModel to the views of a layout. Text, visibility, the background
 * image and an icon tint come from the model, and five click targets call back into it. The
 * constructor locates the views once, from a 58-slot array filled by mapBindings, and keeps them
 * in final fields. A 13-bit dirty mask, guarded by synchronizing on this, records what changed:
 * setViewModel and onChangeViewModel set bits, and invalidateAll sets 0x1000. executeBindings
 * takes and clears the mask, calls only the getters whose bits are set, and pushes those values to
 * the views, while _internalCallbackOnClick forwards clicks to whichever model is current when the
 * click happens.
 */
package com.welvanex.hangtime.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvanex.hangtime.R;

/**
 * Implements the generated Listener interface so the five click listeners built in the constructor
 * can report back to this binding by numeric id.
 */
public class ActivityHangsContainerBindingImpl extends ActivityHangsContainerBinding implements com.welvanex.hangtime.generated.callback.OnClickListener.Listener {

    /**
     * Null here, and passed as such to mapBindings, because no included layouts are mapped.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each listed view ID to its slot in the bindings array; slots 19 to 57 are filled
        // this way, and slots below 19 are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.home_container, 19);
        sViewsWithIds.put(R.id.home_toolbar, 20);
        sViewsWithIds.put(R.id.hang_video_toolbar, 21);
        sViewsWithIds.put(R.id.collapse_btn, 22);
        sViewsWithIds.put(R.id.slidein_menu_button_fl, 23);
        sViewsWithIds.put(R.id.remote_holder_indicator, 24);
        sViewsWithIds.put(R.id.playlistOrSettings, 25);
        sViewsWithIds.put(R.id.right_barrier, 26);
        sViewsWithIds.put(R.id.left_barrier, 27);
        sViewsWithIds.put(R.id.title_container, 28);
        sViewsWithIds.put(R.id.cast_layout, 29);
        sViewsWithIds.put(R.id.media_route_button, 30);
        sViewsWithIds.put(R.id.hangs_container_layout, 31);
        sViewsWithIds.put(R.id.hang_empty_video_area, 32);
        sViewsWithIds.put(R.id.hang_video, 33);
        sViewsWithIds.put(R.id.jumbotron_container, 34);
        sViewsWithIds.put(R.id.jumbotron, 35);
        sViewsWithIds.put(R.id.frame_for_hangfragment, 36);
        sViewsWithIds.put(R.id.selection_screen_view_pager, 37);
        sViewsWithIds.put(R.id.hang_video_slate, 38);
        sViewsWithIds.put(R.id.hang_video_slate_image, 39);
        sViewsWithIds.put(R.id.hang_emotes_view, 40);
        sViewsWithIds.put(R.id.hang_notif_chip, 41);
        sViewsWithIds.put(R.id.hang_loadingPlaceholderView, 42);
        sViewsWithIds.put(R.id.hang_progressbar_padding1, 43);
        sViewsWithIds.put(R.id.light_stick_1, 44);
        sViewsWithIds.put(R.id.light_stick_2, 45);
        sViewsWithIds.put(R.id.bottom_nav_fade_filter, 46);
        sViewsWithIds.put(R.id.bolttooltipModal, 47);
        sViewsWithIds.put(R.id.dialog_title, 48);
        sViewsWithIds.put(R.id.ivArrow, 49);
        sViewsWithIds.put(R.id.action_palette_container, 50);
        sViewsWithIds.put(R.id.control_area_container_hca, 51);
        sViewsWithIds.put(R.id.bottom_nav_view_bar, 52);
        sViewsWithIds.put(R.id.space_bottom_nav_view_fab_left, 53);
        sViewsWithIds.put(R.id.bottom_nav_view, 54);
        sViewsWithIds.put(R.id.space_bottom_nav_view_fab_chat, 55);
        sViewsWithIds.put(R.id.frame_for_modalContainer, 56);
        sViewsWithIds.put(R.id.slidein_avatar_view, 57);
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the constructor's
     * invalidateAll narrows the mask to 0x1000. Bits 0x1 to 0x800 track the model and its
     * properties, and 0x1000 means rebind everything.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.ImageView mboundView3;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback74;
    @NonNull
    private final android.view.View.OnClickListener mCallback75;
    @NonNull
    private final android.view.View.OnClickListener mCallback71;
    @NonNull
    private final android.view.View.OnClickListener mCallback72;
    @NonNull
    private final android.view.View.OnClickListener mCallback73;

    /**
     * mapBindings walks the view tree under root and fills a 58-element array, placing ID-only
     * views through sViewsWithIds, then hands the array to the private constructor.
     */
    public ActivityHangsContainerBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }
    private ActivityHangsContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the local field count because only the view model, registered under local
        // field id 0, is observed. Each cast takes a view from the slot mapBindings gave it, and
        // the argument order must match the superclass constructor's parameter order; a mismatch
        // would bind a view to the wrong field or fail the cast.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[50]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[46]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.Button) bindings[22]
            , (android.widget.FrameLayout) bindings[51]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[48]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.view.View) bindings[17]
            , (android.widget.EditText) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.FrameLayout) bindings[36]
            , (android.widget.FrameLayout) bindings[56]
            , (com.welvanex.hangtime.view.EmoteCanvasView) bindings[40]
            , (android.view.View) bindings[32]
            , (androidx.percentlayout.widget.PercentRelativeLayout) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[41]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.view.View) bindings[43]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.ImageView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.percentlayout.widget.PercentRelativeLayout) bindings[31]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.appcompat.widget.Toolbar) bindings[20]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.Barrier) bindings[27]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (androidx.mediarouter.app.MediaRouteButton) bindings[30]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (androidx.constraintlayout.widget.Barrier) bindings[26]
            , (com.welvanex.hangtime.view.ViewPagerUnswipable) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[57]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[23]
            , (android.view.View) bindings[55]
            , (android.view.View) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            );
        // Clears the tags of the views this class writes to, now that each one is held in a field.
        this.actionPaletteHideRegion.setTag(null);
        this.bolttooltipModalContainer.setTag(null);
        this.drawerContainer.setTag(null);
        this.fabChat.setTag(null);
        this.fabChatDummy.setTag(null);
        this.fabLeft.setTag(null);
        this.hangMemberContainer.setTag(null);
        this.hangMemberCount.setTag(null);
        this.hangName.setTag(null);
        this.hangPlaylist.setTag(null);
        this.hangRefresh.setTag(null);
        this.hangVideoLiveIndicatorHca.setTag(null);
        this.homeBackground.setTag(null);
        this.lightStickBtn.setTag(null);
        this.logoHorizontalColor.setTag(null);
        // Slot 3 is kept in a field of this class rather than passed to the superclass;
        // executeBindings sets its visibility from the pending-notification value.
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.modalCloseButton.setTag(null);
        this.personImg.setTag(null);
        this.slideinMenuButton.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback74 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 4);
        // The number given to each listener is the sourceId that _internalCallbackOnClick switches
        // on: 1 slide-in menu button, 2 refresh, 3 member container, 4 modal close button, 5
        // action palette hide region, as wired in executeBindings. The number in a field's name is
        // not that id.
        mCallback75 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 5);
        mCallback71 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 1);
        mCallback72 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 2);
        mCallback73 = new com.welvanex.hangtime.generated.callback.OnClickListener(this, 3);
        // Schedules the first full binding pass; without it, listeners and initial values would
        // wait for some later rebind request.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the mask rather than OR-ing into it. 0x1000 is part of every mask tested in
        // executeBindings, so this one bit re-runs every read and every view update, including the
        // listener wiring.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the mask under the same lock the writers use; any set bit means executeBindings
        // still has work to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 161 is the variable id for the view model. Any other id leaves the binding untouched and
        // returns false, so a caller can tell the variable does not belong to this layout.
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
        // Moves the property-change registration for local field 0 to the new model, so changes on
        // it reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every property mask, so a new model has all its getters read
            // again on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Announces that this binding's own variable 161 changed, then asks for a rebind.
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the only one registered, in setViewModel. A return of true tells the
        // base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.welvanex.hangtime.viewmodel.HangsContainerViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns the model's property id into a dirty bit, and _all dirties the whole model. For
     * example, a title change arrives as fieldId 144 and sets 0x80. On the next pass only the
     * masks containing 0x80 (0x1081) match, so hangName gets new text and no other view is
     * touched.
     */
    private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.HangsContainerViewModel ViewModel, int fieldId) {
        if (fieldId == com.welvanex.hangtime.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 8) {
            // backgroundUrl
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 3) {
            // areTherePendingNotifications
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 114) {
            // refreshVisibility
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 66) {
            // liveIndVisibility
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 87) {
            // playlistVisibility
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 46) {
            // horLogoVisibility
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 144) {
            // title
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 71) {
            // memberCount
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 9) {
            // boltTooltipVisibility
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 35) {
            // fabLeftVisibilty
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 36) {
            // fabRightVisibilty
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // Property ids not listed above, including any for userCountIconTintColor, fall through
        // here, return false and schedule nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask in one locked step, so a change that arrives while the views
        // are being updated sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults used when the model is null: 0 for ints, which as a visibility is View.VISIBLE,
        // and null for the text values and the background URL.
        int viewModelBoltTooltipVisibility = 0;
        int viewModelUserCountIconTintColor = 0;
        int viewModelPlaylistVisibility = 0;
        int viewModelRefreshVisibility = 0;
        int viewModelFabRightVisibilty = 0;
        int viewModelFabLeftVisibilty = 0;
        java.lang.String viewModelBackgroundUrl = null;
        com.welvanex.hangtime.viewmodel.HangsContainerViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        int viewModelLiveIndVisibility = 0;
        java.lang.String viewModelMemberCount = null;
        int viewModelHorLogoVisibility = 0;
        int viewModelAreTherePendingNotifications = 0;

        // 0x1fff covers all 13 bits, so the reads are skipped only when nothing was dirty.
        if ((dirtyFlags & 0x1fffL) != 0) {


            // Each mask is the property's own bit plus 0x1 (new model) and 0x1000 (full
            // invalidate). For example, 0x1201 is 0x1000 + 0x200 + 0x1, so the bolt tooltip
            // visibility is read after invalidateAll, after setViewModel, or after a
            // boltTooltipVisibility change.
            if ((dirtyFlags & 0x1201L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.boltTooltipVisibility
                        viewModelBoltTooltipVisibility = viewModel.getBoltTooltipVisibility();
                    }
            }
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fabRightVisibilty
                        viewModelFabRightVisibilty = viewModel.getFabRightVisibilty();
                    }
            }
            if ((dirtyFlags & 0x1081L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x1041L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.horLogoVisibility
                        viewModelHorLogoVisibility = viewModel.getHorLogoVisibility();
                    }
            }
            if ((dirtyFlags & 0x1101L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.memberCount
                        viewModelMemberCount = viewModel.getMemberCount();
                    }
            }
            if ((dirtyFlags & 0x1003L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backgroundUrl
                        viewModelBackgroundUrl = viewModel.getBackgroundUrl();
                    }
            }
            if ((dirtyFlags & 0x1021L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playlistVisibility
                        viewModelPlaylistVisibility = viewModel.getPlaylistVisibility();
                    }
            }
            if ((dirtyFlags & 0x1005L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.areTherePendingNotifications
                        viewModelAreTherePendingNotifications = viewModel.getAreTherePendingNotifications();
                    }
            }
            if ((dirtyFlags & 0x1401L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fabLeftVisibilty
                        viewModelFabLeftVisibilty = viewModel.getFabLeftVisibilty();
                    }
            }
            // 0x1001 contains no property bit, so the tint color is read again only for a new
            // model, an _all change or invalidateAll.
            if ((dirtyFlags & 0x1001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userCountIconTintColor
                        viewModelUserCountIconTintColor = viewModel.getUserCountIconTintColor();
                    }
            }
            if ((dirtyFlags & 0x1009L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshVisibility
                        viewModelRefreshVisibility = viewModel.getRefreshVisibility();
                    }
            }
            if ((dirtyFlags & 0x1011L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.liveIndVisibility
                        viewModelLiveIndVisibility = viewModel.getLiveIndVisibility();
                    }
            }
        }
        // The listeners depend on no model value, because each click reads mViewModel when it
        // happens. They are therefore attached only on full invalidation.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.actionPaletteHideRegion.setOnClickListener(mCallback75);
            this.hangMemberContainer.setOnClickListener(mCallback73);
            this.hangRefresh.setOnClickListener(mCallback72);
            this.modalCloseButton.setOnClickListener(mCallback74);
            this.slideinMenuButton.setOnClickListener(mCallback71);
        }
        // The update phase tests the same masks as the read phase, so a view is written only when
        // its value was just read.
        if ((dirtyFlags & 0x1201L) != 0) {

            this.bolttooltipModalContainer.setVisibility(viewModelBoltTooltipVisibility);
        }
        // The right-hand visibility value drives two views, and the left-hand value below also
        // drives two.
        if ((dirtyFlags & 0x1801L) != 0) {

            this.fabChat.setVisibility(viewModelFabRightVisibilty);
            this.fabChatDummy.setVisibility(viewModelFabRightVisibilty);
        }
        if ((dirtyFlags & 0x1401L) != 0) {

            this.fabLeft.setVisibility(viewModelFabLeftVisibilty);
            this.lightStickBtn.setVisibility(viewModelFabLeftVisibilty);
        }
        if ((dirtyFlags & 0x1101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hangMemberCount, viewModelMemberCount);
        }
        if ((dirtyFlags & 0x1081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hangName, viewModelTitle);
        }
        if ((dirtyFlags & 0x1021L) != 0) {

            this.hangPlaylist.setVisibility(viewModelPlaylistVisibility);
        }
        if ((dirtyFlags & 0x1009L) != 0) {

            this.hangRefresh.setVisibility(viewModelRefreshVisibility);
        }
        if ((dirtyFlags & 0x1011L) != 0) {

            this.hangVideoLiveIndicatorHca.setVisibility(viewModelLiveIndVisibility);
        }
        if ((dirtyFlags & 0x1003L) != 0) {

            // The URL, which may be null when there is no model, is handed to
            // LayoutUtil.setCenterCropImage with homeBackground. 0x1003 also matches a change to
            // backgroundUrl alone (0x2).
            com.welvanex.hangtime.ppv.utils.legacy.LayoutUtil.setCenterCropImage(this.homeBackground, viewModelBackgroundUrl);
        }
        if ((dirtyFlags & 0x1041L) != 0) {

            this.logoHorizontalColor.setVisibility(viewModelHorLogoVisibility);
        }
        if ((dirtyFlags & 0x1005L) != 0) {

            // The pending-notification getter returns an int that is used directly as the
            // visibility of slot 3.
            this.mboundView3.setVisibility(viewModelAreTherePendingNotifications);
        }
        if ((dirtyFlags & 0x1001L) != 0) {

            // setImageTintList exists only from API level 21, so older devices skip the tint. The
            // int color is first wrapped in a single-color ColorStateList.
            if (getBuildSdkInt() >= 21) {
            this.personImg.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelUserCountIconTintColor));
            }
        }
    }

    /**
     * Dispatches a click by the listener's source id. The model is read at click time, so a click
     * before any model is set, or after it is set to null, does nothing. For example, tapping the
     * refresh button, wired to the id-2 listener, reaches case 2 and calls onRefresh on the
     * current model.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.welvanex.hangtime.viewmodel.HangsContainerViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // viewModel.showSlideInMenu()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.showSlideInMenu();
                }
                break;
            }
            case 2: {
                // viewModel.onRefresh()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onRefresh();
                }
                break;
            }
            case 3: {
                // viewModel.showSlideInAvatars()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.showSlideInAvatars();
                }
                break;
            }
            case 4: {
                // viewModel.closeboltTooltip()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.closeboltTooltip();
                }
                break;
            }
            case 5: {
                // viewModel.onClickOutsideActionPalette()
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onClickOutsideActionPalette();
                }
                break;
            }
        }
    }

}
