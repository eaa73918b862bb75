/*
 * Connects the profile screen layout to a ProfileViewModel by recording which inputs changed as
 * bits in mDirtyFlags and copying model values onto the views in one batched pass. setViewModel
 * and the observable callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits, re-reads each value that the set bits call for, and pushes
 * the results to the views. The username travels both ways: the edit field's text watcher writes
 * user input into viewModel.username, and that field's change notification marks a bit so the next
 * pass refreshes both username views. Feature-flag link rows and the text watcher are set up only
 * on a full invalidation.
 */
package com.welvanex.hangtime.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.util.FeatureUtil;
import com.welvanex.hangtime.viewmodel.base.BaseViewModel;

public class ActivityProfileBindingImpl extends ActivityProfileBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the layout ids of views that carry no binding expression to their slots 19 through 30 in
   * the 31-entry bindings array. mapBindings fills slots 0 through 18 with the tagged views that
   * the constructor later untags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
      sViewsWithIds.put(R.id.back_close_button, 19);
      sViewsWithIds.put(R.id.profile_action_save, 20);
      sViewsWithIds.put(R.id.profile_avatar_edit, 21);
      sViewsWithIds.put(R.id.profile_action_edit, 22);
      sViewsWithIds.put(R.id.cameraicon, 23);
      sViewsWithIds.put(R.id.profile_password_change, 24);
      sViewsWithIds.put(R.id.hangSettings_layout, 25);
      sViewsWithIds.put(R.id.presenceBarSettings_layout, 26);
      sViewsWithIds.put(R.id.overridesystemdarkmodeSettings_layout, 27);
      sViewsWithIds.put(R.id.darkMode_spinner, 28);
      sViewsWithIds.put(R.id.user_page_logout_button, 29);
      sViewsWithIds.put(R.id.generic_list_progressBar, 30);
  }
  // views
  @NonNull
  private final android.widget.ScrollView mboundView0;
  /**
   * Views 10 to 15 are tappable link rows. Each row takes a click listener from the model, and
   * rows 11, 12, 13 and 15 are also shown or hidden by FeatureUtil.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView10;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView11;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView12;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView13;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView14;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView15;
  /**
   * Views 16 and 17 show the model's dma and version strings.
   */
  @NonNull
  private final android.widget.TextView mboundView16;
  @NonNull
  private final android.widget.TextView mboundView17;
  /**
   * Shown only while the model reports isSaving.
   */
  @NonNull
  private final android.widget.RelativeLayout mboundView18;
  /**
   * Read-only label for the stored username, written together with the edit field.
   */
  @NonNull
  private final android.widget.TextView mboundView3;
  /**
   * Shows emailOrFeedback and becomes INVISIBLE while the model is in edit mode.
   */
  @NonNull
  private final android.widget.TextView mboundView5;
  // property flag constants
  private static final long PROPERTY_FLAG_VIEW_MODEL_USERNAME = 0x1L;
  /**
   * Bits 0x1, 0x2 and 0x4 match local field ids 0, 1 and 2 in onFieldChange, and bit 0x8 is set by
   * invalidateAll. The masks in executeBindings each include 0x8 and 0x4: 0xc adds nothing more,
   * 0xd adds the username bit, and 0xe adds the username error bit.
   */
  private static final long PROPERTY_FLAG_VIEW_MODEL_USERNAME_ERROR = 0x2L;
  private static final long PROPERTY_FLAG_VIEW_MODEL = 0x4L;

  /**
   * Runs on every text change in profileEditUsername and copies the current string into
   * viewModel.username. It does nothing when no model is set or the model's username field is
   * null, so text typed before setViewModel is not stored anywhere.
   */
  private InverseBindingListener profileEditUsernameandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.username.get()
      //         is viewModel.username.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(profileEditUsername);
      // localize variables for thread safety
      // viewModel.username != null
      boolean viewModelUsernameJavaLangObjectNull = false;
      // viewModel
      com.welvanex.hangtime.viewmodel.activity.ProfileViewModel viewModel = mViewModel;
      // viewModel.username
      androidx.databinding.ObservableField<java.lang.String> viewModelUsername = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        viewModelUsername = viewModel.username;

        viewModelUsernameJavaLangObjectNull = (viewModelUsername) != (null);
        if (viewModelUsernameJavaLangObjectNull) {




          // Setting the field notifies its observers, which reach onChangeViewModelUsername and
          // set bit 0x1. The next pass then rewrites mboundView3 and the edit field from the
          // stored value.
          viewModel.username.set(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * Starts with every bit set, so hasPendingBindings reports true from the moment the object
   * exists. The constructor's invalidateAll then narrows the value to 0x8.
   */
  private long mDirtyFlags = -1L;
  public ActivityProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // 31 is the size of the bindings array, covering slots 0 through 30 as the private
      // constructor reads them.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
  }
  private ActivityProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // 3 is the number of observable slots, matching registration ids 0, 1 and 2 used by
      // updateRegistration and onFieldChange.
      super(bindingComponent, root, 3
      , (android.widget.ImageView) bindings[19]
      , (android.widget.ImageView) bindings[23]
      , (android.widget.Spinner) bindings[28]
      , (android.widget.ProgressBar) bindings[30]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
      , (android.widget.Switch) bindings[9]
      , (android.widget.Switch) bindings[8]
      , (android.widget.Switch) bindings[7]
      , (android.widget.LinearLayout) bindings[27]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
      , (android.widget.Switch) bindings[6]
      , (android.widget.ImageView) bindings[22]
      , (android.widget.TextView) bindings[20]
      , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
      , (android.widget.RelativeLayout) bindings[21]
      , (com.google.android.material.textfield.TextInputEditText) bindings[4]
      , (android.widget.TextView) bindings[24]
      , (android.view.View) bindings[2]
      , (android.widget.Button) bindings[29]
      );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    // Clears the tag that marked each view for lookup, now that the view is held in a field.
    this.mboundView0.setTag(null);
    this.mboundView10 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
    this.mboundView10.setTag(null);
    this.mboundView11 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[11];
    this.mboundView11.setTag(null);
    this.mboundView12 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView13 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[13];
    this.mboundView13.setTag(null);
    this.mboundView14 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[14];
    this.mboundView14.setTag(null);
    this.mboundView15 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[15];
    this.mboundView15.setTag(null);
    this.mboundView16 = (android.widget.TextView) bindings[16];
    this.mboundView16.setTag(null);
    this.mboundView17 = (android.widget.TextView) bindings[17];
    this.mboundView17.setTag(null);
    this.mboundView18 = (android.widget.RelativeLayout) bindings[18];
    this.mboundView18.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.notificationFriendAcceptSwitch.setTag(null);
    this.notificationFriendRequestSwitch.setTag(null);
    this.notificationHangInviteSwitch.setTag(null);
    this.presenceBarSettingsSwitch.setTag(null);
    this.profileAvatar.setTag(null);
    this.profileEditUsername.setTag(null);
    this.someCircle.setTag(null);
    // Stores this binding on the root view so it can be found again from that view.
    setRootTag(root);
    // Schedules the first full pass, so the views are reset and the text watcher is installed even
    // before any model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs: 0x8 is part of every mask the pass tests, so it already covers
        // any other pending bit.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts as pending, including the initial -1 before the constructor finishes.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 161 is the binding id of the viewModel variable
    if (161 == variableId) {
      setViewModel((com.welvanex.hangtime.viewmodel.activity.ProfileViewModel) variable);
    }
    else {
      // A false result tells the caller that this layout has no variable with that id.
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.welvanex.hangtime.viewmodel.activity.ProfileViewModel ViewModel) {
    // Moves the slot-2 listener from the previous model to the new one, or drops it when the
    // argument is null, before the field is replaced.
    updateRegistration(2, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // ORing keeps bits that are already pending, so a username change waiting for the next pass
      // is not lost.
      mDirtyFlags |= 0x4L;
    }
    // Tells observers of this binding that its viewModel variable changed.
    notifyPropertyChanged(161);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Routes a change by registration slot. A true result means a dirty bit was set and a rebind
    // should follow; an unknown slot returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelUsername((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelUsernameError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModel((com.welvanex.hangtime.viewmodel.activity.ProfileViewModel) object, fieldId);
    }
    return false;
  }
  // field id 0 means the whole object changed
  private boolean onChangeViewModelUsername(androidx.databinding.ObservableField<java.lang.String> ViewModelUsername, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= PROPERTY_FLAG_VIEW_MODEL_USERNAME;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelUsernameError(androidx.databinding.ObservableField<java.lang.String> ViewModelUsernameError, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= PROPERTY_FLAG_VIEW_MODEL_USERNAME_ERROR;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(com.welvanex.hangtime.viewmodel.activity.ProfileViewModel ViewModel, int fieldId) {
    // Only a whole-object change marks the model dirty. A change reported for one property id
    // returns false and sets nothing, so the plain getters under mask 0xc are re-read only after
    // such a change, setViewModel or invalidateAll.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= PROPERTY_FLAG_VIEW_MODEL;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the bits in one locked step means a change arriving during this pass
      // sets fresh bits for a later pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelVersion = null;
    java.lang.String viewModelDma = null;
    boolean viewModelFriendAcceptEnabled = false;
    boolean viewModelHangInviteEnabled = false;
    boolean viewModelIsSaving = false;
    android.view.View.OnClickListener viewModelGoToFeedback = null;
    java.lang.String viewModelEmailOrFeedback = null;
    android.view.View.OnClickListener viewModelGoToReddit = null;
    int viewModelSaveLayoutVisibility = 0;
    int viewModelSomeCircleVisibility = 0;
    int viewModelEmailField = 0;
    android.view.View.OnClickListener viewModelGoToPolicy = null;
    boolean viewModelPresenceBarOpenOnEnterHangEnabled = false;
    boolean viewModelFriendRequestEnabled = false;
    android.view.View.OnClickListener viewModelGoToFaq = null;
    boolean viewModelIsEditMode = false;
    java.lang.String viewModelAvatar = null;
    android.view.View.OnClickListener viewModelGoToRules = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelUsernameError = null;
    java.lang.String viewModelUsernameErrorViewModelUsernameErrorGet = null;
    android.view.View.OnClickListener viewModelGoToTerms = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelUsername = null;
    java.lang.String viewModelUsername_get = null;
    // Read once into a local, so every value in this pass comes from the same model even if
    // setViewModel runs meanwhile.
    com.welvanex.hangtime.viewmodel.activity.ProfileViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x8L) != 0) {
        // mark the branch taken by each static link check
        if(FeatureUtil.isShowRedditLink()) {
                dirtyFlags |= 0x80L;
        }
        else {
                dirtyFlags |= 0x40L;
        }
        if(FeatureUtil.isShowFaqLink()) {
                dirtyFlags |= 0x800L;
        }
        else {
                dirtyFlags |= 0x400L;
        }
        if(FeatureUtil.isShowOfficialRulesLink()) {
                dirtyFlags |= 0x8000L;
        }
        else {
                dirtyFlags |= 0x4000L;
        }
        if(FeatureUtil.isShowPrivacyPolicyLink()) {
                dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x10L;
        }
    }
    // Example: setViewModel sets 0x4, and 0x4 & 0xc is nonzero, so every getter below is re-read.
    // A username edit sets only 0x1, and 0x1 & 0xc is 0, so the getters are skipped.
    if ((dirtyFlags & 0xcL) != 0) {



        // With a null model the locals keep their defaults. Traced through the steps below, the
        // switches become unchecked, texts and click listeners are cleared, the email row is
        // visible, and the circle and saving overlay are gone.
        if (viewModel != null) {
            // read viewModel.hangInviteEnabled
            viewModelHangInviteEnabled = viewModel.isHangInviteEnabled();
            // read viewModel.isSaving()
            viewModelIsSaving = viewModel.isSaving();
            // read viewModel.friendRequestEnabled
            viewModelFriendRequestEnabled = viewModel.isFriendRequestEnabled();
            // read viewModel.version
            viewModelVersion = viewModel.getVersion();
            // read viewModel.presenceBarOpenOnEnterHangEnabled
            viewModelPresenceBarOpenOnEnterHangEnabled = viewModel.isPresenceBarOpenOnEnterHangEnabled();
            // read viewModel.dma
            viewModelDma = viewModel.getDma();
            // read viewModel.friendAcceptEnabled
            viewModelFriendAcceptEnabled = viewModel.isFriendAcceptEnabled();
            // read viewModel.goToFeedback()
            viewModelGoToFeedback = viewModel.goToFeedback();
            // read viewModel.goToReddit()
            viewModelGoToReddit = viewModel.goToReddit();
            // read viewModel.emailOrFeedback()
            viewModelEmailOrFeedback = viewModel.emailOrFeedback();
            // read viewModel.goToFaq()
            viewModelGoToFaq = viewModel.goToFaq();
            // read viewModel.goToPolicy()
            viewModelGoToPolicy = viewModel.goToPolicy();
            // read viewModel.goToRules()
            viewModelGoToRules = viewModel.goToRules();
            // read viewModel.goToTerms()
            viewModelGoToTerms = viewModel.goToTerms();
            // read viewModel.avatar
            viewModelAvatar = viewModel.getAvatar();
            // read viewModel.isEditMode()
            viewModelIsEditMode = viewModel.isEditMode();
      }
      if((dirtyFlags & 0xcL) != 0) {
          if(viewModelIsSaving) {
                  dirtyFlags |= 0x2000L;
          }
          else {
                  dirtyFlags |= 0x1000L;
          }
      }
      if((dirtyFlags & 0xcL) != 0) {
          if(viewModelIsEditMode) {
                  dirtyFlags |= 0x200L;
                  dirtyFlags |= 0x20000L;
          }
          else {
                  dirtyFlags |= 0x100L;
                  dirtyFlags |= 0x10000L;
          }
      }

      if ((dirtyFlags & 0xcL) != 0) {

          // In edit mode the email row gets 4 (View.INVISIBLE), keeping its space, and someCircle
          // gets 0 (VISIBLE). Outside edit mode the values are 0 and 8 (GONE).
          viewModelEmailField = ((viewModelIsEditMode) ? (4) : (0));
          viewModelSomeCircleVisibility = ((viewModelIsEditMode) ? (0) : (8));
      }
      if ((dirtyFlags & 0xcL) != 0) {

          // The saving overlay gets 0 (VISIBLE) only while isSaving is true, otherwise 8 (GONE).
          viewModelSaveLayoutVisibility = ((viewModelIsSaving) ? (0) : (8));
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
            // read viewModel.username
            viewModelUsername = viewModel.username;
        }
        // Moves the slot-0 listener to whatever username field the current model holds, or clears
        // it when there is none, so a field the binding no longer shows stops setting bits.
        updateRegistration(0, viewModelUsername);


        // A missing field leaves the string null, which blanks both username views.
        if (viewModelUsername != null) {
            // read viewModel.username.get()
            viewModelUsername_get = viewModelUsername.get();
        }
    }
    // Example: a username error change sets 0x2, and 0x2 & 0xe is nonzero, so this block and the
    // final setError run while the 0xc and 0xd work is skipped.
    if ((dirtyFlags & 0xeL) != 0) {

        if (viewModel != null) {
            // read viewModel.usernameError
            viewModelUsernameError = viewModel.usernameError;
        }
        updateRegistration(1, viewModelUsernameError);
        if (viewModelUsernameError != null) {
            // read viewModel.usernameError.get()
            viewModelUsernameErrorViewModelUsernameErrorGet = viewModelUsernameError.get();
        }
    }
    if ((dirtyFlags & 0x8L) != 0) {

        // The feature checks run only under 0x8, so a change in what FeatureUtil returns appears
        // only after invalidateAll.
        this.mboundView11.setVisibility(FeatureUtil.isShowRedditLink() ? View.VISIBLE : View.GONE);
        this.mboundView12.setVisibility(FeatureUtil.isShowFaqLink() ? View.VISIBLE : View.GONE);
        this.mboundView13.setVisibility(FeatureUtil.isShowOfficialRulesLink() ? View.VISIBLE : View.GONE);
        this.mboundView15.setVisibility(FeatureUtil.isShowPrivacyPolicyLink() ? View.VISIBLE : View.GONE);
        // Installed on each full pass; every text change in the field is then routed to
        // profileEditUsernameandroidTextAttrChanged.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.profileEditUsername, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, profileEditUsernameandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        // These listeners come from the model, so with no model the rows receive null and lose
        // their click handling.
        this.mboundView10.setOnClickListener(viewModelGoToFeedback);
        this.mboundView11.setOnClickListener(viewModelGoToReddit);
        this.mboundView12.setOnClickListener(viewModelGoToFaq);
        this.mboundView13.setOnClickListener(viewModelGoToRules);
        this.mboundView14.setOnClickListener(viewModelGoToTerms);
        this.mboundView15.setOnClickListener(viewModelGoToPolicy);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewModelDma);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, viewModelVersion);
        this.mboundView18.setVisibility(viewModelSaveLayoutVisibility);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelEmailOrFeedback);
        this.mboundView5.setVisibility(viewModelEmailField);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.notificationFriendAcceptSwitch, viewModelFriendAcceptEnabled);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.notificationFriendRequestSwitch, viewModelFriendRequestEnabled);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.notificationHangInviteSwitch, viewModelHangInviteEnabled);
        androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.presenceBarSettingsSwitch, viewModelPresenceBarOpenOnEnterHangEnabled);
        // Receives a null avatar string when no model is set.
        BaseViewModel.loadImage(this.profileAvatar, viewModelAvatar);
        this.someCircle.setVisibility(viewModelSomeCircleVisibility);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        // The read-only label and the edit field always show the same stored username.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelUsername_get);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileEditUsername, viewModelUsername_get);
    }
    if ((dirtyFlags & 0xeL) != 0) {

        // A null error string clears any error currently shown on the field.
        this.profileEditUsername.setError(viewModelUsernameErrorViewModelUsernameErrorGet);
    }
  }
}
