/*
 * Declares the notification endpoints: a paged list for an id, a POST marking one notification
 * opened, and a POST marking all as read for a user id. The list is paged with page and size
 * rather than page_size, and its next field is kept as a string.
 */
package com.welvanex.hangtime.api;

import com.welvanex.hangtime.model.Notification;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NotificationApi {
    @GET("thor/notifications/{id}/")
    Call<NotificationsPage> getNotifications(@Path("id") String id, @Query("page") int pageNum, @Query("size") int pageSize);

    @POST("thor/notifications/opened")
    Call<ResponseBody> markOpened(@Body NotificationOpenedBody body);

    @POST("thor/notifications/read_all/{id}/")
    Call<ResponseBody> markAllAsRead(@Path("id") String userId);

    class NotificationsPage {
        public String next;
        public int count;
        public List<Notification> results;
    }

    class NotificationOpenedBody {
        final String notification_id;
        final String user_id;
        final String type;

        public NotificationOpenedBody(String notification_id, String user_id, String type) {
            this.notification_id = notification_id;
            this.user_id = user_id;
            this.type = type;
        }
    }
}
