/*
 * Static helpers for view work: fade animations, screen size and density conversions, soft
 * keyboard control, view snapshots, rounded crops and Glide image loading with a cross-fade. The
 * only shared state is the two cached screen dimensions, which are measured from the first
 * non-null Context and then returned unchanged. popView is built on fadeIn and fadeOut, and the
 * shorter overloads delegate to the fuller ones with their flag off. The image helpers log the url
 * through Timber before they start a load.
 */
package com.welvanex.hangtime.ppv.utils.legacy;

import static com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welvanex.hangtime.R;

import timber.log.Timber;

public class LayoutUtil {

    /**
     * Leaves visibility unchanged, so the caller must already have made the view visible for the
     * fade to show.
     */
    public static void fadeIn(final Context context, final View view) {
        fadeIn(context, view, false);
    }

    public static void fadeIn(final Context context, final View view, boolean autoMakeVisible) {
        Animation fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in_fast);
        // Visibility is set before startAnimation so that the view is drawable while the fade
        // runs.
        if (autoMakeVisible) {
            view.setVisibility(View.VISIBLE);
        }
        view.startAnimation(fadeInAnimation);
    }

    public static void fadeOut(final Context context, final View view) {
        fadeOut(context, view, false);
    }

    /**
     * With hideAfterFadeOut set, the view becomes GONE when the animation ends and stops taking
     * layout space; otherwise its visibility is left alone.
     */
    public static void fadeOut(final Context context, final View view, boolean hideAfterFadeOut) {
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out_very_fast);

        if (hideAfterFadeOut) {
            fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        view.startAnimation(fadeOutAnimation);
    }

    /**
     * @param context {@link Context} to retrieve the resources to get the status bar height
     * @return the height of the status bar in the provided context in pixels (will be 0 if the resource is not found)
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimension by name; getIdentifier returns 0 when there is none,
        // which leaves result at 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // Converts the dimension to whole pixels, e.g. 24dp at density 2.0 gives 48.
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Cached height in pixels, where 0 means not yet measured; once set it is never recomputed, so
     * later calls return the first value even if the display size changes.
     */
    private static int screenHeight;

    public static int getScreenHeight(Context context) {
        // Measures only while the cache is empty and a Context is given; a null Context before the
        // first measurement returns 0.
        if (screenHeight == 0 && context != null) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            // getSize reports the app's usable area, which can leave out system decorations such
            // as the navigation bar.
            display.getSize(size);
            screenHeight = size.y;
        }

        return screenHeight;
    }

    /**
     * Cached width in pixels, with the same caching rule as screenHeight.
     */
    private static int screenWidth;

    public static int getScreenWidth(Context context) {
        // One early return covers both a cached value and a null Context, which gives 0 if nothing
        // is cached yet.
        if (screenWidth != 0 || context == null) {
            return screenWidth;
        }

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        screenWidth = size.x;

        return screenWidth;
    }

    /**
     * This method converts pixels to dp according to the screen's density
     *
     * @return Returns DP as a base of the provided pixel; negative values are returned unchanged
     */
    public static int pixelToDp(Context context, int px) {
        // Divides by the display density and rounds to the nearest int, e.g. 75 px at density 2.0
        // is 37.5, which rounds to 38.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float dp = 0.0f;

        // Negative inputs skip conversion, so sentinels such as MATCH_PARENT (-1) or WRAP_CONTENT
        // (-2) pass through unchanged.
        if (px >= 0) {
            dp = px / metrics.density;
        } else {
            return px;
        }

        return Math.round(dp);
    }

    /**
     * This method converts pixels to dp according to the screen's density
     *
     * @return Returns DP as a base of the provided pixel; negative values are returned unchanged
     */
    public static int pixelToDp(android.app.Activity activity, int px) {
        // Reads metrics from the Activity's default display rather than from resources; the
        // arithmetic is the same, e.g. 100 px at density 3.0 gives 33.3, rounded to 33.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        float dp = 0.0f;

        if (px >= 0) {
            dp = px / metrics.density;
        } else {
            return px;
        }

        return Math.round(dp);
    }

    /**
     * This method converts dp to device specific pixels according to the screen's density
     *
     * @return Returns pixels as a base of the provided DP; negative values are returned unchanged
     */
    public static int dpToPixel(@Nullable Context context, int dp) {
        // A null Context yields 0 instead of throwing.
        if (context == null) {
            return 0;
        }

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float px = 0.0f;

        if (dp >= 0) {
            // Multiplies by density and rounds, e.g. 15 dp at density 1.5 is 22.5, which rounds to
            // 23.
            px = dp * metrics.density;
        } else {
            return dp;
        }

        return Math.round(px);
    }

    /**
     * This method converts dp to device specific pixels according to the screen's density
     *
     * @return Returns pixels as a base of the provided DP; negative values are returned unchanged
     */
    public static int dpToPixel(android.app.Activity activity, int dp) {
        // Like the Context version, but with no null check on activity; e.g. 8 dp at density 2.625
        // gives exactly 21.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        float px = 0.0f;

        if (dp >= 0) {
            px = dp * metrics.density;
        } else {
            return dp;
        }

        return Math.round(px);
    }

    /**
     * This method converts sp to device specific pixels according to the screen's density
     *
     * @return Returns pixels as a base of the provided SP; negative values are returned unchanged
     */
    public static int spToPixel(Context context, int sp) {
        // Scales by the font-scaled density, so the user's font scale setting is applied.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float px = 0.0f;

        if (sp >= 0) {
            // Example: 14 sp with density 2.0 and font scale 1.15 gives scaledDensity 2.3, so
            // 32.2, rounded to 32.
            px = sp * metrics.scaledDensity;
        } else {
            return sp;
        }

        return Math.round(px);
    }

    public static void popView(final View toast, final long duration) {
        // Acts only on a non-null view that is attached to a parent and not already VISIBLE, so
        // repeated calls while it is shown do not queue extra timers.
        if (toast != null && toast.getParent() != null && toast.getVisibility() != View.VISIBLE) {
            toast.setVisibility(View.VISIBLE);
            fadeIn(toast.getContext(), toast);

            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, normally the main thread.
            Handler mHandler = new Handler();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The parent is checked again because the view may have left the hierarchy
                    // during the delay; the fade-out then sets it GONE.
                    if (toast != null && toast.getParent() != null) {
                        fadeOut(toast.getContext(), toast, true);
                    }
                }
            }, duration);
        }
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }

        // The keyboard is hidden through the focused view's window token; when nothing has focus
        // it is left as it is.
        View dismissable = activity.getCurrentFocus();

        if (dismissable != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(dismissable.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(@Nullable Dialog dialog, @Nullable Context context) {
        if (dialog == null) {
            return;
        }

        // A dialog has its own window, so focus is read from the dialog; the Context only reaches
        // the InputMethodManager, and a null Context makes the call do nothing.
        View dismissable = dialog.getCurrentFocus();

        if(context != null && dismissable != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(dismissable.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Activity activity, EditText editText) {
        if(editText == null || activity == null) {
            return;
        }

        InputMethodManager mgr = (InputMethodManager) activity.getSystemService(
                activity.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not explicitly made by the user, and editText
        // normally needs focus for the keyboard to appear.
        mgr.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void setRefreshing(final SwipeRefreshLayout swipeRefreshLayout, final boolean isRefreshing) {
        if(swipeRefreshLayout == null) {
            return;
        }

        // View.post defers the change to the UI thread's queue, so this can be called from any
        // thread and runs after the current layout work.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(isRefreshing);
            }
        });
    }

    /**
     * Returns the view as bitmap to be used as image
     */
    public static Bitmap getBitmapFromView(View view) {
        // The bitmap takes the view's current size, so the view must already be laid out; a width
        // or height of 0 makes createBitmap throw.
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        Drawable bgDrawable = view.getBackground();
        // When there is no background, the canvas is filled black first so transparent parts of
        // the view come out black.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else{
            canvas.drawColor(Color.BLACK);
        }

        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Crops the bitmap as round rectangle
     */
    public static Bitmap cropRoundedRectangle(Bitmap src, int dstWidth, int dstHeight, int radiusPx) {
        int targetWidth = dstWidth;
        int targetHeight = dstHeight;
        Bitmap targetBitmap = Bitmap.createBitmap(targetWidth, targetHeight, src.getConfig());

        // The source is scaled to fill the target width with its aspect ratio kept, then centred
        // vertically.
        float scale = targetWidth / ((float) src.getWidth());
        float scaledHalfSizeImage = (scale * src.getHeight()) / 2f;

        Matrix sourceMatrix = new Matrix();
        sourceMatrix.setScale(scale, scale, 0, 0);
        // Example: a 200x100 source into 400x300 gives scale 2.0 and a scaled height of 200, so
        // the shift is 150 - 100 = 50 px down.
        sourceMatrix.postTranslate(0, (targetHeight / 2f) - scaledHalfSizeImage);

        // CLAMP repeats the edge pixels wherever the scaled image does not cover the target.
        BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(sourceMatrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);

        Canvas canvas = new Canvas(targetBitmap);
        RectF rect = new RectF(0, 0, targetWidth, targetHeight);
        // Only the rounded rectangle is painted, so the corners keep the new bitmap's empty
        // pixels.
        canvas.drawRoundRect(rect, radiusPx, radiusPx, paint);
        return targetBitmap;
    }

    public static void setCenterCircleCropImage(ImageView view, String url) {
        Timber.d("(setCenterCircleCropImage) called with url: %s", url);
        // A null url is ignored, so the view keeps its current image; the other loaders pass the
        // url to Glide as given.
        if (url != null) {
            Glide.with(view.getContext())
                    .load(url)
                    .transition(withCrossFade())
                    .transforms(new CenterCrop(), new CircleCrop())
                    .into(view);
        }
    }

    public static void setFitCenterImage(ImageView view, String url) {
        Timber.d("(setCenterCropImage) called with url: %s", url);
        Glide.with(view.getContext())
                .load(url)
                .transition(withCrossFade())
                .fitCenter()
                .into(view);
    }

    public static void setFitCenterImageWithError(ImageView view, String url, String errorImageUrl, Drawable defaultImage) {
        Timber.d("(setCenterCropImageWithDefault) called with url: %s", url);
        // Loads url first; on failure it shows defaultImage and then posts a second load of
        // errorImageUrl, which itself falls back to defaultImage.
        Glide.with(view.getContext())
                .load(url)
                .transition(withCrossFade())
                .error(defaultImage)
                .fitCenter()
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        view.setImageDrawable(resource);
                        // Returning true tells Glide the result was handled, so the target is not
                        // updated and no cross-fade plays for this image.
                        return true;
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // The retry is posted because Glide does not allow a new load to start
                        // from inside a request callback.
                        new Handler().post(() -> Glide.with(view.getContext())
                                .load(errorImageUrl)
                                .transition(withCrossFade())
                                .error(defaultImage)
                                .fitCenter()
                                .into(view));
                        // Returning false lets Glide put the error drawable into the view while
                        // the retry waits.
                        return false;
                    }
                }).into(view);
    }

    public static void setCenterCropImage(ImageView view, String url) {
        Timber.d("(setCenterCropImage) called with url: %s", url);
        Glide.with(view.getContext())
                .load(url)
                .transition(withCrossFade())
                .transforms(new CenterCrop())
                .into(view);
    }

    public static void setGlideImageCrossFade(ImageView view, String url) {
        Timber.d("(setGlideImageCrossFade) called for url: %s", url);
        // Applies no transformation of its own, so Glide picks one from the ImageView's scale
        // type.
        Glide.with(view.getContext())
                .load(url)
                .transition(withCrossFade())
                .into(view);
    }


    public static void setGlideImageCrossFadewCenterCrop(ImageView view, String url) {
        Timber.d("(setGlideImageCrossFade) called for url: %s", url);
        // Applies fitCenter despite its name; once the image is ready it clears the view's
        // background.
        Glide.with(view.getContext())
                .load(url)
                .transition(withCrossFade())
                .fitCenter()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                       if(view != null)view.setBackground(null);
                        // Returning false lets Glide still set the image into the view after the
                        // background is cleared.
                        return false;
                    }
                })
                .into(view);
    }

    /**
     * The int is used directly as a pixel margin; the cast fails unless the layout params are
     * MarginLayoutParams.
     */
    public static void setLayoutMarginStart(View view, int resourceId){
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMarginStart(resourceId);
    }

    /**
     * Same as setLayoutMarginStart, but for the end margin.
     */
    public static void setLayoutMarginEnd(View view, int resourceId){
        ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMarginEnd(resourceId);
    }

    public static void setBackgroundDrawable(View view, int resourceId, Context context) {
        // Padding is saved and restored because a background with its own padding, such as a
        // nine-patch, replaces the view's padding.
        int left = view.getPaddingLeft();
        int right = view.getPaddingRight();
        int top = view.getPaddingTop();
        int bottom = view.getPaddingBottom();

        view.setBackground(ContextCompat.getDrawable(context, resourceId));
        view.setPadding(left, top, right, bottom);
    }

    /**
     * Returns the display density factor, e.g. 2.0 on a 320 dpi screen, or 0 when activity is
     * null.
     */
    public static float getPxDensity(Activity activity) {
        if (activity != null) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            return metrics.density;
        }
        return 0;
    }

}
