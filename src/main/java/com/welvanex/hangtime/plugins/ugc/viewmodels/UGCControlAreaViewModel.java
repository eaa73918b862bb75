/*
 * Holds the state of one content submission made from a control area. The observable parts are the
 * content URI, caption text, caption position and upload progress, each kept in LiveData. The
 * plain fields hold the original URI, the toss area and jumbotron content objects, the content
 * type and the local files. The constructor creates the LiveData holders and then calls clear(),
 * so every value starts at its default and the upload state is never null when setUploadState
 * reads it. setUploadState runs a small state machine in which the toss area and jumbotron uploads
 * may finish in either order, and only the second one to finish yields COMPLETED.
 */
package com.welvanex.hangtime.plugins.ugc.viewmodels;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.welvanex.hangtime.plugins.ugc.toss.UGCContent;

import java.io.File;

public class UGCControlAreaViewModel extends ViewModel {

    private static final String TAG = "UGCControlAreaViewModel";

    /**
     * Values stored in mUploadState. setUploadState stores STARTED, NOT_STARTED, the two
     * single-upload states and COMPLETED, but it never stores either failure value.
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
     * The fields from here down are not observable, so a caller sees only the value present when
     * it calls the getter.
     */
    private Uri                         mOriginalContentUri;
    private UGCContent                  mJumbotronContent;
    private UGCContent                  mTossAreaContent;
    private String                      mUgcContentType;
    private File                        mTossAreaLocalFile;
    private File                        mJumbotronLocalFile;
    private File                        mPhotoFile;

    /**
     * The holders must exist before clear() runs, because clear() writes into them and seeds the
     * upload state that setUploadState unboxes.
     */
    public UGCControlAreaViewModel() {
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
        // The unboxing relies on the NOT_STARTED value that clear() stored; a null here would
        // throw NullPointerException.
        int currentUploadState = mUploadState.getValue();
        switch (uploadState) {
            // STARTED and NOT_STARTED are accepted from any current state, so either one restarts
            // or resets the sequence.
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

            // Example: after STARTED (1), this event gives 2; if 3 was already stored, both
            // uploads are done and the result is COMPLETED (4). From any other state, such as
            // NOT_STARTED or a repeat of 2, the event changes nothing.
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

            // This mirrors the case above, so the finishing order does not matter: 1 becomes 3,
            // and 2 becomes 4.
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

            // COMPLETED and both failure values end up here and leave the current state as it was.
            default:
            {
                break;
            }
        }
        // The value is written even when it is unchanged, so observers are notified again.
        // setValue must be called on the main thread.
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
     * Restores the defaults: no content URI, an empty caption at the bottom, upload not started,
     * content type photo, and no content objects or files. The LiveData writes notify any current
     * observers.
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
