/*
 * Binds one guide program into a playlist row for data binding. Getters turn the program's fields
 * into display strings and fall back to empty text when the program or a field is missing, or to
 * the playlist_empty_title string for the name. The scheduled-time text reads "up now" only in the
 * first row and only once the program's early start time has passed; other rows show a formatted
 * start time. A row click hands the program back through the listener, and a static binding
 * adapter loads image URLs into views with Glide.
 */
package com.welvanex.hangtime.viewmodel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.model.GuideProgram;
import com.welvanex.hangtime.util.TimeUtil;
import com.welvanex.hangtime.view.GlideApp;

public class PlaylistRowViewModel extends BaseObservable {
    private static final String TAG = PlaylistRowViewModel.class.getSimpleName();

    protected PlaylistRowViewModelListener listener;

    protected Context context;
    protected GuideProgram mProgram;
    protected int mRowPosition;

    public interface PlaylistRowViewModelListener {
        void onVideoSelected(GuideProgram program);
    }

    public PlaylistRowViewModel(Context context, PlaylistRowViewModelListener listener, GuideProgram program, int rowPosition) {
        this.context = context;
        mProgram = program;
        this.listener = listener;
        mRowPosition = rowPosition;
    }

    public String getTitle() {
        // A null program or an empty name gives the playlist_empty_title string; if context is
        // also null the title is "".
        String title = (mProgram != null && (!TextUtils.isEmpty(mProgram.getName()))) ? mProgram.getName() : (context != null ? context.getString(R.string.playlist_empty_title) : "");
        return title;
    }

    public String getShortDesc() {
        return (mProgram != null && (!TextUtils.isEmpty(mProgram.getShortDesc()))) ? mProgram.getShortDesc() : "";
    }

    public String getScheduledTime() {
        // This null check must come first, because isProgramStarted reads the program's early
        // start time without checking it. Example: in row 0, a program whose early start has
        // passed shows the up-now string; the same program in row 1 shows its formatted start
        // time.
        if (mProgram == null || mProgram.getStartTime() == null) {
            return "";
        }
        else if (isProgramStarted() && mRowPosition == 0) {
            return context.getString(R.string.playlist_up_now);
        } else {
            return TimeUtil.formatShortDateTime(context, mProgram.getStartTime());
        }
    }

    public String getDuration() {
        // Zero durations are still formatted; only negative durations or a null program give "".
        return mProgram != null && (mProgram.getDuration() >= 0) ? TimeUtil.getTimeDifferenceAsString2(context, mProgram.getDuration()) : "";
    }

    public String getThumbnail() {
        return (mProgram != null && !TextUtils.isEmpty(mProgram.getBrandImageUrl())) ? mProgram.getBrandImageUrl() : "";
    }

    /**
     * Counts as started only when the early start time is strictly before the current clock, so a
     * time equal to now is not started yet. Needs a non-null program and early start time.
     */
    public boolean isProgramStarted() {
        boolean isAvailable = true;
        long earlyStartTime = mProgram.getEarlyStartTime().getTime();
        long now = System.currentTimeMillis();

        if (earlyStartTime >= now) {
            isAvailable = false;
        }
        return isAvailable;
    }

    /**
     * Applies to every ImageView whose android:src is bound to a String. The drawable is cleared
     * before the request so the view drops its old image. The default tile background shows while
     * loading, then the image is center-cropped and cross-faded in.
     */
    @BindingAdapter({"android:src"})
    public static void loadImage(ImageView imageView, String imageUrl) {
        imageView.setImageDrawable(null);
        GlideApp.with(imageView.getContext())
                .load(imageUrl)
                .placeholder(imageView.getContext().getResources().getDrawable(R.drawable.guide_tile_default_background))
                .transforms(new CenterCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);

    }

    public View.OnClickListener onClickRow() {
        // A new listener is made on each call; with no listener set, clicks are ignored. The
        // program is passed as it is, even when null.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null) {
                    listener.onVideoSelected(mProgram);
                }
            }
        };

    }
}
