/*
 * Shows the signed-in user's point balance above a vertical list of reward categories; each
 * category is a horizontal row of rewards that snaps into place and has page dots. Tapping a
 * reward checks the cached balance and opens a dialog for that reward's delivery method, with this
 * fragment as its target. The dialog's answer comes back through onActivityResult as intent extras
 * and goes to redeemReward, which posts the request with Retrofit and shows a success or error
 * dialog. The shared RewardsCatalog is both the adapters' data and the source of the load
 * callbacks, while AccountManager supplies the current user and reports balance changes. The show*
 * helpers switch the list, progress bar and two error texts so that one screen state shows at a
 * time.
 */
package com.welvanex.hangtime.fragment.redeem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.api.CatalogApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.provider.RewardsCatalog;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LinearFirstSnapHelper;
import com.welvanex.hangtime.view.GlideApp;
import com.welvanex.hangtime.view.NestedScrollingParentRecyclerView;
import com.welvanex.hangtime.view.RoundedCornerGlideTransform;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemPointsFragment extends Fragment implements RewardsCatalog.CatalogChangeListener, AccountManager.OnCurrentUserChangedListener {
    public static final String TAG = "RedeemPointsFragment";

    /**
     * Each request code ties one delivery dialog, through setTargetFragment, to its branch in
     * onActivityResult, so every value must be distinct.
     */
    private static final int REQUEST_REDEEM_INSTANT = 1;
    private static final int REQUEST_REDEEM_SNAIL_MAIL = 2;
    private static final int REQUEST_REDEEM_EMAIL = 3;
    private static final int REQUEST_REDEEM_PAYPAL = 4;

    private static final String REWARD_DELIVERY_PAYPAL = "paypal";

    /**
     * Compared with Reward.getDeliveryMethod() by exact, case-sensitive equals, both when picking
     * the dialog and when picking the success message.
     */
    private static final String DELIVERY_METHOD_INSTANT = "instant";
    private static final String DELIVERY_METHOD_SNAIL_MAIL = "snail_mail";
    private static final String DELIVERY_METHOD_EMAIL = "email";
    private static final String DELIVERY_METHOD_PAYPAL = "paypal";

    /**
     * Holds the balance as formatted by updateUserInfo.
     */
    private TextView mRedeemPoints;
    private ProgressBar mProgressBar;
    private TextView mRedeemErrorTextView;
    // Shown when the catalog has no items.
    private TextView redeem_error_message_noitems;
    private NestedScrollingParentRecyclerView mCategoryRecyclerView;
    /**
     * Stays null until setListener is called; the history button checks for null before using it.
     */
    private RedeemPointsListener mListener;
    /**
     * Built in onCreate, so it outlives any one view hierarchy; it reads the catalog singleton
     * directly, so no copy of the data is kept here.
     */
    private RedeemPointsAdapter mRedeemPointsAdapter;
    private ImageView mPointsHistoryButton;
    /**
     * Singleton; the user-change listener added in onCreateView is taken off again in onDestroy.
     */
    AccountManager mAccountManager = AccountManager.getInstance();

    public static RedeemPointsFragment newInstance() {
        return new RedeemPointsFragment();
    }

    public RedeemPointsFragment() {
    }

    public interface RedeemPointsListener {
        void onHistorySelected();

        void onDismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup adapter container.
        mRedeemPointsAdapter = new RedeemPointsAdapter(RewardsCatalog.getCatalog());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Get the root view for the fragment.
        View rootView = inflater.inflate(R.layout.fragment_redeem_points, container, false /* attachToRoot */);
        initViews(rootView);

        // Passes 2f to the custom parent RecyclerView, which holds one horizontal child row per
        // category.
        mCategoryRecyclerView.setHorizSensitivity(2f);
        mCategoryRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mCategoryRecyclerView.setAdapter(mRedeemPointsAdapter);
        // The snap helper lines up the category list as it settles after a scroll.
        new LinearFirstSnapHelper().attachToRecyclerView(mCategoryRecyclerView);

        // Set current user.
        updateUserInfo();
        mAccountManager.addOnCurrentUserChangedListener(this);

        // fetch latest information about user to get a fresh point total
        mAccountManager.updateUserFromApi();

        // Fetch catalog.
        showProgressbar();
        // The listener is set before the load starts, so that any result the load reports is
        // delivered to this fragment.
        RewardsCatalog.getCatalog().setCatalogChangeListener(this);
        RewardsCatalog.getCatalog().loadRewardCataglog();

        // Get current user and register for current user changes.
        updateUserInfo();
        mAccountManager.addOnCurrentUserChangedListener(this);

        // Add listener to points history button.
        mPointsHistoryButton.setOnClickListener(  new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trigger points history action.
                if(mListener != null) {
                    mListener.onHistorySelected();
                }
            }
        });
        // Dismissal is left to the listener; the fragment does not remove itself.
        rootView.findViewById(R.id.back_close_button).setOnClickListener(view -> mListener.onDismiss());

        return rootView;
    }

    /**
     * Must run before any show* helper or updateUserInfo, since those use the fields set here.
     */
    private void initViews(View rootView) {
        mCategoryRecyclerView = rootView.findViewById(R.id.redeem_category_container);
        mRedeemPoints = rootView.findViewById(R.id.redeem_available_points);
        mProgressBar = rootView.findViewById(R.id.redeem_progress_bar);
        mRedeemErrorTextView = rootView.findViewById(R.id.redeem_error_message);
        mPointsHistoryButton = rootView.findViewById(R.id.pts_history_button);
        redeem_error_message_noitems = rootView.findViewById(R.id.redeem_error_message_noitems);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAccountManager.removeOnCurrentUserChangedListener(this);
    }

    // Track user actions by delegating to a RedeemPointsListener.
    public void setListener(RedeemPointsListener listener) {
        mListener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Check for cancellation.
        if(resultCode != Activity.RESULT_OK) {
            return;
        }

        // Get the reward info from the intent.
        if(requestCode == REQUEST_REDEEM_INSTANT) {
            // -1 is the fallback when the dialog put no reward id in the extras.
            int rewardID = data.getIntExtra("redeem.rewardname", -1);
            redeemReward(RewardsCatalog.getCatalog().getReward(rewardID), 1, "", "");
        }
        // Redeem points for Paypal.
        else if(requestCode == REQUEST_REDEEM_PAYPAL) {
            int rewardID = data.getIntExtra("redeem.rewardname", -1);
            String paypalEmail = data.getStringExtra("redeem.paypal");
            redeemReward(RewardsCatalog.getCatalog().getReward(rewardID), 1, "", paypalEmail);
        }
        // Redeem points for Email.
        else if(requestCode == REQUEST_REDEEM_EMAIL) {
            int rewardID = data.getIntExtra("redeem.rewardname", -1);
            String email = data.getStringExtra("redeem.email");
            redeemReward(RewardsCatalog.getCatalog().getReward(rewardID), 1, "", email);
        }
        // Redeem points for Snail Mail.
        else if(requestCode == REQUEST_REDEEM_SNAIL_MAIL) {
            // Redeem points for snail mail.
            int rewardID = data.getIntExtra("redeem.rewardname", -1);
            String address = data.getStringExtra("redeem.address");
            String email = data.getStringExtra("redeem.email");
            redeemReward(RewardsCatalog.getCatalog().getReward(rewardID), 1, address, email);
        }
    }

    /**
     * Called from RewardHolder's click. The check uses the locally cached balance: with 500 points
     * available, a 600-point reward shows the insufficient-points dialog, while a 500-point reward
     * goes through, since only a greater cost is refused. The server can still refuse later with
     * 412.
     */
    public void initiatePointExchangeForReward(RewardsCatalog.Reward reward) {
        // With no current user there is no balance to check against: the error that redeemReward
        // shows when logged out is shown instead.
        User currentUser = mAccountManager.getCurrentUser();
        if(currentUser == null) {
            showFeedback(AndroidUtils.getStringResources(this, R.string.dialog_error_title), AndroidUtils.getStringResources(this, R.string.error_generic));
            return;
        }

        // Check if the reward points is less than the users balance.
        long pointsAvailable = currentUser.getPointsAvailable();
        if(reward.getPoints() > pointsAvailable) {
            // Show error dialog.
            showInsufficientPointsMsg(reward);
        }
        else {
            // Based on the reward type, show the appropriate dialog.
            // A delivery method other than the four known ones has no dialog, and the tap does nothing.
            DialogFragment dialog = getDialogFromDeliveryMethod(reward);
            if(dialog != null) {
                dialog.show(getFragmentManager(), "dialog");
            }
        }
    }

    @Override
    public void onCatalogUpdated() {
        // The adapter's item count is read from the catalog on every call, so a full refresh is
        // enough to pick up newly loaded categories.
        mRedeemPointsAdapter.notifyDataSetChanged();
        showCatalog();
    }

    @Override
    public void onCatalogLoadError(int statusCode, String errorMessage) {
        // Log error.
        AppLog.d(TAG, "(onCatalogLoadError) Could not retrieve reward catalog. Errorcode: " + statusCode + ". Message: " + errorMessage);
        // Only the generic load-error text is shown; the status code and message go to the log.
        showCatalogLoadError();
    }

    @Override
    public void onCatalogNoItemsError() {
        // Log error.
        AppLog.d(TAG, "(onCatalogLoadError) catalog has no items.)");
        showCatalogNoItemsError();
    }

    private void showInsufficientPointsMsg(RewardsCatalog.Reward reward) {
        // A redeem answer can arrive after the fragment has left its activity, when it has no
        // fragment manager left to show a dialog with.
        if(!isAdded()) {
            return;
        }
        InsufficientFundsDialogFragment dialog = InsufficientFundsDialogFragment.newInstance();
        dialog.show(getFragmentManager(), "dialog");
    }
    /**
     * Returns a dialog whose target is this fragment, with the request code its result must carry;
     * any delivery method other than the four known strings gives null.
     */
    private DialogFragment getDialogFromDeliveryMethod(RewardsCatalog.Reward reward) {
        DialogFragment dialog = null;
        String deliveryMethod = reward.getDeliveryMethod();
        if(deliveryMethod.equals(DELIVERY_METHOD_INSTANT)) {
            dialog = InstantRedeemDialogFragment.newInstance(reward.getId());
            dialog.setTargetFragment(this, REQUEST_REDEEM_INSTANT);
        }
        else if(deliveryMethod.equals(DELIVERY_METHOD_SNAIL_MAIL)) {
            dialog = SnailmailRedeemDialogFragment.newInstance(reward.getId());
            dialog.setTargetFragment(this, REQUEST_REDEEM_SNAIL_MAIL);
        }
        else if(deliveryMethod.equals(DELIVERY_METHOD_EMAIL)) {
            dialog = EmailRedeemDialogFragment.newInstance(reward.getId());
            dialog.setTargetFragment(this, REQUEST_REDEEM_EMAIL);
        }
        else if(deliveryMethod.equals(DELIVERY_METHOD_PAYPAL)) {
            dialog = PaypalRedeemDialogFragment.newInstance(reward.getId());
            dialog.setTargetFragment(this, REQUEST_REDEEM_PAYPAL);
        }

        return dialog;
    }

    /**
     * Shows the progress bar.
     */
    private void showProgressbar() {
        // The full loading state used for the first catalog fetch: the list is hidden, not just
        // disabled.
        mCategoryRecyclerView.setVisibility(View.INVISIBLE);
        mRedeemErrorTextView.setVisibility(View.INVISIBLE);
        redeem_error_message_noitems.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the progress bar with the catalog in the background.
     */
    private void showProgressbarWithCatalog() {
        // Used while a redeem request is in flight: the catalog stays visible but is disabled, and
        // showCatalog undoes this.
        mRedeemErrorTextView.setVisibility(View.INVISIBLE);
        redeem_error_message_noitems.setVisibility(View.INVISIBLE);
        mCategoryRecyclerView.setEnabled(false);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the catalog.
     */
    private void showCatalog() {
        // Re-enables the list as well as showing it, which reverses both showProgressbar and
        // showProgressbarWithCatalog.
        mRedeemErrorTextView.setVisibility(View.INVISIBLE);
        redeem_error_message_noitems.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);
        mCategoryRecyclerView.setEnabled(true);
        mCategoryRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the Error message.
     */
    private void showCatalogLoadError() {
        // The catalog-failed state; the no-items text is hidden so the two error messages never
        // show together.
        mCategoryRecyclerView.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);
        redeem_error_message_noitems.setVisibility(View.INVISIBLE);
        mRedeemErrorTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the NO_Items error message.
     */
    private void showCatalogNoItemsError() {
        // The empty-catalog state, the counterpart of showCatalogLoadError.
        mCategoryRecyclerView.setVisibility(View.INVISIBLE);
        mProgressBar.setVisibility(View.INVISIBLE);
        redeem_error_message_noitems.setVisibility(View.VISIBLE);
        mRedeemErrorTextView.setVisibility(View.INVISIBLE);
    }

    /*
	 * Redeems points based on the reward type in an asynchronous manner.
	 */
    private void redeemReward(final RewardsCatalog.Reward reward, final int quantity, final String name, final String value) {
        // Check for logged in status.
        if(!mAccountManager.isLoggedIn()) {
            // Log and error and show error message.
            AppLog.e(TAG, "(redeemPaypal) Could not redeem points as user not logged in");
            showFeedback(AndroidUtils.getStringResources(this, R.string.dialog_error_title), AndroidUtils.getStringResources(this, R.string.error_generic));
            return;
        }

        // Show progress bar.
        showProgressbarWithCatalog();

        // Setup call to the redeeming service.
        ThorApiClient.getClient().create(CatalogApi.class)
                .redeemReward(new CatalogApi.RedeemRequest(reward.getId(), quantity, name, value))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Check for success and if not show error message.
                        if(response.isSuccessful()) {
                            // Show success feeback.
                            showSuccessFeedback(reward);

                            // update local user object based on server's view of balance
                            mAccountManager.updateUserFromApi();

                            // Log success.
                            AppLog.d(TAG, String.format("(redeemPaypal) Redeemed Item {%1$d, %2$s} for %3$d points", reward.getId(), reward.getDisplayName(), reward.getPoints()));
                        }
                        else {
                            // Check for insuffient points.
                            if(response.code() == 412) {
                                // Show insufficient error message.
                                showInsufficientPointsMsg(reward);

                                // Log failure.
                                AppLog.e(TAG, "(redeemPaypal) Could not redeem points. Error code: " + response.code() + ", Error Msg: " + response.message());
                            }
                            else {
                                // Log failure.
                                AppLog.e(TAG, "(redeemPaypal) Could not redeem points. Error code: " + response.code() + ", Error Msg: " + response.message());
                                // Show generic error message.
                                showFeedback(AndroidUtils.getStringResources(RedeemPointsFragment.this, R.string.dialog_error_title), AndroidUtils.getStringResources(RedeemPointsFragment.this, R.string.error_generic));
                            }
                        }

                        // Restore the catalog view.
                        showCatalog();

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Log failure.
                        String errorMessage = t == null ? "<null>" : t.getMessage();
                        AppLog.e(TAG, "(redeemPaypal) Could not redeem points. Error Msg: " + errorMessage);

                        // Show generic error message.
                        showFeedback(AndroidUtils.getStringResources(RedeemPointsFragment.this, R.string.dialog_error_title), AndroidUtils.getStringResources(RedeemPointsFragment.this, R.string.error_generic));

                        // Restore the catalog view.
                        showCatalog();
                    }
                });
    }

    /*
	 * Shows a message saying the redeeming action was successful.
	 */
    private void showSuccessFeedback(RewardsCatalog.Reward reward)
    {
        // Get the success message based on the delivery method.
        String successMessage = null;
        String deliveryMethod = reward.getDeliveryMethod();
        if(deliveryMethod.equals(DELIVERY_METHOD_INSTANT)) {
            successMessage = AndroidUtils.getStringResources(this, R.string.dialog_success_instant);
        }
        else if(deliveryMethod.equals(DELIVERY_METHOD_SNAIL_MAIL)) {
            successMessage = AndroidUtils.getStringResources(this, R.string.dialog_success_snailmail);
        }
        else if(deliveryMethod.equals(DELIVERY_METHOD_EMAIL)) {
            successMessage = AndroidUtils.getStringResources(this, R.string.dialog_success_email);
        }
        else if(deliveryMethod.equals(DELIVERY_METHOD_PAYPAL)) {
            successMessage = AndroidUtils.getStringResources(this, R.string.dialog_success_paypal);
        }

        // Show the feedback
        showFeedback(AndroidUtils.getStringResources(this, R.string.dialog_success_title), successMessage);
    }

    /*
	 * Shows the feedback from the redeeming action.
	 */
    private void showFeedback(String title, String message)
    {
        if(!TextUtils.isEmpty(title) || !TextUtils.isEmpty(message)) {
            // Show dialog.
            ColoredBorderBaseDialogFragment dialog = ColoredBorderBaseDialogFragment.newInstance(title, message, AndroidUtils.getStringResources(this, R.string.ok), null);
            dialog.show(getFragmentManager(), "dialog");
        }
    }

    /**
     * %,d groups digits by the default locale, so 12345 shows as "12,345" in an English locale.
     * With no current user the field is cleared, not left at an old value.
     */
    private void updateUserInfo() {
        User currentUser = mAccountManager.getCurrentUser();
        if(currentUser != null) {
            mRedeemPoints.setText(String.format("%,d", currentUser.getPointsAvailable()));
        }
        else {
            mRedeemPoints.setText("");
        }
    }

    @Override
    public void onCurrentUserUpdate(User user) {
        // Just update user info.
        updateUserInfo();
    }

    /**
     * An adapter that updates custom views based on the list of categories.
     */
    private class RedeemPointsAdapter extends RecyclerView.Adapter<RewardCategoryHolder> {
        private final RewardsCatalog mRewardsCatalog;

        public RedeemPointsAdapter(RewardsCatalog rewardsCatalog) {
            mRewardsCatalog = rewardsCatalog;
        }

        @Override
        public RewardCategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_reward_category, parent, false);

            return new RewardCategoryHolder(view);
        }

        @Override
        public void onBindViewHolder(RewardCategoryHolder holder, int position) {
            holder.bind(mRewardsCatalog.getCategoryAt(position));
        }

        @Override
        public int getItemCount() {
            return mRewardsCatalog.getRewardCategories().size();
        }
    }

    /**
     * A holder class for each reward category.
     */
    private class RewardCategoryHolder extends RecyclerView.ViewHolder {
        private RewardsCatalog.RewardCategory mRewardCategory;
        private final TextView mCategoryLabel;
        private final RecyclerView mRedeemRewardContainer;
        private final LinearLayout mDotsPanel;
        private ImageView[] mDotImages;

        public RewardCategoryHolder(View itemView) {
            super(itemView);
            mCategoryLabel = itemView.findViewById(R.id.redeem_category_label);
            mRedeemRewardContainer = itemView.findViewById(R.id.redeem_reward_container);
            mRedeemRewardContainer.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            mDotsPanel = itemView.findViewById(R.id.reward_dots);
            new LinearFirstSnapHelper().attachToRecyclerView(mRedeemRewardContainer);

            // Dots update only when scrolling stops. If no item is fully visible,
            // findLastCompletelyVisibleItemPosition gives -1 and the last partly visible item is
            // used. For example, with rewards 0 to 3 and item 3 fully in view, dot 3 becomes
            // active.
            mRedeemRewardContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    LinearLayoutManager layoutManager = (LinearLayoutManager)mRedeemRewardContainer.getLayoutManager();
                    if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                        if(lastVisibleItemPosition < 0) {
                            lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        }

                        selectDot(lastVisibleItemPosition);
                    }
                }
            });

            mRedeemRewardContainer.setAdapter(new RewardCategoryAdapter());
        }

        /**
         * Dots are rebuilt for the new category before the row's adapter gets its reward list.
         */
        public void bind(RewardsCatalog.RewardCategory category) {
            mRewardCategory = category;

            mCategoryLabel.setText(mRewardCategory.getCategory());
            setupDots(category.getRewards());

            RewardCategoryAdapter adapter = (RewardCategoryAdapter) mRedeemRewardContainer.getAdapter();
            adapter.setData(mRewardCategory.getRewards());
        }
        /**
         * Builds one dot per reward, with the first marked active. With zero or one reward, or a
         * null list, the panel is hidden and mDotImages keeps its old array. The margins of 4 are
         * in pixels, as LayoutParams.setMargins takes raw pixels.
         */
        private void setupDots(List<RewardsCatalog.Reward> listOfInfo){
            int dotsCount = 0;
            if(listOfInfo != null){
                dotsCount = listOfInfo.size();
            }

            // Should only display if the page has more than one view.
            if(dotsCount > 1) {
                mDotsPanel.setVisibility(View.VISIBLE);

                // Clear dots from a previous bind.
                if(mDotImages != null)
                    mDotsPanel.removeAllViews();

                // Create one dot per reward.
                mDotImages = new ImageView[dotsCount];
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(4, 0, 4, 0);

                // Set the first dot as active.
                for (int i = 0; i < dotsCount; i++) {
                    mDotImages[i] = new ImageView(getContext());

                    if(i == 0)
                        mDotImages[i].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.active_dot));
                    else
                        mDotImages[i].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.inactive_dot));

                    mDotsPanel.addView(mDotImages[i], params);
                }
            }
            else
                mDotsPanel.setVisibility(View.GONE);
        }
        /**
         * Marks only the dot at position as active. A position outside 0 to count-1, such as -1,
         * leaves every dot inactive. The count comes from the bound category, which matches the
         * array setupDots built for it.
         */
        private void selectDot(int position){
            if(getActivity() == null)
                return;

            int dotsCount = 0;

            if(mRewardCategory.getRewards()!= null)
                dotsCount = mRewardCategory.getRewards().size();

            // Should only display if the page has more than one view.
            if(dotsCount > 1) {
                for(int i = 0 ; i < dotsCount ; i++){
                    if(i == position)
                        mDotImages[i].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.active_dot));
                    else
                        mDotImages[i].setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.inactive_dot));
                }
            }
        }
    }

    /**
     * A view holder for a reward item.
     */
    private class RewardHolder extends RecyclerView.ViewHolder {
        private final TextView mTitle;
        private final TextView mSubtitle;
        private final TextView mPoints;
        private final ImageView mRewardImage;
        private RewardsCatalog.Reward mReward;

        public RewardHolder(View itemView) {
            super(itemView);

            mTitle = itemView.findViewById(R.id.reward_title);
            mSubtitle = itemView.findViewById(R.id.reward_subtitle);
            mPoints = itemView.findViewById(R.id.reward_points);
            mRewardImage = itemView.findViewById(R.id.reward_image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Trigger the redeem action.
                    initiatePointExchangeForReward(mReward);
                }
            });
        }

        /**
         * Images load through Glide with the application context, center-cropped, then given a
         * rounded-corner transform of radius 10, with a placeholder shown and a cross-fade once
         * the image arrives.
         */
        public void bind(RewardsCatalog.Reward reward) {
            mReward = reward;

            mTitle.setText(mReward.getDisplayName());
            mSubtitle.setText(mReward.getDescription());
            mPoints.setText(String.format("%,d", mReward.getPoints()));
            final int cornerRadius = 10;
            GlideApp.with(getActivity().getApplicationContext())
                    .load(mReward.getImageUrl())
                    .placeholder(getResources().getDrawable(R.drawable.redeem_image_placeholder))
                    .transforms(new CenterCrop()
                            ,new RoundedCornerGlideTransform(0, cornerRadius,
                                    true, false, true, false))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(mRewardImage);
        }
    }

    /**
     * The adapter for a list of rewards.
     */
    private class RewardCategoryAdapter  extends RecyclerView.Adapter<RewardHolder> {
        private List<RewardsCatalog.Reward> mRewardsList;


        public RewardCategoryAdapter() {
        }

        /**
         * The check is by reference: only a different list instance triggers a refresh, so changes
         * made inside the same list are not redrawn by this call.
         */
        public void setData(List<RewardsCatalog.Reward> rewardsList) {
            if(mRewardsList != rewardsList) {
                mRewardsList = rewardsList;

                notifyDataSetChanged();
            }
        }
        @Override
        public RewardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_reward, parent, false);

            return new RewardHolder(view);
        }

        @Override
        public void onBindViewHolder(RewardHolder holder, int position) {
            holder.bind(mRewardsList.get(position));
        }

        @Override
        public int getItemCount() {
            return mRewardsList.size();
        }
    }
}
