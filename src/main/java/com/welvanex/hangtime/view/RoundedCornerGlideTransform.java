/*
 * Rounds the chosen corners of a Glide bitmap and leaves a transparent margin by filling a rounded
 * path with a shader of the source. equals, hashCode and updateDiskCacheKey all use the margin,
 * the radius and the four flags packed by cornerBits, so equal settings share cached results.
 */
package com.welvanex.hangtime.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the chosen corners of an image with the given radius (pixels)
 * and leaves a transparent margin of the given width around it. Corners that are not chosen stay
 * square.
 */
public class RoundedCornerGlideTransform extends BitmapTransformation {

    private static final String ID = "com.welvanex.hangtime.view.RoundedCornerGlideTransform";

    private final int mMargin;
    private final int mRadius;
    private final boolean mTopLeft;
    private final boolean mTopRight;
    private final boolean mBottomLeft;
    private final boolean mBottomRight;

    public RoundedCornerGlideTransform(int margin, int radius, boolean topLeft, boolean topRight,
                                       boolean bottomLeft, boolean bottomRight) {
        mMargin = margin;
        mRadius = radius;
        mTopLeft = topLeft;
        mTopRight = topRight;
        mBottomLeft = bottomLeft;
        mBottomRight = bottomRight;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The result has the source's size; ARGB_8888 gives room for the transparent corners and
        // margin.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Marks the bitmap as having alpha so the undrawn corners and margin stay transparent.
        result.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader paints each source pixel at its own position, so filling the path copies the
        // image inside it.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        float r = mRadius;
        // Radii per corner in the order Path expects: top-left, top-right, bottom-right, bottom-left.
        float[] radii = {
                mTopLeft ? r : 0, mTopLeft ? r : 0,
                mTopRight ? r : 0, mTopRight ? r : 0,
                mBottomRight ? r : 0, mBottomRight ? r : 0,
                mBottomLeft ? r : 0, mBottomLeft ? r : 0};
        Path path = new Path();
        // The rectangle is inset by mMargin on each side: width 100, height 60 and margin 4 span
        // 4..96 by 4..56. Pixels outside the path are not drawn.
        path.addRoundRect(new RectF(mMargin, mMargin, width - mMargin, height - mMargin), radii, Path.Direction.CW);

        Canvas canvas = new Canvas(result);
        canvas.drawPath(path, paint);
        // Detaches the canvas from the returned bitmap.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RoundedCornerGlideTransform)) {
            return false;
        }
        RoundedCornerGlideTransform other = (RoundedCornerGlideTransform) o;
        return mMargin == other.mMargin && mRadius == other.mRadius && cornerBits() == other.cornerBits();
    }

    @Override
    public int hashCode() {
        // Example: margin 2, radius 8, top-left and bottom-right give cornerBits 9, so
        // ID.hashCode() + 31 * 2137.
        return ID.hashCode() + 31 * (mMargin * 1000 + mRadius * 16 + cornerBits());
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        // Margin, radius and corner bits as three 4-byte ints, so a change to any of them changes
        // the disk cache key.
        messageDigest.update(ByteBuffer.allocate(12).putInt(mMargin).putInt(mRadius).putInt(cornerBits()).array());
    }

    private int cornerBits() {
        // Each corner has its own bit, so top-left and bottom-right give 1 | 8 = 9.
        return (mTopLeft ? 1 : 0) | (mTopRight ? 2 : 0) | (mBottomLeft ? 4 : 0) | (mBottomRight ? 8 : 0);
    }
}
