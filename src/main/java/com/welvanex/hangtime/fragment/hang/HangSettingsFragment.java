/*
 * Shows one hang's name, description and style for editing, creating the hang on the server first
 * when opened in add mode, and lists its members and the current user's friends who are not yet
 * members, with invite and remove actions. onViewCreated wires the input listeners and registers
 * the fragment as a HangsProvider consumer. It then either calls createHang, whose
 * REQUEST_CREATE_HANG reply in onHangUpdated continues the setup, or shows the given hang
 * directly. Member loading is chained: loadHangMembers fills the member list and map, then
 * loadFriends fills the non-member list while skipping ids in the member map, and only then is the
 * content shown. Name, description and style edits go through updateCurrentHang to the provider,
 * whose replies arrive in onHangUpdated or onHangUpdateError. The two user lists are shared by
 * reference with HangMemberFriendAdapter, so they are cleared and refilled in place, never
 * replaced.
 */
package com.welvanex.hangtime.fragment.hang;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.activity.HomeActivity;
import com.welvanex.hangtime.api.FriendsApi;
import com.welvanex.hangtime.api.FriendsApiNoRx;
import com.welvanex.hangtime.api.HangsApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.databinding.FragmentHangSettingsBinding;
import com.welvanex.hangtime.databinding.ListItemHangMemberBinding;
import com.welvanex.hangtime.databinding.ListItemHangStyleBinding;
import com.welvanex.hangtime.databinding.ListItemNonmemberFriendBinding;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.provider.HangStyleProvider;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.util.LinearFirstSnapHelper;
import com.welvanex.hangtime.util.UserUtil;
import com.welvanex.hangtime.view.GlideApp;
import com.welvanex.hangtime.view.RoundedCornerGlideTransform;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HangSettingsFragment extends Fragment implements HangsProvider.HangConsumer {

    private static final String TAG = HangSettingsFragment.class.getSimpleName();

    /**
     * Request code handed to the delete confirmation dialog through setTargetFragment;
     * onActivityResult acts only on this code.
     */
    private static final int REQUEST_CODE_DELETE_HANG = 1;
    private static final int REQUEST_CODE_UPDATE_HANG = 2;

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_HANG = "hang";
    private static final String ARG_EDIT_MODE = "edit_mode";

    /**
     * Lint-only annotation (SOURCE retention) for mEditMode: MODE_ADD makes onViewCreated create
     * the hang on the server first, and MODE_EDIT shows the given hang as it is.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ MODE_ADD, MODE_EDIT })
    public @interface HangSettingsEditMode {
    }

    public static final int MODE_ADD = 1;
    public static final int MODE_EDIT = 2;

    /**
     * States applied by setHangNameEditMode: EDIT makes the name field typeable, READONLY_SAVE
     * locks it and shows a disabled sync icon while a save is outstanding, and READONLY locks it
     * with an enabled pencil button.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ EDIT_MODE_EDIT, EDIT_MODE_READONLY_SAVE, EDIT_MODE_READONLY })
    public @interface HangNameEditMode {
    }

    public static final int EDIT_MODE_EDIT = 1;
    public static final int EDIT_MODE_READONLY_SAVE = 2;
    public static final int EDIT_MODE_READONLY = 3;

    /**
     * Row types produced by HangMemberFriendAdapter. Types 1 to 3 belong to the member section and
     * 11 to 13 to the non-member friend section; onCreateViewHolder routes each group to its
     * section's view model.
     */
    public static final int VIEW_TYPE_HANG_MEMBER = 1;
    public static final int VIEW_TYPE_HANG_MEMBER_LIST_TITLE = 2;
    public static final int VIEW_TYPE_HANG_MEMBER_LIST_EMPTY = 3;
    public static final int VIEW_TYPE_NONMEMBER_FRIEND = 11;
    public static final int VIEW_TYPE_NONMEMBER_FRIEND_LIST_TITLE = 12;
    public static final int VIEW_TYPE_NONMEMBER_FRIEND_EMPTY = 13;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ VIEW_TYPE_HANG_MEMBER, VIEW_TYPE_HANG_MEMBER_LIST_TITLE, VIEW_TYPE_HANG_MEMBER_LIST_EMPTY,
            VIEW_TYPE_NONMEMBER_FRIEND, VIEW_TYPE_NONMEMBER_FRIEND_LIST_TITLE, VIEW_TYPE_NONMEMBER_FRIEND_EMPTY })
    public @interface HangMemberFriendListViewType {
    }

    private static final int ERROR_NO_ERROR = 0;
    private static final int ERROR_INTERNAL = -1;
    private static final int ERROR_NO_USER = 1;

    /**
     * Either MODE_ADD or MODE_EDIT, read from the arguments in onCreate.
     */
    private int mEditMode;

    /**
     * The hang on screen. setHang replaces it with the instance the provider returns, and
     * updateCurrentHang writes the field texts into it in place before sending.
     */
    private Hang mHang;
    /**
     * Shared by reference with the adapter's member section, so it is only ever cleared and
     * refilled. The map holds the same HangListUser instances keyed by user id, for lookups in
     * inviteFriend, removeMember and replaceFriendsList.
     */
    private List<HangListUser> mHangMemberList;
    private Map<String, HangListUser> mHangMemberMap;
    /**
     * Non-member friends, shared by reference with the adapter's friend section, plus an id-keyed
     * map over the same instances.
     */
    private List<HangListUser> mNonmemberFriendList;
    private Map<String, HangListUser> mNonmemberFriendMap;

    private HangStyleAdapter mHangStyleAdapter;
    private HangMemberFriendAdapter mHangMemberFriendAdapter;

    /**
     * Set by the text watchers when the user edits a field and cleared by setHang. They decide
     * whether focus loss or the Done key sends an update.
     */
    private boolean mNameChanged;
    private boolean mDescChanged;
    /**
     * Set when an update reply follows a name or style change; onDestroyView then switches to the
     * hang again so the current hang state reflects the change.
     */
    private boolean mHangChanged;
    /**
     * Style id picked in this session, or empty for no style change; passed to updateHang with
     * every save and cleared by setHang.
     */
    private String mSelectedStyle;

    private FragmentHangSettingsBinding mDataBinding;

    /**
     * Provider whose replies drive this fragment; registration runs from onViewCreated until
     * onDestroyView.
     */
    private HangsProvider mHangsProvider;

    private HomeActivity.FragmentLifecycleListener fragmentLifecycleListener;

    private HangSettingsFragmentListener mListener;

    @Inject
    HangStyleProvider mHangStyleProvider = HangStyleProvider.getsHangStyleProvider();

    /**
     * Puts the hang and mode into the arguments bundle so they are available again when the
     * fragment is recreated; onCreate requires both, because it reads getArguments without a null
     * check.
     */
    public static HangSettingsFragment newInstance(@NonNull Hang hang, @HangSettingsEditMode int editMode) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_HANG, hang);
        args.putInt(ARG_EDIT_MODE, editMode);

        HangSettingsFragment fragment = new HangSettingsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Inject
    HangManager mHangManager = HangManager.getInstance();

    @Inject
    AccountManager mAccountManager = AccountManager.getInstance();

    /**
     * A lifecycle listener only receives onCreate here if setFragmentLifecycleListener was called
     * before the fragment was created.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        mHang = args.getParcelable(ARG_HANG);
        mEditMode = args.getInt(ARG_EDIT_MODE);

        // init class members
        mHangMemberList = new ArrayList<>();
        mNonmemberFriendList = new ArrayList<>();
        mHangMemberMap = new HashMap<>();
        mNonmemberFriendMap = new HashMap<>();
        mSelectedStyle = "";
        mHangChanged = false;

        mHangsProvider = HangsProvider.getProvider();

        // refresh hang style just in case there are updates
        mHangStyleProvider.refreshHangStylesIfStale(null);

        // The last argument gives both sections a title row, which every position offset in the
        // adapter accounts for.
        mHangMemberFriendAdapter = new HangMemberFriendAdapter(mHangMemberList, mNonmemberFriendList, true);
        mHangStyleAdapter = new HangStyleAdapter();

        if (fragmentLifecycleListener != null) {
            fragmentLifecycleListener.onCreate();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_hang_settings, container, false);
        return mDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // setup hang style container
        LinearLayoutManager hangRoomStyleContainerLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false);
        mDataBinding.hangRoomStyleContainer.setLayoutManager(hangRoomStyleContainerLayoutManager);
        mDataBinding.hangRoomStyleContainer.setAdapter(mHangStyleAdapter);

        // Snaps scrolling so a list item aligns at the start of the style strip.
        LinearFirstSnapHelper hangRoomStyleContainerStartSnapHelper = new LinearFirstSnapHelper();
        hangRoomStyleContainerStartSnapHelper.attachToRecyclerView(mDataBinding.hangRoomStyleContainer);

        // setup hang member/friend container
        LinearLayoutManager hangMemberFriendContainerLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        mDataBinding.hangMemberFriendContainer.setLayoutManager(hangMemberFriendContainerLayoutManager);
        mDataBinding.hangMemberFriendContainer.setAdapter(mHangMemberFriendAdapter);

        LinearFirstSnapHelper hangMemberFriendContainerStartSnapHelper = new LinearFirstSnapHelper();
        hangMemberFriendContainerStartSnapHelper.attachToRecyclerView(mDataBinding.hangMemberFriendContainer);

        // setup delete hang button
        mDataBinding.hangDeleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDeleteHang();
            }
        });

        // setup back close button
        mDataBinding.backCloseButtonHs.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onDismiss(HangSettingsFragment.class.getSimpleName());
            }
        });

        // setup hang name edit button
        mDataBinding.hangEditNameButton.setOnClickListener(v -> setHangNameEditMode(EDIT_MODE_EDIT));

        // The condition skips a change that starts at 0, replaces as many characters as it
        // inserts, and inserts the whole current text. For example, replacing "abc" with "xyz"
        // gives start 0, before 3, count 3 and length 3, so it is ignored, while typing one letter
        // into "abc" gives start 3 and sets the flag. setHang also clears the flag after its own
        // setText.
        mDataBinding.hangName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!(start == 0 && before == count && count == mDataBinding.hangName.getText().length())) {
                    mNameChanged = true;
                    AppLog.d(TAG, "Hang name changed");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // setup hang name entering action
        mDataBinding.hangName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done saves only when the name really changed, showing the sync state until the
                // provider replies; otherwise the field is simply locked again. Returning false
                // still lets the editor's default Done handling run.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (mNameChanged) {
                        setHangNameEditMode(EDIT_MODE_READONLY_SAVE);
                        updateCurrentHang();
                    }
                    else {
                        setHangNameEditMode(EDIT_MODE_READONLY);
                    }

                    return false; // have the enter key also do default action
                }

                return false;
            }
        });

        // change hang name edit mode when focus changes
        mDataBinding.hangName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the field follows the same save-or-lock rule as the Done key, after
                // hiding the keyboard.
                if (!hasFocus) {
                    LayoutUtil.hideKeyboard(getActivity());

                    if (mNameChanged) {
                        setHangNameEditMode(EDIT_MODE_READONLY_SAVE);
                        updateCurrentHang();
                    }
                    else {
                        setHangNameEditMode(EDIT_MODE_READONLY);
                    }
                }
            }
        });

        // Same replace-all filter as the name watcher, so programmatic setText calls of equal
        // length do not count as user edits.
        mDataBinding.hangDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!(start == 0 && before == count && count == mDataBinding.hangDesc.getText().length())) {
                    mDescChanged = true;
                    AppLog.d(TAG, "Hang desc changed");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // setup hang desc entering action
        mDataBinding.hangDesc.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The description has no edit-mode states, so Done only sends an update when the
                // text changed.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (mDescChanged) {
                        updateCurrentHang();
                    }

                    return false; // have the enter key also do default action
                }

                return false;
            }
        });

        // change hang desc edit mode when focus changes
        mDataBinding.hangDesc.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus loss the keyboard is hidden and a changed description is saved; an
                // unchanged one needs no request.
                if (!hasFocus) {
                    LayoutUtil.hideKeyboard(getActivity());

                    if (mDescChanged) {
                        updateCurrentHang();
                    }
                }
            }
        });

        // Registration happens before createHang or any update is sent, so the provider's reply
        // always finds this consumer.
        mHangsProvider.addHangConsumer(this);

        // set adapter data
        mHangStyleAdapter.setData(mHangStyleProvider.getHangStyles());

        // after setting up background and UI, either create or edit hang
        if (mEditMode == MODE_ADD) {
            createHang(mHang);
        }
        else {
            setHang(mHang);
            setHangNameEditMode(EDIT_MODE_READONLY);
            loadHangMembers();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering first keeps provider replies from reaching setHang, which writes to the
        // binding that is nulled below.
        mHangsProvider.removeHangConsumer(this);

        super.onDestroyView();

        // switch to updated hang if user is in the current hang/state
        if (mHangChanged && mHangManager.isCurrentHang(mHang.id)) {
            mHangManager.switchHang(mHang.id, null);
        }

        if (fragmentLifecycleListener != null) {
            fragmentLifecycleListener.onDestroy();
            fragmentLifecycleListener = null;
        }

        // be sure to clear binding to avoid memory leak
        mDataBinding = null;
    }

    public void setFragmentLifecycleListener(HomeActivity.FragmentLifecycleListener listener) {
        fragmentLifecycleListener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or dismissed dialog returns a non-OK result and leaves the hang untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_DELETE_HANG:
                AppLog.d(TAG, "(onActivityResult) - REQUEST_CODE_DELETE_HANG");
                // The progress bar stays until the provider reports the deletion in onHangUpdated
                // or onHangUpdateError.
                showProgressbar();
                mHangsProvider.deleteHang(mHang);
                break;

            default:
                break;
        }
    }

    /////////////////////////////////
    // HangConsumer Implementation
    /////////////////////////////////

    @Override
    public void onHangsListUpdated(int updateType) {
        AppLog.d(TAG, "(onHangsListUpdated)");
    }

    @Override
    public void onHangsLoadError(int requestType, int errorCode, String errorMsg) {
        AppLog.d(TAG, String.format("(onHangsLoadError) ErrorCode: %1$d, errorMsg: %2$s", errorCode, errorMsg));
    }

    /**
     * Dispatches provider replies by request type. The reply's hang instance becomes mHang through
     * setHang for updates and creations.
     */
    @Override
    public void onHangUpdated(int request, Hang hang) {
        AppLog.d(TAG, String.format("(onHangUpdated) HangPlugin: %1$d, Name: %2$s", request, hang.name));

        switch (request) {
            // hang updated
            case HangsProvider.REQUEST_UPDATE_HANG:
                AppLog.d(TAG, "(onHangUpdated) - name is changed:" + mNameChanged);
                AppLog.d(TAG, "(onHangUpdated) - desc is changed:" + mDescChanged);
                AppLog.d(TAG, "(onHangUpdated) - style is changed:" + (!mSelectedStyle.equals("")));

                // A description-only change leaves mHangChanged false, so onDestroyView does not
                // switch hangs for it.
                if (mNameChanged || !mSelectedStyle.equals("")) {
                    mHangChanged = true;
                }

                // Replaces the sync icon shown while the name save was outstanding with the pencil
                // button.
                if (mNameChanged) {
                    setHangNameEditMode(EDIT_MODE_READONLY);
                }

                // Must run after the checks above, because setHang clears mNameChanged and
                // mSelectedStyle, which those checks read.
                setHang(hang);
                break;

            // hang created
            case HangsProvider.REQUEST_CREATE_HANG:
                // The newly created hang now has an id, so members can be loaded; loadHangMembers
                // keeps the progress bar up until friends have loaded too.
                setHang(hang);
                setHangNameEditMode(EDIT_MODE_READONLY);
                loadHangMembers();
                break;

            // hang deleted
            case HangsProvider.REQUEST_DELETE_HANG:
                // After a deletion the screen has nothing to show, so it asks the listener to
                // dismiss it.
                if (mListener != null) {
                    mListener.onDismiss(HangSettingsFragment.class.getSimpleName());
                }

                if (mHangManager != null) {
                    // Compares the deleted hang with the manager's current hang by id, guarding
                    // against having no current hang.
                    if (mHangManager.currentHang() != null && mHang.id.equals(mHangManager.currentHang().id)) {
                        mHangManager.isHanging();
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onHangUpdateError(int request, Hang hang, int errorCode, String errorMsg) {
        AppLog.d(TAG, String.format("(onHangUpdateError) HangPlugin: %1$d, Name: %2$s, errorCode: %3$d, errorMsg: %4$s",
                request, hang.name, errorCode, errorMsg));

        // Update and delete failures appear in a dialog over the still-visible settings. A create
        // failure replaces the page with the error text, because there is no created hang to show.
        switch (request) {
            // hang update failed
            case HangsProvider.REQUEST_UPDATE_HANG:
                onHangUpdateError(errorCode, errorMsg, true);
                // Drops the sync state after a failed save. mNameChanged stays set, since only
                // setHang clears it.
                setHangNameEditMode(EDIT_MODE_READONLY);
                break;

            // hang creation failed
            case HangsProvider.REQUEST_CREATE_HANG:
                onHangUpdateError(errorCode, errorMsg, false);
                setHangNameEditMode(EDIT_MODE_READONLY);
                break;

            // hang deletion failed
            case HangsProvider.REQUEST_DELETE_HANG:
                onHangUpdateError(errorCode, errorMsg, true);
                break;

            default:
                break;
        }
    }

    // called from HangStyleViewModel.onStyleClicked
    public void onStyleSelected(HangStyleProvider.HangStyle selectedStyle) {
        // update selected style and save the hang right away
        mSelectedStyle = selectedStyle.getId();
        updateCurrentHang();
    }

    /**
     * setText fires the text watchers, so the change flags are cleared after the texts are set.
     * Otherwise a length-changing setText would mark the fields as edited.
     */
    private void setHang(Hang hang) {
        mHang = hang;

        mDataBinding.hangName.setText(mHang.name);
        mDataBinding.hangDesc.setText(mHang.description);
        mHangStyleAdapter.setSelectedStyleId(mHang.styleId);
        mNameChanged = false;
        mDescChanged = false;
        mSelectedStyle = "";

        AppLog.d(TAG, String.format("(setHang) called. Name: %1$s, Desc: %2$s, Style: %3$s", mHang.name, mHang.description, mHang.styleId));
    }

    /**
     * Three mutually exclusive page states: progress bar, settings content group and error
     * message.
     */
    private void showProgressbar() {
        mDataBinding.nonErrorGroup.setVisibility(View.GONE);
        mDataBinding.hangSettingErrorMessage.setVisibility(View.GONE);
        mDataBinding.hangSettingProgressBar.setVisibility(View.VISIBLE);
    }


    private void showHangSettings() {
        mDataBinding.nonErrorGroup.setVisibility(View.VISIBLE);
        mDataBinding.hangSettingErrorMessage.setVisibility(View.GONE);
        mDataBinding.hangSettingProgressBar.setVisibility(View.GONE);
    }

    /**
     * An empty message leaves the page as it was, for example still showing the progress bar.
     */
    private void showLoadError(String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            mDataBinding.hangSettingErrorMessage.setText(errorMsg);

            mDataBinding.nonErrorGroup.setVisibility(View.GONE);
            mDataBinding.hangSettingErrorMessage.setVisibility(View.VISIBLE);
            mDataBinding.hangSettingProgressBar.setVisibility(View.GONE);
        }
    }

    private void showGenericLoadError() {
        showLoadError(AndroidUtils.getStringResources(this, R.string.error_generic_load));
    }

    private void setHangNameEditMode(@HangNameEditMode int editMode) {
        AppLog.d(TAG, "(setHangNameEditMode) - " + editMode);

        switch (editMode) {
            case EDIT_MODE_EDIT:
                // Selecting all makes the first keystroke replace the whole name. The edit button
                // is blanked and disabled while typing, and only Done or focus loss leave this
                // mode.
                mDataBinding.hangName.setBackgroundResource(R.drawable.round_transwhite_background);
                mDataBinding.hangName.setInputType(InputType.TYPE_CLASS_TEXT |
                        InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                mDataBinding.hangName.selectAll();
                mDataBinding.hangName.requestFocus();
                //show keyboard
                LayoutUtil.showKeyboard(getActivity(), mDataBinding.hangName);
                mDataBinding.hangEditNameButton.setImageDrawable(null);
                mDataBinding.hangEditNameButton.setEnabled(false);
                break;

            case EDIT_MODE_READONLY_SAVE:
                // TYPE_NULL stops keyboard input. The disabled sync icon stays until onHangUpdated
                // or onHangUpdateError resets the mode.
                mDataBinding.hangName.setBackgroundColor(getResources().getColor(R.color.transparent));
                mDataBinding.hangName.setInputType(InputType.TYPE_NULL);

                mDataBinding.hangEditNameButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_sync));
                mDataBinding.hangEditNameButton.setEnabled(false);
                break;

            case EDIT_MODE_READONLY:
                mDataBinding.hangName.setBackgroundColor(getResources().getColor(R.color.transparent));
                mDataBinding.hangName.setInputType(InputType.TYPE_NULL);

                // Only this state re-enables the pencil button, which leads back to EDIT.
                mDataBinding.hangEditNameButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_pencil));
                mDataBinding.hangEditNameButton.setEnabled(true);
                break;

            default:
                break;
        }
    }

    /**
     * The progress bar stays until the REQUEST_CREATE_HANG reply or error arrives from the
     * provider.
     */
    private void createHang(Hang hang) {
        AppLog.d(TAG, "Creating hang:%1$s", hang.name);

        showProgressbar();

        mHangsProvider.createNewHang(hang);
    }

    /**
     * Maps an error code to a message: HTTP 406 gives the indecent-name text, HTTP 409 the
     * duplicate-name text, the provider's own codes their specific texts, and anything else the
     * generic network text. For example, code 409 with asDialog false shows the duplicate-name
     * text in place of the page.
     */
    private void onHangUpdateError(int errorCode, String errorMsg, boolean asDialog) {
        AppLog.e(TAG, "Error creating/updating hang. Error code: " + errorCode + ", Message: " + errorMsg);

        String errorDescription;

        switch (errorCode) {
            case HttpURLConnection.HTTP_NOT_ACCEPTABLE:
                errorDescription = AndroidUtils.getStringResources(this, R.string.hang_create_error_indecent_name);
                break;

            case HttpURLConnection.HTTP_CONFLICT:
                errorDescription = AndroidUtils.getStringResources(this, R.string.hang_create_error_duplicate_name);
                break;

            case HangsProvider.ERROR_BAD_NAME:
                errorDescription = AndroidUtils.getStringResources(this, R.string.hang_create_error_bad_name);
                break;

            case HangsProvider.ERROR_TOO_LONG_NAME:
                errorDescription = AndroidUtils.getStringResources(this, R.string.hang_create_error_too_long_name);
                break;

            case HangsProvider.ERROR_NO_HANG_CHANNEL:
                errorDescription = AndroidUtils.getStringResources(this, R.string.hang_create_error_no_hang_channel);
                break;

            case HangsProvider.ERROR_NO_USER:
                errorDescription = AndroidUtils.getStringResources(this, R.string.hang_create_error_no_user);
                break;

            default:
                errorDescription = AndroidUtils.getStringResources(this, R.string.error_generic_network_action);
                break;
        }

        if (asDialog) {
            showTextInDialog(AndroidUtils.getStringResources(this, R.string.dialog_error_title), errorDescription);
        }
        else {
            showLoadError(errorDescription);
        }
    }

    private void updateCurrentHang() {
        AppLog.d(TAG, "(updateCurrentHang)");
        // Both fields are copied and sent together even if only one changed; trimming turns "
        // Movie night " into "Movie night". mHang is changed before the server accepts it.
        mHang.name = mDataBinding.hangName.getText().toString().trim();
        mHang.description = mDataBinding.hangDesc.getText().toString().trim();

        AppLog.d(TAG, "Setting hang name=%1$s, desc=%2$s, selected style=%3$s", mHang.name, mHang.description, mSelectedStyle);
        mHangsProvider.updateHang(mHang, mSelectedStyle);
    }

    private void startDeleteHang() {
        // Empty header, prompt text and delete button label. Targeting this fragment with the
        // request code routes the answer to onActivityResult.
        ColoredBorderBaseDialogFragment dialogFragment =
                ColoredBorderBaseDialogFragment.newInstance(
                        "",
                        AndroidUtils.getStringResources(this, R.string.hang_delete_hang_prompt),
                        AndroidUtils.getStringResources(this, R.string.hang_delete_hang_button),
                        null);

        dialogFragment.setTargetFragment(this, REQUEST_CODE_DELETE_HANG);
        dialogFragment.show(getFragmentManager(), "dialog");
    }

    private void loadHangMembers() {
        // Each guard below shows the settings with empty member and friend sections instead of
        // leaving the progress bar up.
        showProgressbar();

        if (!mAccountManager.isLoggedIn()) {
            AppLog.e(TAG, "(loadHangMembers) User not logged in. Cannot load hang members");
            showHangSettings();
            return;
        }

        if (mHang == null || mHang.id == null) {
            AppLog.e(TAG, "(loadHangMembers) Missing hang or hang id. Cannot load hang members");
            showHangSettings();
            return;
        }

        ThorApiClient
                .getClient()
                .create(HangsApi.class)
                .userList(mHang.id)
                .enqueue(new Callback<HangsApi.HangMemberList>() {
                    @Override
                    public void onResponse(Call<HangsApi.HangMemberList> call, Response<HangsApi.HangMemberList> response) {
                        // A null binding means onDestroyView has run, so the reply is dropped.
                        if (mDataBinding == null) {
                            return;
                        }

                        if (response.isSuccessful()) {
                            HangsApi.HangMemberList hangMemberList = response.body();
                            // A successful response is expected to carry a body with the member
                            // list.
                            List<User> hangUsers = hangMemberList.getHangUserList();

                            replaceMemberList(hangUsers);

                            // chain load friend list once current hang's member list is loaded since the member should not show
                            // up in friend list
                            loadFriends();
                        }
                        else {
                            AppLog.e(TAG, "(loadHangMembers) Failed to fetch hang member list. Return code: " + response.code() +
                                    ", Message: " + response.message());
                            showGenericLoadError();
                        }
                    }

                    @Override
                    public void onFailure(Call<HangsApi.HangMemberList> call, Throwable t) {
                        if (mDataBinding == null) {
                            return;
                        }

                        // Placeholders keep the log line readable when the throwable or its cause
                        // is missing.
                        String msg = "<null>";
                        String causeMsg = "<null>";
                        if (t != null) {
                            msg = t.getMessage();

                            if (t.getCause() != null) {
                                causeMsg = t.getCause().getMessage();
                            }
                        }

                        AppLog.e(TAG, "(loadHangMembers) Failed to fetch hang member list due to internal error. " +
                                "Message: " + msg + ", Cause: " + causeMsg);

                        showGenericLoadError();
                    }
                });
    }

    /**
     * Rebuilds the member section without the logged-in user, with every entry marked member and
     * not yet friend. For example, members [me, A, B] become rows A and B. The friend flag is
     * added later by replaceFriendsList.
     */
    private void replaceMemberList(List<User> memberList) {
        mHangMemberList.clear();
        mHangMemberMap.clear();

        String currentUserId = mAccountManager.getCurrentUser().id;
        for (User m : memberList) {
            if (!m.id.equals(currentUserId)) {
                HangListUser hangMember = new HangListUser(m, true, false);
                mHangMemberList.add(hangMember);
                mHangMemberMap.put(m.id, hangMember);
            }
        }

        mHangMemberFriendAdapter.notifyDataSetChanged();
    }

    private void loadFriends() {
        // The progress bar from loadHangMembers stays visible; this chain ends it with
        // showHangSettings only after the friends list succeeds.
        showProgressbar();

        if (!mAccountManager.isLoggedIn()) {
            AppLog.e(TAG, "(loadFriends) User not logged in. Cannot load friends");
            showHangSettings();
            return;
        }

        // Friends are fetched for the logged-in user, not for the hang.
        String currentUserId = mAccountManager.getCurrentUser().id;

        ThorApiClient
                .getClient()
                .create(FriendsApiNoRx.class)
                .getFriendsList(currentUserId)
                .enqueue(new Callback<FriendsApi.FriendsList>() {
                    @Override
                    public void onResponse(Call<FriendsApi.FriendsList> call, Response<FriendsApi.FriendsList> response) {
                        if (mDataBinding == null) {
                            return;
                        }

                        if (response.isSuccessful()) {
                            FriendsApi.FriendsList friendsList = response.body();
                            List<User> results = friendsList.results;

                            replaceFriendsList(results);

                            showHangSettings();
                        }
                        else {
                            AppLog.e(TAG, "(loadFriends) Failed to fetch friends list. Return code: " + response.code() +
                                    ", Message: " + response.message());
                            showGenericLoadError();
                        }
                    }

                    @Override
                    public void onFailure(Call<FriendsApi.FriendsList> call, Throwable t) {
                        if (mDataBinding == null) {
                            return;
                        }

                        String msg = "<null>";
                        String causeMsg = "<null>";
                        if (t != null) {
                            msg = t.getMessage();

                            if (t.getCause() != null) {
                                causeMsg = t.getCause().getMessage();
                            }
                        }

                        AppLog.e(TAG, "(loadFriends) Failed to fetch friends list due to internal error. " +
                                "Message: " + msg + ", Cause: " + causeMsg);
                        showGenericLoadError();
                    }
                });
    }

    /**
     * Splits the friends against the member map built just before. With members [A, B] and friends
     * [A, C], A stays in the member section with its friend flag set, and C becomes the only
     * non-member row.
     */
    private void replaceFriendsList(List<User> friendList) {
        mNonmemberFriendList.clear();
        mNonmemberFriendMap.clear();

        // only pick out those users who are not already part of the current hang
        for (User u : friendList) {
            if (!mHangMemberMap.containsKey(u.id)) {
                HangListUser nonmemberFriend = new HangListUser(u, false, true);
                mNonmemberFriendList.add(nonmemberFriend);
                mNonmemberFriendMap.put(u.id, nonmemberFriend);
            }
            else {
                // cross update mark indicating that member is also friend
                mHangMemberMap.get(u.id).setFriend(true);
            }
        }

        mHangMemberFriendAdapter.notifyDataSetChanged();
    }

    /**
     * Looks the user up in the non-member map first and then in the member map, since an invited
     * friend keeps its row. An in-flight invite is shown by the updating flag, which hides the
     * invite button until the reply.
     */
    private void inviteFriend(User user) {
        if (user == null || user.id == null) {
            AppLog.e(TAG, "(inviteFriend) User object missing or User ID missing. Cannot invite friend.");
            return;
        }

        if (mHang == null || mHang.id == null) {
            AppLog.e(TAG, "(inviteFriend) Missing hang or hang id. Cannot invite friend");
            return;
        }

        HangListUser inviteUser = mNonmemberFriendMap.containsKey(user.id) ?
                mNonmemberFriendMap.get(user.id) : mHangMemberMap.get(user.id);
        // An invited user stays in its current list with the member flag set. The row switches
        // from the invite button to the invited label instead of moving to another section.
        if (inviteUser.isMember()) {
            // already a member so no need to invite
            notifyInviteUserUpdated(inviteUser);
            return;
        }

        inviteUser.setUpdating(true);
        notifyInviteUserUpdated(inviteUser);

        ThorApiClient
                .getClient()
                .create(HangsApi.class)
                .inviteUserToHang(new HangsApi.RequestInviteUserToHang(mHang.id, user.username))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The updating flag is cleared before the row is refreshed, so the
                        // visibility getters see the final state; only a successful reply sets the
                        // member flag.
                        inviteUser.setUpdating(false);

                        if (response.isSuccessful()) {
                            inviteUser.setMember(true);
                        }
                        else {
                            AppLog.e(TAG, "(inviteFriend) Failed to invite friend. Return code: " + response.code() +
                                    ", Message: " + response.message());
                            AndroidUtils.makeAndShowToast(getActivity(), R.string.hang_invite_friend_error, Toast.LENGTH_LONG);
                        }

                        notifyInviteUserUpdated(inviteUser);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On a transport failure the member flag is unchanged, so the invite
                        // button returns.
                        inviteUser.setUpdating(false);
                        notifyInviteUserUpdated(inviteUser);

                        String msg = "<null>";
                        String causeMsg = "<null>";
                        if (t != null) {
                            msg = t.getMessage();

                            if (t.getCause() != null) {
                                causeMsg = t.getCause().getMessage();
                            }
                        }

                        AppLog.e(TAG, "(inviteFriend) Failed to invite friend due to internal error. " +
                                "Message: " + msg + ", Cause: " + causeMsg);
                        AndroidUtils.makeAndShowToast(getActivity(), R.string.hang_invite_friend_error, Toast.LENGTH_LONG);
                    }
                });
    }

    /**
     * HangListUser does not override equals, so contains matches the same instance. That decides
     * which section's position arithmetic locates the row.
     */
    private void notifyInviteUserUpdated(HangListUser hangListUser) {
        if (mHangMemberList.contains(hangListUser)) {
            mHangMemberFriendAdapter.notifyHangMemberUpdated(hangListUser);
        }
        else {
            mHangMemberFriendAdapter.notifyNonMemberFriendUpdated(hangListUser);
        }
    }

    /**
     * Only users in the member map can be removed. After success the row stays in the member
     * section with its member flag cleared, which shows the invite button instead of the remove
     * button.
     */
    private void removeMember(User user) {
        if (user == null || user.id == null) {
            AppLog.e(TAG, "(removeMember) User object missing or User ID missing. Cannot remove member.");
            return;
        }

        if (mHang == null || mHang.id == null) {
            AppLog.e(TAG, "(removeMember) Missing hang or hang id. Cannot remove member");
            return;
        }

        HangListUser removeUser = mHangMemberMap.get(user.id);
        if (removeUser == null || !removeUser.isMember()) {
            // already not a member so no need to remove
            mHangMemberFriendAdapter.notifyHangMemberUpdated(removeUser);
            return;
        }

        // Marks the row busy so the remove button hides while the request runs.
        removeUser.setUpdating(true);
        mHangMemberFriendAdapter.notifyHangMemberUpdated(removeUser);

        ThorApiClient
                .getClient()
                .create(HangsApi.class)
                .removeUserFromHang(new HangsApi.HangRequestParams(mHang.id, user.username))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // The updating flag is cleared first so the refreshed row reflects the
                        // reply; failure keeps the member flag and shows a toast.
                        removeUser.setUpdating(false);

                        if (response.isSuccessful()) {
                            removeUser.setMember(false);
                        }
                        else {
                            AppLog.e(TAG, "(removeMember) Failed to remove member. Return code: " + response.code() +
                                    ", Message: " + response.message());
                            AndroidUtils.makeAndShowToast(getActivity(), R.string.hang_remove_member_error, Toast.LENGTH_LONG);
                        }

                        mHangMemberFriendAdapter.notifyHangMemberUpdated(removeUser);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        removeUser.setUpdating(false);
                        mHangMemberFriendAdapter.notifyHangMemberUpdated(removeUser);

                        String msg = "<null>";
                        String causeMsg = "<null>";
                        if (t != null) {
                            msg = t.getMessage();

                            if (t.getCause() != null) {
                                causeMsg = t.getCause().getMessage();
                            }
                        }

                        AppLog.e(TAG, "(removeMember) Failed to remove member due to internal error. " +
                                "Message: " + msg + ", Cause: " + causeMsg);
                        AndroidUtils.makeAndShowToast(getActivity(), R.string.hang_remove_member_error, Toast.LENGTH_LONG);
                    }
                });
    }

    private void showTextInDialog(String header, String body) {
        // A dialog is shown if either the header or the body has text.
        if (TextUtils.isEmpty(header) && TextUtils.isEmpty(body)) {
            // no point in displaying a dialog if empty
            return;
        }

        ColoredBorderBaseDialogFragment dialogFragment =
                ColoredBorderBaseDialogFragment.newInstance(
                        header,
                        body,
                        "",
                        null);

        dialogFragment.show(getFragmentManager(), "dialog");
    }

    public void setListener(HangSettingsFragmentListener listener) {
        mListener = listener;
    }

    /**
     * onDismiss is called with this class's simple name on the back button and after a deletion;
     * onFriendInvite comes from the button in the empty friends row.
     */
    public interface HangSettingsFragmentListener {
        void onDismiss(String source);
        void onFriendInvite();
    }


    ///////////////////////////////////
    //             Classes           //
    ///////////////////////////////////

    public class HangStyleViewModel extends BaseObservable {
        /**
         * Bound model of one style tile, created once per holder and reused across binds.
         * setHangStyle calls notifyChange, so every bindable getter is re-read; the transparent
         * drawable serves every unselected tile.
         */
        private final ColorDrawable transparentDrawable = new ColorDrawable(Color.TRANSPARENT);
        private HangStyleProvider.HangStyle mHangStyle = null;
        private boolean mSelected = false;

        public HangStyleViewModel() {

        }

        public HangStyleProvider.HangStyle getHangStyle() {
            return mHangStyle;
        }

        public boolean isSelected() {
            return mSelected;
        }

        public void setHangStyle(HangStyleProvider.HangStyle style, boolean selected) {
            mHangStyle = style;
            mSelected = selected;

            notifyChange();
        }

        @Bindable
        public String getHangStyleName() {
            // Without a style the name and image URL bind as empty strings.
            return mHangStyle != null ? mHangStyle.getName() : "";
        }

        @Bindable
        public String getTileImageUrl() {
            return mHangStyle != null ? mHangStyle.getTileImageUrl() : "";
        }

        @Bindable
        public Drawable getTileSelectedBackground() {
            return mSelected ?
                    getResources().getDrawable(R.drawable.selected_hang_style_border_background) : transparentDrawable;
        }

        /**
         * Forwards the tile's style to the fragment, which saves it immediately.
         */
        public void onStyleClicked(View view) {
            onStyleSelected(mHangStyle);
        }
    }

    private class HangStyleHolder extends RecyclerView.ViewHolder {
        /**
         * The view model is created once in the constructor, so bind only swaps its data.
         */
        ListItemHangStyleBinding mDataBinding;

        public HangStyleHolder(ListItemHangStyleBinding databinding) {
            super(databinding.getRoot());
            mDataBinding = databinding;

            mDataBinding.setViewModel(new HangStyleViewModel());
        }

        public void bind(HangStyleProvider.HangStyle hangStyle, boolean isSelected) {
            mDataBinding.getViewModel().setHangStyle(hangStyle, isSelected);

            // Applies the bound values immediately rather than waiting for the next frame, so
            // recycled rows do not briefly show the previous style.
            mDataBinding.executePendingBindings();

            String imageUrl = hangStyle.getTileImageUrl();

            // Glide gets the application context, so the load follows the application's lifetime
            // rather than this fragment's; getActivity must still be non-null at bind time. The
            // transforms centre-crop the tile and then round its corners.
            GlideApp.with(getActivity().getApplicationContext())
                    .load(imageUrl)
                    .placeholder(getResources().getDrawable(R.drawable.round_transwhite_background))
                    .transforms(
                            new CenterCrop(),
                            new RoundedCornerGlideTransform(
                                    0,
                                    12,
                                    true,
                                    true,
                                    true,
                                    true))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(mDataBinding.hangStyleImage);
        }
    }

    private class HangStyleAdapter extends RecyclerView.Adapter<HangStyleHolder> {
        /**
         * Empty until setHang supplies the hang's style id; a null id is stored as empty and a set
         * id is trimmed before comparison.
         */
        private String mSelectedStyleId;
        private List<HangStyleProvider.HangStyle> mHangStyleList;

        public HangStyleAdapter() {
            mSelectedStyleId = "";
        }

        public void setData(List<HangStyleProvider.HangStyle> hangStyleList) {
            mHangStyleList = hangStyleList;
            notifyDataSetChanged();
        }

        public void setSelectedStyleId(String selectedStyleId) {
            mSelectedStyleId = (selectedStyleId != null ? selectedStyleId.trim() : "");
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public HangStyleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ListItemHangStyleBinding binding = DataBindingUtil.inflate(inflater, R.layout.list_item_hang_style, parent, false);
            return new HangStyleHolder(binding);
        }

        @Override
        public void onBindViewHolder(@NonNull HangStyleHolder holder, int position) {
            HangStyleProvider.HangStyle item = mHangStyleList.get(position);
            // Highlights the tile whose id equals the stored selected id, so each style id must be
            // non-null.
            holder.bind(item, item.getId().equals(mSelectedStyleId));
        }

        @Override
        public int getItemCount() {
            // A null or empty style list yields zero rows.
            return ((mHangStyleList != null && !mHangStyleList.isEmpty()) ? mHangStyleList.size() : 0);
        }
    }

    /**
     * Row state of one user in either section. The same instance sits in a list and in the
     * matching id map, so flag changes made through the map show up when the list row is rebound.
     */
    public class HangListUser {
        private User mUser;
        private boolean mIsMember;
        private boolean mIsFriend;
        /**
         * True while an invite or remove request for this user is in flight.
         */
        private boolean mIsUpdating;

        public HangListUser(User user, boolean isMember, boolean isFriend) {
            mUser = user;
            mIsMember = isMember;
            mIsFriend = isFriend;
            mIsUpdating = false;
        }

        public User getUser() {
            return mUser;
        }

        public void setUser(User user) {
            mUser = user;
        }

        public boolean isMember() {
            return mIsMember;
        }

        public void setMember(boolean member) {
            mIsMember = member;
        }

        public boolean isFriend() {
            return mIsFriend;
        }

        public void setFriend(boolean friend) {
            mIsFriend = friend;
        }

        public boolean isUpdating() {
            return mIsUpdating;
        }

        public void setUpdating(boolean updating) {
            mIsUpdating = updating;
        }
    }

    public class HangListUserViewModel extends BaseObservable {
        private HangListUser mHangListUser;

        public HangListUserViewModel() {

        }

        public HangListUser getHangListUser() {
            return mHangListUser;
        }

        public void setHangListUser(HangListUser hangListUser) {
            mHangListUser = hangListUser;
            notifyChange();
        }

        @Bindable
        public String getName() {
            // Friends with a full name show it as the name, with the username as a secondary line;
            // everyone else shows only the username.
            if (mHangListUser.isFriend() && !TextUtils.isEmpty(mHangListUser.mUser.fullName)) {
                return mHangListUser.mUser.fullName;
            }

            return mHangListUser.mUser.username;
        }

        @Bindable
        public String getUserId() {
            return mHangListUser.mUser.username;
        }

        @Bindable
        public int getUserIdVisibility() {
            if (mHangListUser.isFriend() && !TextUtils.isEmpty(mHangListUser.mUser.fullName)) {
                return View.VISIBLE;
            }

            return View.GONE;
        }

        @Bindable
        public boolean isMember() {
            return mHangListUser.isMember();
        }

        @Bindable
        public boolean isFriend() {
            return mHangListUser.isFriend();
        }

        @Bindable
        public String getLevel() {
            return String.valueOf(mHangListUser.mUser.currentLevel);
        }

        @Bindable
        public boolean isOnline() {
            // Compares the status with the literal "online", so a user's status must be non-null.
            return mHangListUser.mUser.status.equals("online");
        }

        @Bindable
        public boolean isUpdating() {
            return mHangListUser.isUpdating();
        }

        @Bindable
        public int getRemoveButtonVisibility() {
            // Visibility rules: a member not updating shows the remove button and the invited
            // label; a non-member not updating shows the invite button. The remove label is hidden
            // only for a member with a request in flight.
            return (isMember() && !isUpdating() ? View.VISIBLE : View.GONE);
        }

        @Bindable
        public int getRemoveLabelVisibility() {
            return (isMember() && isUpdating() ? View.GONE : View.VISIBLE);
        }

        @Bindable
        public int getInviteButtonVisibility() {
            return ((!isMember() && !isUpdating() ? View.VISIBLE : View.GONE));
        }

        @Bindable
        public int getInviteLabelVisibility() {
            return ((isMember() && !isUpdating() ? View.VISIBLE : View.GONE));
        }

        /**
         * Row click handlers delegate to the fragment's network actions with the row's user.
         */
        public void onInviteClicked(View view) {
            inviteFriend(mHangListUser.mUser);
        }

        public void onRemoveClicked(View view) {
            removeMember(mHangListUser.mUser);
        }
    }

    public class HangMemberHolder extends RecyclerView.ViewHolder {
        ListItemHangMemberBinding mBinding;

        public HangMemberHolder(ListItemHangMemberBinding binding) {
            super(binding.getRoot());
            mBinding = binding;

            mBinding.setViewModel(new HangListUserViewModel());
        }

        /**
         * Binds the view model, then loads the avatar separately from the data binding.
         */
        public void bind(HangListUser u) {
            mBinding.getViewModel().setHangListUser(u);

            mBinding.executePendingBindings();

            // The color filter is cleared on the URL path because recycled holders may carry the
            // tint from a user without an avatar. Without an avatar, a default icon is tinted with
            // a color derived from the user id.
            if (u.mUser.getAvatarUrl(1) != null) {
                GlideApp.with(getActivity().getApplicationContext())
                        .load(u.mUser.getAvatarUrl(1))
                        .placeholder(getResources().getDrawable(R.drawable.user_icon_background_online))
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .transforms(
                                new CenterCrop(),
                                new CircleCrop())
                        .into(mBinding.hangMemberAvatarIcon);

                mBinding.hangMemberAvatarIcon.setColorFilter(null);
            }
            else {
                mBinding.hangMemberAvatarIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_avatar_icon));
                mBinding.hangMemberAvatarIcon.setColorFilter(UserUtil.getTintColor(u.mUser.id), PorterDuff.Mode.DARKEN);
            }
        }
    }

    public class NonmemberFriendHolder extends RecyclerView.ViewHolder {
        ListItemNonmemberFriendBinding mBinding;

        public NonmemberFriendHolder(ListItemNonmemberFriendBinding binding) {
            super(binding.getRoot());
            mBinding = binding;

            mBinding.setViewModel(new HangListUserViewModel());
        }

        /**
         * Same avatar handling as the member rows, applied to the non-member row layout.
         */
        public void bind(HangListUser u) {
            mBinding.getViewModel().setHangListUser(u);

            mBinding.executePendingBindings();

            if (u.mUser.getAvatarUrl(1) != null) {
                GlideApp.with(getActivity().getApplicationContext())
                        .load(u.mUser.getAvatarUrl(1))
                        .placeholder(getResources().getDrawable(R.drawable.user_icon_background_online))
                        .transforms(
                                new CenterCrop(),
                                new CircleCrop())
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(mBinding.nonmemberFriendAvatarIcon);

                mBinding.nonmemberFriendAvatarIcon.setColorFilter(null);
            }
            else {
                mBinding.nonmemberFriendAvatarIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_avatar_icon));
                mBinding.nonmemberFriendAvatarIcon.setColorFilter(UserUtil.getTintColor(u.mUser.id), PorterDuff.Mode.DARKEN);
            }
        }
    }

    /**
     * Member section of the combined list. Positions passed in are relative to the section start,
     * and rows are an optional title followed by either one empty-state row or one row per member.
     */
    public class HangMemberListViewModel {
        private final List<HangListUser> mHangListUsers;
        private final boolean mShowHeader;

        public HangMemberListViewModel(List<HangListUser> hangListUsers, boolean showHeader) {
            mHangListUsers = hangListUsers;
            mShowHeader = showHeader;
        }

        public boolean isShowHeader() {
            return mShowHeader;
        }

        public int getDisplayListSize() {
            // An empty list still takes one row for the empty-state view. With a header, 0 members
            // give 2 rows and 3 members give 4.
            int listSize = (mHangListUsers.size() > 0 ? mHangListUsers.size() : 1);
            return listSize + (mShowHeader ? 1 : 0);
        }

        @HangMemberFriendListViewType
        public int getItemViewType(int position) {
            if (position == 0 && mShowHeader) {
                return VIEW_TYPE_HANG_MEMBER_LIST_TITLE;
            }

            if (mHangListUsers.size() == 0) {
                return VIEW_TYPE_HANG_MEMBER_LIST_EMPTY;
            }

            return VIEW_TYPE_HANG_MEMBER;
        }

        /**
         * Title and empty rows have no data to bind, so they use anonymous ViewHolder subclasses,
         * since ViewHolder is abstract; an unknown type yields null.
         */
        public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent,
                                                          @HangMemberFriendListViewType int viewType) {
            RecyclerView.ViewHolder holder;

            switch (viewType) {
                case VIEW_TYPE_HANG_MEMBER:
                    ListItemHangMemberBinding binding = DataBindingUtil.inflate(
                            inflater, R.layout.list_item_hang_member, parent, false);
                    holder = new HangMemberHolder(binding);
                    break;

                case VIEW_TYPE_HANG_MEMBER_LIST_TITLE:
                    View titleView = inflater.inflate(R.layout.list_item_hang_member_list_title, parent, false);
                    holder = new RecyclerView.ViewHolder(titleView) {};
                    break;

                case VIEW_TYPE_HANG_MEMBER_LIST_EMPTY:
                    View emptyView = inflater.inflate(R.layout.list_item_hang_member_list_empty, parent, false);
                    holder = new RecyclerView.ViewHolder(emptyView) {};

                    break;

                default:
                    holder = null;
                    break;
            }

            return holder;
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HangMemberHolder) {
                // Only member rows are bound. The header offset turns section position 2 into list
                // index 1 when a title row is shown.
                HangListUser item = mHangListUsers.get(position - (mShowHeader ? 1 : 0));
                ((HangMemberHolder) holder).bind(item);
            }
        }
    }

    public class NonmemberFriendListViewModel {
        private final List<HangListUser> mHangListUsers;
        private final boolean mShowHeader;

        /**
         * Called from the empty friends row button; it is ignored once the fragment is no longer
         * added.
         */
        View.OnClickListener onFriendsInviteClicked = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && isAdded()) {
                    mListener.onFriendInvite();
                }
            }
        };

        public NonmemberFriendListViewModel(List<HangListUser> hangListUsers, boolean showHeader) {
            mHangListUsers = hangListUsers;
            mShowHeader = showHeader;
        }

        public int getDisplayListSize() {
            // Same sizing as the member section: at least one row for the empty state, plus one
            // for the title.
            int listSize = (mHangListUsers.size() > 0 ? mHangListUsers.size() : 1);
            return listSize + (mShowHeader ? 1 : 0);
        }

        public boolean isShowHeader() {
            return mShowHeader;
        }

        @HangMemberFriendListViewType
        public int getItemViewType(int position) {
            if (position == 0 && mShowHeader) {
                return VIEW_TYPE_NONMEMBER_FRIEND_LIST_TITLE;
            }

            if (mHangListUsers.size() == 0) {
                return VIEW_TYPE_NONMEMBER_FRIEND_EMPTY;
            }

            return VIEW_TYPE_NONMEMBER_FRIEND;
        }

        public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent,
                                                          @HangMemberFriendListViewType int viewType) {
            RecyclerView.ViewHolder holder;

            switch (viewType) {
                case VIEW_TYPE_NONMEMBER_FRIEND:
                    ListItemNonmemberFriendBinding binding = DataBindingUtil.inflate(
                            inflater, R.layout.list_item_nonmember_friend, parent, false);
                    holder = new NonmemberFriendHolder(binding);
                    break;

                case VIEW_TYPE_NONMEMBER_FRIEND_LIST_TITLE:
                    View titleView = inflater.inflate(R.layout.list_item_nonmember_friend_list_title, parent, false);
                    holder = new RecyclerView.ViewHolder(titleView) {};
                    break;

                case VIEW_TYPE_NONMEMBER_FRIEND_EMPTY:
                    View emptyView = inflater.inflate(R.layout.list_item_nonmember_friend_list_empty, parent, false);
                    holder = new RecyclerView.ViewHolder(emptyView) {};

                    // Wired when the row is created, because empty rows are never bound.
                    Button inviteFriendsBtn = emptyView.findViewById(R.id.invitefriends_shareapp_btn);
                    inviteFriendsBtn.setOnClickListener(onFriendsInviteClicked);

                    break;

                default:
                    holder = null;
                    break;
            }

            return holder;
        }

        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof NonmemberFriendHolder) {
                // The header offset maps a section position to a friend index; title and empty
                // rows are skipped.
                HangListUser item = mHangListUsers.get(position - (mShowHeader ? 1 : 0));
                ((NonmemberFriendHolder) holder).bind(item);
            }
        }
    }

    /**
     * Concatenates the member section and then the friend section. Positions at or beyond the
     * member section's display size are shifted into the friend section: with 2 members and titles
     * the member rows are 0 to 2, position 3 is the friend title, and position 4 is the first
     * friend or the empty row.
     */
    public class HangMemberFriendAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {
        private final HangMemberListViewModel mHangMemberListViewModel;
        private final NonmemberFriendListViewModel mNonmemberFriendListViewModel;

        public HangMemberFriendAdapter(List<HangListUser> hangMemberList, List<HangListUser> nonmemberFriendList,
                                       boolean showHeader) {
            mHangMemberListViewModel = new HangMemberListViewModel(hangMemberList, showHeader);
            mNonmemberFriendListViewModel = new NonmemberFriendListViewModel(nonmemberFriendList, showHeader);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            RecyclerView.ViewHolder holder;

            // Groups view types by section, so each section inflates its own layouts.
            switch (viewType) {
                case VIEW_TYPE_HANG_MEMBER:
                case VIEW_TYPE_HANG_MEMBER_LIST_TITLE:
                case VIEW_TYPE_HANG_MEMBER_LIST_EMPTY:
                    holder = mHangMemberListViewModel.onCreateViewHolder(inflater, parent, viewType);
                    break;

                case VIEW_TYPE_NONMEMBER_FRIEND:
                case VIEW_TYPE_NONMEMBER_FRIEND_LIST_TITLE:
                case VIEW_TYPE_NONMEMBER_FRIEND_EMPTY:
                    holder = mNonmemberFriendListViewModel.onCreateViewHolder(inflater, parent, viewType);
                    break;

                default:
                    holder = null;
                    break;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position < mHangMemberListViewModel.getDisplayListSize()) {
                mHangMemberListViewModel.onBindViewHolder(holder, position);
            }
            else {
                mNonmemberFriendListViewModel.onBindViewHolder(holder, position - mHangMemberListViewModel.getDisplayListSize());
            }
        }

        @Override
        public int getItemCount() {
            return mHangMemberListViewModel.getDisplayListSize() + mNonmemberFriendListViewModel.getDisplayListSize();
        }

        @Override
        public int getItemViewType(int position) {
            return position < mHangMemberListViewModel.getDisplayListSize() ?
                    mHangMemberListViewModel.getItemViewType(position) :
                    mNonmemberFriendListViewModel.getItemViewType(position - mHangMemberListViewModel.getDisplayListSize());
        }

        public void notifyNonMemberFriendUpdated(HangListUser hangListUser) {
            // Adapter position is the list index plus the friend title row plus the whole member
            // section. With a 3-row member section, friend index 0 maps to position 4.
            int index = mNonmemberFriendList.indexOf(hangListUser);
            notifyItemChanged(index + (mNonmemberFriendListViewModel.isShowHeader() ? 1 : 0) +
                    mHangMemberListViewModel.getDisplayListSize());
        }

        public void notifyHangMemberUpdated(HangListUser hangListUser) {
            // Member positions only need the title offset, so member index 1 maps to position 2.
            int index = mHangMemberList.indexOf(hangListUser);
            notifyItemChanged(index + (mHangMemberListViewModel.isShowHeader() ? 1 : 0));
        }
    }
}
