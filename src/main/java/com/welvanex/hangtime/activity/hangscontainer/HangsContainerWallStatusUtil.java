package com.welvanex.hangtime.activity.hangscontainer;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonPrimitive;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.api.TossApi;
import com.welvanex.hangtime.datamodel.LightStickStatus;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.toss.ConcertToss;
import com.welvanex.hangtime.framework.toss.ConcertTossData;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.util.AppLog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Batches light stick taps into wall reactions sent at most once per 5 s, and polls wall stats
 * every 10 s after a 3 s delay until the fifth failed poll.
 */
public class HangsContainerWallStatusUtil {

  private static final String TAG = HangsContainerWallStatusUtil.class.getSimpleName();

  private static final int STATUS_CODE_OK = 200;
  private static final int WALL_REACTION_DELAY_INTERVAL = 5; // wall reaction min delay in secs
  private static final int WALL_STATS_DELAY_INTERVAL = 10; //wall stats delay interval in secs

  private static final int INITIAL_DELAY_INTERVAL = 3;    // initial delay
  private static final int MAX_RETRY_COUNT = 5;   // max retry count
  private long mTotalLightStickCountSent = 0L;     // total light sticks sent to the server
  private long mTotalLocalLightStickCount = 0L; // total local light stick count
  private long mLocalLightStickCount = 0L;    // local light stick count
  private long mLastWallReactionTime = 0L; // time in millisecs
  private int mRetryCount = 0;  // number of times wall status api was retried
  private static final int STATUS_COUNT_ANIMATION_DURATION = 3000; // status animation duration in milliseconds

  public static final String WALL_STATS_LOCAL_COUNT_KEY = "local_count";
  public static final String WALL_STATS_GLOBAL_COUNT_KEY = "global_count";

  private final ScheduledExecutorService mWallStatusScheduler = Executors.newSingleThreadScheduledExecutor();
  private ScheduledFuture mWallStatusFuture;
  private final HangManager mHangManager; // hang manager instance
  private final MutableLiveData<Map<String, Long>> mWallCountLiveData = new MutableLiveData<>();

  private boolean mIsWallStatusDataReceived = false; // is wall status data received
  private boolean mIsLightStickTimerRunning = false;  //once wall reaction timer is running skip the coming by delay call

  // stores both counts
  private final HashMap<String, Long> countMap = new HashMap<>();

  public HangsContainerWallStatusUtil(HangManager hangManager) {
    mHangManager = hangManager;
    // initialize wall status call
    initWallStatusCall();
  }

  public void updateLocalLightStickCount() {
    // Taps since the last send; reset to zero in sendWallReaction once they are put in a request.
    mLocalLightStickCount += 1;
    mTotalLocalLightStickCount = mTotalLocalLightStickCount + 1;

    // update model live data and notify UI
    countMap.put(WALL_STATS_LOCAL_COUNT_KEY, mTotalLocalLightStickCount);
    // Observers must read the map inside their callback, because the same map instance is cleared
    // right after and reused for the global count.
    mWallCountLiveData.setValue(countMap);
    countMap.clear();

    // check if light stick count should be sent to server immediately or delayed
    onLightStickClicked();
  }

  /**
   * Example: last send at t=0 and a tap at t=2 s starts a 3000 ms timer. Later taps before it
   * fires only add to the count, which goes out with that delayed send.
   */
  private void onLightStickClicked() {
    // check to send now or delayed
    long current_time = System.currentTimeMillis();

    /*
     *   if no wall reaction was sent yet, or more than 5 seconds have elapsed since the last one
     *   and no delayed call is scheduled, send the light stick count immediately
     *   otherwise
     *   schedule a delayed call only if one has not already been scheduled AKA mIsLightStickTimerRunning is false
     */
    if (mLastWallReactionTime == 0L) {
      // send wall reaction
      sendWallReaction();
    } else if ((current_time - mLastWallReactionTime) > (WALL_REACTION_DELAY_INTERVAL * 1000) && !mIsLightStickTimerRunning) {
      AppLog.d(TAG, "(onLightStickClicked) time since last wall reaction: " + (float)(current_time-mLastWallReactionTime)/1000f + "s");
      printTime();
      // send Wall reaction
      sendWallReaction();
    } else {
      // At most one delayed send is pending at a time, so a burst of taps costs one request.
      if (!mIsLightStickTimerRunning) {
        mIsLightStickTimerRunning = true;
        // start timer
        long timer_delay = (WALL_REACTION_DELAY_INTERVAL * 1000) - (current_time - mLastWallReactionTime);
        // With exactly 5000 ms elapsed, the immediate branch above fails its strict check, so the
        // delay here is 0.
        startLightStickTimer(timer_delay);
        printTime();
      } else {
        AppLog.d(TAG, "(onLightStickClicked) skipped)  ");
        printTime();
      }
    }
  }

