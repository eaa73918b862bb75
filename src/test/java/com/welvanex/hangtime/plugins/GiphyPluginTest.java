package com.welvanex.hangtime.plugins;

import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.activity.hangscontainer.HangsContainerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.welvanex.hangtime.plugins.PluginTestSupport.aboveBottomBar;
import static com.welvanex.hangtime.plugins.PluginTestSupport.enterHang;
import static com.welvanex.hangtime.plugins.PluginTestSupport.lastToss;
import static com.welvanex.hangtime.plugins.PluginTestSupport.shown;
import static com.welvanex.hangtime.plugins.PluginTestSupport.shows;
import static com.welvanex.hangtime.plugins.PluginTestSupport.signIn;
import static com.welvanex.hangtime.plugins.PluginTestSupport.tapPaletteButton;
import static com.welvanex.hangtime.plugins.PluginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** In a hang, the palette's GIF button shows the GIFs Giphy finds for the plugin's first search; one picked with a meme text is posted, kept and shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class, qualifiers = "w360dp-h640dp-xhdpi")   // a phone-sized screen, 1280 high
public class GiphyPluginTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();   // before the Application reads the setting
    }

    @Test
    public void postsAGifWithAMemeText() throws Exception {
        signIn("demo@example.com", "demo12345");
        HangsContainerActivity activity = enterHang("3002", "Lounge");

        tapPaletteButton(activity, R.id.action_button_giphy);
        RecyclerView grid = shown(activity, R.id.giphy_preview_recycler_view);
        waitFor(() -> grid.getChildCount() > 0);
        // the plugin's settings name the key and the first search ("concert")
        assertTrue(TestServer.get().requests().contains("GET /v1/gifs/search?api_key=standin-giphy-key&q=concert&limit=25&offset=0"));

        grid.getChildAt(0).performClick();
        // once the picked GIF is in the preview and laid out, its meme page's field and Send lie above the bottom bar
        ImageView preview = shown(activity, R.id.gif_preview);
        waitFor(() -> preview.getDrawable() != null && !preview.getRootView().isLayoutRequested());
        assertTrue(aboveBottomBar(activity, activity.findViewById(R.id.meme_edit_text)) && aboveBottomBar(activity, activity.findViewById(R.id.post_button)));
        ((EditText) shown(activity, R.id.meme_edit_text)).setText("ENCORE!");
        activity.findViewById(R.id.meme_location_top_button).performClick();
        activity.findViewById(R.id.post_button).performClick();

        waitFor(() -> lastToss("3002", "giphy") != null && lastToss("3002", "giphy").toString().contains("ENCORE!"));
        JsonObject data = lastToss("3002", "giphy").getAsJsonObject("toss_data");
        assertEquals("ENCORE!", data.get("meme_text").getAsString());
        assertEquals("top", data.get("meme_location").getAsString());
        assertTrue(data.toString().contains("/media/giphy/g1"));
        waitFor(() -> shows(activity, "ENCORE!"));
    }
}
