/*
 * Shows a paginated, vertically scrolling schedule of programs and opens a styled details dialog
 * when a program is tapped. The fragment owns a ScheduleProvider. Once the view exists, the
 * fragment registers itself as the provider's consumer and asks for the first page while a
 * progress bar is shown. The provider reports back through onScheduleUpdated, onScheduleLoadError
 * or onScheduleCleared, and these switch the screen between the list, the progress bar and a
 * message view. ScheduleProgramAdapter reads programs straight from the provider and adds a footer
 * row, while the scroll listener asks for the next page when the last fully visible row reaches
 * the end of the loaded programs.
 */
package com.welvanex.hangtime.fragment.selectvideo;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.FragmentScheduleBinding;
import com.welvanex.hangtime.databinding.ListItemScheduleProgramBinding;
import com.welvanex.hangtime.dialog.ColoredBorderBaseDialogFragment;
import com.welvanex.hangtime.model.ScheduleProgram;
import com.welvanex.hangtime.provider.ScheduleProvider;
import com.welvanex.hangtime.util.AndroidUtils;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.LinearFirstSnapHelper;
import com.welvanex.hangtime.util.TimeUtil;
import com.welvanex.hangtime.view.GlideApp;
import com.welvanex.hangtime.view.RoundedCornerGlideTransform;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ScheduleFragment extends Fragment implements ScheduleProvider.ScheduleConsumer {
    private static final String TAG = "ScheduleFragment";

    /**
     * View type for a row holding one ScheduleProgram; getItemViewType gives it to every position
     * except the one equal to the provider's program count.
     */
    private static final int TYPE_PROGRAM = 1;

    /**
     * Footer view type used when the provider reports no more pages, which includes the single row
     * of an empty schedule.
     */
    private static final int TYPE_NO_RECORDS = 2;

    /**
     * Footer view type used while the provider still has more pages to fetch.
     */
    private static final int TYPE_LOADING = 3;

    /**
     * Source-only annotation that limits an int to the three row types above, so lint can flag
     * other values assigned to a view type.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_PROGRAM, TYPE_NO_RECORDS, TYPE_LOADING})
    private @interface ProgramRecordType {
    }

    private FragmentScheduleBinding mFragmentScheduleBinding;

    /**
     * Created in onCreate and kept across view recreation; it holds the loaded programs and paging
     * state that the adapter and the scroll listener both query.
     */
    private ScheduleProvider mScheduleProvider;

    /**
     * Built with the fragment rather than with the view, so the same adapter is attached again in
     * each onViewCreated.
     */
    private ScheduleProgramAdapter mScheduleProgramAdapter;

    /**
     * Kept as a field because the pagination listener needs it to find the last completely visible
     * row.
     */
    private LinearLayoutManager mLinearLayoutManager;

    public static ScheduleFragment newInstance() {
        return new ScheduleFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The provider and adapter are built here so they already exist when onViewCreated wires
        // them to the RecyclerView.
        mScheduleProvider = new ScheduleProvider();
        mScheduleProgramAdapter = new ScheduleProgramAdapter(mScheduleProvider);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mFragmentScheduleBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_schedule, container, false);
        return mFragmentScheduleBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mFragmentScheduleBinding.scheduleRecyclerView.setLayoutManager(mLinearLayoutManager);

        mFragmentScheduleBinding.scheduleRecyclerView.setAdapter(mScheduleProgramAdapter);

        // add listener for items scrolling to bottom
        mFragmentScheduleBinding.scheduleRecyclerView.addOnScrollListener(mPaginationScrollListener);

        LinearFirstSnapHelper snapHelper = new LinearFirstSnapHelper();
        snapHelper.attachToRecyclerView(mFragmentScheduleBinding.scheduleRecyclerView);

        // The consumer is registered before loadFirstPage, so the provider's callbacks for the
        // first page reach this fragment.
        mScheduleProvider.setScheduleConsumer(this);

        loadFirstPage();
    }

    @Override
    public void onDestroyView() {

        // Cleared before the view goes away, pairing with the registration in onViewCreated; the
        // provider itself is kept until onDestroy.
        mScheduleProvider.setScheduleConsumer(null);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The provider belongs to the fragment, not the view, so it is cleaned up only when the
        // fragment itself is destroyed.
        mScheduleProvider.cleanUp();
    }

    /**
     * Reached from a row's ProgramViewModel click binding; the details text is built first and
     * then shown under the program info title.
     */
    public void onProgramSelected(ScheduleProgram program) {
        SpannableStringBuilder msgContent = getProgramDetails(program);

        String title = AndroidUtils.getStringResources(this, R.string.program_info_title);
        showSpannableTextInDialog(title, msgContent);
    }

    @Override
    public void onScheduleUpdated(int programID, int count) {
        // programID is passed on as the adapter position where new rows start. A value above zero
        // in either argument means rows were loaded, so the list is shown and the adapter is told.
        // With (0, 0), as on an empty first page, the no-program message replaces the list.
        if (programID > 0 || count > 0) {
            showPrograms();
            mScheduleProgramAdapter.onProgramGuideUpdated(programID, count);

        } else {
            showProgramMsg(R.string.select_video_no_program);
        }
    }

    @Override
    public void onScheduleLoadError(int statusCode, String payload) {
        // The status code and payload are not used; any load error shows the same generic message
        // in place of the list.
        showProgramMsg(R.string.error_generic_load);
    }

    @Override
    public void onScheduleCleared() {
        // A clear replaces the whole data set, so the adapter is refreshed fully rather than by
        // ranges.
        showPrograms();
        mScheduleProgramAdapter.notifyDataSetChanged();
    }

    /**
     * Used only for the first page; later pages show progress through the adapter's loading footer
     * instead.
     */
    private void showProgressbar() {
        // show the progress loader
        mFragmentScheduleBinding.scheduleRecyclerView.setVisibility(View.INVISIBLE);
        mFragmentScheduleBinding.scheduleErrorMessage.setVisibility(View.INVISIBLE);
        mFragmentScheduleBinding.scheduleProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Each of the three show methods leaves exactly one of the list, the progress bar and the
     * message visible; this one also re-enables the list.
     */
    private void showPrograms() {
        mFragmentScheduleBinding.scheduleErrorMessage.setVisibility(View.INVISIBLE);
        mFragmentScheduleBinding.scheduleProgressBar.setVisibility(View.INVISIBLE);
        mFragmentScheduleBinding.scheduleRecyclerView.setEnabled(true);
        mFragmentScheduleBinding.scheduleRecyclerView.setVisibility(View.VISIBLE);
    }

    private void showProgramMsg(int msgResID) {
        // msgResID is a string resource id; the text is set before the message view is made
        // visible.
        mFragmentScheduleBinding.scheduleErrorMessage.setText(msgResID);

        mFragmentScheduleBinding.scheduleRecyclerView.setVisibility(View.INVISIBLE);
        mFragmentScheduleBinding.scheduleProgressBar.setVisibility(View.INVISIBLE);
        mFragmentScheduleBinding.scheduleErrorMessage.setVisibility(View.VISIBLE);
    }

    private void loadFirstPage() {
        showProgressbar();
        mScheduleProvider.getFirstPage();
    }

    /**
     * Leaves the progress bar alone, since the loading footer row shows progress for pages after
     * the first.
     */
    private void loadNextPage() {
        mScheduleProvider.getNextPage();
    }

    private void showSpannableTextInDialog(String title, SpannableStringBuilder msg) {
        // Nothing is shown when the message is null or empty, which happens when the program has
        // none of the detail fields set; the styled text is attached through setSpannableMsg
        // before the dialog is shown.
        if (msg != null && msg.length() > 0) {
            String cancel = "";

            ColoredBorderBaseDialogFragment alertDialog = ColoredBorderBaseDialogFragment.newInstance(title, "", cancel, null);

            alertDialog.setSpannableMsg(msg);
            alertDialog.show(getFragmentManager(), "dialog");
        }
    }

    /**
     * Appends one label and value line for each field that is present, in a fixed order: name,
     * start time, duration (only when above zero), prize and description. Each addNameValue call
     * ends its line with a newline, so the final one is removed before returning; with only a
     * name, the result is the name label followed by the name value.
     */
    private SpannableStringBuilder getProgramDetails(ScheduleProgram program) {
        // Uses the default locale and time zone; the pattern puts two spaces between the year and
        // the time.
        DateFormat timeFormat = new SimpleDateFormat("MMM dd, yyyy  h:mma");

        SpannableStringBuilder msgContent = new SpannableStringBuilder("");

        if (!TextUtils.isEmpty(program.getName())) {
            msgContent = addNameValue(msgContent, AndroidUtils.getStringResources(this, R.string.program_name), program.getName());
        }
        if (program.getStartTime() != null) {
            msgContent = addNameValue(msgContent, AndroidUtils.getStringResources(this, R.string.program_start),
                    timeFormat.format(program.getStartTime()));
        }
        if (program.getDuration() > 0) {
            msgContent = addNameValue(msgContent, AndroidUtils.getStringResources(this, R.string.program_duration),
                    TimeUtil.getTimeDifferenceAsString2(getActivity(), program.getDuration()));
        }

        if (!TextUtils.isEmpty(program.getPrize())) {
            msgContent = addNameValue(msgContent, AndroidUtils.getStringResources(this, R.string.program_prize),
                    program.getPrize());
        }

        if (!TextUtils.isEmpty(program.getDescription())) {
            msgContent = addNameValue(msgContent, AndroidUtils.getStringResources(this, R.string.program_info),
                    program.getDescription());
        }

        // remove last line feed
        if (msgContent.length() > 0) {
            msgContent.delete(msgContent.length() - 1, msgContent.length());
        }
        return msgContent;
    }

    /**
     * Appends the name in the accent color, then the value in the default text color at normal
     * style and 80% size, then a newline. EXCLUSIVE_EXCLUSIVE spans stop later appended text from
     * inheriting the styling. The same builder is returned, and value must be non-null because its
     * length is read.
     */
    private SpannableStringBuilder addNameValue(SpannableStringBuilder valueString, String name, String value) {
        // Each span start is taken just before its append, so the span covers exactly the added
        // text; with 10 chars already present and a 5-char name, the name span runs from 10 to 15.
        int spanStart = valueString.length();
        valueString.append(name);
        valueString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent3)), spanStart, spanStart + name.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spanStart = valueString.length();
        valueString.append(value);
        valueString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.defaultTextColor)), spanStart, spanStart + value.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        valueString.setSpan(new StyleSpan(Typeface.NORMAL), spanStart, spanStart + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        valueString.setSpan(new RelativeSizeSpan(.8f), spanStart, spanStart + value.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        valueString.append("\n");

        return valueString;
    }

    /**
     * Binding model for one program row; each ProgramViewHolder creates one and reuses it whenever
     * the row is rebound. Text getters return empty text when no program is set, and the
     * visibility getters combine the program's display flags with whether that text is empty.
     */
    public class ProgramViewModel extends BaseObservable {
        /**
         * The row time shows hour, minute, AM/PM and time zone; the date header shows the weekday
         * and month/day.
         */
        private final DateFormat timeFormat = new SimpleDateFormat("h:mma z");

        private final DateFormat dateFormat = new SimpleDateFormat("EEEE MM/dd");

        private ScheduleProgram mProgram = null;

        /**
         * Set by the adapter when this program's day of month differs from the previous row's, so
         * the date header appears once per day.
         */
        private boolean mFirstProgramOfDay;

        public ScheduleProgram getProgram() {
            return mProgram;
        }

        public void setProgram(ScheduleProgram program) {
            mProgram = program;
            // notifyChange refreshes every bound property, since all of them depend on the
            // program.
            notifyChange();
        }

        /**
         * Only the start date visibility depends on this flag, so a single property change is
         * signalled instead of notifyChange.
         */
        public void setFirstProgramOfDay(boolean firstProgramOfDay) {
            mFirstProgramOfDay = firstProgramOfDay;
            // generated binding property id
            notifyPropertyChanged(129);
        }

        @Bindable
        public int getStartDateVisibility() {
            // GONE rather than INVISIBLE, so rows after the first of a day reserve no space for
            // the date header.
            return mFirstProgramOfDay ? View.VISIBLE : View.GONE;
        }

        @Bindable
        public String getProgramName() {
            return mProgram != null ? mProgram.getName() : "";
        }

        @Bindable
        public String getStartTime() {
            return mProgram != null ? timeFormat.format(mProgram.getStartTime()) : "";
        }

        @Bindable
        public String getStartDate() {
            return mProgram != null ? dateFormat.format(mProgram.getStartTime()) : "";
        }

        @Bindable
        public String getPrize() {
            // Inserts the program's prize into the select_video_prize_format resource string with
            // String.format.
            return mProgram != null ? String.format(AndroidUtils.getStringResources(ScheduleFragment.this,
                    R.string.select_video_prize_format), mProgram.getPrize()) : "";
        }

        @Bindable
        public int getNameVisibility() {
            // The name shows only when the program asks for it and the name is not empty.
            return (mProgram.isDisplayName() && !TextUtils.isEmpty(getProgramName())) ? View.VISIBLE : View.GONE;
        }

        @Bindable
        public int getTimeVisibility() {
            return (mProgram.isDisplayTime() && !TextUtils.isEmpty(getStartTime())) ? View.VISIBLE : View.GONE;
        }

        @Bindable
        public int getPrizeVisibility() {
            return (mProgram.isDisplayPrize() && !TextUtils.isEmpty(getPrize())) ? View.VISIBLE : View.GONE;
        }

        @Bindable
        public int getBottomBarBackgroundVisibility() {
            // The bottom bar is hidden only when both prize and time are turned off; if either
            // flag is set it stays visible, even when that text is empty.
            return ((!mProgram.isDisplayPrize() && !mProgram.isDisplayTime())) ? View.GONE : View.VISIBLE;
        }

        // onclick listener binding
        public void onProgramClicked(View v) {
            // Named by the row layout's click binding; it forwards to the fragment so the detail
            // dialog opens.
            onProgramSelected(mProgram);
        }
    }

    public class ProgramViewHolder extends RecyclerView.ViewHolder {
        ListItemScheduleProgramBinding mListItemScheduleProgramBinding;

        public ProgramViewHolder(ListItemScheduleProgramBinding binding) {
            super(binding.getRoot());

            mListItemScheduleProgramBinding = binding;
            // The view model is created once per holder, so binding a recycled row only swaps in a
            // new program.
            mListItemScheduleProgramBinding.setViewModel(new ProgramViewModel());
        }

        public void bind(ScheduleProgram program, boolean firstProgramOfDay) {
            mListItemScheduleProgramBinding.getViewModel().setProgram(program);
            mListItemScheduleProgramBinding.getViewModel().setFirstProgramOfDay(firstProgramOfDay);
            // Bindings are applied at once instead of on the next frame, so a recycled row does
            // not briefly show the previous program.
            mListItemScheduleProgramBinding.executePendingBindings();

            String imageUrl = program.getImageUrl();

            // Uses the application context, so the request follows the application lifecycle
            // rather than the fragment's; the image is center-cropped before the corners are
            // rounded and fades in over the placeholder.
            GlideApp.with(getActivity().getApplicationContext())
                    .load(imageUrl)
                    .placeholder(getResources().getDrawable(R.drawable.hang_tile_default_background))
                    .transforms(new CenterCrop(), new RoundedCornerGlideTransform(0, 10, true, true, true, true))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(mListItemScheduleProgramBinding.programImage);

        }

    }

    /**
     * Rows 0 to programCount-1 are programs read straight from the provider, and at most one
     * footer row follows at position programCount.
     */
    public class ScheduleProgramAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ScheduleProvider mScheduleProvider;

        /**
         * One calendar is reused for the day comparisons in onBindViewHolder and is overwritten on
         * each use.
         */
        private Calendar mCalendar;

        public ScheduleProgramAdapter(ScheduleProvider scheduleProvider) {
            mScheduleProvider = scheduleProvider;
            mCalendar = Calendar.getInstance();

        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

            RecyclerView.ViewHolder viewHolder = null;

            switch (viewType) {
                case TYPE_PROGRAM:
                    ListItemScheduleProgramBinding programBinding = DataBindingUtil.inflate(layoutInflater, R.layout
                            .list_item_schedule_program, parent, false);
                    viewHolder = new ProgramViewHolder(programBinding);
                    break;
                case TYPE_NO_RECORDS:
                    View noRecordView = layoutInflater.inflate(R.layout.list_item_no_program, parent, false);
                    viewHolder = new RecyclerView.ViewHolder(noRecordView) {
                    };
                    break;
                case TYPE_LOADING:
                    View loadingView = layoutInflater.inflate(R.layout.list_item_progress_bar, parent, false);
                    viewHolder = new RecyclerView.ViewHolder(loadingView) {
                    };
                    break;
                default:
                    AppLog.e(TAG, "(onCreateViewHolder) Unexpected viewType: " + viewType);

            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case TYPE_PROGRAM:
                    ScheduleProgram program = mScheduleProvider.getProgramAt(position);
                    // Calendar.DATE is the day of the month in the calendar's default time zone.
                    mCalendar.setTime(program.getStartTime());
                    int currentDate = mCalendar.get(Calendar.DATE);

                    ScheduleFragment.ProgramViewHolder programHolder = (ScheduleFragment.ProgramViewHolder) holder;
                    if (position > 0) {
                        ScheduleProgram prevProgram = mScheduleProvider.getProgramAt(position - 1);
                        mCalendar.setTime(prevProgram.getStartTime());
                        int prevDate = mCalendar.get(Calendar.DATE);

                        boolean firstProgramOfDay = currentDate != prevDate ? true : false;

                        programHolder.bind(program, firstProgramOfDay);
                    } else {
                        programHolder.bind(program, true);
                    }
                    break;

                case TYPE_NO_RECORDS:
                case TYPE_LOADING:
                    // nothing to bind;
                    break;
                default:
                    AppLog.e(TAG, "(onBindViewHolder) Unexpected viewType: " + getItemViewType(position));

            }
        }

        @Override
        public int getItemViewType(int position) {
            @ProgramRecordType int viewType = TYPE_PROGRAM;
            if (position == mScheduleProvider.getProgramCount()) {
                viewType = mScheduleProvider.hasMorePages() ? TYPE_LOADING : TYPE_NO_RECORDS;
            }

            return viewType;
        }

        @Override
        public int getItemCount() {
            int count;

            // With no programs, the single row is the footer: a loading row while more pages
            // remain, or the no-records row when the schedule is known to be empty.
            if (mScheduleProvider.getProgramCount() == 0) {
                count = 1;

            } else {
                // Add an additional record "footer" record to show pagination/empty/error messages
                count = mScheduleProvider.hasMorePages() ? mScheduleProvider.getProgramCount() + 1 : mScheduleProvider.getProgramCount();
            }

            return count;
        }

        /**
         * startingPosition is the old footer position where the new rows begin. With 20 programs
         * loaded and 10 more arriving while further pages remain, the footer at 20 is removed and
         * 11 rows are inserted at 20; the list then has 30 programs plus a footer at 30, which
         * matches getItemCount's 31. The zero-count branch puts back the no-records row for an
         * empty schedule.
         */
        public void onProgramGuideUpdated(int startingPosition, int count) {
            // always remove footer item then insert the new items
            notifyItemRemoved(startingPosition);

            if (count > 0) {
                // While more pages remain the footer is still counted, so it is inserted again
                // after the new rows.
                notifyItemRangeInserted(startingPosition, mScheduleProvider.hasMorePages() ? count + 1 : count);
            } else {
                if (mScheduleProvider.getProgramCount() == 0 && !mScheduleProvider.hasMorePages()) {
                    notifyItemInserted(0);
                } else {
                    AppLog.e(TAG, "(onScheduleUpdated) Unexpected state. Zero rows returned from schedule program call but has more pages");
                }
            }
        }
    }

    /**
     * Runs on every scroll; it requests the next page once the user nears the end of the loaded
     * programs.
     */
    private RecyclerView.OnScrollListener mPaginationScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Are we about to hit the end of our View?
            int backlogRecords = mScheduleProvider.getProgramCount() - mLinearLayoutManager.findLastCompletelyVisibleItemPosition() - 1;
            // The isLoading check stops the same page from being requested again while scrolling
            // continues during a fetch.
            if (!mScheduleProvider.isLoading() && mScheduleProvider.hasMorePages() && backlogRecords <= 0) {
                loadNextPage();
            }
        }
    };
}