  private void startLightStickTimer(long timer_delay) {
    //delayed call
    AppLog.d(TAG, "(startLightStickTimer) delaying wall reaction call: " + ((float) timer_delay/1000f));

    // Handler() binds to the calling thread's Looper, so this must be called on a Looper thread.
    // The flag is cleared on that same thread.
    new Handler().postDelayed(() -> {
      sendWallReaction();
      mIsLightStickTimerRunning = false;
    }, timer_delay);
  }

  private void sendWallReaction() {

    // Without a current hang id nothing is sent, the local count is kept and the send time is not
    // advanced.
    if (mHangManager.currentHang() != null && mHangManager.currentHang().id != null) {
      // The send time is taken when the request is enqueued, not when it is answered.
      mLastWallReactionTime = System.currentTimeMillis();

      // add Local + previous lightstick count to total
      mTotalLightStickCountSent = mTotalLightStickCountSent + mLocalLightStickCount;

      // create toss => the wall reaction goes as a ConcertToss w/o textMessage
      Toss toss = new ConcertToss();
      // Empty text: the reaction carries only the count in its toss data.
      toss.setTossText("");
      toss.initializeForSend();

      // create concert toss data
      ConcertTossData concertTossData = new ConcertTossData();
      concertTossData.setLightStickCount(mLocalLightStickCount);
      toss.setTossData(concertTossData);

      // create body
      TossApi.SendTossBody sendTossBody = new TossApi.SendTossBody(toss);

      // Captured because the field is reset below and may grow again before a callback runs. A
      // failure must adjust by exactly what this request carried.
      final long localLightStickCountCopy = mLocalLightStickCount;
      // reset local light stick count
      mLocalLightStickCount = 0L;

      AppLog.d(TAG, "******** starting WALL REACTION call ********");
      // send wall reaction
      TossApi tossApi = ThorApiClient.getClient().create(TossApi.class);
      Call<JsonPrimitive> call = tossApi.sentWallReaction(mHangManager.currentHang().id, mHangManager.currentHang().sessionId, sendTossBody);
      call.enqueue(new Callback<JsonPrimitive>() {
        @Override
        public void onResponse(Call<JsonPrimitive> call, Response<JsonPrimitive> response) {
          try {
            // Only HTTP 200 with body "Accepted" counts as success. Other 2xx codes go to the
            // failure path.
            if (response.isSuccessful() && response.code() == STATUS_CODE_OK) {
              if (response.body() != null && response.body().getAsString().equalsIgnoreCase("Accepted")) {
                AppLog.d(TAG, "WallReactionCode: STATUS: Success/Accepted");
              } else {
                // A null body throws here and the catch below reports it as a failure.
                onWallReactionFailure(localLightStickCountCopy, "(sendWallReaction) STATUS: success && response: " + response.body().getAsString());
              }
            } else {
              onWallReactionFailure(localLightStickCountCopy, "(sendWallReaction) STATUS: " + response.code());
            }
          } catch (Exception e) {
            onWallReactionFailure(localLightStickCountCopy, "(sendWallReaction) Exception: " + e.getMessage());
          }
        }

        @Override
        public void onFailure(Call<JsonPrimitive> call, Throwable t) {
          onWallReactionFailure(localLightStickCountCopy, "(sendWallReaction) onFailure: " + t.getMessage());
        }
      });
    }
  }

  /**
   * Failed taps are returned to mLocalLightStickCount, so they go out with the next send.
   */
  private void onWallReactionFailure(long localLightStickCount, String errorMessage) {
    //restore previous count
    mLocalLightStickCount = mLocalLightStickCount + localLightStickCount;
    mTotalLightStickCountSent = mTotalLightStickCountSent - localLightStickCount;
    AppLog.d(TAG, errorMessage);
  }

  /*
   * INITIAL DELAY INTERVAL            --> INITIAL DELAY TO START WALL STATUS CALL
   * WALL_STATS_DELAY_INTERVAL         --> CALL AFTER 10 SECONDS
   */
  private void initWallStatusCall() {
    mRetryCount = 0;
    // Fixed delay is measured from the end of each run. A run only enqueues the call, so responses
    // can arrive in any order relative to later runs.
    mWallStatusFuture = mWallStatusScheduler.scheduleWithFixedDelay(new WallStatusRunnable(), INITIAL_DELAY_INTERVAL, WALL_STATS_DELAY_INTERVAL, TimeUnit.SECONDS);
  }

  public MutableLiveData<Map<String, Long>> getWallCountLiveData() {
    return mWallCountLiveData;
  }

