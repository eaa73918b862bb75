/*
 * Shows a user's profile for a user id and a grid of that user's achievements. A UserViewModel
 * loads the user and calls back onUserLoaded or onUserLoadError. The fragment also listens to the
 * shared FriendsPresence singleton so the profile refreshes when friend presence changes.
 * Achievements are fetched separately through Retrofit, then sorted and handed to a grid adapter.
 * Navigation events (dismiss, redeem, achievement selected) go to the host through the listener
 * set with setListener. The binding is dropped in onDestroyView, and every asynchronous callback
 * checks isAdded and the binding before it touches views.
 */
package com.welvanex.hangtime.fragment.user;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.adapter.AchievementGridAdapter;
import com.welvanex.hangtime.api.AchievementApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.databinding.FragmentUserBinding;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Achievement;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.presence.FriendsPresence;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.UserUtil;
import com.welvanex.hangtime.viewmodel.fragment.UserViewModel;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.joda.time.DateTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class UserFragment extends Fragment implements UserViewModel.UserModalListener,
        FriendsPresence.OnFriendsPresenceListener {

    public static final String TAG = "UserFragment";
    public static final String EXTRA_USER_ID = "extra_the_user";

    /**
     * A process-wide singleton, so this fragment must remove itself as a listener (done in
     * onDestroy) or it stays referenced after it is gone.
     */
    FriendsPresence mFriendsPresence = FriendsPresence.getInstance();

    private UserViewModel mViewModel;
    private String mUserId;
    private UserFragmentListener mListener;
    private FragmentUserBinding binding;

    public static UserFragment newInstance(String user) {
        Bundle args = new Bundle();
        args.putString(EXTRA_USER_ID, user);

        UserFragment fragment = new UserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppLog.d(TAG, "(onCreate) called " + toString());
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mUserId = args.getString(EXTRA_USER_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AppLog.d(TAG, "(onCreateView) called " + toString());
        super.onCreateView(inflater, container, savedInstanceState);

        // The view model loads the user by id and reports back through the UserModalListener
        // methods on this fragment.
        mViewModel = new UserViewModel(getContext(), this, mUserId);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user, container, false);
        // Lets the binding observe any LiveData the view model exposes, scoped to this fragment's
        // lifecycle.
        binding.setLifecycleOwner(this);
        binding.setViewModel(mViewModel);
        View view = binding.getRoot();

        // Friends Presence changes
        mFriendsPresence.addFriendsPresenceListener(this);

        // UI things
        getAchievements();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding is the signal that stops late network callbacks from touching views
        // that no longer exist.
        binding = null;
    }

    @Override
    public void onDestroy() {
        AppLog.d(TAG, "(onDestroy) called" + toString());
        super.onDestroy();

        mFriendsPresence.removeFriendsPresenceListener(this);
    }

    @Override
    public void onUserOptionsClicked(User user) {
        UserOptionsSheetFragment dialogFragment = UserOptionsSheetFragment.newInstance(user);
        dialogFragment.show(getChildFragmentManager(), UserOptionsSheetFragment.TAG);
    }

    @Override
    public void onCancel() {
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    @Override
    public void onRedeemButtonClicked() {
        if (mListener != null) {
            mListener.onRedemptionClicked();
        }
    }

    @Override
    public void onUserLoadError() {
        closeWithError();
    }

    private void closeWithError() {
        if (isAdded() && getContext() != null) {
            Toast.makeText(getContext(), R.string.error_user_load, Toast.LENGTH_SHORT).show();
        }
        // The host is told to dismiss even when no toast could be shown.
        onCancel();
    }

    @Override
    public void onOnlineFriendsListReady(List<User> friends) {
        if (isAdded() && getContext() != null) {
            if (mViewModel != null) {
                // Any new online-friends list triggers a full reload of this user, not only a
                // presence update.
                mViewModel.refreshUser(mUserId);
            }
        }
    }

    @Override
    public void onFriendStatusUpdate(User friend) {
        if (isAdded() &&  getContext() != null &&
                mViewModel != null &&
                friend != null && friend.id.equals(mUserId)) {
            mViewModel.updateUserPresence(friend);
        }
    }

    @Override
    public void onUserLoaded()     {
        if (getContext() == null || binding == null) {
            AppLog.e(TAG, "onUserLoad called, context is null, not setting image");
            return;
        }

        // With no avatar URL, the default icon is shown and darkened with a tint derived from the
        // user id, so different users get different colors. With an avatar, any tint left from an
        // earlier default-icon load is cleared.
        if (TextUtils.isEmpty(mViewModel.getAvatar())) {
            binding.userFragmentAvatar.setImageDrawable(getResources().getDrawable(R.drawable.ic_avatar_icon));

            // Tint the color of the default icon
            binding.userFragmentAvatar.setColorFilter(
                    UserUtil.getTintColor(mUserId),
                    PorterDuff.Mode.DARKEN);
        } else {
            binding.userFragmentAvatar.setColorFilter(null); // clear any color matrixes
        }
    }


    // Achievements_____________________________________


    // Listener
    public void setListener(UserFragmentListener listener) {
        mListener = listener;
    }

    private void getAchievements() {
        // With no user id no request is made, and the achievements message keeps whatever
        // visibility the layout gives it.
        if (TextUtils.isEmpty(mUserId)) {
            return;
        }

        Retrofit retrofit = ThorApiClient.getClient();
        AchievementApi api = retrofit.create(AchievementApi.class);
        Call<List<Achievement>> achievementCall = api.getAchievements(mUserId);
        // The callbacks run after the request completes, possibly after the view is destroyed, so
        // both paths go through methods that check isAdded and the binding.
        achievementCall.enqueue(new Callback<List<Achievement>>() {
            @Override
            public void onResponse(Call<List<Achievement>> call, Response<List<Achievement>> response) {
                List<Achievement> achievements = response.body();
                // A non-2xx status and a missing body are both shown as a load error; an empty
                // list reaches handleAchievements, which shows the same message.
                if (!response.isSuccessful() || achievements == null) {
                    AppLog.d(TAG, "(getAchievements) Could not retrieve achievements for " + mUserId);
                    showAchievementLoadError();
                } else {
                    handleAchievements(achievements);
                }
            }

            @Override
            public void onFailure(Call<List<Achievement>> call, Throwable t) {
                AppLog.d(TAG, "(getAchievements) Could not retrieve achievements for " + mUserId);
                showAchievementLoadError();
            }
        });
    }

    private void handleAchievements(List<Achievement> achievementList) {
        if (!this.isAdded() || binding == null) {
            return;
        }
        if (achievementList != null && !achievementList.isEmpty()) {
            sortAchievements(achievementList);
            setupAchievementGrid(achievementList);
        } else {
            showAchievementLoadError();
        }
    }

    /**
     * Sorts in place, so the adapter receives the sorted list itself. Collections.sort is stable,
     * so ties keep the server's order.
     */
    private void sortAchievements(List<Achievement> persistedAchievementList) {
        Collections.sort(persistedAchievementList, new Comparator<Achievement>() {
            @Override
            public int compare(Achievement a1, Achievement a2) {
                int result;
                // Completed achievements come before incomplete ones. Completed ones run from
                // earliest to latest completion, and a missing date counts as equal. Incomplete
                // ones go by name, ignoring case. For example, completed X (day 5) and Y (day 2),
                // plus incomplete "beta" and "Alpha", sort as Y, X, Alpha, beta.
                if (a1.isCompleted() || a2.isCompleted()) {
                    // Completed achievements first; if both are completed, order by completion date
                    if (a1.isCompleted() && (!a2.isCompleted())) {
                        result = -1;
                    } else if ((!a1.isCompleted()) && a2.isCompleted()) {
                        result = 1;
                    } else {
                        DateTime d1 = a1.getCompletedDate();
                        DateTime d2 = a2.getCompletedDate();
                        if (d1 != null && d2 != null) {
                            if (d1.isAfter(d2)) {
                                result = 1;
                            } else if (d1.isBefore(d2)) {
                                result = -1;
                            } else {
                                result = 0;
                            }
                        } else {
                            result = 0;
                        }
                    }
                } else {
                    if (a1.name != null && a2.name != null) {
                        result = a1.name.compareToIgnoreCase(a2.name);
                    } else {
                        result = 0;
                    }
                }
                return result;
            }
        });
    }

    private void setupAchievementGrid(List<Achievement> persistedAchievementList) {
        final AchievementGridAdapter adapter = new AchievementGridAdapter(getContext(), persistedAchievementList);
        binding.userFragmentAchievementsGrid.setFocusable(false);
        binding.userFragmentAchievementsGrid.setAdapter(adapter);
        // The message view doubles as the error notice, so it is hidden once real data is shown.
        binding.userFragmentAchievementsMessage.setVisibility(View.GONE);

        // The position indexes the sorted list held by the adapter, so the clicked item matches
        // what is on screen.
        binding.userFragmentAchievementsGrid.setOnItemClickListener((adapterView, view, i, l) -> onAchievementClicked(adapter.getItem(i)));
    }

    private void onAchievementClicked(Achievement achievement) {
        if (mListener != null) {
            // The flag tells the host whether the profile's user is the logged-in account, and it
            // is computed at click time.
            mListener.onAchievementSelected(achievement,
                    AccountManager.getInstance().isCurrentUserId(mUserId));
        }
    }

    private void showAchievementLoadError() {
        if (!this.isAdded() || binding == null)
            return;
        binding.userFragmentAchievementsMessage.setVisibility(View.VISIBLE);
    }


    // Listener ······························
    public interface UserFragmentListener {
        void onAchievementSelected(Achievement achievement, boolean isCurrentUser);
        void onRedemptionClicked();
        void onDismiss();
    }
}
