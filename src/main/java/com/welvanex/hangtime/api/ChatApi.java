/*
 * Retrofit interface for fetching a hang's chats, posting a chat, and loading the moniker list.
 */
package com.welvanex.hangtime.api;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.model.Chat;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ChatApi {

    class ChatBody {
        /**
         * Reads a chat from either the chat or the super_chat key; when writing, Gson uses only
         * the chat key.
         */
        @SerializedName(value = "chat", alternate = { "super_chat" })
        public Chat chat;

        public ChatBody(Chat c) {
            chat = c;
        }
    }

    class ChatPage {
        public List<Chat> results;
    }

    /**
     * Page and size are fixed in the path, so at most the first 100 chats are requested.
     */
    @GET("thor/chats/{hangId}/?page=1&size=100")
    Call<ChatPage> getChats(@Path("hangId") String hangId);

    /**
     * The request body is the bare Chat, while the response arrives wrapped in ChatBody.
     */
    @POST("thor/chats/{hangId}/")
    Call<ChatBody> deliver(@Path("hangId") String hangId, @Body Chat body);

    class MonikerItem {
        @SerializedName("id")
        public final int mId;

        @SerializedName("name")
        public final String mMonikerName;

        @SerializedName("image")
        public final String mMonikerImageUrl;

        @SerializedName("app")
        public final String mAppName;

        public MonikerItem(int id, String name, String imageUrl, String appName) {
            mId = id;
            mMonikerName = name;
            mMonikerImageUrl = imageUrl;
            mAppName = appName;
        }
    }

    @GET("thor/chats/monikers/")
    Call<List<MonikerItem>> getMonikerMap();

}
