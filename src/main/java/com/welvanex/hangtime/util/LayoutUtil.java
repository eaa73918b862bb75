package com.welvanex.hangtime.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.view.GlideApp;
import com.welvanex.hangtime.view.PaddedDividerItemDecoration;

/**
 * Static helpers for animations, unit conversion, the soft keyboard, image loading and list
 * dividers. The screen size is cached in static fields and shared by every caller.
 */
public class LayoutUtil {

    private final static String TAG = "LayoutUtil";

    // -------------------------------------------------------
    // Animations methods
    // -------------------------------------------------------

    /**
     *  fadeIn - A convenience animation method that wraps the loading of it into the
     *  method. This method will execute immediately and then there will need to be an
     *  immediate animationListener on the view, otherwise it's best taken care of in
     *  one of the other methods here in the class.
     * */
    public static void fadeIn(Context context, View toLayout) {
        // Visibility is left unchanged, so a view that is GONE or INVISIBLE stays hidden while the
        // fade runs.
        LayoutUtil.fadeIn(context, toLayout, false);
    }

    /**
     * With updateVisibilityOn the view is made VISIBLE before the animation starts, so the fade-in
     * is actually drawn.
     */
    public static void fadeIn(Context context, View toLayout, boolean updateVisibilityOn) {
        Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in_fast);
        if (updateVisibilityOn) {
            toLayout.setVisibility(View.VISIBLE);
        }
        toLayout.startAnimation(fadeIn);
    }

    /**
     *  fadeOut - A convenience animation method that wraps the loading of it into the
     *  method. This method will execute immediately and then there will need to be an
     *  immediate animationListener on the view, otherwise it's best taken care of in
     *  one of the other methods here in the class.
     * */
    public static void fadeOut(Context context, final View view) {
        // The view's visibility is not changed when the fade ends.
        LayoutUtil.fadeOut(context, view, false);
    }

    public static void fadeOut(Context context, final View view, boolean hideAfterAnim) {
        Animation fadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out_very_fast);
        // Only when hideAfterAnim is set does the end of the fade set the view to GONE, so it
        // stops taking layout space.
        if (hideAfterAnim) {
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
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
        view.startAnimation(fadeOut);
    }

    // -------------------------------------------------------
    // Dimension methods
    // -------------------------------------------------------

    /**
     * getStatusBarHeight - Returns the height of the status bar in pixels
     *
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's own dimen by name. An id of 0 means it was not found, and 0 is
        // returned instead of throwing.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Screen height statically stored since we'll visit it multiple times
     */
    static private int screenHeight = 0;

    /**
     * getScreenHeight - Returns the screen height in pixels
     *
     * @param context
     * @return
     */

    public static int getScreenHeight(Context context) {
        // The size is read on every call with a non-null context and cached, so a null context
        // returns the last value read. With a null context and nothing cached, 0 is returned.
        if (context != null) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenHeight = size.y;
        }
        return screenHeight;
    }

    /** Screen width statically stored since we'll visit it multiple times */
    static private int screenWidth = 0;

    /**
     * getScreenWidth - Returns the screen widith in pixels
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        // Same caching rule as the height: the last width read is kept, and a null context with
        // nothing cached gives 0.
        if (context != null) {
            Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
        }
        return screenWidth;
    }

    /**
     * Divides by density and rounds, e.g. 300 px at density 2.0 gives 150 dp, and 3 px gives 1.5,
     * rounded to 2. Negative values, such as the -1 and -2 of MATCH_PARENT and WRAP_CONTENT, are
     * returned unchanged.
     */
    public static int pixelToDp(Context context, int pixels) {
        Resources r = context.getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        if (pixels >= 0)
            return Math.round(pixels / metrics.density);
        return pixels;
    }

    /**
     * Same conversion, but the density comes from the activity's default display metrics, not from
     * the resources.
     */
    public static int pixelToDp(Activity activity, int pixels) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        if (pixels >= 0)
            return Math.round(pixels / metrics.density);
        return pixels;
    }

    /**
     * Multiplies by density and rounds, e.g. 16 dp at density 2.625 gives 42 px. Negative values
     * are returned unchanged.
     */
    public static int dpToPixel(Context context, int dp) {
        Resources r = context.getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        if (dp >= 0)
            return Math.round(dp * metrics.density);
        return dp;
    }

    /**
     * Same as above, with the density taken from the activity's default display.
     */
    public static int dpToPixel(Activity activity, int dp) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        if (dp >= 0)
            return Math.round(dp * metrics.density);
        return dp;
    }

    /**
     * Uses density, not scaledDensity, so the user's font scale is not applied: 14 sp at density
     * 3.0 is 42 px at any font size.
     */
    public static int spToPixel(Context context, int sp) {
        Resources r = context.getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        if (sp >= 0)
            return Math.round(sp * metrics.density);
        return sp;
    }

    // -------------------------------------------------------
    // Layout methods
    // -------------------------------------------------------

    /**
     * popView - Quick and easy toaster used in place of Toaster when there isn't
     * enough information to show the real value and you don't want to display toaster
     * on every update one after the other.
     *
     * @param toast
     * @param lengthInMilleseconds
     */
    public static void popView(final View toast, long lengthInMilleseconds) {
        if (toast != null) {

            // A view that is not attached to a parent is not shown.
            if (toast.getParent() == null) {
                return;
            }

            // A view that is already visible returns early, so repeated calls do not restart the
            // fade or stack timers.
            if (toast.getVisibility() == View.VISIBLE) {
                return;
            }

            toast.setVisibility(View.VISIBLE);
            LayoutUtil.fadeIn(toast.getContext(), toast);

            // Handler() binds to the calling thread's looper, so this must be called from a looper
            // thread such as the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The parent is checked again because the view may have been detached during
                    // the delay.
                    if (toast != null && toast.getParent() != null) {
                        LayoutUtil.fadeOut(toast.getContext(), toast);
                        toast.setVisibility(View.GONE);
                    }
                }
            }, lengthInMilleseconds);

        }
    }

    /**
     * hideKeyboard - A very simple and easy way to hide the keyboard, from an
     * activity.
     *
     * @param activity
     */
    public static void hideKeyboard(Activity activity) {
        // Hiding needs the window token of the focused view. With nothing focused, no request is
        // made.
        if (activity == null) { return; }
        // Check if no view has focus:
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * hideKeyboard - A very simple and easy way to hide the keyboard, from a dialog.
     *
     * @param dialog
     */
    public static void hideKeyboard(Dialog dialog, Context context) {
        // The dialog has its own window, so focus is read from the dialog and not from an
        // activity.
        if (dialog == null || context == null) { return; }
        // Check if no view has focus:
        View view = dialog.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * showKeyboard - A very simple and easy way to show the keyboard for an edit text,
     * from an activity.
     *
     * @param activity
     * @param editText
     */
    public static void showKeyboard(Activity activity, EditText editText) {
        // A null edit text or activity makes no request.
        if (editText == null) { return; }
        if (activity == null) { return; }
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not made directly by the user.
        inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * --------------------------------------------------------------------------------------------
     * setRefreshing - Handling calls to setRefreshing in swipe layout and harden it by adding the
     * post.
     *
     * @param swipeRefreshLayout
     * @param isRefreshing
     */
    public static void setRefreshing(
            final SwipeRefreshLayout swipeRefreshLayout, final boolean isRefreshing) {

        if (swipeRefreshLayout == null) {
            return;
        }

        // Posting runs the change on the layout's UI thread after the current message, so callers
        // on any thread, or before layout, do not touch the view directly.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(isRefreshing);
            }
        });
    }

    // -------------------------------------------------------
    // getBitmapFromView
    // - takes a view, creates a bitmap and draws the view on
    // top of the bitmap, returning the bitmap
    // -------------------------------------------------------

    public static Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        //Get the view's background
        Drawable bgDrawable =view.getBackground();
        // The background is drawn first and the view on top of it. With no background, the bitmap
        // is filled black, so transparent areas come out black. The view must already be laid out,
        // because createBitmap throws for a zero width or height.
        if (bgDrawable!=null)
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        else
            //does not have background drawable, then draw black background on the canvas
            canvas.drawColor(Color.BLACK);
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }

    /**
     * Scales the source to the target width, centres it vertically and clips it to a rounded
     * rectangle. For example, a 1000x500 source into 400x300 gives scale 0.4 and a scaled height
     * of 200. The image is shifted down by 50, and CLAMP repeats the edge rows into the 50 px
     * bands above and below.
     */
    public static Bitmap cropRoundedRectangle(Bitmap sourceBitmap, int targetWidth, int targetHeight, int cornerRadius) {
        // Create a new bitmap with target dimensions
        Bitmap croppedBitmap = Bitmap.createBitmap(targetWidth, targetHeight, sourceBitmap.getConfig());

        // Calculate scale and position for cropping
        float scaleX = (float)targetWidth / sourceBitmap.getWidth();
        // The same factor is used on both axes. A taller source is therefore cropped top and
        // bottom, and the height is not matched to the target.
        float scaleY = scaleX; // Maintain aspect ratio
        float scaledHeight = sourceBitmap.getHeight() * scaleY;

        // Create matrix for scaling and centering
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, 0, 0);
        // postTranslate applies after the scale, so the offset is in target pixels.
        matrix.postTranslate(0, targetHeight/2f - scaledHeight/2f); // Center vertically

        // Create a shader to handle the drawing
        BitmapShader shader = new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);

        // Paint for drawing
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);

        // Canvas for drawing on the croppedBitmap
        Canvas canvas = new Canvas(croppedBitmap);

        // Draw rounded rectangle
        RectF rect = new RectF(0, 0, targetWidth, targetHeight);
        // Nothing is drawn outside the rounded rectangle, so the corners keep the new bitmap's
        // initial pixels.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        return croppedBitmap;
    }

    // -------------------------------------------------------
    // setItemDecorator
    // -------------------------------------------------------

    public static void setItemDecorator(Context context, RecyclerView recyclerView, LinearLayoutManager linearLayoutManager) {

        // Create and add padded divider item decorator.
        final int padding =
                Math.round(context.getResources()
                        .getDimension(R.dimen.activity_horizontal_margin));

        // The padding is activity_horizontal_margin rounded to whole pixels.
        final PaddedDividerItemDecoration paddedDividerItemDecoration =
                new PaddedDividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation(), padding);

        // Check the ContextCompat.getDrawable to make sure it returns new objects and not
        // a cached (and potentially thread-blocking) drawable object.
        final Drawable listDivider = ContextCompat.getDrawable(context, R.drawable.white_line_separator);
        paddedDividerItemDecoration.setDrawable(listDivider);
        // Each call adds another decoration. Calling this twice on one RecyclerView draws every
        // divider twice.
        recyclerView.addItemDecoration( paddedDividerItemDecoration );
    }

    public static void setItemDecoratorWithAvatar(Context context, RecyclerView recyclerView, LinearLayoutManager linearLayoutManager) {

        // Create and add padded divider item decorator.
        final int padding =
                Math.round(context.getResources()
                       .getDimension(R.dimen.activity_horizontal_margin));

        final int avatarPadding =
                Math.round(context.getResources()
                        .getDimension(R.dimen.list_icon_size));

        // The first inset is two margins plus the icon size, e.g. a 16 px margin and a 40 px icon
        // give 72, so the divider clears the avatar column.
        final PaddedDividerItemDecoration paddedDividerItemDecoration =
                new PaddedDividerItemDecoration(
                        recyclerView.getContext(),
                        linearLayoutManager.getOrientation(), padding*2+avatarPadding, padding);

        // Check the ContextCompat.getDrawable to make sure it returns new objects and not
        // a cached (and potentially thread-blocking) drawable object.
        final Drawable listDivider = ContextCompat.getDrawable(context, R.drawable.white_line_separator);
        paddedDividerItemDecoration.setDrawable(listDivider);
        recyclerView.addItemDecoration( paddedDividerItemDecoration );
    }

    public static void setItemDecoratorWithVideoIcon(Context context, RecyclerView recyclerView, LinearLayoutManager linearLayoutManager) {

        // Create and add padded divider item decorator.
        final int padding =
                Math.round(context.getResources()
                        .getDimension(R.dimen.activity_horizontal_margin));

        final int avatarPadding =
                Math.round(context.getResources()
                        .getDimension(R.dimen.list_16_9_width_icon_size));

        // Same as the avatar variant, but the icon term is the 16:9 icon width.
        final PaddedDividerItemDecoration paddedDividerItemDecoration =
                new PaddedDividerItemDecoration(
                        recyclerView.getContext(),
                        linearLayoutManager.getOrientation(), padding*2+avatarPadding, padding);

        // Check the ContextCompat.getDrawable to make sure it returns new objects and not
        // a cached (and potentially thread-blocking) drawable object.
        final Drawable listDivider = ContextCompat.getDrawable(context, R.drawable.white_line_separator);
        paddedDividerItemDecoration.setDrawable(listDivider);
        recyclerView.addItemDecoration( paddedDividerItemDecoration );
    }

    // -------------------------------------------------------
    // setCenterCircleCropImage
    // -------------------------------------------------------

    public static void setCenterCircleCropImage( ImageView imageView, String imageUrl ) {

        AppLog.d(TAG, "(setCenterCircleCropImage) called with url: " + imageUrl);

        // A null url starts no load, and the view keeps whatever it showed before.
        if (imageUrl != null) {
            // Transforms apply in order: the image is first cropped to fill, then cut to a circle.
            GlideApp.with(imageView.getContext())
                    .load(imageUrl)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transforms(new CenterCrop(), new CircleCrop())
                    .into(imageView);
        }

    }

    // -------------------------------------------------------
    // setFitCenterImage
    // -------------------------------------------------------

    public static void setFitCenterImage(ImageView imageView, String imageUrl ) {


        AppLog.d(TAG, "(setCenterCropImage) called with url: " + imageUrl);

        GlideApp.with(imageView.getContext())
                .load(imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .fitCenter()
                .into(imageView);

    }

    /**
     * Tries the large url first and falls back to the small one. The default drawable is the error
     * image for both loads.
     */
    public static void setFitCenterImageWithError(final ImageView imageView,
                                                    final String imageLArgeUrl,
                                                    final String imageSmallUrl,
                                                    Drawable defaultImaage ) {

        AppLog.d(TAG, "(setCenterCropImageWithDefault) called with url: " + imageLArgeUrl);

        GlideApp.with(imageView.getContext())
                .load(imageLArgeUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .error(defaultImaage)
                .fitCenter()
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Posting starts the fallback after this callback returns, because Glide
                        // does not allow starting a load on the same target from inside a request
                        // listener.
                        new Handler().post(() ->
                                GlideApp.with(imageView.getContext())
                                        .load(imageSmallUrl)
                                        .transition(DrawableTransitionOptions.withCrossFade())
                                        .error(defaultImaage)
                                        .fitCenter()
                                        .into(imageView));
                        // Returning false lets Glide show the error drawable until the small image
                        // arrives.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        imageView.setImageDrawable(resource);
                        // Returning true marks the result as handled. Glide then skips its target,
                        // so the drawable is set directly without the cross-fade.
                        return true;
                    }
                })
                .into(imageView);

    }

    // -------------------------------------------------------
    // setCenterCropImage
    // -------------------------------------------------------

    public static void setCenterCropImage( ImageView imageView, String imageUrl ) {

        AppLog.d(TAG, "(setCenterCropImage) called with url: " + imageUrl);

        GlideApp.with(imageView.getContext())
                .load(imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transforms(new CenterCrop())
                .into(imageView);

    }

    public static void setGlideImageCrossFade( ImageView imageView, String imageUrl ) {

        AppLog.d(TAG, "(setGlideImageCrossFade) called for url: " + imageUrl);

        GlideApp.with(imageView.getContext())
                .load(imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);

    }

    /**
     * Scales with fitCenter. On success the background is cleared, so a background placeholder
     * shows only until the image arrives.
     */
    public static void setGlideImageCrossFadewCenterCrop( ImageView imageView, String imageUrl) {

        AppLog.d(TAG, "(setGlideImageCrossFade) called for url: " + imageUrl);

        GlideApp.with(imageView.getContext())
                .load(imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .fitCenter()
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (imageView != null) {
                            imageView.setBackground(null);
                        }
                        // Returning false lets Glide still set the image with the cross-fade.
                        return false;
                    }
                })
                .into(imageView);

    }

    // -------------------------------------------------------
    // setLayoutMarginStart
    // -------------------------------------------------------

    /**
     * Sets the margin start
     * @param view
     * @param marginStart
     */
    public static void setLayoutMarginStart(View view, int marginStart) {
        // The cast throws ClassCastException unless the parent uses MarginLayoutParams. No layout
        // is requested here, so the new margin shows on the next layout pass.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMarginStart(marginStart);
    }

    /**
     * Sets the margin end
     * @param view
     * @param marginEnd
     */
    public static void setLayoutMarginEnd(View view, int marginEnd) {
        // Same cast rule and deferred effect as setLayoutMarginStart.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        layoutParams.setMarginEnd(marginEnd);
    }

    // -------------------------------------------------------
    // setBackgroundDrawable
    // sets the background and restores the view's padding
    // -------------------------------------------------------

    public static void setBackgroundDrawable(View view, int drawableId, Context context) {
        // setBackground can replace the padding with the drawable's own padding, so all four
        // values are read first and restored afterwards. They are read and restored as absolute
        // left and right sides.
        final int paddingStart = view.getPaddingLeft();
        final int paddingTop = view.getPaddingTop();
        final int paddingBottom = view.getPaddingBottom();
        final int paddingEnd = view.getPaddingRight();

        view.setBackground(ContextCompat.getDrawable(context, drawableId));

        view.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
    }

    public static float getPxDensity(Activity activity) {
        if (activity != null) {
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            return metrics.density;
        }
        // 0 is returned for a null activity, so callers that divide by this value must check for
        // it.
        return 0;
    }

}
