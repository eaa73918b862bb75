/*
 * Maps the TV listing JSON returned by the endpoints declared at the bottom into Gson model
 * classes. A station holds its airings, each airing holds one program and a list of ratings, and
 * stations and programs carry a preferred image. Each model is also Parcelable so it can be passed
 * between Android components, and station, airing and program implement the app's TV guide
 * interfaces, through which the rest of the app reads them. Every private Parcel constructor must
 * read fields in exactly the order its writeToParcel writes them, or later fields receive the
 * wrong values. Stations also carry app-side state that callers set after parsing.
 */
package com.welvanex.hangtime.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welvanex.hangtime.model.TVGuideAiring;
import com.welvanex.hangtime.model.TVGuideProgram;
import com.welvanex.hangtime.model.TVGuideStation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GracenoteApi {

    String TAG = "GracenoteApi";
    /**
     * Returned by GracenoteAiring.getRating when no rating's body contains RATING_BODY_USA,
     * including when the ratings list is null or empty.
     */
    String NOT_RATED = "NR";
    /**
     * Matched as a substring of a rating's body, so any body text containing these letters counts
     * as the USA body.
     */
    String RATING_BODY_USA = "USA";

    /**
     * One content rating issued by one rating body; an airing may carry several of these in its
     * ratings list.
     */
    class GracenoteRating implements Parcelable {
        @SerializedName("body") private String mBody;
        @SerializedName("code") private String mCode;
        @SerializedName("subrating") private String mSubrating;

        public GracenoteRating() {

        }

        /**
         * Reads the three strings back in the same order writeToParcel writes them: body, code,
         * subrating.
         */
        private GracenoteRating(Parcel in) {
            mBody = in.readString();
            mCode = in.readString();
            mSubrating = in.readString();
        }

        @Override public int describeContents() {
            return 0;
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mBody);
            dest.writeString(mCode);
            dest.writeString(mSubrating);
        }

        public static final Creator<GracenoteRating> CREATOR = new Creator<GracenoteRating>() {
            @Override public GracenoteRating createFromParcel(Parcel in) {
                return new GracenoteRating(in);
            }

            @Override public GracenoteRating[] newArray(int size) {
                return new GracenoteRating[size];
            }
        };

        /**
         * Compares all three fields through TextUtils.equals, which treats two nulls as equal, so
         * ratings that both lack a subrating still match.
         */
        @Override public boolean equals(Object o) {
            boolean result = false;

            if (o != null && (o instanceof GracenoteRating)) {
                GracenoteRating rating = (GracenoteRating)o;
                result = (TextUtils.equals(rating.getBody(), mBody)
                    && TextUtils.equals(rating.getCode(), mCode)
                    && TextUtils.equals(rating.getSubrating(), mSubrating));
            }

            return result;
        }

        public String getBody() {
            return mBody;
        }

        public String getCode() {
            return mCode;
        }

        public String getSubrating() {
            return mSubrating;
        }
    }

    /**
     * Image reference parsed from "preferredImage"; width and height stay as the strings they
     * arrive as in the JSON, and only the uri is read elsewhere in this file.
     */
    class GracenoteImage implements Parcelable {
        @SerializedName("width") private String mWidth;
        @SerializedName("height") private String mHeight;
        @SerializedName("uri") private String mUri;

        public GracenoteImage() {

        }

        private GracenoteImage(Parcel in) {
            mWidth = in.readString();
            mHeight = in.readString();
            mUri = in.readString();
        }

        @Override public int describeContents() {
            return 0;
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mWidth);
            dest.writeString(mHeight);
            dest.writeString(mUri);
        }

        public static final Creator<GracenoteImage> CREATOR = new Creator<GracenoteImage>() {
            @Override public GracenoteImage createFromParcel(Parcel in) {
                return new GracenoteImage(in);
            }

            @Override public GracenoteImage[] newArray(int size) {
                return new GracenoteImage[size];
            }
        };

        /**
         * Two images are equal only when width, height and uri all match.
         */
        @Override public boolean equals(Object o) {
            boolean result = false;

            if (o != null && (o instanceof GracenoteImage)) {
                GracenoteImage image = (GracenoteImage)o;
                result = (image.getWidth().equals(mWidth)
                    && image.getHeight().equals(mHeight)
                    && image.getUri().equals(mUri));
            }

            return result;
        }

        public String getWidth() {
            return mWidth;
        }

        public String getHeight() {
            return mHeight;
        }

        public String getUri() {
            return mUri;
        }
    }

    /**
     * Program metadata shared by its airings; its identity is the tmsId, while rootId is passed to
     * callers separately.
     */
    class GracenoteProgram implements Parcelable, TVGuideProgram {
        @SerializedName("tmsId") private String mTmsId;
        @SerializedName("rootId") private String mRootId;
        @SerializedName("title") private String mTitle;
        @SerializedName("shortDescription") private String mShortDesc;
        @SerializedName("longDescription") private String mLongDesc;
        @SerializedName("preferredImage") private GracenoteImage mBrandImage;
        @SerializedName("seasonNum") private int mSeasonNum;
        @SerializedName("episodeNum") private int mEpisodeNum;
        @SerializedName("episodeTitle") private String mEpisodeTitle;
        @SerializedName("origAirDate") private String mOrigAirDate;
        @SerializedName("genres") private List<String> mGenres;

        public GracenoteProgram() {

        }

        /**
         * Read order mirrors writeToParcel: five strings, the image, two ints, two strings, then
         * the genre list, which is always read into a fresh ArrayList.
         */
        private GracenoteProgram(Parcel in) {
            mTmsId = in.readString();
            mRootId = in.readString();
            mTitle = in.readString();
            mShortDesc = in.readString();
            mLongDesc = in.readString();
            mBrandImage = in.readParcelable(GracenoteImage.class.getClassLoader());
            mSeasonNum = in.readInt();
            mEpisodeNum = in.readInt();
            mEpisodeTitle = in.readString();
            mOrigAirDate = in.readString();
            mGenres = new ArrayList<>();
            in.readList(mGenres, String.class.getClassLoader());
        }

        @Override public int describeContents() {
            return 0;
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mTmsId);
            dest.writeString(mRootId);
            dest.writeString(mTitle);
            dest.writeString(mShortDesc);
            dest.writeString(mLongDesc);
            dest.writeParcelable(mBrandImage, flags);
            dest.writeInt(mSeasonNum);
            dest.writeInt(mEpisodeNum);
            dest.writeString(mEpisodeTitle);
            dest.writeString(mOrigAirDate);
            dest.writeList(mGenres);
        }

        public static final Creator<GracenoteProgram> CREATOR = new Creator<GracenoteProgram>() {
            @Override public GracenoteProgram createFromParcel(Parcel in) {
                return new GracenoteProgram(in);
            }

            @Override public GracenoteProgram[] newArray(int size) {
                return new GracenoteProgram[size];
            }
        };

        /**
         * Programs are equal when their tmsIds match and every other field is ignored, so two
         * copies of one program with different descriptions compare equal; GracenoteAiring.equals
         * relies on this.
         */
        @Override public boolean equals(Object o) {
            boolean result = false;

            if (o != null && (o instanceof GracenoteProgram)) {
                GracenoteProgram program = (GracenoteProgram)o;
                result = (program.getTmsID().equals(mTmsId));
            }

            return result;
        }

        @Override
        public String getTmsID() {
            return mTmsId;
        }

        @Override
        public String getRootID() {
            return mRootId;
        }

        @Override
        public String getTitle() {
            return mTitle;
        }

        /**
         * Prefers the long description and falls back to the short one when the long one is null
         * or empty; if neither is present the result may be null or empty.
         */
        @Override
        public String getDescription() {
            String result = mLongDesc;

            if (TextUtils.isEmpty(mLongDesc)) {
                result = mShortDesc;
            }

            return result;
        }

        @Override
        public String getBrandImageUrl() {
            return mBrandImage.getUri();
        }

        @Override
        public int getSeasonNum() {
            return mSeasonNum;
        }

        @Override
        public int getEpisodeNum() {
            return mEpisodeNum;
        }

        @Override
        public String getEpisodeTitle() {
            return mEpisodeTitle;
        }

        @Override
        public String getOrigAirDate() {
            return mOrigAirDate;
        }

        @Override
        public List<String> getGenres() {
            return mGenres;
        }
    }

    /**
     * One scheduled showing of a program on a station, with start and end instants, a duration in
     * minutes and its ratings; viewType and airingType are extra values that callers set through
     * the setters and that travel through parcels.
     */
    class GracenoteAiring implements Parcelable, TVGuideAiring {
        /**
         * Gson parses this and endTime using the date pattern configured in GracenoteApiClient.
         */
        @SerializedName("startTime") private Date mStartTime;
        @SerializedName("endTime") private Date mEndTime;
        /**
         * Held as boxed minutes; getDuration and writeToParcel unbox it, so it needs a value
         * before either is called.
         */
        @SerializedName("duration") private Long mDurationMin;
        @SerializedName("program") private GracenoteProgram mProgram;
        @SerializedName("ratings") private List<GracenoteRating> mRatings;
        private int viewType;
        private int airingType;

        public GracenoteAiring() {

        }

        /**
         * Both dates are rebuilt from the epoch milliseconds writeToParcel wrote, and the
         * remaining fields are read in the same order they were written.
         */
        private GracenoteAiring(Parcel in) {
            mStartTime = new Date(in.readLong());
            mEndTime = new Date(in.readLong());
            mDurationMin = in.readLong();
            mProgram = in.readParcelable(GracenoteProgram.class.getClassLoader());
            mRatings = new ArrayList<>();
            in.readList(mRatings, GracenoteRating.class.getClassLoader());
            viewType = in.readInt();
            airingType = in.readInt();
        }

        @Override public int describeContents() {
            return 0;
        }

        /**
         * Start time, end time and duration must be non-null here because they are written as raw
         * longs.
         */
        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(mStartTime.getTime());
            dest.writeLong(mEndTime.getTime());
            dest.writeLong(mDurationMin);
            dest.writeParcelable(mProgram, flags);
            dest.writeList(mRatings);
            dest.writeInt(viewType);
            dest.writeInt(airingType);
        }

        public static final Creator<GracenoteAiring> CREATOR = new Creator<GracenoteAiring>() {
            @Override public GracenoteAiring createFromParcel(Parcel in) {
                return new GracenoteAiring(in);
            }

            @Override public GracenoteAiring[] newArray(int size) {
                return new GracenoteAiring[size];
            }
        };

        /**
         * Two airings are equal when start, end and program match, the program matching by tmsId
         * alone; ratings and the view and airing types are not compared.
         */
        @Override public boolean equals(Object o) {
            boolean result = false;
            if (o != null && (o instanceof GracenoteAiring)) {
                GracenoteAiring airing = (GracenoteAiring)o;
                result = (airing.getStartTime().equals(mStartTime)
                    && airing.getEndTime().equals(mEndTime)
                    && airing.getProgram().equals(mProgram));
            }

            return result;
        }

        @Override
        public Date getStartTime() {
            return mStartTime;
        }

        @Override
        public Date getEndTime() {
            return mEndTime;
        }

        /**
         * For example, a duration of 30 gives 30 * 60 * 1000 = 1,800,000 ms.
         */
        @Override
        public long getDuration() {
            // The duration field is coming in as minutes -- need to convert to milliseconds
            return mDurationMin * 60L * 1000L;
        }

        @Override
        public TVGuideProgram getProgram() {
            return mProgram;
        }

        /**
         * Returns the code of the first rating in list order whose body contains "USA"; with
         * bodies "Canadian Parental Rating" then "USA Parental Rating" and codes "14+" then
         * "TV-14", the result is "TV-14", and with no match it stays "NR".
         */
        @Override
        public String getRating() {
            String result = NOT_RATED;

            // Find the rating from the USA body
            if (mRatings != null && !mRatings.isEmpty()) {
                // The loop breaks at the first match, so when several bodies contain "USA" the
                // earliest one in the list wins.
                for (int i = 0; i < mRatings.size(); i++) {
                    GracenoteRating rating = mRatings.get(i);
                    if (rating.getBody().contains(RATING_BODY_USA)) {
                        result = rating.getCode();
                        break;
                    }
                }
            }

            return result;
        }

        @Override public int getAiringType() {
            return airingType;
        }

        @Override public void setAiringType(int airingType) {
            this.airingType = airingType;
        }

        @Override public int getViewType() {
            return viewType;
        }

        @Override public void setViewType(int viewType) {
            this.viewType = viewType;
        }
    }

    /**
     * A channel in the lineup together with its airings; besides the parsed JSON fields it holds
     * app-side state such as liked, subscribed, category, friendly name, DMA and test flags, a
     * loaded flag, a presents count and view and airing types.
     */
    class GracenoteStation implements Parcelable, TVGuideStation {
        @SerializedName("stationId") private String mStationId;
        @SerializedName("callSign") private String mCallSign;
        @SerializedName("channel") private String mChannelNumber;
        @SerializedName("preferredImage") private GracenoteImage mBrandImage;
        @SerializedName("airings") private List<GracenoteAiring> mAirings;
        /**
         * Neither this nor presentsCount is written to the parcel, so a station restored from a
         * parcel starts with isLoaded false and presentsCount 0.
         */
        private boolean isLoaded;
        private int presentsCount;

        // Hang-related fields -- these fields are not supplied by the Gracenote API
        private boolean mLiked;
        private String mStationName;
        private boolean mSubscribed;
        private String mCategory;
        private boolean mAllowedInCurrentDMA;
        private boolean mIsTestChannel;
        /**
         * Defaults to 2 for new stations; Gson calls the public no-argument constructor, so parsed
         * stations keep this default and the empty airing list unless the JSON supplies those
         * fields.
         */
        private int viewType = 2;
        private int airingType;

        /**
         * Starting with an empty airing list lets getAirings, getAiringsIterator and
         * getAiringIndexFor work on a station built here that has had no airings assigned.
         */
        public GracenoteStation() {
            mAirings = new ArrayList<>();
            mLiked = false;
            mIsTestChannel = false;
        }

        /**
         * Booleans come back from ints, where only 1 is true, matching the 1/0 encoding in
         * writeToParcel; every read must follow the write order exactly.
         */
        private GracenoteStation(Parcel in) {
            mStationId = in.readString();
            mCallSign = in.readString();
            mChannelNumber = in.readString();
            mBrandImage = in.readParcelable(GracenoteImage.class.getClassLoader());
            mAirings = new ArrayList<>();
            in.readList(mAirings, GracenoteAiring.class.getClassLoader());
            mLiked = in.readInt() == 1;
            mStationName = in.readString();
            mSubscribed = in.readInt() == 1;
            mCategory = in.readString();
            mAllowedInCurrentDMA = in.readInt() == 1;
            mIsTestChannel = in.readInt() == 1;
            viewType = in.readInt();
            airingType = in.readInt();
        }

        @Override public int describeContents() {
            return 0;
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mStationId);
            dest.writeString(mCallSign);
            dest.writeString(mChannelNumber);
            dest.writeParcelable(mBrandImage, flags);
            dest.writeList(mAirings);
            dest.writeInt(mLiked ? 1 : 0);
            dest.writeString(mStationName);
            dest.writeInt(mSubscribed ? 1 : 0);
            dest.writeString(mCategory);
            dest.writeInt(mAllowedInCurrentDMA ? 1 : 0);
            dest.writeInt(mIsTestChannel ? 1 : 0);
            dest.writeInt(viewType);
            dest.writeInt(airingType);
        }

        public static final Creator<GracenoteStation> CREATOR = new Creator<GracenoteStation>() {
            @Override public GracenoteStation createFromParcel(Parcel in) {
                return new GracenoteStation(in);
            }

            @Override public GracenoteStation[] newArray(int size) {
                return new GracenoteStation[size];
            }
        };

        /**
         * Stations compare by station id alone, so a refreshed copy of a station with new airings
         * or flags equals the old one.
         */
        @Override public boolean equals(Object o) {
            boolean result = false;

            if (o != null && (o instanceof GracenoteStation)) {
                GracenoteStation station = (GracenoteStation)o;
                result = station.getStationID().equals(mStationId);
            }

            return result;
        }

        @Override public boolean isLoaded() {
            return isLoaded;
        }

        @Override public void setLoaded(boolean loaded) {
            isLoaded = loaded;
        }

        @Override public int getPresentsCount() {
            return presentsCount;
        }

        @Override public void setPresentsCount(int presentsCount) {
            this.presentsCount = presentsCount;
        }

        @Override
        public String getStationID() {
            return mStationId;
        }

        @Override
        public String getCallSign() {
            return mCallSign;
        }

        @Override
        public String getChannelNumber() {
            return mChannelNumber;
        }

        /**
         * Uses the app-set station name when it is non-empty and otherwise the call sign; for
         * example an empty name with call sign "ABCD" yields "ABCD".
         */
        @Override
        public String getFriendlyName() {
            String result = mCallSign;

            if (!TextUtils.isEmpty(mStationName)) {
                result = mStationName;
            }

            return result;
        }

        @Override
        public String getBrandImageUrl() {
            return mBrandImage.getUri();
        }

        @Override
        public List<? extends TVGuideAiring> getAirings() {
            return mAirings;
        }

        /**
         * Keeps the caller's list reference directly rather than a copy, so later changes to that
         * list show through getAirings and the iterator.
         */
        @Override
        public <T extends TVGuideAiring> void setAirings(List<T> airings) {
            try {
                mAirings = (List<GracenoteAiring>)airings;
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }

        /**
         * Raw ListIterator over the live airing list, so edits or removals made through it change
         * the station's own airings.
         */
        @Override
        public ListIterator getAiringsIterator() {
            return mAirings.listIterator();
        }

        /**
         * Returns the index of the first airing whose range contains the date, both ends
         * inclusive, or null when none does; with airings 20:00–20:30 and 20:30–21:00, exactly
         * 20:30 matches both and returns 0, and 21:05 returns null.
         */
        @Override
        public Integer getAiringIndexFor(Date date) {
            Integer result = null;
            long epochTime = date.getTime();

            for (int i = 0; i < mAirings.size(); i++) {
                TVGuideAiring airing = mAirings.get(i);
                if (airing.getStartTime().getTime() <= epochTime && airing.getEndTime()
                    .getTime() >= epochTime) {
                    result = i;
                    break;
                }
            }

            return result;
        }

        @Override
        public boolean isLiked() {
            return mLiked;
        }

        @Override
        public boolean isSubscribed() {
            return mSubscribed;
        }

        @Override
        public String getCategory() {
            return mCategory;
        }

        @Override
        public void setLiked(boolean mLiked) {
            this.mLiked = mLiked;
        }

        @Override
        public void setFriendlyName(String friendlyName) {
            this.mStationName = friendlyName;
        }

        @Override
        public void setSubscribed(boolean subscribed) {
            this.mSubscribed = subscribed;
        }

        @Override
        public void setCategory(String category) {
            this.mCategory = category;
        }

        @Override public boolean isAllowedInCurrentDMA() {
            return mAllowedInCurrentDMA;
        }

        @Override public void setAllowedInCurrentDMA(boolean allowedInCurrentDMA) {
            this.mAllowedInCurrentDMA = allowedInCurrentDMA;
        }

        @Override public boolean isTestStation() {
            return mIsTestChannel;
        }

        @Override public void setIsTestStation(boolean testStation) {
            this.mIsTestChannel = testStation;
        }

        /**
         * Joins id and call sign with a hyphen, so station id "123" and call sign "ABCD" give
         * "123-ABCD"; a null part appears as the text "null".
         */
        @Override public String getContentID() {
            return mStationId + "-" + mCallSign;
        }

        @Override public int getAiringType() {
            return airingType;
        }

        @Override public void setAiringType(int airingType) {
            this.airingType = airingType;
        }

        @Override public int getViewType() {
            return viewType;
        }

        @Override public void setViewType(int viewType) {
            this.viewType = viewType;
        }
    }

    /**
     * The "{lineupId}" segment in both paths has no Retrofit path parameter; the interceptor in
     * GracenoteApiClient swaps it for the real id and appends the api_key query. Retrofit leaves
     * out any query whose argument is null, so fetchAirings callers can pass null for filters they
     * don't use.
     */
    @GET("/v1.1/lineups/{lineupId}/channels")
    Call<List<GracenoteStation>> fetchLineup();

    // Grid specific -- gets all of the airings
    @GET("/v1.1/lineups/{lineupId}/grid")
    Call<List<GracenoteStation>> fetchAirings(@Query("stationId") String stationId,
        @Query("startDateTime") String startDateTime, @Query("endDateTime") String endDateTime,
        @Query("size") String size, @Query("imageSize") String imageSize,
        @Query("imageAspectTV") String imageAspectTV,
        @Query("excludeChannels") String excludeChannels,
        @Query("enhancedCallSign") Boolean enhancedCallSignV2);

}
