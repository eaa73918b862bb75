/*
 * Shows the details of one airing on one TV guide station, and lets the user like the station or
 * act on the airing. newInstance stores a station id and a start time as arguments. onCreate turns
 * them into mStation and mAiring through TVGuideProvider. getDialogContentView then binds the
 * layout to an inner view model whose getters read those two fields live from the fragment, so
 * onCreate must resolve them before the binding first evaluates. The handlers either return the
 * station id through the base class result mechanism while the airing is on air, or, after it has
 * ended but is still inside its lookback window, hand the program details to the fragment tagged
 * "TVGuideFragment".
 */
package com.welvanex.hangtime.fragment.selectvideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.api.ThorGuideApi;
import com.welvanex.hangtime.databinding.DialogTvGuideProgramInfoBinding;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.model.TVGuideAiring;
import com.welvanex.hangtime.model.TVGuideStation;
import com.welvanex.hangtime.provider.TVGuideProvider;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.TimeUtil;
import com.welvanex.vidgo.provider.ExternalSourceAiring;

import java.util.Date;

/**
 * TV Guide Program Information Dialog Fragment
 */
public class TVGuideProgramInfoDialogFragment extends ColoredBorderBaseDialogFragment {

    public static final String TAG = "TVGuideProgramInfoDialogFragment";

    public static final String ARG_AIRING_START_TIME = "tv_guide.airing_start_time";
    public static final String ARG_STATION_ID = "tv_guide.station_id";

    /**
     * Same key string as ARG_STATION_ID. Here it names the station id inside the result Intent
     * rather than inside the arguments Bundle.
     */
    public static final String EXTRA_STATION_ID = "tv_guide.station_id";

    private DialogTvGuideProgramInfoBinding mDialogViewBinding;
    private TVGuideProgramInfoViewModel mDialogViewModel;

    private TVGuideProvider mTVGuideProvider;
    private TVGuideStation mStation;
    private TVGuideAiring mAiring;

    /**
     * airingStartDate must be non-null because getTime is called on it. A null or empty stationId
     * makes onCreate fall back to the provider's first station.
     */
    public static TVGuideProgramInfoDialogFragment newInstance(String stationId, Date airingStartDate) {
        Bundle args = new Bundle();
        args.putString(ARG_STATION_ID, stationId);
        args.putLong(ARG_AIRING_START_TIME, airingStartDate.getTime());
        TVGuideProgramInfoDialogFragment fragment = new TVGuideProgramInfoDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, mStation and mAiring stay null. The view model getters and
        // onLikePressed tolerate that, but sendResult dereferences mStation.
        if (getArguments() != null) {

            // The provider is obtained only when arguments exist. onLikePressed reaches it only
            // after checking that mStation is non-null, which also requires arguments.
            mTVGuideProvider = TVGuideProvider.getProvider(getContext());
            String stationId = getArguments().getString(ARG_STATION_ID);
            long airingStartTime = getArguments().getLong(ARG_AIRING_START_TIME);

            if (!TextUtils.isEmpty(stationId)) {
                mStation = mTVGuideProvider.getStation(stationId);
            } else {
                // An empty or missing station id falls back to the station at index 0.
                mStation = mTVGuideProvider.getStationAt(0);
            }

            // Returning here leaves mAiring null, so every view model getter shows its empty or
            // invisible state.
            if (mStation == null || mStation.getAirings() == null) {
                AppLog.e(TAG, "(onCreate) - no station found ");
                return;
            }

            // find airing by startTime if available
            Date startTime = (airingStartTime == 0) ? new Date() : new Date(airingStartTime);
            // A null or negative index falls back to the station's first airing. An empty airing
            // list leaves mAiring null.
            Integer airingIndex = mStation.getAiringIndexFor(startTime);
            if (airingIndex != null && airingIndex >= 0) {
                mAiring = mStation.getAirings().get(airingIndex);
            } else if (mStation.getAirings().size() > 0) {
                mAiring = mStation.getAirings().get(0);
            }

            if (mAiring != null) {
                AppLog.d(TAG, "(onCreate) - stationID: " + mStation.getStationID() + ", startTime: " + mAiring.getProgram().getTitle());
            }
        }
    }

