/*
 * Shows the members of a hang as a vertical, paged list of avatars, with an invite button and a
 * rally time button that only the owner of a private hang sees. The adapter keeps no list of its
 * own and reads every row from AvatarProvider. The provider reports new pages through the
 * AvatarConsumer callbacks, which the fragment turns into exact insert and remove notifications. A
 * scroll listener asks for the next page once the end of the list is reached. Avatar taps come
 * back through AvatarViewModel and go to the host's Callbacks, while button taps go out as local
 * broadcasts. The consumer is registered in onViewCreated and removed in onDestroyView, and each
 * resume with a current hang reloads from page one.
 */
package com.welvanex.hangtime.fragment.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.FragmentAvatarsBinding;
import com.welvanex.hangtime.databinding.ListItemHangAvatarBinding;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.provider.AvatarProvider;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LinearFirstSnapHelper;
import com.welvanex.hangtime.util.UserUtil;
import com.welvanex.hangtime.viewmodel.AvatarViewModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AvatarsFragment extends Fragment implements AvatarProvider.AvatarConsumer, AvatarViewModel.AvatarVMListener {

    private static final String TAG = "AvatarsFragment";

    private static final String ARG_HANG_ID = "hang_id";
    /**
     * Action of the local broadcast sent when the rally time button is tapped; receivers register
     * for this exact string.
     */
    public static final String BROADCAST_RALLYTIME = "broadcast_rallytime";

    /**
     * Taken from the arguments, or from HangManager's current hang when the argument is missing or
     * empty.
     */
    private String mHangId;

    // Fragment vars.
    AvatarProvider mAvatarProvider = new AvatarProvider();
    HangManager mHangManager = HangManager.getInstance();
    AccountManager mAccountManager = AccountManager.getInstance();

    /**
     * Set in onAttach when the host implements Callbacks, or through setAvatarCallbacksListener,
     * and cleared in onDetach, so every use checks it for null first.
     */
    private Callbacks mListener;

    private FragmentAvatarsBinding mFragmentAvatarsBinding;
    private AvatarsAdapter mAvatarsAdapter;
    private LinearLayoutManager mLinearLayoutManager;

    // Constants
    private static final int TYPE_AVATAR = 1;
    /**
     * View type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder; any
     * other value is only logged.
     */
    private static final int TYPE_LOADING = 2;


    /**
     * Set on the whole container, so a tap on any part of the panel reports an interaction, but
     * only while the fragment is added and has a listener.
     */
    View.OnClickListener clickedAnywhereListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            AppLog.d("useranimation", "in onCLick");
            if (isAdded() && mListener != null) {
                AppLog.d("useranimation", "fragment -> onCLick");

                mListener.onUserInteractedWithAvatarsPanel();
            }
        }
    };

    /**
     * The isAdded check guards getActivity, which the broadcast manager needs as its context.
     */
    private final View.OnClickListener mInviteFriendShareAppListener = view -> {
        if (isAdded()) {
            Intent i = new Intent("invitefriends_shareapp");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(i);
        }
    };

    private final View.OnClickListener mRallyTimeListener = view -> {
        if (isAdded()) {
            Intent i = new Intent(BROADCAST_RALLYTIME);
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(i);
        }
    };

    /**
     * The framework recreates fragments through this constructor, so the hang id has to travel in
     * the arguments.
     */
    public AvatarsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param hangId ID of hang for the avatars in this fragment
     * @return A new instance of fragment AvatarsFragment.
     */
    public static AvatarsFragment newInstance(String hangId) {
        AppLog.d(TAG, "newInstance()");
        AvatarsFragment fragment = new AvatarsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_HANG_ID, hangId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "onCreate()");
        if (getArguments() != null) {
            mHangId = getArguments().getString(ARG_HANG_ID);
        }

        // If we could not find id of hang then fall back to the
        // current hang as reported by the Hang Manager
        if (TextUtils.isEmpty(mHangId)) {
            mHangId = mHangManager.currentHangId();
        }
        // The adapter gets the same provider the fragment pages through, so its counts always
        // match what the provider holds.
        mAvatarsAdapter = new AvatarsAdapter(mAvatarProvider);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        AppLog.d(TAG, "onCreateView()");

        mFragmentAvatarsBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_avatars, container, false);

        // Lets LiveData bound in the layout update in step with this fragment's lifecycle.
        mFragmentAvatarsBinding.setLifecycleOwner(this);
        mFragmentAvatarsBinding.friendsInviteImgAvatars.setOnClickListener(mInviteFriendShareAppListener);

        // show or hide rallyTime Button
        setRallytimeBtnVisibility();


        return mFragmentAvatarsBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppLog.d(TAG, "onViewCreated()");
        // Kept in a field because the pagination listener reads the last completely visible
        // position from it.
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mFragmentAvatarsBinding.avatarsRecyclerView.setLayoutManager(mLinearLayoutManager);
        // A view recreated from the back stack comes without onCreate, after onDestroyView
        // dropped the adapter.
        if (mAvatarsAdapter == null) {
            mAvatarsAdapter = new AvatarsAdapter(mAvatarProvider);
        }
        mFragmentAvatarsBinding.avatarsRecyclerView.setAdapter(mAvatarsAdapter);
        mFragmentAvatarsBinding.avatarsRecyclerView.addOnScrollListener(mPaginationScrollListener);
        LinearFirstSnapHelper linearFirstSnapHelper = new LinearFirstSnapHelper();
        linearFirstSnapHelper.attachToRecyclerView(mFragmentAvatarsBinding.avatarsRecyclerView);
        // Registered only after the adapter is attached, because provider callbacks go straight to
        // the adapter and the binding.
        mAvatarProvider.setAvatarConsumer(this);
        AppLog.d(TAG, "end ... onViewCreated()");

        mFragmentAvatarsBinding.container.setOnClickListener(clickedAnywhereListener);


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppLog.d(TAG, "onAttach()");
        // A host that does not implement Callbacks leaves the listener null unless
        // setAvatarCallbacksListener is called.
        if (context instanceof Callbacks) {
            mListener = (Callbacks) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.d(TAG, "onResume()");

        // Each resume with a current hang restarts the list from page one and re-checks the rally
        // time button.
        if (isAdded() && mHangManager.currentHang() != null) {
            refreshAvatars();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AppLog.d(TAG, "onDetach()");
        mListener = null;
    }

    @Override
    public void onUserClicked(User user) {
        AppLog.d(TAG, "onUserClicked()");
        if (mListener == null) {
            return;
        }
        // Any avatar tap counts as an interaction with the panel, even when no user comes with it.
        mListener.onUserInteractedWithAvatarsPanel();
        if (user != null) {
            mListener.onUserSelected(user);
        } else {
            AppLog.e(TAG, "(onUserSelected) Unexpected state. NULL user object passed.");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.d(TAG, "onDestroy()");
        // The provider is cleaned up only here. onDestroyView just detaches the consumer, so the
        // provider outlives a view that is rebuilt from the back stack.
        this.mAvatarProvider.cleanUp();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppLog.d(TAG, "onDestroyView()");
        // Detaching the consumer first stops provider callbacks, which dereference the adapter and
        // binding without null checks, from reaching views that are being dropped.
        mAvatarProvider.setAvatarConsumer(null);
        mAvatarsAdapter = null;
        mLinearLayoutManager = null;
        mFragmentAvatarsBinding = null;
    }

    // Avatar Provider Side
    @Override
    public void onAvatarListUpdated(int offset, int itemCount) {
        AppLog.d(TAG, String.format(
                "(onAvatarListUpdated) Received %1$d rows starting at position %2$d",
                itemCount, offset));
        mAvatarsAdapter.onAvatarListUpdated(offset, itemCount);
        // A page that arrives after a load error shows the list again in place of the message.
        mFragmentAvatarsBinding.avatarsErrorMessage.setVisibility(View.GONE);
        mFragmentAvatarsBinding.avatarsRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAvatarListCleared() {
        AppLog.d(TAG, "onAvatarListCleared()");
        // A clear cannot be described as a range, so all rows are redrawn and getItemCount is read
        // again from the provider.
        mAvatarsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAvatarListLoadError(int errorCode, String errorMsg) {
        AppLog.e(TAG, String.format(
                "(onAvatarListLoadError) - Error code: %1$d, ErrorMsg: %2$s", errorCode, errorMsg));
        // The error code and text are only logged; the user sees one generic message for every
        // failure.
        showMessage(R.string.error_generic_load);
    }

    /**
     * Called when the view is created and on every refresh. The click listener is attached only in
     * the visible branch.
     */
    private void setRallytimeBtnVisibility() {
        if (!isAdded()) {
            return;
        }
        // Only the owner of a private hang gets the rally time button
        if (mAccountManager.getCurrentUser() != null && !TextUtils.isEmpty(mAccountManager.getCurrentUser().id)
                && mHangManager.currentHang() != null
                && mHangManager.currentHang().owner != null
                && !TextUtils.isEmpty(mHangManager.currentHang().owner.id)
                && !mHangManager.currentHang().isPublic
                && mAccountManager.getCurrentUser().id.equals(mHangManager.currentHang().owner.id)) {
            mFragmentAvatarsBinding.rallytime.setVisibility(View.VISIBLE);
            mFragmentAvatarsBinding.rallytime.setOnClickListener(mRallyTimeListener);
        } else {
            mFragmentAvatarsBinding.rallytime.setVisibility(View.GONE);
        }
    }

    /**
     * The current user or hang may have changed since the view was built, so the button is
     * evaluated again before the list reloads.
     */
    public void refreshAvatars() {
        AppLog.d(TAG, "refreshAvatars()");
        if (!isAdded()) {
            return;
        }
        setRallytimeBtnVisibility();
        loadFirstPage();
    }

    private void loadFirstPage() {
        AppLog.d(TAG, "(loadFirstPage) Request to load avatar page# 1");
        // The provider is cleaned up, the same step used on destroy, before page one is requested,
        // so paging restarts from the beginning.
        mAvatarProvider.cleanUp();
        mAvatarProvider.getFirstPage();
    }

    private void loadNextPage() {
        // Logs the current page plus one, which is the number of the page about to be requested.
        AppLog.d(TAG, String.format("(loadNextPage) Request to load avatar page# %1$d",
                this.mAvatarProvider.getCurrentPage() + 1));
        mAvatarProvider.getNextPage();
    }

    private void showMessage(int resId) {
        AppLog.d(TAG, "showMessage()");
        mFragmentAvatarsBinding.avatarsErrorMessage.setText(resId);
        // INVISIBLE rather than GONE keeps the list's space in the layout while the message is
        // shown.
        mFragmentAvatarsBinding.avatarsRecyclerView.setVisibility(View.INVISIBLE);
        mFragmentAvatarsBinding.avatarsErrorMessage.setVisibility(View.VISIBLE);
    }

    private final RecyclerView.OnScrollListener mPaginationScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // This is zero when the last avatar is fully visible. For example, 20 avatars with
            // position 19 fully visible gives 20 - 19 - 1 = 0. When the trailing loading row is
            // fully visible, it gives -1 and a load starts too. With no completely visible item,
            // the position is -1, so the result is zero only when the avatar count is 0.
            int remaining = mAvatarProvider.getAvatarCount() -
                    mLinearLayoutManager.findLastCompletelyVisibleItemPosition() - 1;

            // onScrolled fires many times during one gesture, so the isLoading check stops
            // duplicate requests, and hasMorePages stops requests after the last page.
            if (!mAvatarProvider.isLoading() &&
                    mAvatarProvider.hasMorePages() && remaining <= 0) {
                loadNextPage();
            }
        }
    };

    /**
     * Lets a caller set the listener directly. A later onAttach overwrites it if the host
     * implements Callbacks, and onDetach clears it.
     */
    public void setAvatarCallbacksListener(Callbacks listener) {
        mListener = listener;
    }

    /**
     * Lint uses this annotation to limit viewType parameters to the two constants. Source
     * retention keeps it out of the compiled class.
     */
    @SuppressWarnings("unused")
    @IntDef(value = {
            TYPE_AVATAR, TYPE_LOADING
    })
    @Retention(RetentionPolicy.SOURCE)
    private @interface AvatarRecordType {
    }

    /**
     * Rows 0 to count minus 1 are avatars, and one extra loading row follows while more pages
     * remain.
     */
    private class AvatarsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final AvatarProvider mAvatarProvider;

        public AvatarsAdapter(AvatarProvider avatarProvider) {
            mAvatarProvider = avatarProvider;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, @AvatarRecordType int viewType) {
            AppLog.d(TAG, "avatarAdapter - onCreateViewHolder()");
            RecyclerView.ViewHolder vh = null;
            LayoutInflater li = LayoutInflater.from(parent.getContext());
            View v;
            switch (viewType) {

                case TYPE_AVATAR:
                    AppLog.d(TAG, "on CreateViewHolder() - type_avatar");
                    ListItemHangAvatarBinding listItemHangAvatarBinding =
                            DataBindingUtil.inflate(li, R.layout.list_item_hang_avatar, parent, false);
                    vh = new AvatarViewHolder(listItemHangAvatarBinding);
                    break;

                case TYPE_LOADING:
                    AppLog.d(TAG, "on CreateViewHolder() - type_loading");
                    v = li.inflate(R.layout.list_item_progress_bar, parent, false);
                    // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps
                    // the progress bar, which needs no binding.
                    vh = new RecyclerView.ViewHolder(v) {
                    };
                    break;

                default:
                    AppLog.e(TAG, "(onCreateViewHolder) Unexpected viewType: " + viewType);
            }

            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
            AppLog.d(TAG, "avatarAdapter - onBindViewHolder()");
            int viewType = getItemViewType(position);
            switch (viewType) {

                case TYPE_AVATAR:
                    // Avatar rows have a position below the avatar count, so the position indexes
                    // the provider directly.
                    User user = this.mAvatarProvider.getAvatarAt(position);
                    AvatarViewHolder avatarHolder = (AvatarViewHolder) vh;
                    avatarHolder.bind(user);
                    AppLog.d(TAG, "on BindViewHolder() - BOUND");

                    // Runs after bind and replaces the tint bind applied with one in DARKEN mode.
                    // The else branch clears the filter, so a recycled row does not keep the
                    // previous user's tint.
                    if (TextUtils.isEmpty(user.getAvatarUrl(0))) {
                        avatarHolder.mListItemHangAvatarBinding.userAvatar.setImageDrawable(AvatarsFragment.this.getContext().getResources().getDrawable(R.drawable.ic_avatar_icon));
                        avatarHolder.mListItemHangAvatarBinding.userAvatar.setColorFilter(UserUtil.getTintColor(user.id), PorterDuff.Mode.DARKEN);
                    } else {
                        avatarHolder.mListItemHangAvatarBinding.userAvatar.setColorFilter(null);
                    }

                    break;

                case TYPE_LOADING:
                    AppLog.d(TAG, "on BindViewHolder() - loading ...");
                    break;

                default:
                    AppLog.e(TAG, "(onBindViewHolder) Unexpected viewType: " + viewType);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // For example, with 20 avatars and more pages, position 20 is the loading row. On the
            // last page no position gets TYPE_LOADING.
            return (position == this.mAvatarProvider.getAvatarCount() &&
                    this.mAvatarProvider.hasMorePages()) ? TYPE_LOADING : TYPE_AVATAR;
        }

        @Override
        public int getItemCount() {
            // With no avatars yet and a load running, one row is shown for the spinner. Otherwise
            // the count is avatars plus one while more pages remain, for example 20 avatars gives
            // 21 rows, or just the avatar count on the last page.
            return ((this.mAvatarProvider.getAvatarCount() == 0) && (this.mAvatarProvider.isLoading()) ? 1 :
                    this.mAvatarProvider.hasMorePages() ?
                            1 + this.mAvatarProvider.getAvatarCount() : this.mAvatarProvider.getAvatarCount());
        }

        public void onAvatarListUpdated(int offset, int itemCount) {
            AppLog.d(TAG, "avatarAdapter - onAvatarListUpdated()");

            // Drop the loading row at the offset, then insert the newly received avatars there
            notifyItemRemoved(offset);
            // With zero new items on the last page only the removal is reported. For example, with
            // a loading row at 20 and 10 avatars received at offset 20, row 20 is removed and rows
            // 20 to 29 are inserted, plus row 30 for the loading row while more pages remain.
            if (itemCount > 0 || this.mAvatarProvider.hasMorePages()) {
                notifyItemRangeInserted(offset, this.mAvatarProvider.hasMorePages() ? itemCount + 1 : itemCount);
            }
        }
    }

    /**
     * Each holder creates its own AvatarViewModel once and reuses it for every user bound to it.
     * The fragment is the view model's listener, so taps arrive in onUserClicked.
     */
    public class AvatarViewHolder extends RecyclerView.ViewHolder {

        ListItemHangAvatarBinding mListItemHangAvatarBinding;

        public AvatarViewHolder(ListItemHangAvatarBinding binding) {
            super(binding.getRoot());
            AppLog.d(TAG, "avatarViewHolder - avatarViewHolder()");
            mListItemHangAvatarBinding = binding;
            mListItemHangAvatarBinding.setViewModel(new AvatarViewModel());
            mListItemHangAvatarBinding.getViewModel().setListener(AvatarsFragment.this);
        }

        public void bind(User user) {
            AppLog.d(TAG, "avatarViewHolder - bind()");
            mListItemHangAvatarBinding.getViewModel().setUser(user);
            // Applies the new user's bindings now rather than on the next frame, so the manual
            // drawable and tint below are not overwritten afterwards.
            mListItemHangAvatarBinding.executePendingBindings();

            if (TextUtils.isEmpty(user.getAvatarUrl(0))) {
                mListItemHangAvatarBinding.userAvatar.setImageDrawable(getResources().getDrawable(R.drawable.ic_avatar_icon));
                mListItemHangAvatarBinding.userAvatar.setColorFilter(UserUtil.getTintColor(user.id));
            } else {
                // Clears a tint left on a recycled row by a user without an avatar URL.
                mListItemHangAvatarBinding.userAvatar.setColorFilter(null);
            }

        }
    }

    /**
     * The host implements this to receive the user picked in the panel and to hear about any tap
     * on the panel.
     */
    public interface Callbacks {
        void onUserSelected(User user);

        void onUserInteractedWithAvatarsPanel();
    }
}
