/*
 * Posts a JSON ticket of email, token and channel_id to the validate endpoint and returns the raw,
 * unparsed response body.
 */
package com.welvanex.hangtime.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TicketApi {
    @POST("thor/ticket/validate/")
    Call<ResponseBody> validate(@Body TicketBody body);

    class TicketBody {
        public String email;
        public String token;
        public int channel_id;

        public TicketBody(String email, String token, int channelId) {
            this.email = email;
            this.token = token;
            this.channel_id = channelId;
        }
    }
}
