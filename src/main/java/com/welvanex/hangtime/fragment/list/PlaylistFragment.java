/*
 * Shows a channel's program list in a dialog sized from the screen. onCreate reads the Hang and
 * guide type from the arguments and computes a default pixel size. setupDialog then inflates the
 * layout, applies that size, wires the adapter and refresh controls, and starts the fetch.
 * ChannelGuideProvider answers through the inner ProgramListCallbackHandler, which sends results
 * to showPlaylist and errors to showError; both return early once the fragment is no longer added.
 * The try-again button and swipe-to-refresh both go through onRefresh, which fetches again only
 * while an account is logged in.
 */
package com.welvanex.hangtime.fragment.list;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.adapter.ArrayRecyclerAdapter;
import com.welvanex.hangtime.adapter.PlaylistAdapter;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.GuideProgram;
import com.welvanex.hangtime.model.Hang;
import com.welvanex.hangtime.provider.guideprovider.ChannelGuideProvider;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.view.CustomSwipeRefreshLayout;
import com.welvanex.hangtime.viewmodel.PlaylistRowViewModel;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.SlideInBottomAnimationAdapter;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

public class PlaylistFragment extends DialogFragment implements ArrayRecyclerAdapter.OnBindItemListener,
        CustomSwipeRefreshLayout.CanChildScrollUpCallback,
        SwipeRefreshLayout.OnRefreshListener,
        PlaylistRowViewModel.PlaylistRowViewModelListener {

    public static final String TAG = PlaylistFragment.class.getSimpleName();
    private final static String ARG_GUIDE_TYPE = "guide_type";
    private final static String EXTRA_HANG = "modal_extra_hang";

    /**
     * These sizes are in dp. setupDefaultDialogDimensions multiplies them by the display density
     * to get pixels, and doubles the margins because they apply to both sides.
     */
    private final static int PLAYLIST_DIALOG_MIN_HEIGHT = 400;
    private final static int PLAYLIST_DIALOG_MIN_WIDTH = 275;
    private final static int PLAYLIST_DIALOG_MIN_MARGIN_VERT = 100;
    private final static int PLAYLIST_DIALOG_MIN_MARGIN_HORIZ = 50;

    private final static float HANG_TITLE_FONT_REGULAR = 16f;
    private final static float HANG_TITLE_FONT_MEDIUM = 18f;

    /**
     * Pixel size of the content container, where zero means keep the layout's own value. It is
     * computed in onCreate, applied in setupDialog, and can be changed later through setWidth and
     * setHeight.
     */
    private int mWidth = 0;
    private int mHeight = 0;
    private int mGuideType;
    private Hang mHang;

    private DisplayMetrics mDisplayMetrics;

    private FrameLayout mContentContainer;
    private CustomSwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private View mMessagePanel;
    private TextView mMessagePanelText;
    private TextView mHangTitle;
    private ImageView closeButton;

    private Button mTryAgainButton;

    private PlaylistAdapter mAdapter;
    private PlaylistFragment.ProgramListCallbackHandler mProgramListCallbackHandler;


    /**
     * The Hang goes in as a Parcelable and the guide type as an int, and onCreate reads both back.
     * Without these arguments mHang stays null, so the dialog shows no title and fetches nothing.
     */
    public static PlaylistFragment newInstance(Hang hang, int guideType) {
        Bundle args = new Bundle();

        PlaylistFragment fragment = new PlaylistFragment();
        args.putParcelable(EXTRA_HANG, hang);
        args.putInt(ARG_GUIDE_TYPE, guideType);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d(TAG, "(onCreate) called" + toString());

        Bundle args = getArguments();
        if (args != null) {
            mHang = args.getParcelable(EXTRA_HANG);
            mGuideType = getArguments().getInt(ARG_GUIDE_TYPE);
        }

        // One handler per fragment instance, so every fetch started by queryPlaylist reports to
        // the same object.
        mProgramListCallbackHandler = new PlaylistFragment.ProgramListCallbackHandler();

        //get display metrics
        mDisplayMetrics = new DisplayMetrics();
        Activity parentActivity = getActivity();
        // The metrics are filled before setupDefaultDialogDimensions reads them; the size it
        // produces is applied later in setupDialog.
        parentActivity.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);

        setupDefaultDialogDimensions();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts with the panel hidden; because isEmpty is false, this also hides the try-again
        // button.
        setMessagePanelVisible(false, false);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        // requestFeature has to run before setContentView below, so the window is configured
        // before the layout is set. Touches outside do not cancel the dialog; the close button
        // dismisses it.
        if(dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
        }

        View contentView = View.inflate(getContext(), R.layout.bottom_sheet_channel_playlist, null);
        dialog.setContentView(contentView);

        // initViews must run before setDialogToDimensions, which writes to mContentContainer's
        // layout params.
        initViews(contentView);

        setDialogToDimensions();

        //get some params
        Context applicationContext = getContext();

        mAdapter = new PlaylistAdapter(new ArrayList<GuideProgram>(), mHang, applicationContext, this);
        mAdapter.setOnBindItemListener(this);

        mRefreshLayout.setCanChildScrollUpCallback(this);
        mRefreshLayout.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(applicationContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(new SlideInUpAnimator(new DecelerateInterpolator(1f)));
        // The RecyclerView shows the animation wrapper, but items are still added to and cleared
        // from mAdapter directly.
        SlideInBottomAnimationAdapter alphaAdapter = new SlideInBottomAnimationAdapter(mAdapter);
        alphaAdapter.setInterpolator(new DecelerateInterpolator());
        mRecyclerView.setAdapter(alphaAdapter);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(dy <= 0) { //we should be at top now, turn sub scrolling on
                    mRecyclerView.setNestedScrollingEnabled(true);
                } else { //scrolling down press, we should let this be done within our realm
                    mRecyclerView.setNestedScrollingEnabled(false);
                }
            }
        });


        //set a transparent background on the parent view
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        } else {
            // The two-argument getColor exists only from API 23 and takes the context's theme,
            // hence the null check on this branch.
            if(applicationContext != null) {
                ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent, applicationContext.getTheme()));
            }
        }

        int orientation = getResources().getConfiguration().orientation;
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The title is set and the fetch started last, once the adapter and views exist for the
        // callback to fill.
        setupHangInfo();
        queryPlaylist();
    }

    private void initViews(View v) {
        mContentContainer = (FrameLayout)v.findViewById(R.id.modal_content_container);
        mRefreshLayout = (CustomSwipeRefreshLayout) v.findViewById(R.id.playlist_refreshLayout);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.playlist_recyclerView);
        mMessagePanel = v.findViewById(R.id.playlist_messagePanel);
        mMessagePanelText = (TextView) v.findViewById(R.id.playlist_messagePanel_text);
        mTryAgainButton = (Button) v.findViewById(R.id.playlist_messagePanel_button);
        mHangTitle = (TextView) v.findViewById(R.id.playlist_hang_title);
        closeButton = (ImageView) v.findViewById(R.id.modal_close_button);


        mTryAgainButton.setOnClickListener(v1 -> onRefresh());
    }


    @Override
    public void onRefresh() {
        // The panel is hidden first. When logged out, only the spinner is stopped and the list
        // stays as it was.
        setMessagePanelVisible(false, false);
        if (AccountManager.getInstance().isLoggedIn()) {
            queryPlaylist();
        } else {
            LayoutUtil.setRefreshing(mRefreshLayout, false);
        }
    }

    @Override
    public boolean canChildScrollUp(@NonNull CustomSwipeRefreshLayout parent) {
        // A direction of -1 asks whether the list can still scroll up, so pull-to-refresh starts
        // only when the list is at its top.
        return ViewCompat.canScrollVertically(mRecyclerView, -1);
    }

    public int getWidth() {
        return mWidth;
    }

    /**
     * Before the fragment is added the value is only stored, and setDialogToDimensions applies it
     * during setupDialog. A zero value never changes the layout.
     */
    public void setWidth(int mWidth) {
        this.mWidth = mWidth;

        if(isAdded() && this.mWidth != 0) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mContentContainer.getLayoutParams();
            params.width = this.mWidth;
            mContentContainer.setLayoutParams(params);
        }
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int mHeight) {
        this.mHeight = mHeight;

        if(isAdded() && this.mHeight != 0) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mContentContainer.getLayoutParams();
            params.height = this.mHeight;
            mContentContainer.setLayoutParams(params);
        }
    }

    /**
     * Takes the screen size minus both margins, but never less than the minimum size, all in
     * pixels. Example at 720x1280 px and density 2: the width 720 - 200 = 520 is under 275*2 =
     * 550, so 550 is used; the height 1280 - 400 = 880 is above 400*2 = 800, so 880 is kept. When
     * the minimum is larger than the screen, the result is larger than the screen.
     */
    private void setupDefaultDialogDimensions() {
        AppLog.d(TAG, String.format("Screen size: %1$fw x %2$fh",
                (float)mDisplayMetrics.widthPixels / mDisplayMetrics.density,
                (float)mDisplayMetrics.heightPixels / mDisplayMetrics.density));

        //calculate by our minimums
        float maxWidth = mDisplayMetrics.widthPixels - (PLAYLIST_DIALOG_MIN_MARGIN_HORIZ * 2f * mDisplayMetrics.density);
        if(maxWidth < (PLAYLIST_DIALOG_MIN_WIDTH * mDisplayMetrics.density)) {
            maxWidth = PLAYLIST_DIALOG_MIN_WIDTH * mDisplayMetrics.density;
        }

        float maxHeight = mDisplayMetrics.heightPixels - (PLAYLIST_DIALOG_MIN_MARGIN_VERT * 2f * mDisplayMetrics.density);
        if(maxHeight < (PLAYLIST_DIALOG_MIN_HEIGHT * mDisplayMetrics.density)) {
            maxHeight = (PLAYLIST_DIALOG_MIN_HEIGHT * mDisplayMetrics.density);
        }

        AppLog.d(TAG, String.format("Dialog size: %1$fw x %2$fh", maxWidth / mDisplayMetrics.density,
                maxHeight / mDisplayMetrics.density));

        // Math.round turns the float pixel sizes into ints; for example, 817.5 becomes 818.
        mWidth = Math.round(maxWidth);
        mHeight = Math.round(maxHeight);
    }

    private void setDialogToDimensions() {
        // Zero in both means no size was computed, so the layout keeps its own; a single zero
        // leaves only that dimension alone.
        if(mWidth == 0 && mHeight == 0) return;

        ViewGroup.LayoutParams params = mContentContainer.getLayoutParams();

        if(mWidth != 0) params.width = mWidth;
        if(mHeight != 0) params.height = mHeight;

        mContentContainer.setLayoutParams(params);
    }

    private void setupHangInfo() {
        if(mHang == null || TextUtils.isEmpty(mHang.channel.id)) {
            return;
        }

        // Names longer than 20 characters get 16dp and all others 18dp, so a 25-character name is
        // shown at 16dp.
        if(mHang.name.length() > 20) mHangTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, HANG_TITLE_FONT_REGULAR);
        else mHangTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, HANG_TITLE_FONT_MEDIUM);

        mHangTitle.setText(mHang.name);
    }

    private void queryPlaylist() {
        // Same guard as setupHangInfo. The channel id is parsed with Integer.valueOf, so it has to
        // be a decimal integer string.
        if(mHang == null || TextUtils.isEmpty(mHang.channel.id)) {
            AppLog.w(TAG, "(queryPlaylist) can't query with empty channel id");
            return;
        }

        ChannelGuideProvider.fetchChannel(Integer.valueOf(mHang.channel.id), mGuideType, mProgramListCallbackHandler);
        onStartLoading();
    }

    private void showPlaylist(List<? extends GuideProgram> listings) {
        // A result that arrives after the fragment was removed is dropped, because the views and
        // string resources need an attached context.
        if(!isAdded() || getContext() == null) return;

        // Each result replaces the list instead of appending to it; an empty result shows the
        // panel with the empty-playlist text.
        mAdapter.clear();
        mAdapter.addAll(listings);

        setMessagePanelVisible(mAdapter.getItemCount() == 0, true);

        onFinishLoading();
    }

    private void showError(int errorCode) {
        if(!isAdded() || getContext() == null) return;

        mAdapter.clear();
        // The list is cleared and the panel shown. An errorCode of -2 uses the empty-playlist text
        // and leaves the try-again button as it was; any other code shows the error text together
        // with the button.
        setMessagePanelVisible(true, errorCode == -2);
        onFinishLoading();
    }


    private void onStartLoading() {
        LayoutUtil.setRefreshing(mRefreshLayout, true);
    }

    private void onFinishLoading() {
        if(!isAdded()) return;

        LayoutUtil.setRefreshing(mRefreshLayout, false);
        // Each load ends by scrolling back to the first program.
        mRecyclerView.smoothScrollToPosition(0);
    }

    private void setMessagePanelVisible(boolean visible, boolean isEmpty) {
        // mMessagePanel is null until initViews runs, and the fragment may no longer be added when
        // a late callback arrives.
        if(mMessagePanel == null || !isAdded()) return;

        mMessagePanel.setVisibility(visible ? View.VISIBLE : View.GONE);

        // The try-again button changes only on the error path: it is shown with the error text and
        // hidden when the panel is hidden.
        if(isEmpty) {
            mMessagePanelText.setText(getString(R.string.playlist_empty));
        } else {
            mMessagePanelText.setText(getString(R.string.error_generic_load));
            mTryAgainButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onBoundItem(ArrayRecyclerAdapter adapter, int position) {
        //no paging yet!
    }

    @Override
    public void onVideoSelected(GuideProgram videoListing) {

    }

    /**
     * Receives ChannelGuideProvider's answer to the fetch started in queryPlaylist and forwards it
     * to showPlaylist or showError, each of which checks that the fragment is still added.
     */
    private class ProgramListCallbackHandler implements ChannelGuideProvider.SingleChannelGuideConsumer {
        @Override
        public void onChannelFetched(@NonNull List<? extends GuideProgram> results) {
            showPlaylist(results);
        }

        @Override
        public void onChannelLoadError(int errorCode, String errorMsg) {
            AppLog.e(TAG, String.format("(onChannelLoadError) - errorCode: %1$d, errorMsg: %2$s", errorCode, errorMsg));
            showError(errorCode);
        }
    }
}
