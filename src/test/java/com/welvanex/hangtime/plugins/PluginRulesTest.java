package com.welvanex.hangtime.plugins;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvanex.hangtime.HangtimeApp;
import com.welvanex.hangtime.TestServer;
import com.welvanex.hangtime.api.ThorApiClient;
import com.welvanex.hangtime.framework.managers.JumbotronManager;
import com.welvanex.hangtime.framework.plugin.HangContext;
import com.welvanex.hangtime.framework.toss.Toss;
import com.welvanex.hangtime.plugins.giphy.api.GiphyImageProvider;
import com.welvanex.hangtime.plugins.polls.toss.PollSubmitToss;
import com.welvanex.hangtime.plugins.polls.toss.PollToss;
import com.welvanex.hangtime.ppv.api.FanReactUploadApi;
import com.welvanex.hangtime.ppv.api.S3ApiClient;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static com.welvanex.hangtime.plugins.PluginTestSupport.enterHang;
import static com.welvanex.hangtime.plugins.PluginTestSupport.lastToss;
import static com.welvanex.hangtime.plugins.PluginTestSupport.signIn;
import static com.welvanex.hangtime.plugins.PluginTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the plugins rest on: Giphy paging and its key, presigned uploads only, one vote per user and poll, the jumbotron's toss and region. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HangtimeApp.class, qualifiers = "w411dp-h891dp")   // a phone-sized screen
public class PluginRulesTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.get();   // before the Application reads the setting
    }

    @Test
    public void giphyPagesSearchesAndRefusesAnotherKey() throws Exception {
        TestServer.get();
        List<Integer> errors = new ArrayList<>();
        GiphyImageProvider provider = GiphyImageProvider.getProvider(3);
        provider.setGiphyDataConsumer(new GiphyImageProvider.GiphyDataConsumer() {
            @Override public void onGIFsInserted(int positionStart, int itemCount) { }
            @Override public void onGIFsCleared() { }
            @Override public void onGIFLoadError(int errorCode, String errMsg) { errors.add(errorCode); }
        });
        provider.setAppKey("standin-giphy-key");
        provider.setSearchQuery(null);
        provider.getFirstPage();
        waitFor(() -> !provider.isLoading());
        assertEquals(3, provider.getLoadedGIFCount());
        assertEquals(8, provider.getTotalGIFCount());
        provider.getNextPage();
        waitFor(() -> !provider.isLoading());
        assertEquals("g4", provider.getGIFObjectAt(3).id);

        provider.setSearchQuery("crowd");
        provider.getFirstPage();
        waitFor(() -> !provider.isLoading());
        assertEquals(2, provider.getTotalGIFCount());
        assertFalse(provider.hasMorePages());

        provider.setAppKey("someone-elses-key");
        provider.getFirstPage();
        waitFor(() -> !errors.isEmpty());
        assertEquals(0, provider.getLoadedGIFCount());
    }

    @Test
    public void storageTakesOnlyPresignedUploadsAndSkipsWhatItHolds() throws Exception {
        signIn("riley@example.com", "riley12345");
        FanReactUploadApi thor = ThorApiClient.getClient().create(FanReactUploadApi.class);
        List<FanReactUploadApi.MultiContentDescription> objects = new ArrayList<>();
        objects.add(new FanReactUploadApi.MultiContentDescription("still_rules.jpg", 5L));
        FanReactUploadApi.ContentPreAuth grant = thor.getPresignForUploadMulti(
                new FanReactUploadApi.MultiContentDescriptionWrapper(objects)).execute().body().results.get(0);
        assertEquals("upload", grant.getStatus());

        FanReactUploadApi s3 = S3ApiClient.getClient(grant.getUploadHost()).create(FanReactUploadApi.class);
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", grant.getAuthFields().get("key"),
                RequestBody.create(MediaType.parse("image/jpeg"), "12345"));
        Map<String, RequestBody> forged = new HashMap<>();
        forged.put("key", RequestBody.create(MultipartBody.FORM, grant.getAuthFields().get("key")));
        forged.put("policy", RequestBody.create(MultipartBody.FORM, "forged"));
        assertEquals(403, s3.uploadToS3(forged, file).execute().code());

        Map<String, RequestBody> fields = new HashMap<>();
        grant.getAuthFields().forEach((k, v) -> fields.put(k, RequestBody.create(MultipartBody.FORM, v)));
        assertTrue(s3.uploadToS3(fields, file).execute().isSuccessful());
        assertEquals(403, s3.uploadToS3(fields, file).execute().code());   // a presign is used once
        assertEquals("12345", new String(TestServer.get().store().file(grant.getAuthFields().get("key"))));

        FanReactUploadApi.ContentPreAuth again = thor.getPresignForUploadMulti(
                new FanReactUploadApi.MultiContentDescriptionWrapper(objects)).execute().body().results.get(0);
        assertEquals("skip", again.getStatus());
        assertEquals(grant.getTossURL(), again.getUploadHost() + again.getAuthFields().get("key"));
    }

    @Test
    public void aVoteCountsOncePerUserAndOnlyForAChoiceOfThePoll() throws Exception {
        signIn("jordan@example.com", "jordan1234");
        enterHang("3002", "Lounge");
        PollToss poll = new PollToss();
        poll.setQuestion("Which encore?");
        poll.getChoices().set(0, "A");
        poll.getChoices().set(1, "B");
        poll.initializeForSend();
        poll.setDeliveryStatus(1);
        poll.sendToss();
        String pollId = poll.getTossID();
        waitFor(() -> lastToss("3002", "poll", "poll") != null && pollId.equals(lastToss("3002", "poll", "poll").get("toss_id").getAsString()));

        List<Integer> refused = new ArrayList<>();
        Toss.TossCallbacks callbacks = new Toss.TossCallbacks() {
            @Override public void tossChanged(Toss toss) { }
            @Override public void onModeratedUserToss(Toss toss) { }
            @Override public void onReportedAsInappropriate(Toss toss) { }
            @Override public void onSendError(Toss toss, int errCode, String msg) { refused.add(errCode); }
        };
        for (int choice : new int[]{5, 0, 1}) {
            PollSubmitToss vote = new PollSubmitToss(pollId, "answer", choice);
            vote.initializeForSend();
            vote.setTossCallbacks(callbacks);
            vote.setDeliveryStatus(1);
            vote.sendToss();
            int before = refused.size();
            waitFor(() -> refused.size() > before || vote.getDeliveryStatus() == 0);
        }
        assertEquals(List.of(400, 400), refused);   // not a choice; a second vote
        JsonObject result = lastToss("3002", "poll", "result").getAsJsonObject("toss_data");
        assertEquals(pollId, result.get("question_toss_id").getAsString());
        assertEquals("[1,0]", result.get("votes").toString());
    }

    @Test
    public void aTossFromTheChannelKeepsItsJumbotronRegionWhateverTheScreenAsksMeanwhile() throws Exception {
        signIn("jordan@example.com", "jordan1234");
        enterHang("3002", "Lounge");
        Toss toss = HangContext.getInstance().getTossManager().createTossFromJson(JsonParser.parseString("{\"toss_type\":\"poll\","
                + "\"toss_id\":\"j-1\",\"sender\":{\"id\":\"2\",\"username\":\"riley\"},\"display_area\":{\"name\":\"jumbotron\"},"
                + "\"toss_data\":{\"sub_type\":\"poll\",\"question\":\"Now?\",\"choices\":[\"Yes\",\"No\"]}}").getAsJsonObject());
        JumbotronManager jumbotron = HangContext.getInstance().getJumbotronManager();
        shadowOf(Looper.getMainLooper()).idle();
        Thread channel = new Thread(() -> jumbotron.showToss(toss));   // PubNub hands tosses over on its own thread
        channel.start();
        channel.join();
        shadowOf(Looper.getMainLooper()).runOneTask();
        jumbotron.showJumbotron();   // as the hang screen does when its chat shows again
        waitFor(jumbotron::isShowingReaction);
        assertEquals(1, jumbotron.getRegion());
    }
}
