/*
 * Loads a paged program schedule from the ChannelApi program guide through Retrofit, appends each
 * page to an in-memory list and tells a consumer which range was added. getFirstPage resets the
 * paging state and empties the list, then calls getNextPage, which requests page mCurrentPage + 1
 * and enqueues a ResponseDelegate. mIsLoading lets only one request run at a time. Responses from
 * any call other than mPendingCall are dropped, so a reset can discard a request that is still in
 * flight. SimulateGuideLoad is an AsyncTask that builds random programs and appends them to the
 * same list in the same way.
 */
package com.welvanex.hangtime.provider;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.welvanex.hangtime.api.ChannelApi;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.model.ScheduleProgram;
import com.welvanex.hangtime.util.AppLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ScheduleProvider {
    public static final String TAG = ScheduleProvider.class.getSimpleName();

    /**
     * Error code passed to onScheduleLoadError when a request fails with no HTTP response, so
     * there is no response code to report.
     */
    public static final int ERROR_INTERNAL = -1;

    private static final int DEF_PAGE_SIZE = 5;

    /**
     * Number of the last page appended. 0 means none yet, so the next request asks for page 1.
     */
    private int mCurrentPage = 0;
    /**
     * Starts true so the first request can go out. It becomes false once a page arrives with an
     * empty next link.
     */
    private boolean mHasMorePages = true;
    private int mPageSize;
    private ScheduleConsumer mScheduleConsumer = null;
    private List<ScheduleProgram> mPrograms;
    private boolean mIsLoading;
    /**
     * The only call whose result is accepted. A response for any other call, including one started
     * before cleanUp nulled this field, is ignored.
     */
    private Call<ChannelApi.ScheduleGuidePage> mPendingCall;

    /**
     * onScheduleUpdated receives the list index where new items begin and how many were added. For
     * example, 5 existing items plus a 5-item page gives (5, 5).
     */
    public interface ScheduleConsumer {
        void onScheduleUpdated(int position, int length);
        void onScheduleCleared();
        void onScheduleLoadError(int errCode, String msg);
    }

    public ScheduleProvider() {
        this(DEF_PAGE_SIZE);
    }

    public ScheduleProvider(int pageSize) {
        mPrograms = new ArrayList<>();
        mIsLoading = false;
        mPageSize = pageSize;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public boolean hasMorePages() {
        return mHasMorePages;
    }

    public ScheduleConsumer getScheduleConsumer() {
        return mScheduleConsumer;
    }

    public void setScheduleConsumer(ScheduleConsumer mScheduleConsumer) {
        this.mScheduleConsumer = mScheduleConsumer;
    }

    /**
     * Throws IndexOutOfBoundsException for pos outside 0 to getProgramCount() - 1.
     */
    public ScheduleProgram getProgramAt(int pos) {
        return mPrograms.get(pos);
    }

    public int getProgramCount() {
        return mPrograms.size();
    }

    public int getPageSize() {
        return mPageSize;
    }

    public boolean isLoading() {
        return this.mIsLoading;
    }

    /**
     * Nulling mPendingCall makes an in-flight response be ignored rather than appended to the
     * emptied list. The consumer is notified so it can drop its rows.
     */
    public void cleanUp() {
        mPrograms.clear();
        mCurrentPage = 0;
        mHasMorePages = true;
        mIsLoading = false;
        mPendingCall = null;
        if (mScheduleConsumer != null) {
            mScheduleConsumer.onScheduleCleared();
        }
    }

    /**
     * Unlike cleanUp, this sends no onScheduleCleared. Clearing mIsLoading lets a new request
     * start even while one is pending. The older call's response is then ignored, because
     * getNextPage points mPendingCall at the new call.
     */
    public void getFirstPage() {
        mCurrentPage = 0;
        mHasMorePages = true;
        mIsLoading = false;
        if (mPrograms != null) {
            mPrograms.clear();
        } else {
            mPrograms = new ArrayList<>();
        }
        getNextPage();
    }

    /**
     * Does nothing after the last page or while a request is in flight, so repeated scroll
     * triggers send at most one request.
     */
    public void getNextPage() {
        if (!hasMorePages()) {
            return;
        }

        if (mIsLoading) {
            return;
        }
        mIsLoading = true;
        Retrofit client = ThorApiClient.getClient();
        ChannelApi channelApi = client.create(ChannelApi.class);
        Call<ChannelApi.ScheduleGuidePage> call =
                channelApi.getProgramGuide(null, mCurrentPage + 1, mPageSize);
        // Recorded before enqueue so the delegate can match its call against it.
        mPendingCall = call;
        call.enqueue(new ResponseDelegate());
    }

    /**
     * Simulate API call for retrieving a specific number of schedule programs using an Async task.
     * Call back into ScheduleProvider and add programs to the schedule.
     */
    public class SimulateGuideLoad extends AsyncTask<Void, Void, List<ScheduleProgram>> {
        /**
         * Counts completed runs of this task instance. An AsyncTask executes only once, so this
         * becomes 1 after a run that was not interrupted and stays 0 if the sleep was interrupted.
         */
        private int pageNum = 0;

        @Override
        protected List<ScheduleProgram> doInBackground(Void... voids) {
            List<ScheduleProgram> programList = new ArrayList<>();
            try {
                Random rand = new Random();

                //Simulate time for query
                Thread.sleep(500 + rand.nextInt(500));

                // Always ten programs per run, whatever mPageSize is.
                for (int i = 0; i < 10; i++) {
                    int suffix = rand.nextInt(100);
                    String title = String.format("ScheduleProgram %1$d", suffix);
                    String desc = String.format("Info for ScheduleProgram %1$d", suffix);
                    Date startTime = new Date(System.currentTimeMillis()
                            + (rand.nextInt(12 * 6 * 60) + 5) * 1000 * 60); //plus between 5 minutes and 3 days
                    int duration = rand.nextInt(60); //minutes
                    // Points run from 100,000 to 499,000 in steps of 1000, printed with grouping
                    // separators. For example, a draw of 150 gives "250,000 points" in an English
                    // locale.
                    String point = String.format("%1$,d points", (100 + rand.nextInt(400)) * 1000);
                    String bgUrl;
                    switch (rand.nextInt(3)) {
                        case 0:
                            bgUrl = "http://dev-data.example/catalog-images/None/Hangs-background-image.png";
                            break;
                        case 1:
                            bgUrl = "http://dev-data.example/catalog-images/None/General-Hang-background-image.png";
                            break;
                        default:
                            bgUrl = "";
                    }

                    boolean hangEnabled = true;
                    boolean showEnabled = true;
                    boolean queueEnabled = false;
                    boolean groupExists = true;
                    // Programs with a background image get random hang and show flags and
                    // groupExists false. Those without one keep hang, show and groupExists all
                    // true.
                    if (!TextUtils.isEmpty(bgUrl)) {
                        hangEnabled = rand.nextBoolean();
                        showEnabled = rand.nextBoolean();
                        groupExists = false;
                    }

                    ScheduleProgram program = new ScheduleProgram(
                            0, title, null, desc, startTime, null,
                            null, duration, point, bgUrl, groupExists,
                            hangEnabled, showEnabled, queueEnabled
                    );

                    programList.add(program);
                }
                pageNum++;

            } catch (InterruptedException e) {
                // When interrupted, the programs built so far are still returned, and pageNum
                // stays unchanged.
                e.printStackTrace();
            }

            return programList;
        }

        @Override
        protected void onPostExecute(List<ScheduleProgram> programs) {
            // Runs on the main thread. mCurrentPage is overwritten with this task's run count
            // rather than incremented, and mHasMorePages is forced true, so simulated loading
            // never reaches an end.
            mCurrentPage = pageNum;
            mHasMorePages = true;
            int startPos = mPrograms.size();
            int addedCount = programs.size();
            mPrograms.addAll(programs);
            if (mScheduleConsumer != null) {
                mScheduleConsumer.onScheduleUpdated(startPos, addedCount);
            }
        }
    }

    private class ResponseDelegate implements Callback<ChannelApi.ScheduleGuidePage> {

        @Override
        public void onResponse(Call<ChannelApi.ScheduleGuidePage> call,
                               Response<ChannelApi.ScheduleGuidePage> response) {
            // Stale response from a call that was superseded or cleared, so it must not touch the
            // current list.
            if (call != mPendingCall) {
                return;
            }
            // Clearing the flag is what allows the next getNextPage to send a request.
            if (mIsLoading) {
                mIsLoading = false;
            } else {
                AppLog.e(TAG, "(getNextPage) Unexpected state. Provider was not expecting data.");
            }

            if (response.isSuccessful()) {
                ChannelApi.ScheduleGuidePage pageData = response.body();
                // The page counter advances by one for each successful response. It is not read
                // from the body.
                mCurrentPage += 1;
                // An empty or null next link ends paging, and getNextPage then returns early.
                mHasMorePages = !TextUtils.isEmpty(pageData.next);
                //Program list of the first channel guide in the page
                List<ScheduleProgram> programList = pageData.channelGuideList != null
                        ? pageData.channelGuideList.get(0).programList : new ArrayList<ScheduleProgram>();

                int totalCount = pageData.count;
                int itemCount = programList.size();
                // A count mismatch is only logged. All programs found are appended anyway.
                if (totalCount != itemCount) {
                    AppLog.e(TAG, String.format("Inconsistent result. Announced count=%1$d, found=%2$d ",totalCount, itemCount));
                }

                // Read before addAll so the reported range covers only the new items. For example,
                // 10 existing and 5 new gives (10, 5).
                int startPos = mPrograms.size();
                int addedCount = programList.size();
                mPrograms.addAll(programList);

                if (mScheduleConsumer != null) {
                    mScheduleConsumer.onScheduleUpdated(startPos, addedCount);
                }
            } else  {
                // Paging state is left as it was, so the next getNextPage asks for the same page
                // number again.
                AppLog.e(TAG, "(getNextPage) Encountered error in response while retrieving more programs. " +
                        "Return code: " + response.code() + ", Message: " + response.message());

                if (mScheduleConsumer != null) {
                    mScheduleConsumer.onScheduleLoadError(response.code(), response.message());
                }
            }
        }

        @Override
        public void onFailure(Call<ChannelApi.ScheduleGuidePage> call, Throwable t) {
            if (call != mPendingCall) {
                return;
            }
            if (mIsLoading) {
                mIsLoading = false;
            } else {
                AppLog.e(TAG, "(getNextPage) Unexpected state. Provider was not expecting data.");
            }

            String message = "<null>";
            String cause = "<null>";
            if (t != null) {
                message = t.getMessage();
                // Only the direct cause's message is reported. Deeper causes are not walked.
                cause = t.getCause() != null ? t.getCause().getMessage() : "<null>";
            }
            AppLog.e(TAG, "(getNextPage) Encountered error while retrieving more programs. Message: "
                    + message + ". Cause: " + cause);

            if (mScheduleConsumer != null) {
                // Reported as ERROR_INTERNAL because no HTTP status exists. The page counter is
                // unchanged, so a retry requests the same page.
                mScheduleConsumer.onScheduleLoadError(ERROR_INTERNAL, message);
            }
        }
    }
}
