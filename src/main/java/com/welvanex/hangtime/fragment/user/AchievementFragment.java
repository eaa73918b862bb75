/*
 * Shows a single achievement through a data-bound view model and shares it as an image plus a
 * link. A share click comes back through onShareClicked, which asks for storage write permission
 * if it is missing and then calls shareAchievement. That method renders the bound layout into a
 * PNG under the public Pictures folder and wraps the file in a FileProvider URI. It then asks
 * DeepLinkApi for a link and, in that asynchronous callback, launches an ACTION_SEND intent
 * carrying both the text and the image. The achievement and current-user flag come from the
 * fragment arguments, and the layout reference is set in onCreateView, so the view must exist
 * before any share.
 */
package com.welvanex.hangtime.fragment.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.databinding.FragmentAchievementBinding;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.model.Achievement;
import com.welvanex.hangtime.model.Deeplink;
import com.welvanex.hangtime.model.User;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.util.DeepLinkApi;
import com.welvanex.hangtime.util.LayoutUtil;
import com.welvanex.hangtime.viewmodel.fragment.AchievementViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AchievementFragment extends Fragment implements AchievementViewModel.AchievementModelListener {
    public static final String TAG = "AchievementFragment";

    public static final String EXTRA_ACHIEVEMENT = "extra_the_achievement";
    public static final String EXTRA_IS_CURRENT_USER = "extra_is_currrent_user";
    /**
     * Ties the storage-permission prompt to its result; onRequestPermissionsResult ignores any
     * other request code.
     */
    private static final int REQUEST_PERMISSION = 12324;

    AccountManager mAccountManager = AccountManager.getInstance();

    private Achievement mAchievement;
    private boolean mIsCurrentUser;

    // UI
    private ViewGroup mAchievementLayout;

    public static AchievementFragment newInstance(Achievement achievement, boolean isCurrentUser) {
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_ACHIEVEMENT, achievement);
        args.putBoolean(EXTRA_IS_CURRENT_USER, isCurrentUser);

        AchievementFragment fragment = new AchievementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppLog.d(TAG, "(onCreate) called " + toString());
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments mAchievement stays null and mIsCurrentUser stays false.
        if (args != null) {
            mAchievement = args.getParcelable(EXTRA_ACHIEVEMENT);
            mIsCurrentUser = args.getBoolean(EXTRA_IS_CURRENT_USER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        AppLog.d(TAG, "(onCreateView) called " + toString());
        super.onCreateView(inflater, container, savedInstanceState);

        // The view model gets this fragment as its listener, which is how share clicks in the
        // layout reach onShareClicked.
        AchievementViewModel viewModel = new AchievementViewModel(getContext(), this,
                mAchievement, mIsCurrentUser);
        // The inflated achievement layout is kept in mAchievementLayout because
        // saveAchievementBitMap renders exactly that view into the shared image.
        FragmentAchievementBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_achievement, container, false);
        binding.setViewModel(viewModel);

        // Bind UI
        mAchievementLayout = binding.achievementFragmentAchievement;

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        AppLog.d(TAG, "(onDestroy) called" + toString());
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            // An interrupted request can return an empty grant array, which is treated as a
            // denial; on grant the share resumes with the fragment's own achievement, not the one
            // passed to the earlier click.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                // Permission Granted
                shareAchievement(mAchievement);
            } else {
                // Permission Denied
                Toast.makeText(getContext(),
                        "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onShareClicked(Achievement achievement) {
        // With permission already held the share starts at once; otherwise it is deferred until
        // onRequestPermissionsResult reports a grant.
        if (hasWritePermissions()) {
            shareAchievement(achievement);
        } else {
            requestPermissions(new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE },
                    REQUEST_PERMISSION);
        }
    }

    private boolean hasWritePermissions() {
        return (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED);
    }

    private void shareAchievement (final Achievement achievement) {
        final Context context = getContext();
        // A detached fragment has no context, so nothing is saved or shared.
        if (context == null) {
            return;
        }

        // Save a cropped png and send in intent
        File file = saveAchievementBitMap();
        // A null result covers every failure in saveAchievementBitMap (no context, no directory,
        // write error), and all of them end in the same toast.
        if (file != null && file.exists()) {
            // The authority must match a FileProvider declared for the app whose paths include
            // this folder, or getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(context, "com.welvanex.ppv.provider", file);
            generateShareLinkAndShare(achievement, uri);
        } else {
            Toast.makeText(context,
                    "Could not share achievement", Toast.LENGTH_SHORT).show();
        }
    }

    private void generateShareLinkAndShare(final Achievement achievement, final Uri uri) {
        final Context context = getContext();
        // Sharing needs a logged-in account for the link; if there is none, or the context is
        // gone, the saved image is left unshared and no message is shown.
        if (mAccountManager.isLoggedIn() && context != null) {
            Toast.makeText(getContext(), R.string.sharing, Toast.LENGTH_SHORT).show();

            final User currentUser = mAccountManager.getCurrentUser();
            // The link is built asynchronously, so the image URI and achievement are captured in
            // the listener and the final intent is sent only once the URL arrives.
            DeepLinkApi.with(getActivity()).createLink(
                    new Deeplink(
                            "page",
                            "home",
                            currentUser.id
                    ),
                    context.getString(R.string.hangtime_share_link_title, context.getString(R.string.app_name)),
                    context.getString(R.string.hangtime_share_link_description),
                    null,
                    new DeepLinkApi.OnLinkCreatedListener() {
                        @Override
                        public void onLinkCreated(String url) {
                            shareAchievementImageandLink(achievement, uri, url);
                        }
                    }
            );
        }
    }

    private void shareAchievementImageandLink(final Achievement achievement, final Uri uri,
                                              String url) {
        // The link callback can arrive after the fragment is detached, so the context is checked
        // again before starting the share activity.
        Context context = getContext();
        if (context == null) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        // The text combines the achievement name, the app name and the generated link; the image
        // travels separately as EXTRA_STREAM.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.user_modal_achievements_share,
                achievement.name, this.getString(R.string.app_name), url));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI that FileProvider produced, which it could
        // not open otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("image/png");

        context.startActivity(intent);
    }

    private File saveAchievementBitMap () {
        final Context context = getContext();
        if (context == null) {
            return null;
        }

        // The view is drawn to a bitmap and then cropped to the layout's current on-screen width
        // and height.
        Bitmap bitmap = LayoutUtil.getBitmapFromView(mAchievementLayout);
        bitmap = LayoutUtil.cropRoundedRectangle(bitmap, mAchievementLayout.getWidth(),
                mAchievementLayout.getHeight(),120);

        // Images go in a Hangtime folder under the shared Pictures directory, which is why the
        // write permission is requested first.
        java.io.File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Hangtime");
        if (!path.exists()) {
            boolean createdPath = path.mkdirs();
            if (!createdPath) {
                AppLog.i(TAG, "Can't create directory to save the image");
                return null;
            }
        }

        // TODO - shouldn't use achievements name as part of a file path..
        String achievementName = String.valueOf(mAchievement.name).replace('/', '_').replace(File.separatorChar, '_');
        // The name is the achievement name with slashes and the platform separator turned into
        // underscores, plus the current millisecond time. For example, "Top/Gun" becomes
        // "Top_Gun_<millis>.png", so repeated shares never overwrite one another. A null name
        // becomes "null" through String.valueOf.
        String tempFilePath = path.getPath() + File.separator + achievementName + "_" + System.currentTimeMillis() + ".png";
        File tempFile = new File(tempFilePath);
        // Null is returned if writing throws; the caller checks for null and that the file exists.
        try {
            tempFile.createNewFile();
            FileOutputStream strem = new FileOutputStream(tempFile);
            try {
                // The finally block closes the stream even if compress or flush throws.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, strem);
                strem.flush();
            } finally {
                strem.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            AppLog.i(TAG, "There was an issue saving the image.");
            // Removes the partly written file so a failed save leaves nothing behind.
            tempFile.delete();
            return null;
        }

        return tempFile;
    }

    // Listener
    public void setListener(AchievementFragmentListener listener) {
    }

    public interface AchievementFragmentListener {
    }
}
