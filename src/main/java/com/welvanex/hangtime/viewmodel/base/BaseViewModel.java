/*
 * Supplies static data-binding adapters, shared by subclasses, that load a URL bound to an
 * ImageView attribute through Glide using the view's own context. Each adapter returns early on a
 * null or empty URL. The two thumbnail adapters blank the view first, while the others leave
 * whatever it already shows. Target sizes come from integer resources, so Glide decodes to that
 * box and fits the result with centerInside instead of cropping.
 */
package com.welvanex.hangtime.viewmodel.base;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.BindingAdapter;

import com.welvanex.hangtime.R;
import com.welvanex.hangtime.util.AppLog;
import com.welvanex.hangtime.view.GlideApp;

/**
 * Subclasses inherit BaseObservable change notification along with these adapters; the class holds
 * no instance state of its own.
 */
public abstract class BaseViewModel extends BaseObservable {

        public static final String TAG = BaseViewModel.class.getSimpleName();

        @BindingAdapter("android:imageUrl")
        public static void loadImage(ImageView view, String imageUrl) {
                // A null or empty URL skips loading entirely, so the view keeps any image it
                // already had.
                if (TextUtils.isEmpty(imageUrl)) {
                        return;
                }
                GlideApp.with(view.getContext())
                        .load(imageUrl)
                        .into(view);
        }

        @BindingAdapter("android:largeVideoThumbnailUrl")
        public static void loadLargeVideoThumbnail(ImageView view, String imageUrl) {
                // Clear any previous image before loading the new one.
                view.setImageDrawable(null);
                if (TextUtils.isEmpty(imageUrl)) {
                        return;
                }
                // Glide decodes to the large-thumbnail width and height resources, then fits the
                // image inside the view without cropping.
                int width = view.getResources().getInteger(R.integer.video_large_thumbnail_width);
                int height = view.getResources().getInteger(R.integer.video_large_thumbnail_height);
                GlideApp.with(view.getContext())
                        .load(imageUrl)
                        .override(width, height)
                        .centerInside()
                        .into(view);
        }

       @BindingAdapter("android:videoThumbnailUrl")
       public static void loadVideoThumbnail(ImageView view, String imageUrl) {
                // Blanking before the empty check means a reused view shows nothing, not the
                // thumbnail from its previous binding.
                view.setImageDrawable(null);
                if (TextUtils.isEmpty(imageUrl)) {
                        return;
                }
                int width = view.getResources().getInteger(R.integer.video_thumbnail_width);
                int height = view.getResources().getInteger(R.integer.video_thumbnail_height);
                GlideApp.with(view.getContext())
                    .load(imageUrl)
                    .override(width, height)
                    .centerInside()
                    .into(view);
        }

        @BindingAdapter("android:avatarImageUrl")
        public static void loadAvatarImage(ImageView view, String imageUrl) {
                if (TextUtils.isEmpty(imageUrl)) {
                        return;
                }
                // One resource value serves as both width and height, giving a square target; the
                // placeholder drawable shows until the load finishes.
                int width = view.getResources().getInteger(R.integer.user_avatar_image_min_width);
                GlideApp.with(view.getContext())
                        .load(imageUrl)
                        .override(width, width)
                        .centerInside()
                        .placeholder(R.drawable.chat_avatar_bg)
                        .into(view);
        }

    @BindingAdapter("android:chatAvatarImageUrl")
    public static void loadChatAvatarImage(ImageView view, String imageUrl) {
        // Logs the incoming URL, including null or empty ones, before the early return.
        AppLog.d(TAG, String.format("(loadChatAvatarImage) - imageUrl: %1$s",imageUrl));
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        int width = view.getResources().getInteger(R.integer.user_avatar_image_min_width);

        GlideApp.with(view.getContext())
                .load(imageUrl)
                .override(width, width)
                .centerInside()
                .placeholder(R.drawable.chat_avatar_bg)
                .into(view);
    }
}
