/*
 * Holds one postal code string that can move between Android components as a Parcel or through
 * Java serialization. ParcelUtil writes and reads the string in matching order. The no-argument
 * constructor and the setter let an instance be filled after creation.
 */
package com.welvanex.vidgo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvanex.hangtime.util.ParcelUtil;

import java.io.Serializable;

/**
 * PostalCode Info class
 */
public class PostalCode implements  Parcelable, Serializable {

	public String code;


	public PostalCode() {

	}

	public PostalCode(String code) {
		this.code = code;
	}

	/**
	 * Reads the single string that writeToParcel wrote; any added field must be written and read
	 * in the same order.
	 */
	private PostalCode(Parcel in) {
		code = ParcelUtil.readString(in);
	}


	@Override
	public void writeToParcel(Parcel dest, int flags) {
		ParcelUtil.writeString(dest, code);
	}

	public static final Creator<PostalCode> CREATOR = new Creator<PostalCode>() {
		@Override
		public PostalCode createFromParcel(Parcel in) {
			return new PostalCode(in);
		}

		@Override
		public PostalCode[] newArray(int size) {
			return new PostalCode[size];
		}
	};

	@Override
	public int describeContents() {
		// 0 declares no special objects, such as file descriptors, in the parcel.
		return 0;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
