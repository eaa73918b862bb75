/*
 * Retrofit interface that adds or removes a device token on the server and fetches mobile app
 * info.
 */
package com.welvanex.hangtime.api;

import com.welvanex.hangtime.model.AppInfo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface DeviceApi {

    class DeviceAddRequest {
        final String token;
        /**
         * platform is sent with the token only when adding; removal identifies the device by its
         * token alone.
         */
        final String platform;

        public DeviceAddRequest(String token, String platform) {
            this.token = token;
            this.platform = platform;
        }
    }

    class DeviceRemoveRequest {
        final String token;

        public DeviceRemoveRequest(String token) {
            this.token = token;
        }
    }

    @POST("thor/device/add/")
    Call<ResponseBody> register(@Body DeviceAddRequest request);

    @POST("thor/device/remove/")
    Call<ResponseBody> unregister(@Body DeviceRemoveRequest request);

    @GET("thor/mobileapps/")
    Call<AppInfo> getAppInfo();

}
