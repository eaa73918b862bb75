/*
 * Holds the state of a fan-reaction capture screen. Observable LiveData covers the content URI,
 * meme text and location, click codes and upload progress. Plain fields hold the original URI, the
 * two UGCContent uploads, their local files and a photo file. The constructor runs clear() to give
 * everything its starting value. setUploadState merges the separate toss-area and jumbotron
 * results into one progress value, and the on…Clicked methods turn button presses into integer
 * codes on the click-handler LiveData.
 */
package com.welvanex.hangtime.ppv.viewmodel;

import android.net.Uri;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welvanex.hangtime.ppv.data.models.cheers.UGCContent;
import com.welvanex.hangtime.util.AppLog;

import java.io.File;

public class FanReactCaptureViewModel extends ViewModel {

    private static final String TAG = "FanReactCaptureViewModel";

    /**
     * Codes written to mClickHandler by the on…Clicked methods. CLICK_HANDLER_NONE is the reset
     * value set by clear().
     */
    public static final int CLICK_HANDLER_NONE = 0;
    public static final int CLICK_HANDLER_REC = 1;
    public static final int CLICK_HANDLER_POSTFANREACT = 2;
    public static final int CLICK_HANDLER_FLIPCAMERA = 3;
    public static final int CLICK_HANDLER_RETAKE = 4;

    /**
     * Progress values held in mUploadState. Only the first five are matched by a case in
     * setUploadState's switch.
     */
    public static final int UPLOAD_STATE_NOT_STARTED = 0;
    public static final int UPLOAD_STATE_STARTED = 1;
    public static final int UPLOAD_STATE_TOSS_CONTENT_UPLOADED = 2;
    public static final int UPLOAD_STATE_JUMBOTRON_CONTENT_UPLOADED = 3;
    public static final int UPLOAD_STATE_COMPLETED = 4;
    public static final int UPLOAD_STATE_TOSS_CONTENT_FAILED = 5;
    public static final int UPLOAD_STATE_JUMBOTRON_CONTENT_FAILED = 6;

    private MutableLiveData<Uri> mContentUri = new MutableLiveData<>();
    private MutableLiveData<String> mMemeText = new MutableLiveData<>();
    private MutableLiveData<String> mMemeLocation = new MutableLiveData<>();

    private MutableLiveData<Integer> mUploadState = new MutableLiveData<>();
    private MutableLiveData<Integer> mClickHandler = new MutableLiveData<>();

    /**
     * These are plain fields, not LiveData, so changing them notifies no observer. They live as
     * long as the ViewModel does.
     */
    private Uri mOriginalContentUri;
    private UGCContent mJumbotronContent;
    private UGCContent mTossAreaContent;
    private String mUgcContentType;
    private File mTossAreaLocalFile;
    private File mJumbotronLocalFile;

    private File mPhotoFile;

    /**
     * clear() calls setValue, which LiveData allows only on the main thread, so this ViewModel
     * must be created there.
     */
    public FanReactCaptureViewModel() {
        clear();
    }

    public LiveData<Uri> getContentUri() {
        return mContentUri;
    }

    public void setContentUri(Uri contentUri) {
        mContentUri.setValue(contentUri);
    }

    public LiveData<String> getMemeText() {
        return mMemeText;
    }

    public void setMemeText(String memeText) {
        mMemeText.setValue(memeText);
    }

    public LiveData<String> getMemeLocation() {
        return mMemeLocation;
    }

    public void setMemeLocation(String memeLocation) {
        mMemeLocation.setValue(memeLocation);
    }

    public LiveData<Integer> getClickHandler() {
        return mClickHandler;
    }

    public LiveData<Integer> getUploadState() {
        return mUploadState;
    }