  private void getWallStatusData() {
    AppLog.d(TAG, "******** starting WALL STATUS call ********");
    TossApi tossApi = ThorApiClient.getDataClient().create(TossApi.class);
    // Runs on the scheduler thread. If no hang or channel is set, the exception here ends the
    // schedule, since scheduleWithFixedDelay suppresses later runs after one throws.
    Call<LightStickStatus> call = tossApi.getWallStats(mHangManager.currentHang().channel.id);
    call.enqueue(new Callback<LightStickStatus>() {
      @Override
      public void onResponse(Call<LightStickStatus> call, Response<LightStickStatus> response) {
        if (response.isSuccessful() && response.code() == STATUS_CODE_OK) {
          if (response.body() != null && response.body().getTossData() != null) {
            // update model live data and notify UI
            countMap.put(WALL_STATS_GLOBAL_COUNT_KEY, response.body().getTossData().getTotalLightStickCount());
            // Retrofit delivers callbacks on the Android main thread, which setValue requires.
            mWallCountLiveData.setValue(countMap);
            countMap.clear();
            mIsWallStatusDataReceived = true;
          } else {
            updateWallStatusRetryCount("(getWallStatusData) response.body() is empty");
          }
        } else {
          updateWallStatusRetryCount("(getWallStatusData) STATUS_CODE: " + response.code());
        }
      }
      @Override
      public void onFailure(Call<LightStickStatus> call, Throwable t) {
        updateWallStatusRetryCount("(getWallStatusData) onFailure: " + t.getMessage());
      }
    });
  }

  private void updateWallStatusRetryCount(String errorMessage) {
    mIsWallStatusDataReceived = false;
    mRetryCount++;
    // The counter is never reset on success, so this cancels at the fifth failure overall, not the
    // fifth in a row. Only the constructor restarts polling.
    if (mRetryCount == MAX_RETRY_COUNT) {
      //stop receiving wall status api calls
      mWallStatusFuture.cancel(true);
    }
    AppLog.d(TAG, errorMessage);
  }

  private class WallStatusRunnable implements Runnable {
    @Override
    public void run() {
      getWallStatusData();
    }
  }

  public void onDestroy() {
    // After the first call the scheduler is shut down, so repeated calls do nothing.
    if (mWallStatusFuture != null && !mWallStatusScheduler.isShutdown()) {
      AppLog.d(TAG, "shutting down mWallStatusScheduler");
      AppLog.d(TAG, "total local: " + mTotalLocalLightStickCount);
      AppLog.d(TAG, "total sent: " + mTotalLightStickCountSent);

      mWallStatusScheduler.shutdown();
      mWallStatusFuture.cancel(true);
    }
  }

  private void printTime() {
    Calendar c = Calendar.getInstance();
    SimpleDateFormat dateFormat = new SimpleDateFormat("mm:ss");
    String formattedDate = dateFormat.format(c.getTime());
    AppLog.d(TAG, "Current time: " + formattedDate);

    // Only minutes and seconds are shown, so times an hour apart print the same.
    String lastSent = dateFormat.format(mLastWallReactionTime);
    AppLog.d(TAG, "Last sent time: " + lastSent);
  }

  public void startIntCountAnimation(final TextView textviewItem, int start, int endValue) {
    ValueAnimator valueAnimator = android.animation.ValueAnimator.ofInt(start, endValue);
    valueAnimator.setDuration(STATUS_COUNT_ANIMATION_DURATION);
    valueAnimator.addUpdateListener(animation -> {
      String animationText = animation.getAnimatedValue().toString();
      int animatedValue = Integer.parseInt(animationText);
      // set value to user flag textview
      textviewItem.setText(String.format(Locale.US, "%,d", animatedValue));
    });
    // start animator
    valueAnimator.start();
  }

  /**
   * Equal or lower end values leave the text unchanged, so the display never counts down.
   */
  public void startFloatCountAnimation(final TextView textviewItem, long start, long endValue) {
    //only update if total value is higher than the start value
    if (endValue > start) {
      // Float keeps 24 bits of precision, so counts above 16,777,216 are rounded; for example,
      // 16,777,217 shows as 16,777,216.
      ValueAnimator valueAnimator = android.animation.ValueAnimator.ofFloat(start, endValue);
      valueAnimator.setDuration(STATUS_COUNT_ANIMATION_DURATION);
      valueAnimator.addUpdateListener(animation -> {
        float animatedValue1 = (float) animation.getAnimatedValue();
        long animatedValue = (long) animatedValue1;
        String text = String.valueOf(animatedValue);
        // set value to user thumbs textview
        textviewItem.setText(String.format(Locale.US, "%,d" , Long.parseLong(text)));
      });
      // start animator
      valueAnimator.start();
    }
  }
}
