/*
 * Keeps the state of one live-react content submission. The content URI, caption text, caption
 * position and upload progress live in LiveData so views can observe them, and the remaining
 * fields hold the original URI, content objects, content type and local files as plain values. The
 * constructor builds the holders and calls clear() to seed every default, including a non-null
 * upload state. setUploadState accepts events for the toss area and jumbotron uploads in either
 * order and reports COMPLETED only once both have arrived after STARTED.
 */
package com.welvanex.hangtime.plugins.ugc.viewmodels;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welvanex.hangtime.plugins.ugc.toss.UGCContent;

import java.io.File;

public class UGCLiveReactControlAreaViewModel extends ViewModel {

    private static final String TAG = "UGCLiveReactControlAreaViewModel";

    /**
     * States held by mUploadState. The two failure values are defined, but setUploadState never
     * stores them.
     */
    public static final int UPLOAD_STATE_NOT_STARTED                = 0;
    public static final int UPLOAD_STATE_STARTED                    = 1;
    public static final int UPLOAD_STATE_TOSS_CONTENT_UPLOADED      = 2;
    public static final int UPLOAD_STATE_JUMBOTRON_CONTENT_UPLOADED = 3;
    public static final int UPLOAD_STATE_COMPLETED                  = 4;
    public static final int UPLOAD_STATE_TOSS_CONTENT_FAILED        = 5;
    public static final int UPLOAD_STATE_JUMBOTRON_CONTENT_FAILED   = 6;

    // Live data variables
    private MutableLiveData<Uri>        mContentUri;
    private MutableLiveData<String>     mMemeText;
    private MutableLiveData<String>     mMemeLocation;
    private MutableLiveData<Integer>    mUploadState;

    /**
     * These fields are plain values, so nothing is notified when they change.
     */
    private Uri mOriginalContentUri;
    private UGCContent mJumbotronContent;
    private UGCContent mTossAreaContent;
    private String mUgcContentType;
    private File mTossAreaLocalFile;
    private File mJumbotronLocalFile;
    private File mPhotoFile;

    /**
     * clear() writes into the holders, so they must be created first. Running clear() here gives
     * the upload state the value that setUploadState later unboxes.
     */
    public UGCLiveReactControlAreaViewModel() {
        mContentUri = new MutableLiveData<>();
        mMemeText = new MutableLiveData<>();
        mMemeLocation = new MutableLiveData<>();
        mUploadState = new MutableLiveData<>();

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

    public LiveData<Integer> getUploadState() {
        return mUploadState;
    }

    public void setUploadState(int uploadState) {
        // This would throw NullPointerException if the stored value were null, which the
        // constructor's clear() prevents.
        int currentUploadState = mUploadState.getValue();
        switch (uploadState) {
            // STARTED and NOT_STARTED override whatever state is current.
            case UPLOAD_STATE_STARTED:
            {
                currentUploadState = UPLOAD_STATE_STARTED;
                break;
            }

            case UPLOAD_STATE_NOT_STARTED:
            {
                currentUploadState = UPLOAD_STATE_NOT_STARTED;
                break;
            }

            // Trace: with 1 stored, this event gives 2; with 3 stored, the jumbotron upload
            // already finished, so the result is 4. Any other stored state, such as 0 or 2, stays
            // unchanged.
            case UPLOAD_STATE_TOSS_CONTENT_UPLOADED:
            {
                if (currentUploadState == UPLOAD_STATE_STARTED) {
                    currentUploadState = UPLOAD_STATE_TOSS_CONTENT_UPLOADED;
                }
                else if (currentUploadState == UPLOAD_STATE_JUMBOTRON_CONTENT_UPLOADED) {
                    currentUploadState = UPLOAD_STATE_COMPLETED;
                }
                break;
            }

            // This is the counterpart of the case above: 1 becomes 3, and 2 becomes 4.
            case UPLOAD_STATE_JUMBOTRON_CONTENT_UPLOADED:
            {
                if (currentUploadState == UPLOAD_STATE_STARTED) {
                    currentUploadState = UPLOAD_STATE_JUMBOTRON_CONTENT_UPLOADED;
                }
                else if (currentUploadState == UPLOAD_STATE_TOSS_CONTENT_UPLOADED) {
                    currentUploadState = UPLOAD_STATE_COMPLETED;
                }
                break;
            }

            // Values 4, 5 and 6 fall through here without altering the state.
            default:
            {
                break;
            }
        }
        // The value is set even when nothing changed, so observers receive it again. Like every
        // setValue call, this must run on the main thread.
        mUploadState.setValue(currentUploadState);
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

    public void setUgcContentType(String ugcContentType) {
        mUgcContentType = ugcContentType;
    }

    public File getTossAreaLocalFile() {
        return mTossAreaLocalFile;
    }

    public void setTossAreaLocalFile(File tossAreaLocalFile) {
        mTossAreaLocalFile = tossAreaLocalFile;
    }

    public File getJumbotronLocalFile() {
        return mJumbotronLocalFile;
    }

    public void setJumbotronLocalFile(File jumbotronLocalFile) {
        mJumbotronLocalFile = jumbotronLocalFile;
    }

    public File getPhotoFile() {
        return mPhotoFile;
    }

    public void setPhotoFile(File photoFile) {
        mPhotoFile = photoFile;
    }

    /**
     * Resets to the defaults: null URI, empty caption, position bottom, NOT_STARTED, type photo,
     * and null content objects and files. The LiveData changes are pushed to observers.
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
    }
}
