/*
 * Holds the hosts, port and keys for one server environment and turns them into request base URLs
 * and PubNub client settings. All fields are final and set once, either by the public constructor
 * or when rebuilding from a Parcel. writeToParcel must write them in the same order that the
 * Parcel constructor reads them. Every URL builder uses plain http when BuildConfig.WIREMOCK is
 * true and https otherwise.
 */
package com.welvanex.hangtime.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welvanex.hangtime.BuildConfig;

import com.pubnub.api.PNConfiguration;

public class ServerConfig implements Parcelable {

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<ServerConfig> CREATOR = new Creator<ServerConfig>() {
        @Override
        public ServerConfig createFromParcel(Parcel in) {
            return new ServerConfig(in);
        }

        @Override
        public ServerConfig[] newArray(int size) {
            return new ServerConfig[size];
        }
    };
    /**
     * Environment id, stored and parcelled as given; nothing in this class reads its value.
     */
    private final int mEnv;
    private final String mApiServer;
    private final String mS3FileServer;
    private final String mPreAuthServer;
    private final int mApiPort;
    private final String mGuestApiToken;
    private final String mPnPubKey;
    private final String mPnSubKey;
    private final String mPnPresenceSubKey;


    public ServerConfig(int env,
                        String apiServer,
                        String privateS3Server,
                        String preAuthServer,
                        int apiPort,
                        String guest,
                        String pnPubKey,
                        String pnSubKey,
                        String pnPresenceSubKey) {

        mEnv = env;
        mApiServer = apiServer;
        mS3FileServer = privateS3Server;
        mPreAuthServer = preAuthServer;

        mApiPort = apiPort;
        mGuestApiToken = guest;
        mPnPubKey = pnPubKey;
        mPnSubKey = pnSubKey;
        mPnPresenceSubKey = pnPresenceSubKey;
    }

    /**
     * Reads in exactly the order writeToParcel writes: env, the three hosts, port, guest token,
     * then the three PubNub keys. Reordering either side shifts every later value into the wrong
     * field.
     */
    private ServerConfig(Parcel in) {
        mEnv = in.readInt();
        mApiServer = in.readString();
        mS3FileServer = in.readString();
        mPreAuthServer = in.readString();
        mApiPort = in.readInt();
        mGuestApiToken = in.readString();
        mPnPubKey = in.readString();
        mPnSubKey = in.readString();
        mPnPresenceSubKey = in.readString();
    }

    public int getEnvironment() {
        return mEnv;
    }

    public String getGuestToken() {
        return mGuestApiToken;
    }

    public String getPnPubKey() {
        return mPnPubKey;
    }

    public String getPnSubKey() {
        return mPnSubKey;
    }

    public String getPnPresenceSubKey() {
        return mPnPresenceSubKey;
    }

    public String getFullApiServer() {
        return (BuildConfig.WIREMOCK ? "http://" : "https://") + mApiServer + ":" + mApiPort + "/";
    }

    /**
     * Has no port, unlike the API URL.
     */
    public String getFullDataServer() {
        return (BuildConfig.WIREMOCK ? "http://" : "https://") + mS3FileServer + "/";
    }

    /**
     * A null or empty pre-auth host yields an empty string instead of a bare scheme, so the result
     * can be tested with isEmpty.
     */
    public String getFullPreAuthServer() {
        if (TextUtils.isEmpty(mPreAuthServer)) {
            return "";
        }
        return (BuildConfig.WIREMOCK ? "http://" : "https://") + mPreAuthServer + "/";
    }

    public String getBaseApiServer() {
        return (BuildConfig.WIREMOCK ? "http://" : "https://") + mApiServer + (BuildConfig.WIREMOCK ? ":" + mApiPort : "");
    }

    /**
     * Both modes share the publish key; forPresence only chooses which subscribe key goes into the
     * configuration, and each call builds a new object.
     */
    public PNConfiguration getPubNubConfiguration(boolean forPresence) {
        PNConfiguration pnConfiguration = new PNConfiguration();
        pnConfiguration.setPublishKey(getPnPubKey());
        if (forPresence) {
            pnConfiguration.setSubscribeKey(getPnPresenceSubKey());
        } else {
            pnConfiguration.setSubscribeKey(getPnSubKey());
        }
        return pnConfiguration;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mEnv);
        out.writeString(mApiServer);
        out.writeString(mS3FileServer);
        out.writeString(mPreAuthServer);
        out.writeInt(mApiPort);
        out.writeString(mGuestApiToken);
        out.writeString(mPnPubKey);
        out.writeString(mPnSubKey);
        out.writeString(mPnPresenceSubKey);
    }

    @Override
    public String toString() {
        // Produces a JSON-like string from the full API URL and the guest token, with the values
        // inserted unescaped.
        return String.format("{ \"apiServer\": \"%s\", \"guestToken\": \"%s\" }", getFullApiServer(), mGuestApiToken);
    }
}
