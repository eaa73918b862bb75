/*
 * Carries the endpoint hosts, API port, guest token and PubNub keys for one environment, and turns
 * them into URLs and a PubNub configuration. Every URL builder uses http when BuildConfig.WIREMOCK
 * is true and https otherwise. The object survives Android parceling by writing its ten fields in
 * a fixed order, which the private Parcel constructor reads back in the same order.
 */
package com.welvanex.hangtime.ppv.data.models.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welvanex.hangtime.BuildConfig;

import com.pubnub.api.PNConfiguration;

public class ServerConfig implements Parcelable {
	private final int mEnv;
	private final String mGuestApiToken;
	private final String mPreAuthServer;
	private final String mPreAuthServerUrl;
	private final String mS3FileServer;
	private final String mPnPubKey;
	private final String mPnPresenceSubKey;
	private final int mApiPort;
	/**
	 * Only these two fields are mutable; setPnSubKey and setBaseApiServer change them after
	 * construction.
	 */
	private String mPnSubKey;
	private String mApiServer;

	public ServerConfig(int env, String apiServer, String fileServer, String preAuthServer, String preAuthServerUrl, int apiPort, String guestToken, String pnPubKey, String pnSubKey, String pnPresenceSubKey) {
		mEnv = env;
		mApiServer = apiServer;
		mS3FileServer = fileServer;
		mPreAuthServer = preAuthServer;
		mPreAuthServerUrl = preAuthServerUrl;
		mApiPort = apiPort;
		mGuestApiToken = guestToken;
		mPnPubKey = pnPubKey;
		mPnSubKey = pnSubKey;
		mPnPresenceSubKey = pnPresenceSubKey;
	}

	/**
	 * Reads fields in the same order writeToParcel writes them; reordering one side alone shifts
	 * every value into the wrong field.
	 */
	private ServerConfig(Parcel in) {
		mEnv = in.readInt();
		mApiServer = in.readString();
		mS3FileServer = in.readString();
		mPreAuthServer = in.readString();
		mPreAuthServerUrl = in.readString();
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

	public String getPreAuthServerUrl() {
		return mPreAuthServerUrl;
	}

	public String getPnSubKey() {
		return mPnSubKey;
	}

	public void setPnSubKey(String key) {mPnSubKey = key;}

	public String getPnPresenceSubKey() {
		return mPnPresenceSubKey;
	}

	public String getFullApiServer() {
		// Always includes the port and a trailing slash, so port 8080 ends the URL in ":8080/".
		return (BuildConfig.WIREMOCK ? "http://" : "https://") + mApiServer + ":" + mApiPort + "/";
	}

	public String getFullDataServer() {
		return (BuildConfig.WIREMOCK ? "http://" : "https://") + mS3FileServer + "/";
	}

	public String getFullPreAuthServer() {
		if (TextUtils.isEmpty(mPreAuthServer)) {
			return "";
		} else {
			return (BuildConfig.WIREMOCK ? "http://" : "https://") + mPreAuthServer + "/";
		}
	}

	public String getBaseApiServer() {
		// Unlike getFullApiServer, this has no trailing slash, and it appends the port only under
		// WIREMOCK.
		return (BuildConfig.WIREMOCK ? "http://" : "https://") + mApiServer + (BuildConfig.WIREMOCK ? ":" + mApiPort : "");
	}

	/**
	 * Changes the host seen by getFullApiServer, getBaseApiServer and toString, but not the port.
	 */
	public void setBaseApiServer(String server) {
		mApiServer = server;
	}

    public PNConfiguration getPubNubConfiguration(boolean usePresenceLicense) {
        PNConfiguration config = new PNConfiguration();
        config.setPublishKey(getPnPubKey());

        // The publish key is the same either way; only the subscribe key switches to the presence
        // key when requested.
        if(usePresenceLicense) {
            config.setSubscribeKey(getPnPresenceSubKey());
        } else {
            config.setSubscribeKey(getPnSubKey());
        }
        return config;
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(mEnv);
		dest.writeString(mApiServer);
		dest.writeString(mS3FileServer);
		dest.writeString(mPreAuthServer);
		dest.writeString(mPreAuthServerUrl);
		dest.writeInt(mApiPort);
		dest.writeString(mGuestApiToken);
		dest.writeString(mPnPubKey);
		dest.writeString(mPnSubKey);
		dest.writeString(mPnPresenceSubKey);
	}

	@Override
	public String toString() {
		return String.format(
			"{ \"apiServer\": \"%s\", \"guestToken\": \"%s\" }",
			getFullApiServer(),
			mGuestApiToken
		);
	}

	/**
	 * Parcelable factory; createFromParcel delegates to the private Parcel constructor, so the
	 * read order lives in one place.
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
}
