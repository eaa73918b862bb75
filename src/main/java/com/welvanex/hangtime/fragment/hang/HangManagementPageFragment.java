/*
 * Shows one category of hangs as a vertical, snapping list fed by the shared HangsProvider.
 * onCreate reads the category id from the arguments and builds the adapter from whatever the
 * provider already holds. onViewCreated registers the fragment as a HangConsumer and starts a
 * load, and the provider's update and error callbacks then switch the page between three exclusive
 * states: progress bar, list, or message text. Leaving a hang takes four steps: a confirmation
 * dialog, its result arriving through onActivityResult, a network call, and finally a cache
 * invalidation and reload. The host activity must implement Callbacks or onAttach throws.
 */
package com.welvanex.hangtime.fragment.hang;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.api.HangsApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.databinding.FragmentHangManagementBinding;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.fragment.hang.adapter.HangManagementAdapter;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LinearFirstSnapHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HangManagementPageFragment extends Fragment implements HangsProvider.HangConsumer {
    /**
     * Bundle key for the category id, written by newInstance and read back in onCreate.
     */
    public static final String ARG_HANG_CATEGORY = "hangCategory";
    /**
     * Bundle key for the hang id; startRemoveMeFromHang puts it in the dialog args, and
     * onActivityResult reads it from the returned params.
     */
    public static final String ARG_HANG_ID = "hangId";

    private static final String TAG = "HangManagementPageFragment";

    private static final int VIEW_TYPE_FEATURED_HANG = 1;
    private static final int VIEW_TYPE_PRIVATE_HANG = 2;

    AccountManager mAccountManager = AccountManager.getInstance();

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({VIEW_TYPE_FEATURED_HANG, VIEW_TYPE_PRIVATE_HANG})
    private @interface HangViewType
    {}

    public static int sHangFeaturedTileWidth;

    /**
     * Serves as the index passed to getCategoryAt and as the value compared with loadType in the
     * provider callbacks; category 2 is the only one that can show the New Hang button.
     */
    private int mHangCategoryId;

    private HangManagementAdapter mHangManagementAdapter;
    private HangsProvider mHangsProvider;
    private Callbacks mCallback;

    private FragmentHangManagementBinding mDataBinding;

    /**
     * Request code given to the confirmation dialog through setTargetFragment and matched in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_REMOVE_ME = 1;

    /**
     * Constructor for passing the hang category to display to the fragment. All other info, like list
     * items, is fetched on-demand.
     * @param hangCategory The hang category id for which this fragment is responsible.
     * @return A new fragment with the given hang category as its parameter.
     */
    public static HangManagementPageFragment newInstance(int hangCategory) {
        HangManagementPageFragment hangManagementPageFragment = new HangManagementPageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_HANG_CATEGORY, hangCategory);

        hangManagementPageFragment.setArguments(args);

        return hangManagementPageFragment;
    }

    /**
     * Returns null before onAttach and after onDetach.
     */
    public Callbacks getCallback() {
        return mCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the page falls back to category 0.
        if (getArguments() != null) {
            mHangCategoryId = getArguments().getInt(ARG_HANG_CATEGORY);
        }
        else {
            mHangCategoryId = 0;
        }

        // Feed the adapter with the current hang category list, if one exists on the category list.
        mHangsProvider = HangsProvider.getProvider();
        // A category missing from the provider leaves the adapter with a null list until the first
        // onHangsListUpdated call supplies one.
        List<Hang> hangList = mHangsProvider.getCategoryAt(mHangCategoryId) != null ? HangsProvider.getProvider().getCategoryAt(mHangCategoryId).getHangs() : null;

        // The adapter is created once per fragment, so it outlives onDestroyView and is reattached
        // to the new RecyclerView in onViewCreated.
        mHangManagementAdapter = new HangManagementAdapter(hangList, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflate the layout for this fragment
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_hang_management, container, false);

        AppLog.d(TAG, "(onCreateView)");

        return mDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppLog.d(TAG, String.format("(onViewCreated) - Hang category ID: %1$d", mHangCategoryId));
        super.onViewCreated(view, savedInstanceState);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mDataBinding.hangCategoryContainer.setLayoutManager(linearLayoutManager);

        mDataBinding.hangCategoryContainer.setAdapter(mHangManagementAdapter);
        LinearFirstSnapHelper linearFirstSnapHelper = new LinearFirstSnapHelper();
        linearFirstSnapHelper.attachToRecyclerView(mDataBinding.hangCategoryContainer);

        mDataBinding.hangNewHangButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mCallback is set in onAttach, so a click can only arrive while the fragment is
                // attached.
                mCallback.showNewHangFragment();
            }
        });

        // Registration comes before startDataRefresh so that the callbacks of the load started
        // next reach this page.
        mHangsProvider.addHangConsumer(this);

        startDataRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Reset adapter and databinding.
        mDataBinding.hangCategoryContainer.setAdapter(null);
        // The binding is nulled here; onHangsListUpdated checks for null to ignore provider
        // updates that arrive after the view is gone.
        mDataBinding = null;

        // Unregistering stops further provider callbacks until onViewCreated registers the page
        // again.
        mHangsProvider.removeHangConsumer(this);

        AppLog.d(TAG, "onDestroyView");
    }

    @Override
    public void onDetach() {
        AppLog.d(TAG, "onDetach");

        mCallback = null;

        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Failing fast here means later calls on mCallback need no type check.
        if (context instanceof Callbacks) {
            mCallback = (Callbacks) context;
        }
        else {
            throw new RuntimeException(context.toString() + " must implement Callbacks");
        }
    }

    @Override
    public void onHangsListUpdated(int loadType) {

        // Both checks are needed: the adapter exists from onCreate, but the binding exists only
        // between onCreateView and onDestroyView.
        if (mHangManagementAdapter == null || mDataBinding == null) {
            // We haven't been created yet, or we've just been destroyed. Ignore.
            return;
        }

        AppLog.d(TAG, String.format("(onHangsListUpdated). CategoryId: %3$d, Categories: %1$d, User owned hangs: %2$d", mHangsProvider.getHangsCategories().size(), mHangsProvider.getHangCountOwnedByUser(mAccountManager.getCurrentUser().username), loadType));

        List<Hang> hangList = mHangsProvider.getCategoryAt(mHangCategoryId) != null ? HangsProvider.getProvider().getCategoryAt(mHangCategoryId).getHangs() : null;

        // A loadType of -1 or this page's own id replaces the list. For example, with page id 1 a
        // loadType of 3 leaves the adapter alone.
        if (loadType == -1 || loadType == mHangCategoryId) {
            mHangManagementAdapter.setHangList(hangList);
        }

        // This runs before the loadType filter, so every update recomputes the button. On page 2
        // with an owned-hang count of 0 it becomes VISIBLE, and at 1 or more it is GONE.
        if (mHangCategoryId == 2 &&
                mHangsProvider.getHangCountOwnedByUser(mAccountManager.getCurrentUser().username) < 1) {
            // User doesn't own a hang, show New Hang button
            mDataBinding.hangNewHangButton.setVisibility(View.VISIBLE);
        }
        else {
            // In all other cases, make sure the button is hidden
            // (e.g. we have user-hangs or we're browsing other lists)
            mDataBinding.hangNewHangButton.setVisibility(View.GONE);
        }

        // This branch is left empty on purpose, so an update for another category does not change
        // whether this page shows progress, the list or a message.
        if (loadType != -1 && loadType != mHangCategoryId) {
            // Update for another category; this page keeps its current state.
        }
        else if (hangList != null && hangList.size() > 0) {
            // We have at least one hang, make sure the category view is visible
            showHangs();
        }
        else {
            // A null list and an empty list are handled the same way: the empty-category text is
            // shown in the error view.
            showLoadError(getResources().getString(R.string.hang_empty_category_msg));
        }
    }

    @Override
    public void onHangsLoadError(int loadType, int errorCode, String errorMessage) {
        AppLog.e(TAG, "(onHangsLoadError) Failed to load hangs. Errorcode: " + errorCode + ". Message: " + errorMessage);

        if (loadType == -1 ||
                loadType == mHangCategoryId) {

            showLoadError(getResources().getString(R.string.error_generic_load));
        }
    }

    /**
     * Public so the tabs fragment can trigger it. It needs a live binding because showProgressbar
     * uses it, and the result arrives later through the HangConsumer callbacks.
     */
    public void startDataRefresh() {
        showProgressbar();

        mHangsProvider.startDataLoad(mHangCategoryId, -1);
    }

    /**
     * Handle callbacks from dialogs and other fragments.
     * @param requestCode Id given by the calling method to signal which action requested this.
     * @param resultCode The outcome of the request.
     * @param data The data returned by the fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result is dropped before the request code is checked, so cancelling the
        // confirmation dialog does nothing.
        if (resultCode != Activity.RESULT_OK) {
            // Failed to do what we asked for, don't bother checking the params.
            return;
        }
        else if (requestCode == REQUEST_CODE_REMOVE_ME) {
            // Dialog to confirm removing my membership from hang has just returned, get parameters from it
            Bundle params = data.getBundleExtra("dialog.return_params");
            if (params == null) {
                AppLog.e(TAG, "No params returned from confirmation fragment. Cannot delete user.");
                // Show something a little more descriptive
                showTextInDialog(AndroidUtils.getStringResources(this, R.string.hang_remove_me_button), AndroidUtils.getStringResources(this, R.string.hang_remove_member_error));
                return;
            }

            // Both a missing bundle and a missing id end in the same error dialog, and no network
            // call is made.
            String hangId = params.getString(ARG_HANG_ID);
            if (hangId == null) {
                AppLog.e(TAG, "No hang Id returned from confirmation fragment. Cannot delete user.");
                // Show something a little more descriptive
                showTextInDialog(AndroidUtils.getStringResources(this, R.string.hang_remove_me_button), AndroidUtils.getStringResources(this, R.string.hang_remove_member_error));
                return;
            }

            removeMeFromHang(hangId);
        }
    }

    @Override
    public void onHangUpdated(int request, Hang hang) {

    }

    @Override
    public void onHangUpdateError(int request, Hang hang, int errorCode, String errorMessage) {

    }

    /**
     * Each show method sets all three views, so only one state is visible at a time. INVISIBLE
     * keeps each view's layout space, and the visibility check skips the work when the target
     * state is already showing.
     */
    private void showProgressbar() {
        if (mDataBinding.hangProgressBar.getVisibility() != View.VISIBLE) {
            mDataBinding.hangCategoryContainer.setVisibility(View.INVISIBLE);
            mDataBinding.hangErrorMessage.setVisibility(View.INVISIBLE);
            mDataBinding.hangProgressBar.setVisibility(View.VISIBLE);
        }
    }

    private void showHangs() {
        if (mDataBinding.hangCategoryContainer.getVisibility() != View.VISIBLE) {
            mDataBinding.hangCategoryContainer.setVisibility(View.VISIBLE);
            mDataBinding.hangErrorMessage.setVisibility(View.INVISIBLE);
            mDataBinding.hangProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    private void showLoadError(String errorMessage) {
        // The text is set before the visibility check, so a new message replaces an old one even
        // while the error view is already visible.
        mDataBinding.hangErrorMessage.setText(errorMessage);
        if (mDataBinding.hangErrorMessage.getVisibility() != View.VISIBLE) {
            mDataBinding.hangCategoryContainer.setVisibility(View.INVISIBLE);
            mDataBinding.hangErrorMessage.setVisibility(View.VISIBLE);
            mDataBinding.hangProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Nothing is shown when the hang has neither a displayable host nor a description, because the
     * built text is then empty.
     */
    public void showHangInfo(Hang theHang) {
        // Host and description are put into a single styled text shown in a dialog.
        SpannableStringBuilder ssb = getHangInfoDetails(theHang);
        showSpannableTextInDialog(AndroidUtils.getStringResources(this, R.string.hang_info_title), ssb);
    }

    private SpannableStringBuilder getHangInfoDetails(Hang theHang) {
        SpannableStringBuilder sb = new SpannableStringBuilder("");
        // The host line needs both a non-empty username and displayHangHost set to true.
        if (!TextUtils.isEmpty(theHang.owner.username) && theHang.displayHangHost) {
            addNameValue(sb, AndroidUtils.getStringResources(this, R.string.hang_hosted_by), theHang.owner.username);
        }
        if (!TextUtils.isEmpty(theHang.description)) {
            addNameValue(sb, AndroidUtils.getStringResources(this, R.string.hang_description), theHang.description);
        }
        // Drop the trailing line break, if anything was added
        if (sb.length() > 0) {
            // Each addNameValue call ends with a newline, so only the last one is removed. For
            // example, "Description: abc\n" becomes "Description: abc".
            sb.delete(sb.length()-1, sb.length());
        }
        return sb;
    }

    /**
     * Appends a label and a value and styles them separately: the label in the accent color, the
     * value in the default text color with normal style and relative size 1.0.
     */
    private SpannableStringBuilder addNameValue(SpannableStringBuilder sb, String name, String value) {
        // Offsets are taken before each append. For example, on an empty builder a 6-character
        // label spans 0 to 6, a 3-character value spans 6 to 9, and the newline sits at 9.
        int start = sb.length();
        sb.append(name);
        // EXCLUSIVE_EXCLUSIVE keeps text appended later from inheriting this span.
        sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent3)), start, start + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = sb.length();
        sb.append(value);
        sb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.defaultTextColor)), start, start + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new StyleSpan(Typeface.NORMAL), start, start + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new RelativeSizeSpan(1.0f), start, start + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append("\n");
        return sb;
    }

    private void showTextInDialog(String theTitle, String theText) {
        // Returns only when both title and text are empty; either one alone is still shown.
        if (TextUtils.isEmpty(theTitle) && TextUtils.isEmpty(theText)) {
            return;
        }

        // Passes an empty button label and no args, so the dialog's result carries nothing this
        // fragment checks.
        ColoredBorderBaseDialogFragment dialog = ColoredBorderBaseDialogFragment.newInstance(theTitle, theText, "", null);

        dialog.show(getFragmentManager(), "dialog");
    }

    private void showSpannableTextInDialog(String theTitle, SpannableStringBuilder theText) {
        // Only the text is checked here; an empty title still shows the dialog.
        if (theText == null || !(theText.length() > 0)) {
            return;
        }

        ColoredBorderBaseDialogFragment dialog = ColoredBorderBaseDialogFragment.newInstance(theTitle, "", "", null);
        dialog.setSpannableMsg(theText);

        dialog.show(getFragmentManager(), "dialog");
    }

    /**
     * Starts the removal flow. The hang id goes into the dialog args, and the target fragment plus
     * request code route the user's answer back to onActivityResult.
     */
    public void startRemoveMeFromHang(String hangId) {
        Bundle args = new Bundle();
        args.putString(ARG_HANG_ID, hangId);

        ColoredBorderBaseDialogFragment dialog = ColoredBorderBaseDialogFragment.newInstance("", AndroidUtils.getStringResources(this, R.string.hang_remove_me_prompt), AndroidUtils.getStringResources(this, R.string.hang_remove_me_button), args);

        // Set target fragment. This is used in onActivityResult to identify
        // caller for the dialog when we get true/false back from the dialog depending
        // on whether the user actually wants to unsubscribe or not.
        dialog.setTargetFragment(this, REQUEST_CODE_REMOVE_ME);

        dialog.show(getFragmentManager(), "dialog");
    }

    private void removeMeFromHang(String theHangId) {
        // The user check comes before reading the username, which would otherwise fail on a null
        // user.
        if (mAccountManager.getCurrentUser() == null) {
            AppLog.e(TAG, "(removeMeFromHang) User not logged in. Cannot remove member.");
            // Show something a little more descriptive
            showTextInDialog(AndroidUtils.getStringResources(this, R.string.hang_remove_me_button), AndroidUtils.getStringResources(this, R.string.hang_remove_member_error));
            return;
        }
        final String myId = mAccountManager.getCurrentUser().username;

        if (theHangId == null) {
            AppLog.e(TAG, "(removeMeFromHang) Missing hang or hang id. Cannot remove member");
            showTextInDialog(AndroidUtils.getStringResources(this, R.string.hang_remove_me_button), AndroidUtils.getStringResources(this, R.string.hang_remove_member_error));
            return;
        }

        // The progress bar stays up until the provider reload, or one of the failure branches
        // below, calls onHangsListUpdated.
        showProgressbar();
        ThorApiClient.getClient().create(HangsApi.class)
                .removeUserFromHang(new HangsApi.HangRequestParams(theHangId, myId))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Success does not touch the list directly; the refreshed data comes back
                        // through the provider's onHangsListUpdated callback.
                        if (response.isSuccessful()) {
                            // Invalidate the cache first...
                            mHangsProvider.invalidateCache();
                            // ...and now we can load (fresh) data
                            mHangsProvider.startDataLoad(mHangCategoryId, -1);
                        }
                        else {
                            AppLog.e(TAG, "(removeMeFromHang) Failed to remove member. Return code: " + response.code() + ", Message: " + response.message());
                            AndroidUtils.makeAndShowToast(getActivity(), R.string.hang_remove_member_error, Toast.LENGTH_LONG);
                            // Passing this page's own id makes onHangsListUpdated rebuild the page
                            // from the provider's current data, replacing the progress bar with
                            // the list or the empty message.
                            onHangsListUpdated(mHangCategoryId);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // These placeholders stay when the throwable or its cause is null, so the
                        // log line can always be built.
                        String errMsg = "<null>";
                        String errMsgCause = "<null>";

                        if (t != null) {
                            errMsg = t.getMessage();

                            if (t.getCause() != null)
                                errMsgCause = t.getCause().getMessage();
                        }
                        AppLog.e(TAG, "(removeMeFromHang) Failed to remove member due to internal error. Message: " + errMsg + ", Cause: " + errMsgCause);
                        AndroidUtils.makeAndShowToast(getActivity(), R.string.hang_remove_member_error, Toast.LENGTH_LONG);
                        onHangsListUpdated(mHangCategoryId);
                    }

                });
    }

    /**
     * Interface used by the activity that the fragment is attached to to get
     * callbacks from the fragment.
     */
    public interface Callbacks {
        /**
         * This is the only method of this interface that this file calls, from the New Hang
         * button.
         */
        void showNewHangFragment();
        void showHangSettingsFragment(Hang theHangDetails);
        void onChangeHang(String theUserId);
        void onDismiss();
    }
}
