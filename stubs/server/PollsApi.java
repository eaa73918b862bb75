// Part of the stand-in server: polls and quizzes, which travel as "poll" tosses (TossApi). An answer
// (toss_data.sub_type "answer", reference_toss_id = the poll, selected_choice) is a vote, not a toss: it counts once
// per user and publishes the poll's running result as a new "result" poll toss (votes and whole percentages).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

class PollsApi {

    /** A toss as it goes out live: what a plugin tosses (not chat) drops on the hang's jumbotron. */
    static JsonObject live(JsonObject toss) {
        if ("chat".equals(Req.str(toss, "toss_type"))) return toss;
        JsonObject out = toss.deepCopy();
        out.add("display_area", Req.obj("name", "jumbotron"));
        return out;
    }

    static boolean isAnswer(JsonObject toss) {
        JsonObject data = toss.has("toss_data") && toss.get("toss_data").isJsonObject() ? toss.getAsJsonObject("toss_data") : null;
        return "poll".equals(Req.str(toss, "toss_type")) && data != null && "answer".equals(Req.str(data, "sub_type"));
    }

    /** Called by TossApi before it keeps a toss: true when it was an answer, now counted; refuses a bad one (404 unknown poll, 400 bad choice or second vote). */
    static boolean answer(Req r, JsonObject hang, JsonObject me, JsonObject toss) {
        if (!isAnswer(toss)) return false;
        JsonObject data = toss.getAsJsonObject("toss_data");
        String hangId = Req.str(hang, "id");
        JsonObject poll = r.store().find("tosses/" + hangId, "toss_id", Req.str(toss, "reference_toss_id"));
        JsonObject question = poll == null ? null : poll.getAsJsonObject("toss_data");
        if (question == null || !("poll".equals(Req.str(question, "sub_type")) || "quiz".equals(Req.str(question, "sub_type")))) {
            throw Req.fail(404, Req.obj("detail", "No such poll."));
        }
        int n = question.getAsJsonArray("choices").size();
        int choice = data.has("selected_choice") ? data.get("selected_choice").getAsInt() : -1;
        if (choice < 0 || choice >= n) throw Req.fieldError(400, "selected_choice", "Not a choice of this poll.");
        JsonObject result;
        synchronized (r.store()) {
            JsonObject votes = r.store().doc("poll_votes/" + Req.str(poll, "toss_id"), JsonObject::new);
            if (votes.has(me.get("id").getAsString())) throw Req.fail(400, Req.obj("detail", "Already voted."));
            votes.addProperty(me.get("id").getAsString(), choice);
            int[] counts = new int[n];
            votes.entrySet().forEach(v -> counts[v.getValue().getAsInt()]++);
            JsonArray voteList = new JsonArray();
            JsonArray percentages = new JsonArray();
            for (int c : counts) {
                voteList.add(c);
                percentages.add(Math.round(100f * c / votes.size()));
            }
            JsonObject resultData = question.deepCopy();
            resultData.addProperty("sub_type", "result");
            resultData.add("question_toss_id", poll.get("toss_id"));
            resultData.add("votes", voteList);
            resultData.add("percentage", percentages);
            result = Req.obj("toss_type", "poll", "toss_id", UUID.randomUUID().toString(), "hang_id", poll.get("hang_id"),
                    "hang_id_str", poll.get("hang_id_str"), "sender", poll.get("sender"), "toss_text", "",
                    "toss_data", resultData, "send_time", Store.date(System.currentTimeMillis()), "like_count", 0);
        }
        r.store().list("tosses/" + hangId).add(result);
        r.mServer.pubNub().publish(HangsApi.pubnubChannel(hang), Req.obj("toss", live(result)));
        return true;
    }
}