    @Override
    protected View getDialogContentView(LayoutInflater inflater, ViewGroup parent) {
        // The view is inflated with attachToRoot false, so the base dialog decides where the
        // returned root is placed.
        mDialogViewBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_tv_guide_program_info, parent, false);
        // The view model is an inner class, so its getters always see the fragment's current
        // mStation and mAiring. After notifyChange they re-read them.
        mDialogViewModel = new TVGuideProgramInfoViewModel();
        mDialogViewBinding.setViewModel(mDialogViewModel);
        return mDialogViewBinding.getRoot();
    }

    /**
     * Dereferences mStation, so it must be called only after a station was resolved. The boolean
     * from the base class decides whether onViewNowPressed dismisses the dialog.
     */
    private boolean sendResult(int resultCode) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_STATION_ID, mStation.getStationID());
        return super.sendResult(resultCode, intent);
    }

    /**
     * View model for the TV Guide Program info dialog.
     */
    public class TVGuideProgramInfoViewModel extends BaseObservable {

        public TVGuideProgramInfoViewModel () {
        }

        /**
         * Visible only for now in the half-open range [start, end). For an airing running 20:00 to
         * 21:00, the button shows at 20:00 but not at 21:00. INVISIBLE keeps the button's layout
         * space.
         */
        @Bindable
        public int getViewNowVisibility() {
            // if current time is after airing start time and before airing end time, show it.
            if (mAiring != null &&
                    (System.currentTimeMillis() >= mAiring.getStartTime().getTime()) &&
                    (System.currentTimeMillis() <  mAiring.getEndTime().getTime())) {
                return View.VISIBLE;
            }
            return View.INVISIBLE;
        }


        /**
         * Shows playback only for an ended airing, after a 2 minute (120000 ms) grace period and
         * before the lookback time. Example: end 21:00 and lookback 23:00 gives invisible at
         * 21:01, visible at 21:03, and invisible from 23:00 on. Without a lookback, lookbackTime
         * is the start time, which is already past after the end, so the result stays invisible.
         */
        @Bindable
        public int getPlaybackVisibility() {
            if (mAiring == null) {
                return View.INVISIBLE;
            }
            ThorGuideApi.Policy policy = mAiring.getPolicy();
            long lookbackTime = (policy != null && policy.getLookback() != null) ?
                    policy.getLookback().getTime() :
                    mAiring.getStartTime().getTime();
            // The grace window is tested first so it wins over the lookback window. It mirrors the
            // error branch in onViewNowPressed.
            if (System.currentTimeMillis() > mAiring.getEndTime().getTime()
                    && System.currentTimeMillis() <= (mAiring.getEndTime().getTime() + (2 * 60 * 1000))) { // within 2min after this airing's end time
                return View.INVISIBLE;
            }else if (mAiring != null &&
                    (System.currentTimeMillis() > mAiring.getEndTime().getTime()) &&
                    (System.currentTimeMillis() <  lookbackTime)) {
                return View.VISIBLE;
            }
            return View.INVISIBLE;
        }


        /**
         * These text getters return an empty string when there is no airing or no program, so
         * bound views clear instead of keeping old text.
         */
        @Bindable
        public String getProgramName() {
            return (mAiring != null && mAiring.getProgram() != null) ? mAiring.getProgram().getTitle() : "";
        }

        @Bindable
        public String getStationBrandUrl() {
            return (mStation != null) ? mStation.getBrandImageUrl() : "";
        }

        @Bindable
        public String getDescription() {
            return (mAiring != null && mAiring.getProgram() != null) ? mAiring.getProgram().getDescription() : "";
        }

        @Bindable
        public String getBrandUrl() {
            return (mAiring != null && mAiring.getProgram() != null) ? mAiring.getProgram().getBrandImageUrl() : "";
        }

        @Bindable
        public boolean isStationLiked() {
            return (mStation != null) ? mStation.isLiked() : false;
        }

        @Bindable
        public String getProgramSchedule() {
            // Requires a program even though only the airing's start and end times are formatted.
            return (mAiring != null && mAiring.getProgram() != null) ? TimeUtil.formatShortDateTimeRange(mAiring.getStartTime(), mAiring.getEndTime()) : "";
        }

        /**
         * Builds the label from its parts. Season 2, episode 5, title "Pilot" gives "S2 - Ep5 -
         * Pilot". Season 0, episode 3 gives "Ep3". A title with no numbers gives " - Pilot", with
         * a leading separator.
         */
        @Bindable
        public String getProgramSeasonEpisode() {
            String seasonEpisode = "";
            if (mAiring != null && mAiring.getProgram() != null) {
                if (mAiring.getProgram().getSeasonNum() > 0) {
                    if (mAiring.getProgram().getEpisodeNum() > 0) {
                        seasonEpisode = String.format("S%1$d - Ep%2$d", mAiring.getProgram().getSeasonNum(), mAiring.getProgram().getEpisodeNum());
                    } else {
                        seasonEpisode = String.format("S%1$d", mAiring.getProgram().getSeasonNum());
                    }
                } else if (mAiring.getProgram().getEpisodeNum() > 0) {
                    seasonEpisode = String.format("Ep%1$d", mAiring.getProgram().getEpisodeNum());
                }
                if (mAiring.getProgram().getEpisodeTitle() != null && !mAiring.getProgram().getEpisodeTitle().isEmpty()) {
                    seasonEpisode += " - " + mAiring.getProgram().getEpisodeTitle();
                }
            }
            return seasonEpisode;
        }

        @Bindable
        public int getProgramSeasonEpisodeVisibility() {
            // Depends only on the season and episode numbers. An airing with just an episode title
            // therefore has its text hidden, and GONE removes its space.
            return (mAiring != null && mAiring.getProgram() != null && (mAiring.getProgram().getSeasonNum() > 0 || mAiring.getProgram().getEpisodeNum() > 0)) ? View.VISIBLE : View.GONE;
        }

        /**
         * True when mAiring is null as well as for any airing that is not an ExternalSourceAiring.
         */
        public boolean isTimeDisplayed() {
            return !(mAiring instanceof ExternalSourceAiring);
        }

        public void onLikePressed() {
            if (mStation == null) return;
            AppLog.d(TAG, "(onLike)");
            AndroidUtils.makeAndShowToast(getContext(), "Liked pressed", Toast.LENGTH_SHORT);
            // Writes the inverted current like state through the provider. notifyChange then asks
            // the binding to re-evaluate every bound getter, including isStationLiked.
            mTVGuideProvider.setStationLike(mStation.getStationID(), !mStation.isLiked());
            notifyChange();
        }

        /**
         * An airing on air returns the station id as RESULT_OK. Any other time is treated as a
         * possible replay of an ended airing.
         */
        public void onViewNowPressed() {
            AppLog.d(TAG, "(onViewNow)");

            if (mAiring != null &&
                    System.currentTimeMillis() < mAiring.getEndTime().getTime() &&
                    System.currentTimeMillis() >= mAiring.getStartTime().getTime()) {
                    if (sendResult(Activity.RESULT_OK)) {
                        dismiss();
                    }
            }else {
                try {
                    // A null mAiring or an airing of another class fails here or at the next
                    // dereference. The catch below swallows that, so the press does nothing and
                    // the dialog stays open.
                    ThorGuideApi.Airing airing = (ThorGuideApi.Airing)mAiring;

                    ThorGuideApi.Policy policy = airing.getPolicy();
                    long lookbackTime = (policy != null && policy.getLookback() != null) ?
                            policy.getLookback().getTime() :
                            ((ThorGuideApi.Airing)mAiring).getStartTime().getTime();
                    long cTimeTS = new Date().getTime();
                    // During the 2 minutes after the airing ends, an error dialog replaces
                    // playback.
                    if (cTimeTS > airing.getEndTime().getTime() && cTimeTS <= (airing.getEndTime().getTime() + (2 * 60 * 1000))) { // within 2min after this airing's end time, show the error message
                        String error = getContext().getString(R.string.tv_guide_tab_search_tv_2min_error);
                        showInfoDialog(" ", error, "Ok", null, false);
                    }else if (cTimeTS > airing.getEndTime().getTime() && cTimeTS < lookbackTime) {
                        // The airing id, times, title, policy and station id (converted to a
                        // String) travel in this Intent to the guide fragment.
                        Intent intent = new Intent();
                        intent.putExtra("guide_program_start_time", airing.getStartTime().getTime());
                        intent.putExtra("guide_program_end_time", airing.getEndTime().getTime());
                        intent.putExtra("guide_program_title", airing.getTitle());
                        intent.putExtra(EXTRA_STATION_ID, String.valueOf(airing.getStationId())); // To pass the stationID
                        intent.putExtra("guide_program_policy", airing.getPolicy());
                        intent.putExtra("guide_airing_id", airing.getId());

                        // The fragment is looked up in the parent fragment manager and called
                        // directly with request code 5. The dialog is dismissed even when no
                        // fragment has that tag.
                        if (getParentFragmentManager().findFragmentByTag("TVGuideFragment") != null) {
                            getParentFragmentManager().findFragmentByTag("TVGuideFragment").onActivityResult(5, Activity.RESULT_OK, intent);
                        }
                        dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        /**
         * Opens a base class dialog with one button in the parent fragment manager. The parent
         * fragment becomes its target with request code 5 only when setTargetFragment is true.
         */
        private void showInfoDialog(String title, String message, String positiveBtnText, Bundle data, boolean setTargetFragment) {

            ColoredBorderBaseDialogFragment aboutDialog = ColoredBorderBaseDialogFragment.newInstance(title, message, positiveBtnText, data);

            if (setTargetFragment) {
                aboutDialog.setTargetFragment(getParentFragment(), 5);
            }

            aboutDialog.show(getParentFragmentManager(), "ColoredBorderBaseDialogFragment");
            AppLog.d(TAG, "(onEpisodeSelected) - Error: " + message);
        }
    }

}
