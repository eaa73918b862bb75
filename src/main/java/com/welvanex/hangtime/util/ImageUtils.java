/*
 * Static helpers for local images and media URIs. They read an image's size and MIME type without
 * decoding its pixels, decode a downsampled bitmap, write a compressed bitmap to a file, resolve a
 * URI's MIME type or file path, and classify a URI as image or video by its MIME prefix.
 * Bounds-only decoding with inJustDecodeBounds comes before any full decode, and ImageInfo carries
 * the width, height and MIME type read that way. isContentImage and isContentVideo both go through
 * getMimeType.
 */
package com.welvanex.hangtime.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    private static final String TAG = ImageUtils.class.getSimpleName();

    /**
     * Holds the bounds-only decode results. BitmapFactory reports -1 for width and height when the
     * file cannot be decoded, and those values pass through unchanged.
     */
    public static class ImageInfo {
        private int mWigth;
        private int mHeight;
        private String mMimeType;

        public ImageInfo(int wigth, int height, String mimeType) {
            mWigth = wigth;
            mHeight = height;
            mMimeType = mimeType;
        }

        public int getWigth() {
            return mWigth;
        }

        public int getHeight() {
            return mHeight;
        }

        public String getMimeType() {
            return mMimeType;
        }

        @Override
        public String toString() {
            return "ImageInfo{" +
                    "mWigth=" + mWigth +
                    ", mHeight=" + mHeight +
                    ", mMimeType='" + mMimeType + '\'' +
                    '}';
        }
    }


    /**
     * The first pass reads only the dimensions, and the second decodes with the computed
     * inSampleSize. With both targets given, the smaller integer ratio is used so neither side
     * drops below its target: 4000x3000 to 1000x1000 gives min(4,3) = 3. With one target,
     * Math.ceil receives an already-truncated int quotient, so 2500/1000 gives 2. BitmapFactory
     * treats values of 1 or less as 1 and rounds others down to a power of two.
     */
    public static Bitmap readResizeImage(final String imageFile, final int width, final int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(imageFile, options);

        final int originalWidth = options.outWidth;
        final int originalHeight = options.outHeight;

        int inSampleSize = 1;

        if (width > 0) {
            if (height > 0) {
                inSampleSize = Math.min(originalWidth/width,originalHeight/height);
            } else {
                inSampleSize = (int) Math.ceil(originalWidth/width);
            }
        } else if (height > 0) {
            inSampleSize = (int) Math.ceil(originalHeight/height);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;

        return BitmapFactory.decodeFile(imageFile, options);
    }

    /**
     * Overwrites the file rather than appending. An IOException is logged and swallowed, so the
     * caller gets no failure signal.
     */
    public static void saveCompressedImage(Bitmap bitmap, File filePath, Bitmap.CompressFormat compressFormat, int quality) {
        try {
            FileOutputStream out = new FileOutputStream(filePath, false);
            bitmap.compress(compressFormat, quality, out);

            out.flush();
            out.close();
        } catch (IOException e) {
            AppLog.e(TAG, "(saveCompressedImage)", e);
        }
    }

    /**
     * Always returns an ImageInfo, even when decoding fails, so callers must check the width,
     * height and MIME type themselves.
     */
    public static ImageInfo getLocalImageInfo(String imageFile) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(imageFile, options);

        final int originalWidth = options.outWidth;
        final int originalHeight = options.outHeight;
        final String mimeType = options.outMimeType;

        AppLog.d(TAG, String.format("Image info - Path: %1$s, width: %2$d, height: %3$d, mimeType: %4$s",
                                    imageFile, originalWidth, originalHeight, mimeType));
        return new ImageInfo(originalWidth, originalHeight, mimeType);
    }

    /**
     * Opens the URI read-only and closes the descriptor in finally, even if decoding throws.
     * Returns null only when the descriptor cannot be opened.
     */
    public static ImageInfo getLocalImageInfo(Uri imageUri, Context context) {

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;

            ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(imageUri, "r");
            try {
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
            } finally {
                try {
                    parcelFileDescriptor.close();
                } catch (IOException e) {
                    AppLog.e(TAG, "(getLocalImageInfo)", e);
                }
            }

            final int originalWidth = options.outWidth;
            final int originalHeight = options.outHeight;
            final String mimeType = options.outMimeType;

            AppLog.d(TAG, String.format("Image info - Path: %1$s, width: %2$d, height: %3$d, mimeType: %4$s",
                    imageUri.getPath(), originalWidth, originalHeight, mimeType));

            return new ImageInfo(originalWidth, originalHeight, mimeType);
        } catch (FileNotFoundException e) {
            AppLog.e(TAG, "(getLocalImageInfo) - Cannot get image Info", e);
            return null;
        }
    }

    /**
     * content URIs ask the ContentResolver. Any other scheme uses the lowercased extension taken
     * from the URI string, so "photo.JPG" maps like "jpg". Returns null for a null URI or an
     * unknown type.
     */
    public static String getMimeType(Uri uri, Context context) {

        String mimeType = null;

        if (uri != null) {
            if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                mimeType = context.getContentResolver().getType(uri);
            } else {
                String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            }
        }

        return mimeType;
    }

    /**
     * file URIs return their path directly. content URIs read the DATA column of the first row
     * returned by the resolver. Other schemes are logged and give null.
     */
    public static String getFile(Uri uri, Context context) {

        AppLog.d(TAG, String.format("(getFile) - Uri: %1$s", uri));

        if (uri != null) {
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {

                String[] filePathColumn = { MediaStore.MediaColumns.DATA };

                Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
                try {
                    cursor.moveToFirst();

                    int column_index = cursor.getColumnIndex(filePathColumn[0]);
                    String picturePath = cursor.getString(column_index);

                    return picturePath;
                } finally {
                    cursor.close();
                }

            } else {
                AppLog.e(TAG, String.format("(getFile) - Unexpected scheme: %1$s", uri.getScheme()));
            }
        }

        return null;
    }

    /**
     * True only when the MIME type begins with "image", for example "image/jpeg". A null URI or an
     * unresolved type gives false.
     */
    public static boolean isContentImage(Uri uri, Context context) {

        boolean isImage = false;

        if (uri != null) {
            String mimeType = getMimeType(uri, context);
            isImage = mimeType != null && mimeType.startsWith("image");
        }

        return isImage;
    }

    /**
     * Same as isContentImage but matches the prefix "video", for example "video/mp4".
     */
    public static boolean isContentVideo(Uri uri, Context context) {

        boolean isImage = false;

        if (uri != null) {
            String mimeType = getMimeType(uri, context);
            isImage = mimeType != null && mimeType.startsWith("video");
        }

        return isImage;

    }


}
