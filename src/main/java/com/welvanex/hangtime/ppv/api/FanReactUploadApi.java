/*
 * Declares with Retrofit the HTTP calls for uploading user content, along with the Gson-mapped
 * bodies they exchange. Both POSTs to /hangtime/user_content/ ask the server for upload
 * authorisation, one for a single file and one for a list. The replies carry a status, an upload
 * URL, form fields, a filename and a toss URL. uploadToS3 sends a multipart form of named text
 * parts plus one file part to the root path of whatever base URL its Retrofit instance has.
 */
package com.welvanex.hangtime.ppv.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

// com.welvanex.hangtime.ppv.api.FanReactUploadApi
@SuppressWarnings({"SameParameterValue", "unused"})
public interface FanReactUploadApi {

    // Fields declared in an interface are implicitly public, static and final.
    String STATUS_SKIP = "skip";

    String STATUS_UPLOAD = "upload";

    // Both calls share one path and differ only in body shape: "filename"/"filesize" here, and an
    // "objects" list of "obj_name"/"obj_size" below.
    @POST("/hangtime/user_content/")
    Call<FanReactUploadApi.ContentPreAuthWrapper> getPresignForUpload(@Body FanReactUploadApi.ContentDescription content);

    @POST("/hangtime/user_content/")
    Call<FanReactUploadApi.ContentPreAuthListWrapper> getPresignForUploadMulti(@Body FanReactUploadApi.MultiContentDescriptionWrapper content);

    // The leading slash makes Retrofit resolve the path against the host root, dropping any path
    // segment in the base URL.
    @Multipart
    @POST("/")
    Call<ResponseBody> uploadToS3(@PartMap Map<String, RequestBody> partMap, @Part MultipartBody.Part image);

    class ContentDescription {
        @SerializedName("filename")
        private String mFileName;

        @SerializedName("filesize")
        private Long mFileSize;

        public ContentDescription(String fileName, Long fileSize) {
            mFileName = fileName;
            mFileSize = fileSize;
        }
    }

    class ContentPreAuthWrapper {
        @SerializedName("result")
        public FanReactUploadApi.ContentPreAuth results;
    }

    // Gson fills these private fields by reflection, and any key missing from the JSON leaves its
    // field null.
    class ContentPreAuth {
        @SerializedName("status")
        private String mStatus;

        @SerializedName("url")
        private String mUploadHost;

        @SerializedName("fields")
        private Map<String, String> mAuthFields;

        @SerializedName("filename")
        private String mFilename;

        @SerializedName("toss_url")
        private String mtossURL;

        public String getUploadHost() { return mUploadHost; }
        public Map<String, String> getAuthFields() { return mAuthFields; }

        public String getStatus(){return mStatus;}
        public String getFilename(){return mFilename;}
        public String getTossURL() {return mtossURL;}
    }

    class MultiContentDescriptionWrapper {
        @SerializedName("objects")
        public List<FanReactUploadApi.MultiContentDescription> objectList;
        public MultiContentDescriptionWrapper(List<FanReactUploadApi.MultiContentDescription> array){
            this.objectList = array;
        }
    }

    class MultiContentDescription {
        @SerializedName("obj_name")
        private String mFileName;

        @SerializedName("obj_size")
        private Long mFileSize;

        public MultiContentDescription(String fileName, Long fileSize) {
            mFileName = fileName;
            mFileSize = fileSize;
        }
    }

    class ContentPreAuthListWrapper {
        @SerializedName("result")
        public List<FanReactUploadApi.ContentPreAuth> results;
    }

}
