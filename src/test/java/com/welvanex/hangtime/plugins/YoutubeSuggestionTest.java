package com.welvanex.hangtime.plugins;

import com.google.api.services.youtube.model.Video;
import com.google.api.services.youtube.model.VideoSnippet;
import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.R;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.activity.hangscontainer.HangsContainerActivity;
import com.welvanex.hangtime.framework.managers.HangManager;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.manager.AccountManager;
import com.welvanex.hangtime.player.SyncYouTubeMediaPlayer;
import com.welvanex.hangtime.plugins.youtube.api.YoutubeSuggestionRepository;
import com.welvanex.hangtime.plugins.youtube.models.YoutubeVideoResponse;
import com.welvanex.hangtime.plugins.youtube.toss.YoutubeSuggestionToss;
import com.welvanex.hangtime.plugins.youtube.toss.YoutubeSuggestionTossData;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static com.welvanex.hangtime.plugins.PluginTestSupport.enterHang;
import static com.welvanex.hangtime.plugins.PluginTestSupport.lastToss;
import static com.welvanex.hangtime.plugins.PluginTestSupport.shown;
import static com.welvanex.hangtime.plugins.PluginTestSupport.shows;
import static com.welvanex.hangtime.plugins.PluginTestSupport.signIn;
import static com.welvanex.hangtime.plugins.PluginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A video found page by page through the YouTube Data API is suggested to the hang; the suggestion drops on the jumbotron, where the remote holder plays it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class, qualifiers = "w411dp-h891dp")   // a phone-sized screen
public class YoutubeSuggestionTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();   // before the Application reads the setting
    }

    @Test
    public void suggestsAVideoThatTheRemoteHolderPlays() throws Exception {
        // riley's couch suggests videos (its YouTube plugin is in suggestion mode); riley owns it
        signIn("riley@example.com", "riley12345");
        HangsContainerActivity activity = enterHang("3003", "Riley's couch");
        server.StandInServer stub = TestServer.get();
        HangManager.getInstance().requestRemote();
        waitFor(() -> HangManager.getInstance().getCurrentRemoteHolder() != null
                && AccountManager.getInstance().isCurrentUserId(HangManager.getInstance().getCurrentRemoteHolder().userId));

        // the search pages as the guide's YouTube tab reads them
        YoutubeSuggestionRepository youtube = YoutubeSuggestionRepository.getInstance("Hangtime");
        YoutubeVideoResponse first = youtube.createYoutubeSearchObservable("summer stage", null, 2).blockingGet();
        assertEquals(2, first.getVideoList().size());
        YoutubeVideoResponse second = youtube.createYoutubeSearchObservable("summer stage", first.getNextPageToken(), 2).blockingGet();
        assertNull(second.getNextPageToken());
        Video video = second.getVideoList().get(0);

        // the pick is suggested to the hang, as the guide does for it
        VideoSnippet snippet = video.getSnippet();
        YoutubeSuggestionTossData data = new YoutubeSuggestionTossData();
        data.setContentId(video.getId());
        data.setContentDefaultUrl(snippet.getThumbnails().getDefault().getUrl());
        data.setTitle(snippet.getTitle());
        YoutubeSuggestionToss suggestion = new YoutubeSuggestionToss(data);
        suggestion.setDeliveryStatus(Toss.STATUS_PENDING_DELIVERY);
        suggestion.sendToss();
        waitFor(() -> lastToss("3003", "youtube") != null && lastToss("3003", "youtube").toString().contains(video.getId()));

        // it drops on the jumbotron; the remote holder plays it from there
        waitFor(() -> shows(activity, snippet.getTitle()));
        shown(activity, R.id.run_youtube_suggestion_btn).performClick();
        waitFor(() -> HangManager.getInstance().getMediaPlayer() instanceof SyncYouTubeMediaPlayer);
        waitFor(() -> video.getId().equals(stub.store().find("channels", "id", "22")
                .getAsJsonObject("player_sync").get("content_id").getAsString()));
    }
}