    // Both uploads must finish before the state becomes completed; other values leave the state unchanged.
    public void setUploadState(int uploadState) {
        // Unboxing cannot hit null, because the constructor's clear() stores NOT_STARTED first and
        // this method always writes back a non-null int.
        int currentValue = mUploadState.getValue();
        switch (uploadState) {
            case UPLOAD_STATE_NOT_STARTED:
                currentValue = UPLOAD_STATE_NOT_STARTED;
                break;
            case UPLOAD_STATE_STARTED:
                currentValue = UPLOAD_STATE_STARTED;
                break;
            // Example: from STARTED (1), a toss result gives TOSS_CONTENT_UPLOADED (2), and a
            // later jumbotron result finds 2 and gives COMPLETED (4). A toss result arriving while
            // the state is NOT_STARTED, or already 2, keeps the current value.
            case UPLOAD_STATE_TOSS_CONTENT_UPLOADED:
                if(currentValue == UPLOAD_STATE_STARTED) {
                    currentValue = UPLOAD_STATE_TOSS_CONTENT_UPLOADED;
                } else if(currentValue == UPLOAD_STATE_JUMBOTRON_CONTENT_UPLOADED) {
                    currentValue = UPLOAD_STATE_COMPLETED;
                }
                break;
            // Mirrors the toss case, so the two uploads can finish in either order and still reach
            // COMPLETED.
            case UPLOAD_STATE_JUMBOTRON_CONTENT_UPLOADED:
                if(currentValue == UPLOAD_STATE_STARTED) {
                    currentValue = UPLOAD_STATE_JUMBOTRON_CONTENT_UPLOADED;
                } else if(currentValue == UPLOAD_STATE_TOSS_CONTENT_UPLOADED) {
                    currentValue = UPLOAD_STATE_COMPLETED;
                }
                break;
        }
        // setValue runs even when the value is unchanged, and LiveData still dispatches it, so
        // observers may see the same state twice.
        mUploadState.setValue(currentValue);
    }

    public Uri getOriginalContentUri() {
        return mOriginalContentUri;
    }

    public void setOriginalContentUri(Uri originalContentUri) {
        mOriginalContentUri = originalContentUri;
    }

    public UGCContent getJumbotronContent() {
        return mJumbotronContent;
    }

    public void setJumbotronContent(UGCContent jumbotronContent) {
        mJumbotronContent = jumbotronContent;
    }

    public UGCContent getTossAreaContent() {
        return mTossAreaContent;
    }

    public void setTossAreaContent(UGCContent tossAreaContent) {
        mTossAreaContent = tossAreaContent;
    }

    public String getUgcContentType() {
        return mUgcContentType;
    }

    public void setUgcContentType(String contentType) {
        mUgcContentType = contentType;
    }

    public File getTossAreaLocalFile() {
        return mTossAreaLocalFile;
    }

    public void setTossAreaLocalFile(File tossAreaLocalFile) {
        this.mTossAreaLocalFile = tossAreaLocalFile;
    }

    public File getJumbotronLocalFile() {
        return mJumbotronLocalFile;
    }

    public void setJumbotronLocalFile(File jumbotronLocalFile) {
        this.mJumbotronLocalFile = jumbotronLocalFile;
    }

    public File getPhotoFile() {
        return mPhotoFile;
    }

    public void setPhotoFile(File phototFile) {
        this.mPhotoFile = phototFile;
    }

    /**
     * Resets to starting values: no content, an empty caption at location bottom, content type
     * photo, upload NOT_STARTED and click code NONE. It must run on the main thread because it
     * calls setValue.
     */
    public void clear() {
        mContentUri.setValue(null);
        mMemeText.setValue("");
        mMemeLocation.setValue("bottom");
        mUploadState.setValue(UPLOAD_STATE_NOT_STARTED);
        mOriginalContentUri = null;
        mJumbotronContent = null;
        mTossAreaContent = null;
        mUgcContentType = "photo";
        mTossAreaLocalFile = null;
        mJumbotronLocalFile = null;
        mPhotoFile = null;
        // LiveData keeps its last value and hands it to each new observer, so resetting to NONE
        // stops a stale click from replaying.
        mClickHandler.setValue(CLICK_HANDLER_NONE);
    }

    /**
     * Each click method writes its code even when it equals the current one. setValue still
     * notifies observers, so repeated presses of the same button are each delivered.
     */
    public void onRecClicked(View v) {
        AppLog.d(TAG, "(onRecClicked)");
        if(mClickHandler != null) {
            mClickHandler.setValue(CLICK_HANDLER_REC);
        }
    }

    public void onPostLiveReactClicked(View v) {
        AppLog.d(TAG, "(onPostLiveReactClicked)");
        if(mClickHandler != null) {
            mClickHandler.setValue(CLICK_HANDLER_POSTFANREACT);
        }
    }

    public void onFlipCameraClicked(View v) {
        AppLog.d(TAG, "(onFlipCameraClicked)");
        if(mClickHandler != null) {
            mClickHandler.setValue(CLICK_HANDLER_FLIPCAMERA);
        }
    }

    public void onRetakeClicked(View v) {
        AppLog.d(TAG, "(onRetakeClicked)");
        if(mClickHandler != null) {
            mClickHandler.setValue(CLICK_HANDLER_RETAKE);
        }
    }
}
