// Stand-in for Android-Image-Cropper's CropImageActivity (not served here): without a crop screen, it decodes the
// source image, crops the largest centred area of the asked aspect ratio, writes it in the asked format and
// quality to the output Uri (or a cache file) and finishes with RESULT_OK; on failure with RESULT_CANCELED.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Unlike the library's activity, which shows an interactive crop screen, this one crops at once
 * without user input. On failure it returns RESULT_CANCELED, where the library sets an error
 * result code and passes the exception.
 */
public class CropImageActivity extends Activity {
    private static final String TAG = "CropImageActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent.getCharSequenceExtra(CropImage.EXTRA_TITLE) != null) {
            setTitle(intent.getCharSequenceExtra(CropImage.EXTRA_TITLE));
        }
        try {
            Uri output = crop(intent);
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT, output));
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Cannot crop image", e);
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private Uri crop(Intent intent) throws IOException {
        Uri source = intent.getParcelableExtra(CropImage.EXTRA_SOURCE);
        Bitmap bitmap;
        try (InputStream in = ContentResolver.SCHEME_FILE.equals(source.getScheme())
                ? new FileInputStream(source.getPath()) : getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + source);
        }
        int aspectX = intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 0);
        int aspectY = intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            if ((long) width * aspectY > (long) height * aspectX) {
                width = Math.max(1, height * aspectX / aspectY);
            } else {
                height = Math.max(1, width * aspectY / aspectX);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                (bitmap.getHeight() - height) / 2, width, height);
        Bitmap.CompressFormat format = Bitmap.CompressFormat.valueOf(
                intent.hasExtra(CropImage.EXTRA_FORMAT) ? intent.getStringExtra(CropImage.EXTRA_FORMAT) : "JPEG");
        Uri output = intent.getParcelableExtra(CropImage.EXTRA_OUTPUT);
        if (output == null) {
            output = Uri.fromFile(File.createTempFile("cropped", format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".png",
                    getCacheDir()));
        }
        try (OutputStream out = ContentResolver.SCHEME_FILE.equals(output.getScheme())
                ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
            if (!cropped.compress(format, intent.getIntExtra(CropImage.EXTRA_QUALITY, 90), out)) {
                throw new IOException("Cannot write " + output);
            }
        }
        return output;
    }
}
