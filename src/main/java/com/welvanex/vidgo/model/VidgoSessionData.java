package com.welvanex.vidgo.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Vidgo session of a logged-in user ("session_data" of the vidgo login replies): the session key
 * and the subscribed plan, a comma-separated list of package ids. Ids with a "-" are local
 * (market) packages.
 */
public class VidgoSessionData implements Serializable, Parcelable {

	@SerializedName("session_key")
	public String sessionKey;

	@SerializedName("plan")
	public String plan;

	public VidgoSessionData() {
	}

	private VidgoSessionData(Parcel in) {
		sessionKey = in.readString();
		plan = in.readString();
	}

	public static final Creator<VidgoSessionData> CREATOR = new Creator<VidgoSessionData>() {
		@Override
		public VidgoSessionData createFromParcel(Parcel in) {
			return new VidgoSessionData(in);
		}

		@Override
		public VidgoSessionData[] newArray(int size) {
			return new VidgoSessionData[size];
		}
	};

	public String getPlan() {
		return plan;
	}

	/**
	 * The plan's package ids without the local ones; empty when there is no plan.
	 */
	public String[] getOnlyNonLocalPackages() {
		List<String> packages = new ArrayList<>();
		if (plan != null) {
			for (String id : plan.split(",")) {
				if (!TextUtils.isEmpty(id.trim()) && !id.contains("-")) {
					packages.add(id.trim());
				}
			}
		}
		return packages.toArray(new String[0]);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(sessionKey);
		dest.writeString(plan);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
