/*
 * Holds a named display area and its properties as a Gson JsonObject. The setter parses the
 * properties from JSON text, and a Parcel carries them back as a JSON string. writeToParcel and
 * the Parcel constructor must keep the same order: name first, then the serialized properties.
 */
package com.welvanex.hangtime.framework.toss;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

public class DisplayArea implements Parcelable {

    private String              name;
    @SerializedName ("display_properties")
    private JsonObject displayProperties;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public JsonObject getDisplayProperties() {
        return displayProperties;
    }

    public void setDisplayProperties(String displayProperties) {
        Gson gson = new Gson();
        // The setter takes raw JSON text, while the getter returns the parsed object that is
        // stored here.
        this.displayProperties = gson.fromJson(displayProperties, JsonObject.class);
    }


    //-------------------------
    // Parcelable
    //-------------------------

    public DisplayArea(Parcel parcel) {
        name = parcel.readString();
        JsonParser parser = new JsonParser();
        // Rebuilds the object from the text that writeToParcel wrote; getAsJsonObject throws if
        // that text is not a JSON object.
        displayProperties = parser.parse(parcel.readString()).getAsJsonObject();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        // Needs displayProperties to be set before parceling, since toString is called on it.
        parcel.writeString(displayProperties.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DisplayArea> CREATOR = new Creator<DisplayArea>() {
        @Override
        public DisplayArea createFromParcel(Parcel in) {
            return new DisplayArea(in);
        }

        @Override
        public DisplayArea[] newArray(int size) {
            return new DisplayArea[size];
        }
    };
}
