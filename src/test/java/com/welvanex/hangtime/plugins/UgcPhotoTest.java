/*
 * Posts a photo through the UGC plugin in a Robolectric hang screen against the test server. The
 * test registers a gallery activity and grants the storage permission, then writes a JPEG to the
 * cache. It answers the pick intent with that file's Uri and runs the real CropImageActivity on
 * the crop intent, feeding its result back. After a caption is typed and the toss posted, it
 * checks the toss's fields, the stored image and the upload count. Finally it waits for the
 * caption on screen.
 */
package com.welvanex.hangtime.plugins;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.activity.hangscontainer.HangsContainerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static com.welvanex.hangtime.plugins.PluginTestSupport.enterHang;
import static com.welvanex.hangtime.plugins.PluginTestSupport.lastToss;
import static com.welvanex.hangtime.plugins.PluginTestSupport.shows;
import static com.welvanex.hangtime.plugins.PluginTestSupport.signIn;
import static com.welvanex.hangtime.plugins.PluginTestSupport.tapPaletteButton;
import static com.welvanex.hangtime.plugins.PluginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A photo picked in the host's gallery is cropped, uploaded to the presigned storage and posted; the toss shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class, qualifiers = "w411dp-h891dp")   // a phone-sized screen
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UgcPhotoTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();   // before the Application reads the setting
    }

    /**
     * The one-element array lets the lambda keep the intent it found. Robolectric's
     * getNextStartedActivityForResult removes the entry it returns, so calls in a row yield the
     * started activities in order.
     */
    private static ShadowActivity.IntentForResult nextForResult(Activity activity) {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        return next[0];
    }

    @Test
    public void postsAPhotoFromTheGallery() throws Exception {
        signIn("demo@example.com", "demo12345");
        HangsContainerActivity activity = enterHang("3002", "Lounge");

        // the host's part: a gallery app and the storage permission
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "host.gallery";
        gallery.activityInfo.name = "host.gallery.Pick";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).setType("image/*"), gallery);
        // Granted ahead of time so the app goes straight to the pick without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(activity.getCacheDir(), "beach.jpg");
        // A 320×240 plain-colour bitmap, saved as a quality-90 JPEG, is the photo the gallery
        // hands back.
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(250, 160, 60));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        tapPaletteButton(activity, R.id.action_button_ugc);
        ShadowActivity.IntentForResult pick = nextForResult(activity);
        // The gallery's answer: RESULT_OK with the file's Uri as data.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        ShadowActivity.IntentForResult crop = nextForResult(activity);
        assertEquals(CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The cropper really runs on the app's intent. Its own result code and result intent, read
        // from its shadow, are passed back as the crop result.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        PluginTestSupport.shown(activity, R.id.ugc_image_preview);   // the cropped photo, resized for the toss and the jumbotron
        ((EditText) PluginTestSupport.shown(activity, R.id.meme_edit_text)).setText("Sunset!");
        activity.findViewById(R.id.ugc_post_button).performClick();

        // Matching the caption ties the wait to this post rather than to any earlier UGC toss.
        waitFor(() -> lastToss("3002", "ugc-photo-video") != null && lastToss("3002", "ugc-photo-video").toString().contains("Sunset!"));
        JsonObject data = lastToss("3002", "ugc-photo-video").getAsJsonObject("toss_data");
        assertEquals("photo", data.get("content_type").getAsString());
        assertEquals("Sunset!", data.get("meme_text").getAsString());
        String still = data.getAsJsonObject("still").get("url").getAsString();
        String original = data.getAsJsonObject("original").get("url").getAsString();
        // Both images are stored under media/ugc/ on the test server, as the still (1_still_) and
        // the original (1_orig_).
        assertTrue(still, still.startsWith(TestServer.get().baseUrl() + "media/ugc/1_still_"));
        assertTrue(original, original.startsWith(TestServer.get().baseUrl() + "media/ugc/1_orig_"));
        // The store key is the URL with baseUrl and "media/" removed. For example, baseUrl +
        // "media/ugc/1_orig_x" gives "ugc/1_orig_x".
        assertNotNull(TestServer.get().store().file(original.substring(TestServer.get().baseUrl().length() + "media/".length())));
        // Exactly two "POST /" requests must reach the server, as many as the images uploaded,
        // still and original.
        assertEquals(2, TestServer.get().requests().stream().filter(r -> r.equals("POST /")).count());
        waitFor(() -> shows(activity, "Sunset!"));
    }
}
