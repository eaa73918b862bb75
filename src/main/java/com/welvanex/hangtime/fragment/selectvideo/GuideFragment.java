/*
 * Shows a vertical channel guide in which each channel row holds its own horizontal list of
 * programs, filled page by page from a ChannelGuideProvider. Taps on programs lead to a channel
 * change, a hang change or a dialog, reported to the host activity through Callbacks. onCreate
 * sizes a page from the screen height and builds the provider and the outer adapter. onViewCreated
 * wires the list, registers this fragment as the provider's consumer and fetches the first page.
 * The provider's callbacks then switch the screen between progress, list and message states.
 * Dialog results come back through onActivityResult, keyed by the request codes declared at the
 * end.
 */
package com.welvanex.hangtime.fragment.selectvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntDef;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.api.HangsApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.databinding.FragmentGuideBinding;
import com.welvanex.hangtime.databinding.ListItemChannelProgamListBinding;
import com.welvanex.hangtime.databinding.ListItemGuideNowPlayingProgramBinding;
import com.welvanex.hangtime.databinding.ListItemGuideScheduleProgramBinding;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.fragment.hang.HangsShowingChannelDialogFragment;
import com.welvanex.hangtime.fragment.main.BaseFragment;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.GuideChannel;
import com.welvanex.hangtime.model.GuideProgram;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.model.PlaylistChannel;
import com.welvanex.hangtime.model.PlaylistProgram;
import com.welvanex.hangtime.ppv.data.models.hang.RemoteHolder;
import com.welvanex.hangtime.provider.HangsProvider;
import com.welvanex.hangtime.provider.guideprovider.ChannelGuideProvider;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LinearFirstSnapHelper;
import com.welvanex.hangtime.util.TimeUtil;
import com.welvanex.hangtime.view.GlideApp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GuideFragment extends BaseFragment implements ChannelGuideProvider.ChannelGuideConsumer {

    private static final String TAG = "GuideFragment";

    /**
     * Expected height of one channel row in dp. onCreate divides the screen height in dp by it to
     * decide how many channels one page should hold.
     */
    private static final int TILE_HEIGHT = 150; // Tile height in dp

    /**
     * Key for the selected channel id inside the dialogs' return-params bundle.
     * handleChannelChangeWithoutRemote writes it and onActivityResult reads it back.
     */
    public static final String ARG_CHANNEL_ID_SELECTED  = "channnelid_selected";
    /**
     * Argument keys are read only in onCreate. If the current-channel key is missing, getInt
     * yields 0.
     */
    private static final String ARG_CURRENT_CHANNEL     = "current_channel";
    private static final String ARG_GUIDE_TYPE          = "guide_type";

    private FragmentGuideBinding mFragmentGuideBinding;
    private ChannelGuideAdapter mChannelGuideAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private ChannelGuideProvider mChannelGuideProvider;

    /**
     * Host activity, set in onAttach and cleared in onDetach. The asynchronous network callbacks
     * check it before calling out.
     */
    private Callbacks mListener;
    /**
     * Filled once in onCreate and reused later to size the hang-selection dialog in pixels.
     */
    private DisplayMetrics mDisplayMetrics;

    /**
     * The channel being watched when the guide opened. A tap on it is treated as "stay here", and
     * its now-playing tile is highlighted. It is 0 when the one-argument factory is used.
     */
    private int mCurrentChannelId;
    /**
     * Passed unchanged to ChannelGuideProvider.getProvider to choose which guide is loaded.
     */
    private int mGuideType;

    /**
     * Use when a channel is already playing, so that channel is recognised and highlighted in the
     * guide.
     */
    public static GuideFragment newInstance(int channel, int guideType) {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CURRENT_CHANNEL, channel);
        args.putInt(ARG_GUIDE_TYPE, guideType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No current channel is stored, so mCurrentChannelId reads as 0. onChannelSelected ignores
     * channel 0, so no real channel matches it.
     */
    public static GuideFragment newInstance(int guideType) {
        GuideFragment fragment = new GuideFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_GUIDE_TYPE, guideType);
        fragment.setArguments(args);
        return fragment;
    }

    public GuideFragment() {

    }

    /**
     * Must be implemented by the host activity; onAttach throws otherwise. Every navigation
     * decision this fragment makes ends in one of these calls, in
     * HangManager.switchChannelAndHang, or in a dialog.
     */
    public interface Callbacks {
        void onChangeHang(String hangId);

        void onChangeHangAndChannel(String hangId, String channelId);

        void onChannelSelected(int channelId);

        void onCreateNewHang(int channelId);

        void onCurrentChannelSelected() ;
    }

    /**
     * Shared singletons. They are read for the current user, the current hang and the remote
     * holder whenever a channel or program is chosen.
     */
    AccountManager mAccountManager = AccountManager.getInstance();

    HangManager mHangManager = HangManager.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments both ids stay 0, and the provider is fetched with guide type 0.
        if (getArguments() != null) {
            mCurrentChannelId = getArguments().getInt(ARG_CURRENT_CHANNEL);
            mGuideType = getArguments().getInt(ARG_GUIDE_TYPE);
        }

        // Get the display metrics so we can calculate the number of list items
        // to pre-fetch from the server in order to fill most of the visible
        // display area.
        mDisplayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        // Number of rows needed to fill the screen, rounded up. For example, 1920 px at density
        // 3.0 is 640 dp, and 640 / 150 = 4.27, which gives a page size of 5.
        int pageSize = (int)Math.ceil((float)mDisplayMetrics.heightPixels / mDisplayMetrics.density / TILE_HEIGHT);

        AppLog.d(TAG, String.format("(onCreate) - Setting page size to %1$d", pageSize));

        // Get the provider instance
        mChannelGuideProvider = ChannelGuideProvider.getProvider(getActivity(), mGuideType, pageSize);
        // The adapter copies mChannelGuideProvider in its constructor, so it has to be created
        // after the provider is assigned.
        mChannelGuideAdapter = new ChannelGuideAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mFragmentGuideBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_guide, container, false);
        return mFragmentGuideBinding.getRoot();
    }

    @Override
    public String getTitle() {
        return "Guide";
    }

    /**
     * The consumer is registered before the first fetch so the provider's results reach
     * onChannelListUpdated or onChannelListLoadError. The refresh button restarts from page one
     * and is only visible in the message state that showMessage sets.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initialize the EPG list
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // The layout manager is kept in a field because the scroll listener below needs its
        // visible positions.
        mFragmentGuideBinding.guideContainer.setLayoutManager(mLinearLayoutManager);
        mFragmentGuideBinding.guideContainer.setAdapter(mChannelGuideAdapter);

        LinearFirstSnapHelper load = new LinearFirstSnapHelper();
        load.attachToRecyclerView(mFragmentGuideBinding.guideContainer);


        // Add a scroll listener to enable fetching of the next page when the view bottom is reached
        mFragmentGuideBinding.guideContainer.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // This is the number of channels loaded so far, which is also the outer adapter's
                // row count, not counting the loading row.
                int totalProgramCount = mChannelGuideProvider.getChannels().size();

                // Fetch the next page if needed.
                int remainingItems = totalProgramCount - mLinearLayoutManager.findLastCompletelyVisibleItemPosition() - 1;
                // Prefetches when at most one row remains below the last fully visible one. With
                // 10 channels and the last fully visible position at 8, remaining is 10 - 8 - 1 =
                // 1, so the next page loads. The isLoading check stops repeated scroll events from
                // starting duplicate fetches.
                if (!mChannelGuideProvider.isLoading() && mChannelGuideProvider.hasMorePages() && remainingItems <= 1) {
                    loadNextPage();
                }
            }
        });

        // Add the consumer
        mChannelGuideProvider.setChannelGuideConsumer(this);

        // Set click handler for refresh button
        mFragmentGuideBinding.guideRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadFirstPage();
            }
        });

        // Load the first page
        loadFirstPage();
    }

    /**
     * Unregisters this fragment so the provider no longer holds it as consumer once the views it
     * updates are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Remove our consumer
        mChannelGuideProvider.setChannelGuideConsumer(null);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context that does not implement Callbacks fails immediately with a
        // RuntimeException.
        if (context instanceof Callbacks) {
            mListener = (Callbacks) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement Callbacks interface");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Channel 0 is ignored. Re-selecting the current channel means staying on it, unless a YouTube
     * video is playing. Otherwise the hang is taken as the current hang or, failing that, the
     * user's own hang. If the user holds that hang's remote the change goes straight to the host.
     * If not, handleChannelChangeWithoutRemote decides. With no hang, or a hang without an owner,
     * the host is told to stay on the current channel.
     */
    public void onChannelSelected(int channelId) {
        // Ignore selections without a channel
        if(channelId == 0){
            return;
        }

        if(mListener != null) {
            // While a YouTube video is playing, choosing the current channel counts as a real
            // change, so it follows the change path below.
            if (channelId == mCurrentChannelId && !mHangManager.isYouTubeVideo()) {
                mListener.onCurrentChannelSelected();
            } else {
                Hang hang = mHangManager.currentHang();
                if (hang == null) {
                    // Falls back to the user's own hang so the ownership and remote checks have a
                    // hang to work with.
                    hang = HangsProvider.getProvider().getMyHang();
                }

                RemoteHolder remote = mHangManager.getCurrentRemoteHolder();
                // A remote holder is only consulted when the hang has an owner. A missing remote
                // holder is handled the same way as one held by someone else.
                if ((hang != null && hang.owner != null)) {
                    if (remote != null) {
                        // The current user holds the remote
                        if (mAccountManager.isCurrentUserId(remote.userId)) {
                            // Only the remote holder may change the channel directly.
                            mListener.onChannelSelected(channelId);
                        } else {
                            handleChannelChangeWithoutRemote(channelId);
                        }
                    } else {
                        handleChannelChangeWithoutRemote(channelId);
                    }

                } else {
                    mListener.onCurrentChannelSelected();
                }
            }

        }
        else {
            AppLog.e(TAG, "(onChannelSelected) Unexpected state. No callback interface set.");
        }
    }

    /**
     * Shows a dialog listing the program's fields, built by getProgramDetails. It is reached from
     * scheduled tiles and from the info action of a now-playing tile.
     */
    public void onProgramSelected(GuideProgram program) {

        SpannableStringBuilder msg = getProgramDetails(program);
        showSpannableTextInDialog(
                AndroidUtils.getStringResources(this, R.string.program_info_title),
                msg);
    }


    /*
    * ChannelGuideProvider.ChannelGuideConsumer interface methods
    *
    ********************************/
    @Override
    public void onChannelListUpdated(int startRow, int rowsChanged) {
        // The whole outer list is redrawn with notifyDataSetChanged. startRow is only logged.
        List<GuideChannel> epgChannelList = mChannelGuideProvider.getChannels();

        AppLog.d(TAG, String.format("onChannelListUpdated - Received %1$d channel starting row: %2$d", epgChannelList.size(), startRow));

        // Display the channel list or an error message if result is empty
        if (epgChannelList.size() > 0) {

            // Notify the adapter of the changes
            mChannelGuideAdapter.notifyDataSetChanged();

            // Ensure the program list is visible
            showPrograms();
        }
        else {
            // An empty result shows a message together with the refresh button instead of an empty
            // list.
            showMessage(R.string.select_video_no_channel);
        }
    }

    /**
     * After a clear, the list state is shown rather than a message, even though no rows remain.
     */
    @Override
    public void onChannelListCleared() {
        // Notify the adapter the list has been cleared
        mChannelGuideAdapter.notifyDataSetChanged();

        showPrograms();
    }

    /**
     * Any load error replaces the list with the generic error message and the refresh button.
     */
    @Override
    public void onChannelListLoadError(int errorCode, String errorMsg) {

        AppLog.e(TAG, String.format("(onChannelListLoadError) - Error loading channels. errorCode: %1$d, errorMsg: %2$s", errorCode, errorMsg));

        // Show the error message
        showMessage(R.string.error_generic_load);
    }

    /**
     * Used when the user does not hold the remote. On the not-hanging home screen the host changes
     * channels directly. In every other state a dialog is shown, and its text and request code
     * depend on three cases: the current hang is featured; the user owns the current hang; or
     * neither. Each case is further split by whether the user has a private hang. The chosen
     * channel id travels in the dialog's return bundle to onActivityResult.
     */
    private void handleChannelChangeWithoutRemote(int channelId) {

        // determine if the user is currently watching video and if not then just process the channel change
        if (HangManager.getHangState().equals("home_screen_not_hanging")) {
            // If no listener is attached, the check falls through and a dialog is shown instead.
            if (mListener != null) {
                mListener.onChannelSelected(channelId);
                return;
            }
        }

        // For any other state prompt the user and offer the user's private hang.
        // Find user's private hang.
        Hang usersPrivateHang = getUsersPrivateHang();

        // Defaults. The two featured-hang branches leave negativeText empty, and the owner branch
        // leaves retParams null.
        String msg = "";
        String positiveText = "";
        String negativeText = "";
        Bundle retParams = null;
        int targetFragment = 0;
        // In a featured hang the user is sent to their own hang, or offered to create one, rather
        // than changing the shared hang's channel.
        if (mHangManager.currentHang() != null && mHangManager.currentHang().isFeatured()) {
            // Prompt the user to go to their own hang or create one instead of
            // changing the channel of the current hang.
            if (usersPrivateHang != null) {
                msg = AndroidUtils.getStringResources(this, R.string.select_video_in_featured_change_msg);
                positiveText = String.format(AndroidUtils.getStringResources(this, R.string.select_video_goto_hang), usersPrivateHang.getShortHangName());
                retParams = new Bundle();
                retParams.putInt(ARG_CHANNEL_ID_SELECTED, channelId);
                targetFragment = REQUEST_GOTO_MY_PRIVATE_HANG;
            }
            else {
                msg = AndroidUtils.getStringResources(this, R.string.select_video_in_featured_change_msg_no_private);
                positiveText = AndroidUtils.getStringResources(this, R.string.select_video_create_hang_now);
                retParams = new Bundle();
                retParams.putInt(ARG_CHANNEL_ID_SELECTED, channelId);
                targetFragment = REQUEST_CREATE_PRIVATE_HANG;
            }
        }
        else if (mHangManager.currentHang() != null && mAccountManager.isCurrentUserId(mHangManager.currentHang().owner.id)) {

            // The user owns the current hang but doesn't hold the remote.
            msg = AndroidUtils.getStringResources(this, R.string.select_video_without_remote_change_msg_owner);
            // onActivityResult has no case for REQUEST_GOTO_HOME, so closing this dialog causes no
            // further action here.
            positiveText = AndroidUtils.getStringResources(this, R.string.select_video_go_back);
            targetFragment = REQUEST_GOTO_HOME;
        }
        else {
            // For a non-owner, the dialog adds a "go back" negative button next to the option to
            // go to or create a private hang.
            if (usersPrivateHang != null) {
                msg = AndroidUtils.getStringResources(this, R.string.select_video_non_owner_change_msg);
                positiveText = String.format(AndroidUtils.getStringResources(this, R.string.select_video_goto_hang), usersPrivateHang.getShortHangName());
                negativeText = AndroidUtils.getStringResources(this, R.string.select_video_go_back);
                retParams = new Bundle();
                retParams.putInt(ARG_CHANNEL_ID_SELECTED, channelId);
                targetFragment = REQUEST_GOTO_HOME_PRIVATE_HANG;
            }
            else {
                msg = AndroidUtils.getStringResources(this, R.string.select_video_non_owner_change_msg_no_private);
                positiveText = AndroidUtils.getStringResources(this, R.string.select_video_create_hang_now);
                negativeText = AndroidUtils.getStringResources(this, R.string.select_video_go_back);
                retParams = new Bundle();
                retParams.putInt(ARG_CHANNEL_ID_SELECTED, channelId);
                targetFragment = REQUEST_GOTO_HOME_CREATE_HANG;
            }
        }

        // Show the dialog
        ColoredBorderBaseDialogFragment oDialog = ColoredBorderBaseDialogFragment.newInstance(
                "",
                msg,
                positiveText,
                negativeText,
                retParams);
        // Setting the target fragment and request code routes the dialog's button result back to
        // onActivityResult.
        oDialog.setTargetFragment(this, targetFragment);
        oDialog.show(getFragmentManager(), "dialog");
    }

    /**
     * Reached from a now-playing tile's play action. Non-positive ids are ignored. The current
     * channel, unless a YouTube video is playing, means stay. If the user holds the remote, the
     * host changes channels. In a non-featured hang, the owner is told to take the remote, and
     * anyone else goes through joinCandidateHangs with a dialog title. Outside such a hang,
     * joinCandidateHangs runs with skipPopup so a single candidate is joined directly.
     */
    private void handleChannelChange(int channelId) {
        AppLog.d(TAG, "(handleChannelChange) - " + channelId);

        Hang hang = mHangManager.currentHang();
        RemoteHolder remote = mHangManager.getCurrentRemoteHolder();

        // The hang and remote are read before this guard, but nothing uses them when it returns.
        if (channelId <= 0) {
            return;
        }

        // Same "stay on current channel" rule as onChannelSelected.
        if (channelId == mCurrentChannelId && !mHangManager.isYouTubeVideo()) {
            AppLog.d(TAG, "(handleChannelChange) - calling current channel selected");
            mListener.onCurrentChannelSelected();
        }
        else if (remote != null && mAccountManager.isCurrentUserId(remote.userId)) {
            // Only change channels when we currently own the remote
            mListener.onChannelSelected(channelId);
        }
        else if (hang != null && !hang.isFeatured()) {

            // The owner of a private hang without the remote gets a one-button dialog. Its result
            // is not handled in onActivityResult.
            if (hang.owner != null && mAccountManager.isCurrentUserId(hang.owner.id)) {

                AppLog.d(TAG, "(handleChannelChange) - own hang but not remote owner. Prompt to grab remote");

                ColoredBorderBaseDialogFragment oDialog  =  ColoredBorderBaseDialogFragment.newInstance(
                        "",
                        AndroidUtils.getStringResources(this, R.string.select_video_without_remote_change_msg_owner),
                        AndroidUtils.getStringResources(this, R.string.select_video_go_back),
                        "", null);
                oDialog.setTargetFragment(this, REQUEST_GOTO_HOME);
                oDialog.show(getFragmentManager(), "dialog");
            }
            else {
                String title = "";
                // A remote userId of "0" means nobody holds the remote, so the user is offered to
                // grab it. Parsing assumes the id string is numeric.
                if (remote != null && Integer.parseInt(remote.userId) != 0) {
                    // This branch is only reached when the current user does not hold the remote,
                    // because that case was handled above.
                    if (!mAccountManager.isCurrentUserId(remote.userId)) {
                        AppLog.d(TAG, "(handleChannelChange) - other remote owner. calling joinCandidateHang");
                        title = String.format(AndroidUtils.getStringResources(this, R.string.hang_selection_title_request_remote), remote.userName);
                    }
                }
                else {
                    // no remote owner take it over
                    AppLog.d(TAG, "(handleChannelChange) - no remote owner. Calling joinCandidateHang");
                    title = AndroidUtils.getStringResources(this, R.string.hang_selection_title_grab_remote);
                }
                // skipPopup is false here, so even a single candidate hang is shown in the
                // selection dialog with the title chosen above.
                joinCandidateHangs(channelId, title, false);
            }
        }
        else {
            // Not in a private hang
            AppLog.d(TAG, "(handleChannelChange) - not in private hang. Calling joinCandidateHang");
            // skipPopup is true, so a single hang showing this channel is joined without a dialog.
            joinCandidateHangs(channelId, AndroidUtils.getStringResources(this, R.string.hang_selection_title), true);
        }
    }

    /**
     * Asks the server, asynchronously, for hangs showing channelId and merges every category into
     * one list. No hangs means stay on the current channel. One hang with skipPopup means join it.
     * Otherwise a sized selection dialog is shown, whose choice returns through onActivityResult
     * under REQUEST_GOTO_HANG.
     */
    private void joinCandidateHangs(int channelId, String title, final boolean skipPopup) {

        AppLog.d(TAG, "(joinCandidateHangs) - " + channelId);

        // A new API proxy is created for each request from the shared Retrofit client.
        HangsApi hangsApi = ThorApiClient.getClient().create(HangsApi.class);
        // The channel id is sent as a string, and the other two filters are left null.
        Call<HangsApi.HangListResponse> call = hangsApi.getHangsList("" + channelId, null, null);
        call.enqueue(new Callback<HangsApi.HangListResponse>() {

            @Override
            public void onResponse(Call<HangsApi.HangListResponse> call, Response<HangsApi.HangListResponse> response) {

                // The response can arrive after the fragment has been detached, so nothing is done
                // unless it is still added and has a listener.
                if (isAdded() && mListener != null) {
                    HangsApi.HangListResponse payload = response.body();

                    if (response.isSuccessful()) {
                        AppLog.d(TAG, "(joinCandidateHangs) - Returned successful");
                        // Combine all the hangs from each category into one list.
                        List<HangsProvider.HangCategory> categories = payload.getHangCategoryList();
                        ArrayList<Hang> hangList = new ArrayList<Hang>();
                        for (HangsProvider.HangCategory category : categories) {
                            hangList.addAll(category.getHangs());
                        }

                        AppLog.d(TAG, String.format("(joinCandidateHangs) - Total hangs returned: %1$d", hangList.size()));

                        // Don't present the selection list if there are no candidates
                        // or if there is only one candidate and the popup is skipped.  If there
                        // is no candidate then stay on the current channel.  If there is only
                        // one candidate then join that hang.
                        if (hangList.size() <= 1 & !(hangList.size() == 1 & !skipPopup)) {
                            if (hangList.size() == 1 & skipPopup) {
                                Hang candidate = hangList.get(0);

                                // With a non-zero channel both the hang and the channel are
                                // switched. Otherwise only the hang is switched. A candidate with
                                // an empty id is ignored.
                                if (!TextUtils.isEmpty(candidate.id) && channelId != 0)
                                    mListener.onChangeHangAndChannel(candidate.id, String.valueOf(channelId));
                                else if (!TextUtils.isEmpty(candidate.id))
                                    mListener.onChangeHang(candidate.id);
                            } else {
                                AppLog.e(TAG, "No hangs returned for the given channel. Staying on the current channel");

                                // This case probably should never happen, but if it does then stay on the current channel.
                                mListener.onCurrentChannelSelected();
                            }


                        }
                        else {
                            // Show the hang selection dialog.
                            float dialogWidth = mDisplayMetrics.widthPixels - (2 * HANG_DIALOG_MIN_MARGIN_HORIZ * mDisplayMetrics.density);
                            // Width is the screen width minus a 50 dp margin on each side, with
                            // 275 dp as the minimum. At 1080 px and density 3.0 this is 1080 - 300
                            // = 780 px, which is raised to 825 px.
                            if (dialogWidth < HANG_DIALOG_MIN_WIDTH * mDisplayMetrics.density)
                                dialogWidth = HANG_DIALOG_MIN_WIDTH * mDisplayMetrics.density;

                            // At most four rows are shown and any extra hangs scroll. With 6 hangs
                            // at density 3.0, the height is 60 * 4 * 3 = 720 px.
                            int listItemCount = hangList.size() <= HANG_DIALOG_MAX_LIST_ITEMS ? hangList.size() : HANG_DIALOG_MAX_LIST_ITEMS;
                            int dialogHeight = Math.round(HANG_DIALOG_BUTTON_HEIGHT * listItemCount * mDisplayMetrics.density);

                            HangsShowingChannelDialogFragment oDialog =
                                    HangsShowingChannelDialogFragment.newInstance(hangList, String.valueOf(channelId));
                            // The dialog's choice returns under REQUEST_GOTO_HANG with
                            // "selected_hang" and "selected_station" extras.
                            oDialog.setTargetFragment(GuideFragment.this, REQUEST_GOTO_HANG);
                            oDialog.setWidth(Math.round(dialogWidth));
                            oDialog.setListHeight(dialogHeight);
                            oDialog.setMessage(title);

                            // The dialog is skipped if no fragment manager is available at this
                            // point.
                            if (getFragmentManager() != null)
                                oDialog.show(getFragmentManager(), "dialog");
                        }

                    } else {
                        // We ran into a problem retrieving the hang list.
                        AppLog.e(TAG, "(joinCandidateHangs) Failed to retrieve hang list. Return code: " + response.code() + ", Message: " + response.message());

                        // Show the error message
                        showMessage(R.string.error_generic_load);
                    }
                }
            }

            // On a transport failure, the message and the cause's message are logged, with
            // "<null>" for any that are absent, and the generic error is shown if the fragment is
            // still attached.
            @Override
            public void onFailure(Call<HangsApi.HangListResponse> call, Throwable t) {

                if (isAdded() && mListener != null) {
                    String msg  = "<null>";
                    String cause = "<null>";

                    if (t != null) {
                        msg = t.getMessage();
                        if (t.getCause() != null) {
                            cause = t.getCause().getMessage();
                        }
                    }

                    AppLog.e(TAG, "(joinCandidateHangs) Failed to retrieve hang list due to internal error. Message: " + msg + ", Cause: " + cause);

                    // Show the error message
                    showMessage(R.string.error_generic_load);
                }
            }
        });
    }

    /**
     * Returns the first hang owned by the current user's username, or null. Any exception thrown
     * during the lookup is printed and also results in null.
     */
    private Hang getUsersPrivateHang() {
        Hang usersPrivateHang = null;
        try {
            List<Hang> userHangsList = HangsProvider.getProvider().getHangsOwnedByUser(mAccountManager.getCurrentUser().username);
            if (userHangsList.size() > 0 && userHangsList.get(0) != null) {
                usersPrivateHang = userHangsList.get(0);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return usersPrivateHang;
    }

    /**
     * Hides the list, message and refresh button behind the progress bar. The provider's later
     * callback switches the view to the list or a message.
     */
    private void loadFirstPage() {
        showProgressbar();
        mChannelGuideProvider.fetchFirstChannelPage();
    }

    /**
     * Unlike the first page, the list stays visible. The trailing loading row shows progress
     * instead.
     */
    private void loadNextPage() {
        mChannelGuideProvider.fetchNextChannelPage();
    }

    /*
    * RecyclerView.Adapter<RecyclerView.ViewHolder>
    *
    ******************************************************/
    private class ChannelGuideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * One row per loaded channel, plus one trailing loading row while the provider reports
         * more pages. The map stores each channel's program-list scroll position by channel id, so
         * a recycled row can restore it when it is bound again.
         */
        private final ChannelGuideProvider mProvider;
        private final HashMap<Integer, Integer> mPlaylistPositionMap;


        /**
         * Keeps the fragment's provider, so the fragment must assign it first.
         */
        public ChannelGuideAdapter() {
            mProvider = mChannelGuideProvider;
            mPlaylistPositionMap = new HashMap<>();
        }

        /**
         * An unknown viewType is logged and null is returned as the holder.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, @ChannelRecordType int viewType) {
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            switch(viewType) {
                case TYPE_CHANNEL:
                    ListItemChannelProgamListBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.list_item_channel_progam_list, parent, false);
                    holder = new ChannelProgramListHolder(dataBinding);
                    break;
                case TYPE_LOADING:
                    View loadingView = inflater.inflate(R.layout.list_item_progress_bar, parent, false);
                    // The loading row needs no binding, so an anonymous plain ViewHolder is
                    // enough.
                    holder = new RecyclerView.ViewHolder(loadingView) {};
                    break;
                default:
                    AppLog.e(TAG, "(onCreateViewHolder) Unexpected viewType: " + viewType);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            switch(viewType) {
                case TYPE_CHANNEL:
                    // Channel rows map one-to-one onto provider indices, because the loading row
                    // can only be at index size().
                    GuideChannel channel = mProvider.getChannels().get(position);
                    ChannelProgramListHolder channelHolder = (ChannelProgramListHolder)holder;
                    channelHolder.bind(channel);
                    break;
                case TYPE_LOADING:
                    // Nothing to do
                    break;
                default:
                    AppLog.e(TAG, "(onBindViewHolder) Unexpected viewType: " + viewType);
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only index size() is the loading row, and getItemCount includes that index only when
            // more pages exist.
            return (position == mProvider.getChannels().size()) ? TYPE_LOADING : TYPE_CHANNEL;
        }

        @Override
        public int getItemCount() {
            // For example, 12 channels with more pages gives 13 items, and index 12 is the loading
            // row. On the last page the count is exactly 12.
            return mProvider.getChannels().size() + (mProvider.hasMorePages() ? 1 : 0);
        }

        /**
         * Called from a row's scroll listener when scrolling stops. A later call for the same
         * channel overwrites the earlier one.
         */
        public void setPlaylistViewPosition(int guideChannelId, int position) {
            mPlaylistPositionMap.put(guideChannelId, position);
        }

        public int getPlaylistViewPosition(int guideChannelId) {
            Integer position = mPlaylistPositionMap.get(guideChannelId);
            // -1 means no position has been recorded, so bind scrolls the row back to its first
            // program.
            return (position != null) ? position : -1;
        }

        /**
         * Forgets every stored position, so every row is bound starting at its first program.
         */
        public void clearChannelPlaylistStates() {
            mPlaylistPositionMap.clear();
        }
    }

    /*
    * ChannelProgramListHolder
    *
    ******************************************************/
    private class ChannelProgramListHolder extends RecyclerView.ViewHolder {
        /**
         * Each channel row owns an inner horizontal RecyclerView with its own ProgramListAdapter.
         * Both are created once per holder and reused when the holder is rebound to another
         * channel.
         */
        ListItemChannelProgamListBinding mDataBinding;

        public ChannelProgramListHolder(ListItemChannelProgamListBinding binding) {
            super(binding.getRoot());
            mDataBinding = binding;

            // Set the data model and ViewModel
            mDataBinding.setViewModel(new ProgramListViewModel());

            // The adapter created here is the one bind later casts back to ProgramListAdapter to
            // hand it a new channel.
            RecyclerView programListRecycleView = mDataBinding.programlistContainer;
            programListRecycleView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            programListRecycleView.setAdapter(new ProgramListAdapter());

            LinearFirstSnapHelper load = new LinearFirstSnapHelper();
            load.attachToRecyclerView(programListRecycleView);

            // This listener will attempt to detect when the playlist child list is manually scrolled. If the user manually scrolls the
            // list the current position will be recorded. In conjunction with the membership of the item, the viewholder will use
            // this information to position the child list when the item is bound.
            programListRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener()
            {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                    // The channel is read from the view model when the scroll happens, because the
                    // holder may have been rebound since the listener was attached.
                    GuideChannel channel = mDataBinding.getViewModel().getChannel();

                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        LinearLayoutManager layoutMgr = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // When no tile fits fully, the fully-visible lookup returns -1, so the
                        // last partially visible tile is recorded instead.
                        int position = layoutMgr.findLastCompletelyVisibleItemPosition();
                        if (position < 0) {
                            position = layoutMgr.findLastVisibleItemPosition();
                        }

                        // The position is stored under the channel's id rather than the holder, so
                        // it follows the channel into whichever holder binds it next.
                        mChannelGuideAdapter.setPlaylistViewPosition(channel.getId(), position);
                    }
                }
            });
        }

        /**
         * The channel goes into the view model first so the name binding is refreshed. Then the
         * inner adapter gets the programs and the stored scroll position is restored.
         */
        public void bind(GuideChannel channel) {
            // Set all the information that will change with each bind.
            mDataBinding.getViewModel().setChannel(channel);

            // Apply the pending bindings right away so the view reflects
            // the newly bound channel.
            mDataBinding.executePendingBindings();

            // This list is used only to check that the stored position is still in range.
            List<? extends GuideProgram> programList = channel.getProgramList();

            // Set the channel recycler view adapter
            ((ProgramListAdapter) mDataBinding.programlistContainer.getAdapter()).setProgramList(channel);

            int position = mChannelGuideAdapter.getPlaylistViewPosition(channel.getId());
            // Stale positions are discarded. For example, a stored 7 when the channel now has 5
            // programs falls back to 0.
            if (position > -1 && position < programList.size()) {
                mDataBinding.programlistContainer.scrollToPosition(position);
            }
            else {
                mDataBinding.programlistContainer.scrollToPosition(0);
            }

        }
    }

    /*
    * ProgramListAdapter
    *
    ******************************************************/
    private class ProgramListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Starts with a fresh PlaylistChannel rather than null until bind supplies the real
         * channel.
         */
        GuideChannel mChannel = new PlaylistChannel();

        public ProgramListAdapter() {

        }

        /**
         * Replacing the channel redraws every tile, because holders are reused across channels.
         */
        public void setProgramList(GuideChannel channel) {
            mChannel = channel;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, @GuideViewType int viewType) {
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            switch(viewType) {
                case VIEW_TYPE_NOW_PLAYING:
                    ListItemGuideNowPlayingProgramBinding nowPlayingBinding = DataBindingUtil.inflate(inflater, R.layout.list_item_guide_now_playing_program, parent, false);
                    holder = new ProgramListNowPlayingProgramHolder(nowPlayingBinding);
                    break;
                case VIEW_TYPE_SCHEDULED_PROGRAM:
                    ListItemGuideScheduleProgramBinding scheduledBinding = DataBindingUtil.inflate(inflater, R.layout.list_item_guide_schedule_program, parent, false);
                    holder = new ProgramListScheduledProgramHolder(scheduledBinding);
                    break;
            }
            // An unknown viewType leaves the holder null.
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            switch(viewType) {
                case VIEW_TYPE_NOW_PLAYING:
                    ProgramListNowPlayingProgramHolder nowPlayingHolder = (ProgramListNowPlayingProgramHolder)holder;
                    // Both tile types read the program at the same adapter position. The view type
                    // only chooses the layout and the now-playing flag.
                    nowPlayingHolder.bind(mChannel.getId(), mChannel.getProgramList().get(position));
                    break;
                case VIEW_TYPE_SCHEDULED_PROGRAM:
                    ProgramListScheduledProgramHolder scheduledHolder = (ProgramListScheduledProgramHolder)holder;
                    scheduledHolder.bind(mChannel.getId(), mChannel.getProgramList().get(position));
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // A null channel or null program list gives an empty row.
            return mChannel == null || mChannel.getProgramList() == null ? 0 : mChannel.getProgramList().size();
        }

        @Override
        public int getItemViewType(int position) {
            // Only the first program in a channel's list is drawn as the now-playing tile, and all
            // later ones use the scheduled layout.
            return position == 0 ? VIEW_TYPE_NOW_PLAYING : VIEW_TYPE_SCHEDULED_PROGRAM;
        }
    }

    /*
    * ProgramListNowPlayingProgramHolder
    *
    ******************************************************/
    private class ProgramListNowPlayingProgramHolder extends RecyclerView.ViewHolder {
        /**
         * Binding for the larger first tile, which shows the program image and is highlighted when
         * it belongs to the current channel.
         */
        ListItemGuideNowPlayingProgramBinding mDataBinding;

        public ProgramListNowPlayingProgramHolder(ListItemGuideNowPlayingProgramBinding binding) {
            super(binding.getRoot());
            mDataBinding = binding;

            // Set the data model and ViewModel
            mDataBinding.setViewModel(new ProgramViewModel());
        }

        /**
         * setProgram's notifyChange is the only change notification, because the channel id and
         * now-playing setters do not notify. All three are therefore set before
         * executePendingBindings so the bindables read consistent values. Afterwards the tile's
         * background is set to the selected drawable only when channelId equals mCurrentChannelId,
         * and cleared otherwise, because recycled tiles may carry the highlight from an earlier
         * bind.
         */
        public void bind(int channelId, GuideProgram program) {
            // Set the channel and the program
            mDataBinding.getViewModel().setChannelId(channelId);
            mDataBinding.getViewModel().setProgram(program);
            mDataBinding.getViewModel().setNowPlaying(true);

            // Apply the pending bindings right away so the view reflects
            // the newly bound program.
            mDataBinding.executePendingBindings();

            // Setup the image for the bound program
            String brandImageUrl = program.getBrandImageUrl();
            // A missing image URL becomes an empty string, so Glide shows the placeholder
            // drawable.
            if (brandImageUrl == null)
                brandImageUrl = "";

            // Glide is tied to the application context, not the fragment, and the image is
            // center-cropped with a cross-fade.
            GlideApp.with(getActivity().getApplicationContext())
                    .load(brandImageUrl)
                    .placeholder(getResources().getDrawable(R.drawable.guide_tile_default_background))
                    .transforms(new CenterCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(mDataBinding.programImage);

            // Check to see if the channel is the channel currently being watched or not and style it accordingly
            if (channelId == mCurrentChannelId)
                mDataBinding.programContainer.setBackground(getResources().getDrawable(R.drawable.guide_tile_background_selected));
            else
                mDataBinding.programContainer.setBackground(null);
        }
    }
    
    /*
    * ProgramListScheduledProgramHolder
    *
    ******************************************************/
    private class ProgramListScheduledProgramHolder extends RecyclerView.ViewHolder {
        /**
         * Binding for tiles after the first. Unlike the now-playing tile, its background is never
         * changed.
         */
        ListItemGuideScheduleProgramBinding  mDataBinding;
        
        public ProgramListScheduledProgramHolder(ListItemGuideScheduleProgramBinding binding) {
            super(binding.getRoot());
            mDataBinding = binding;
            
            // Set the data model and ViewModel
            mDataBinding.setViewModel(new ProgramViewModel());

        }
        
        /**
         * Same order as the now-playing bind, but the now-playing flag is false, so getStartTime
         * always formats a date and time.
         */
        public void bind(int channelId, GuideProgram program) {
            // Set the channel and the program
            mDataBinding.getViewModel().setChannelId(channelId);
            mDataBinding.getViewModel().setProgram(program);
            mDataBinding.getViewModel().setNowPlaying(false);

            // Apply the pending bindings right away so the view reflects
            // the newly bound program.
            mDataBinding.executePendingBindings();

            // Setup the image for the bound program
            String brandImageUrl = program.getBrandImageUrl();
            if (brandImageUrl == null)
                brandImageUrl = "";

            GlideApp.with(getActivity().getApplicationContext())
                    .load(brandImageUrl)
                    .placeholder(getResources().getDrawable(R.drawable.guide_tile_default_background))
                    .transforms(new CenterCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(mDataBinding.programImage);
        }
        
    }

    /*
    * ProgramListViewModel
    *
    ******************************************************/
    public class ProgramListViewModel extends BaseObservable {
        /**
         * Observable model for a channel row. Only the channel name is exposed to the layout.
         */
        private GuideChannel mChannel = null;

        public ProgramListViewModel() {

        }

        public GuideChannel getChannel() {
            return mChannel;
        }
        public void setChannel(GuideChannel channel) {
            this.mChannel = channel;
            // notifyChange refreshes every bindable, so getChannelName is read again when
            // executePendingBindings runs.
            notifyChange();
        }

        @Bindable
        public String getChannelName() {
            return mChannel != null ? mChannel.getName(): "";
        }
    }

    /*
    * ProgramViewModel
    *
    ******************************************************/
    public class ProgramViewModel extends BaseObservable {
        /**
         * Observable model for one program tile. getProgramDetails also creates a throwaway
         * instance to reuse these getters.
         */
        private GuideProgram mProgram = null;
        /**
         * Compared with mCurrentChannelId to choose "now watching" over "now playing", and passed
         * to handleChannelChange on play.
         */
        private int mChannelId = 0;
        /**
         * Only true for the first tile of a row, so only that tile can show the now-playing
         * labels.
         */
        private boolean mNowPlaying;

        final private DateFormat timeFormat = new SimpleDateFormat("h:mma z");
        final private DateFormat dateFormat = new SimpleDateFormat("EEEE MM/dd");

        public ProgramViewModel() {

        }

        public GuideProgram getProgram() {
            return mProgram;
        }
        /**
         * notifyChange refreshes every bindable at once, including the visibility getters that
         * depend on the program.
         */
        public void setProgram(GuideProgram program) {
            this.mProgram = program;
            notifyChange();
        }

        public int getChannelId() {
            return mChannelId;
        }
        public void setChannelId(int channelId) {
            this.mChannelId = channelId;
        }

        public boolean isNowPlaying() {
            return mNowPlaying;
        }
        public void setNowPlaying(boolean nowPlaying) {
            this.mNowPlaying = nowPlaying;
        }

        @Bindable
        public String getProgramName() {
            return mProgram != null && !TextUtils.isEmpty(mProgram.getName()) ? mProgram.getName(): "";
        }

        /**
         * A started program on a now-playing tile shows "now watching" on the current channel and
         * "now playing" elsewhere. Every other case shows the formatted start time. A program
         * without a start time gives an empty string.
         */
        @Bindable
        public String getStartTime() {
            String startTime = "";
            if (mProgram != null && mProgram.getStartTime() != null) {
                if (isProgramStarted() && mNowPlaying) {
                    startTime = mChannelId == mCurrentChannelId
                            ? AndroidUtils.getStringResources(GuideFragment.this, R.string.program_now_watching)
                            : AndroidUtils.getStringResources(GuideFragment.this, R.string.program_now_playing);
                }
                else {
                    startTime = TimeUtil.formatEasyReadDateTime(getActivity(), mProgram.getStartTime());
                }
            }
            return startTime;
        }

        @Bindable
        public String getStartTimeLabelled() {
            // The start label is added only before the program has started, so a started program
            // shows the plain "now" text.
            String startTime = getStartTime();

            // Prefix the start time with a text label
            if (!isProgramStarted() && !TextUtils.isEmpty(startTime))
                startTime = AndroidUtils.getStringResources(GuideFragment.this, R.string.program_start) + startTime;

            return startTime;
        }

        /**
         * The formatting of the duration is delegated to TimeUtil. A null program gives an empty
         * string.
         */
        @Bindable
        public String getDuration() {
            return mProgram != null ? TimeUtil.getTimeDifferenceAsString2(getActivity(), mProgram.getDuration()) : "";
        }

        @Bindable
        public String getShortDescription() {
            return mProgram != null && !TextUtils.isEmpty(mProgram.getShortDesc()) ? mProgram.getShortDesc() : "";
        }

        @Bindable
        public String getDescription() {
            return mProgram != null && !TextUtils.isEmpty(mProgram.getDescription()) ? mProgram.getDescription() : "";
        }

        @Bindable
        public String getPrize() {
            return mProgram != null && !TextUtils.isEmpty(mProgram.getPrize()) ? mProgram.getPrize() : "";
        }

        /**
         * Playlist programs show a labelled duration when time display is enabled. Any other
         * program shows a labelled prize when prize display is enabled. If the flag is off or the
         * value is empty, the result is an empty string.
         */
        @Bindable
        public String getProgramDetails() {
            String details = "";
            if (mProgram instanceof PlaylistProgram) {
                String duration = getDuration();
                if (mProgram.isDisplayTime() && !TextUtils.isEmpty(duration))
                    details = AndroidUtils.getStringResources(GuideFragment.this, R.string.program_duration) + duration;
            }
            else {
                String prize = getPrize();
                if (mProgram.isDisplayPrize() && !TextUtils.isEmpty(prize))
                    details = AndroidUtils.getStringResources(GuideFragment.this, R.string.program_prize) + prize;
            }

            return details;
        }

        /**
         * Each visibility getter returns VISIBLE only when the program's display flag is set and
         * the matching text is non-empty, and returns GONE otherwise, so flagged but empty fields
         * take no space.
         */
        @Bindable
        public int getNameVisibility() {
            return mProgram.isDisplayName() && !getProgramName().equals("") ? View.VISIBLE : View.GONE;
        }

        @Bindable
        public int getShortDescVisibility() {
            return mProgram.isDisplayShortDesc() && !getShortDescription().equals("") ? View.VISIBLE : View.GONE;
        }

        @Bindable
        public int getDescVisibility() {
            return mProgram.isDisplayDesc() && !getDescription().equals("") ? View.VISIBLE : View.GONE;
        }

        @Bindable
        public int getTimeVisibility() {
            return mProgram.isDisplayTime() && !getStartTime().equals("") ? View.VISIBLE : View.GONE;
        }

        @Bindable
        public int getDurationVisibility() {
            return mProgram.isDisplayTime() && !getDuration().equals("") ? View.VISIBLE : View.GONE;
        }

        @Bindable
        public int getPrizeVisibility() {
            return mProgram.isDisplayPrize() && !getPrize().equals("") ? View.VISIBLE : View.GONE;
        }

        /**
         * The combined details line is shown when either flag is set and getProgramDetails
         * produced text.
         */
        @Bindable
        public int getProgramDetailsVisibility() {
            return (mProgram.isDisplayPrize() || mProgram.isDisplayTime()) && !getProgramDetails().equals("") ? View.VISIBLE : View.GONE;
        }

        /**
         * Measures against the early start time, not the listed start time, so a program counts as
         * started once its early start time has passed.
         */
        @Bindable
        public boolean isProgramStarted() {
            return mProgram.getEarlyStartTime().getTime() < System.currentTimeMillis();
        }


        /**
         * The argument is compared with the VIEW_TYPE constants, so the layout is expected to pass
         * its tile type rather than an adapter index.
         */
        @SuppressWarnings("unused")
        public void onProgramClicked(int position) {
            switch(position) {
                case VIEW_TYPE_NOW_PLAYING:
                    // A now-playing tile plays once started and shows program info before that.
                    // Scheduled tiles always show program info.
                    if (isProgramStarted())
                        onPlayClicked();
                    else
                        onInfoClicked();
                    break;
                case VIEW_TYPE_SCHEDULED_PROGRAM:
                    onProgramSelected(mProgram);
                    break;
            }

            AppLog.d(TAG, String.format("(onProgramClicked) - Name: %1$s, Starttime: %2$s", getProgramName(), getStartTime()));
        }

        /**
         * Opens the program-info dialog for this tile's program, whatever its start time.
         */
        @SuppressWarnings("unused")
        public void onInfoClicked() {
            onProgramSelected(mProgram);
            AppLog.d(TAG, String.format("(onInfoClicked) - Name: %1$s, Starttime: %2$s", getProgramName(), getStartTime()));
        }

        /**
         * Starts the channel-change checks for this tile's channel, not for the specific program.
         */
        @SuppressWarnings("unused")
        public void onPlayClicked() {
            handleChannelChange(mChannelId);
            AppLog.d(TAG, String.format("(onPlayClicked) - Name: %1$s, Starttime: %2$s", getProgramName(), getStartTime()));
        }
    }

    /**
     * Only RESULT_OK and RESULT_CANCELED are handled. Request codes without a case, such as
     * REQUEST_GOTO_HOME, fall through the switch and do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Handle the dialog's button clicks
        if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case REQUEST_GOTO_MY_PRIVATE_HANG:
                case REQUEST_GOTO_HOME_PRIVATE_HANG:
                    // Acts only on the positive button and only for a logged-in user. A switch is
                    // skipped when the user is already in their private hang.
                    if (resultCode == Activity.RESULT_OK && mAccountManager.isLoggedIn()) {

                        Hang myHang = getUsersPrivateHang();

                        // Only switch when we aren't already in our own private hang
                        if (myHang != null && !mHangManager.isCurrentHang(myHang.id)) {

                            // The bundle is the one built in handleChannelChangeWithoutRemote. A
                            // channel id of 0 or less, or an empty hang id, stops the switch.
                            Bundle retParams = data.getBundleExtra("dialog.return_params");
                            if (retParams != null) {
                                int channelId = retParams.getInt(ARG_CHANNEL_ID_SELECTED);
                                // This path switches through HangManager directly instead of
                                // through the host's callbacks.
                                if (!TextUtils.isEmpty(myHang.id) && channelId > 0) {
                                    mHangManager.switchChannelAndHang(String.valueOf(channelId), myHang.id, null);
                                }
                            }
                        }

                    }
                    break;

                case REQUEST_GOTO_HANG:
                    if (resultCode == Activity.RESULT_OK) {
                        // The hang the user picked in the selection dialog from
                        // joinCandidateHangs.
                        Hang retHang = data.getParcelableExtra("selected_hang");
                        if (retHang != null) {

                            // Valid hang so handle accordingly
                            if (HangsProvider.getProvider().getMyHang() != null && !TextUtils.isEmpty(HangsProvider.getProvider().getMyHang().id) && retHang.id.equals(HangsProvider.getProvider().getMyHang().id)) {
                                // If the picked hang is the user's own, the channel is switched
                                // along with it. If no station came back, nothing happens.
                                String channelId = data.getStringExtra("selected_station");
                                if (!TextUtils.isEmpty(channelId)) {

                                    mListener.onChangeHangAndChannel(retHang.id, channelId);
                                }
                            } else {
                                // Any other hang is joined on whatever channel it is already
                                // showing.
                                if (mListener != null)
                                    mListener.onChangeHang(retHang.id);
                            }

                        }
                    }
                    break;
                case REQUEST_CREATE_PRIVATE_HANG:
                case REQUEST_GOTO_HOME_CREATE_HANG:
                    // The outer check only lets OK or CANCELED through, so this branch runs only
                    // on OK.
                    if (resultCode != Activity.RESULT_CANCELED) {
                        Bundle retParams = data.getBundleExtra("dialog.return_params");
                        if (retParams != null) {
                            int channelId = retParams.getInt(ARG_CHANNEL_ID_SELECTED);
                            // The new hang is created for the chosen channel, and an id of 0 or
                            // less is ignored.
                            if (channelId > 0) {
                                mListener.onCreateNewHang(channelId);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * showProgressbar, showPrograms and showMessage each make one of three mutually exclusive
     * states visible. Each only changes visibilities when its own view is not already visible.
     */
    private void showProgressbar() {
        // Make the progres bar visible if it isn't already
        if (mFragmentGuideBinding.guideProgressBar.getVisibility()  != View.VISIBLE) {
            mFragmentGuideBinding.guideContainer.setVisibility(View.INVISIBLE);
            mFragmentGuideBinding.guideErrorMessage.setVisibility(View.INVISIBLE);
            mFragmentGuideBinding.guideRefresh.setVisibility(View.INVISIBLE);
            mFragmentGuideBinding.guideProgressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the channel list and hides the progress bar, message and refresh button.
     */
    private void showPrograms() {
        // Make the program list visible if it isn't already
        if (mFragmentGuideBinding.guideContainer.getVisibility() != View.VISIBLE) {
            mFragmentGuideBinding.guideContainer.setVisibility(View.VISIBLE);
            mFragmentGuideBinding.guideErrorMessage.setVisibility(View.INVISIBLE);
            mFragmentGuideBinding.guideRefresh.setVisibility(View.INVISIBLE);
            mFragmentGuideBinding.guideProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The message text is replaced on every call, but the visibilities only change when the
     * message is not already showing.
     */
    private void showMessage(int strId) {
        // Update and make the text label visible if it isn't already
        mFragmentGuideBinding.guideErrorMessage.setText(strId);
        // The refresh button is visible only in this state, so a failed or empty load can be
        // retried.
        if (mFragmentGuideBinding.guideErrorMessage.getVisibility() != View.VISIBLE) {
            mFragmentGuideBinding.guideContainer.setVisibility(View.INVISIBLE);
            mFragmentGuideBinding.guideErrorMessage.setVisibility(View.VISIBLE);
            mFragmentGuideBinding.guideRefresh.setVisibility(View.VISIBLE);
            mFragmentGuideBinding.guideProgressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * An empty or null message opens no dialog. The dialog has a title, the styled text and no
     * buttons.
     */
    private void showSpannableTextInDialog(String title, SpannableStringBuilder msg) {

        // Both the program-info dialog and any other caller rely on this check to skip empty
        // content.
        if (msg != null && msg.length() > 0) {
            ColoredBorderBaseDialogFragment oDialog = ColoredBorderBaseDialogFragment.newInstance(title, "", "", null);
            oDialog.setSpannableMsg(msg);
            oDialog.show(getFragmentManager(), "dialog");
        }
    }

    /**
     * Appends, in fixed order, the name, short description, start, duration, prize and description
     * of the program. Each part is added only when non-empty, as a coloured label followed by a
     * styled value and a newline.
     */
    private SpannableStringBuilder getProgramDetails(GuideProgram program) {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("MMM dd, yyyy  h:mma z");

        // Returned spannable string builder
        SpannableStringBuilder details = new SpannableStringBuilder("");

        // Create a local view model of the program so we can leverage
        // the data bindings the view model provides.
        ProgramViewModel viewModel = new ProgramViewModel();
        // The local model has the now-playing flag false, so the start time always comes out as a
        // formatted date and time.
        viewModel.setProgram(program);

        // A null program gives an empty builder. setProgram(null) above only stores the null.
        if (program == null)
            return details;

        // The empty checks below mirror the model's getters, which already turn missing fields
        // into empty strings.
        String name = viewModel.getProgramName();
        if (!TextUtils.isEmpty(name))
            details = addNameValue(details, AndroidUtils.getStringResources(this, R.string.program_name), name);

        String desc = viewModel.getShortDescription();
        if (!TextUtils.isEmpty(desc))
            details = addNameValue(details, AndroidUtils.getStringResources(this, R.string.program_desc), desc);

        String start = viewModel.getStartTime();
        if (!TextUtils.isEmpty(start))
            details = addNameValue(details, AndroidUtils.getStringResources(this, R.string.program_start), start);

        String duration = viewModel.getDuration();
        if (!TextUtils.isEmpty(duration))
            details = addNameValue(details, AndroidUtils.getStringResources(this, R.string.program_duration), duration);

        String prize = viewModel.getPrize();
        if (!TextUtils.isEmpty(prize))
            details = addNameValue(details, AndroidUtils.getStringResources(this, R.string.program_prize), prize);

        // The full description is listed under the info label, after all the other fields.
        String infoUrl = viewModel.getDescription();
        if (!TextUtils.isEmpty(infoUrl))
            details = addNameValue(details, AndroidUtils.getStringResources(this, R.string.program_info), infoUrl);

        // Remove the last append line break
        details.delete(details.length() - 1, details.length());

        // The character removed just above is the newline that addNameValue appends after the last
        // field.
        return details;

    }

    /**
     * Appends a label and a value to the same builder and returns it. The label's span covers only
     * the label, and three spans on the value set its colour, normal weight and 0.8× size. For
     * example, a 6-character label and a 4-character value added to an empty builder get spans 0–6
     * and 6–10, and the newline lands at index 10.
     */
    private SpannableStringBuilder addNameValue(SpannableStringBuilder builder, String name, String value) {
        // Name span
        final int nameStart = builder.length();
        // The span ranges are computed from the builder's length before each append, so every call
        // styles only the text it added.
        builder.append(name);
        builder.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.colorAccent3)),
                nameStart, nameStart + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Value span
        final int valueStart = builder.length();
        builder.append(value);
        builder.setSpan(
                new ForegroundColorSpan(getResources().getColor(R.color.defaultTextColor)),
                valueStart, valueStart + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(
                new StyleSpan(android.graphics.Typeface.NORMAL),
                valueStart, valueStart + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(
                new RelativeSizeSpan(0.8f),
                valueStart, valueStart + value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Line break
        builder.append("\n");

        // The same builder instance is returned, which lets callers chain it or reassign it.
        return builder;
    }


    /**
     * Tile view types for ProgramListAdapter. onProgramClicked also compares its argument with
     * them. Their values overlap with TYPE_CHANNEL and TYPE_LOADING, but the two sets belong to
     * different adapters.
     */
    @IntDef({VIEW_TYPE_NOW_PLAYING, VIEW_TYPE_SCHEDULED_PROGRAM})
    @Retention(RetentionPolicy.SOURCE)
    private @interface GuideViewType{}
    /**
     * Now-playing tile, used only for the program at position 0.
     */
    public static final int VIEW_TYPE_NOW_PLAYING       = 0x01;
    public static final int VIEW_TYPE_SCHEDULED_PROGRAM = 0x02;

    // List item view types used by RecyclerView
    @IntDef ({TYPE_CHANNEL, TYPE_LOADING})
    @Retention(RetentionPolicy.SOURCE)
    private @interface ChannelRecordType{}

    /**
     * Row types for ChannelGuideAdapter. TYPE_LOADING is used only for the trailing row after the
     * last loaded channel.
     */
    private static final int TYPE_CHANNEL           = 0x01;
    private static final int TYPE_LOADING           = 0x02;

    // Activity Request Codes
    private static final int REQUEST_GOTO_MY_PRIVATE_HANG                   = 1;
    /**
     * Request codes carried by the dialogs' target fragment. onActivityResult switches on them to
     * decide what the button press means.
     */
    private static final int REQUEST_CREATE_PRIVATE_HANG                    = 2;
    private static final int REQUEST_GOTO_HOME                              = 3;
    private static final int REQUEST_GOTO_HOME_PRIVATE_HANG                 = 4;
    private static final int REQUEST_GOTO_HOME_CREATE_HANG                  = 5;
    private static final int REQUEST_GOTO_HANG                              = 6;

    // Hang dialog sizing metrics
    private static final int HANG_DIALOG_MIN_WIDTH              = 275;
    /**
     * Dialog sizes in dp. joinCandidateHangs multiplies them by the display density to get pixels.
     */
    private static final int HANG_DIALOG_MIN_MARGIN_HORIZ       = 50;
    private static final int HANG_DIALOG_BUTTON_HEIGHT          = 60;
    private static final int HANG_DIALOG_MAX_LIST_ITEMS         = 4;
}
